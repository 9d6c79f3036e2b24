/*
 * Maps each address kind to a fixed integer code and back. forCode reads a static map that is
 * filled from values() when the class loads, and it returns null for an unlisted code such as 4.
 */
package ie.ixtetec.type;

import java.util.HashMap;
import java.util.Map;

/*
 * 1,OFFICIAL,Default
 * 2,TAXHEAD,"Tax Head"
 * 3,BUSINESS,"Business Address"
 * 5,RNR,"RESIDENT NON-RES ACCTS"
 * 301,APPOINTEE,"Appointees Address"
 * 401,AGENT,"Agents Address"
 */

public enum AddressType {
	OFFICIAL(1),
	TAXHEAD(2),
	BUSINESS(3),
	RCT_NONRESIDENT(5),
	APPOINTEE(301),
	AGENT(401);

	private final int code;

	private AddressType(int code) {
		this.code = code;
	}

	public int code() {
		return this.code;
	}
	
	public static AddressType forCode(int code) {
		return REVERSE_CODE_MAPPING.get(code);
	}

	private static final Map<Integer, AddressType> REVERSE_CODE_MAPPING = new HashMap<Integer, AddressType>();
	static {
		// Each constant is keyed by its own code. If two constants ever shared a code, the later
		// one in declaration order would replace the earlier one in the lookup.
		for (AddressType addressType : AddressType.values()) {
			REVERSE_CODE_MAPPING.put(addressType.code(), addressType);
		}
	}
}
