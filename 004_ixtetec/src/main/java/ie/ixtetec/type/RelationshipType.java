package ie.ixtetec.type;

import java.util.HashMap;
import java.util.Map;

public enum RelationshipType {
/*
21 : Trader and an associated trader for VAT
22 : Trader and another trader acting as a customs clearance agent
*/
	TRADER_ASSOCIATED_TRADER(21),
	TRADER_CUSTOMS_CLEARANCE_AGENT(22);

	private final int code;


	private RelationshipType(int code) {
		this.code = code;
	}

	public int code() {
		return this.code;
	}

	/**
	 * Only 21 and 22 map to constants. Any other code returns null, so callers must handle an
	 * unknown relationship.
	 */
	public static RelationshipType forCode(int code) {
		return REVERSE_CODE_MAPPING.get(code);
	}

	private static final Map<Integer, RelationshipType> REVERSE_CODE_MAPPING = new HashMap<Integer, RelationshipType>();
	static {
		for (RelationshipType relationshipType: RelationshipType.values()) {
			REVERSE_CODE_MAPPING.put(relationshipType.code(), relationshipType);
		}
	}

}
