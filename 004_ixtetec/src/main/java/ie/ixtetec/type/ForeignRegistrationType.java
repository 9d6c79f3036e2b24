/*
 * Holds a single foreign registration kind with code 997. forCode returns EUGEVR for 997 and null
 * for every other code, using a map filled once in the static block.
 */
package ie.ixtetec.type;

import java.util.HashMap;
import java.util.Map;

/*
 * "ID","STATUS","DISPLAY_DESC"
 * 997,EUGEVR,"EUROPEAN VARIOUS RATE"
 */

public enum ForeignRegistrationType {

	EUGEVR(997);

	
	private final int code;

	private ForeignRegistrationType(int code) {
		this.code = code;
	}

	public int code() {
		return code;
	}

	public static ForeignRegistrationType forCode(int code) {
		return REVERSE_CODE_MAPPING.get(code);
	}

	private static final Map<Integer, ForeignRegistrationType> REVERSE_CODE_MAPPING = new HashMap<Integer, ForeignRegistrationType>();
	static {
		// The loop runs once, because values() holds only EUGEVR.
		for (ForeignRegistrationType foreignRegistrationType : ForeignRegistrationType.values()) {
			REVERSE_CODE_MAPPING.put(foreignRegistrationType.code(), foreignRegistrationType);
		}
	}

}
