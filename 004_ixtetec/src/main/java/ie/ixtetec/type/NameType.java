/*
 * Numbers the three name kinds 1 to 3 and resolves them back through a static map built at load
 * time. forCode(0) or forCode(4) returns null.
 */
package ie.ixtetec.type;

import java.util.HashMap;
import java.util.Map;

/*
 * 1,OFFICIAL,Default
 * 2,ALTERNATE,"Alternate name"
 * 3,TAXHEAD,"Tax Head"
 */

public enum NameType {

	OFFICIAL(1),
	ALTERNATE(2),
	TAXHEAD(3);

	private final int code;

	private NameType(int code) {
		this.code = code;
	}

	public int code() {
		return this.code;
	}

	public static NameType forCode(int code) {
		return REVERSE_CODE_MAPPING.get(code);
	}

	private static final Map<Integer, NameType> REVERSE_CODE_MAPPING = new HashMap<Integer, NameType>();
	static {
		for (NameType nameType : NameType.values()) {
			REVERSE_CODE_MAPPING.put(nameType.code(), nameType);
		}
	}

}
