/*
 * Classifies what sort of party a record describes by integer code. Codes 1 to 6 cover the legal
 * forms, while 998 and 999 cover agent and appointee. forCode looks codes up in a static map and
 * gives null for unknown codes.
 */
package ie.ixtetec.type;

import java.util.HashMap;
import java.util.Map;

public enum TypeDetail {

	/**
	 * Agent and appointee are listed first even though their codes are the highest. The order does
	 * not affect forCode.
	 */
	AGENT(998),
	APPOINTEE(999),

	COMPANY(2),
	EVR_FOREIGN_CUSTOMER(6),
	INDIVIDUAL(1),
	PARTNERSHIP(3),
	TRUST(4),
	UNINCORPORATED_BODY(5);

	private final int code;

	private TypeDetail(int code) {
		this.code = code;
	}

	public int code() {
		return this.code;
	}
	
	public static TypeDetail forCode(int code) {
		return REVERSE_CODE_MAPPING.get(code);
	}

	private static final Map<Integer, TypeDetail> REVERSE_CODE_MAPPING = new HashMap<Integer, TypeDetail>();
	static {
		for (TypeDetail typeDetail : TypeDetail.values()) {
			REVERSE_CODE_MAPPING.put(typeDetail.code(), typeDetail);
		}
	}

    /*
1,INDIVIDUAL,"Individual"
2,COMPANY,"Company"
3,PARTNERSHIP,"Partnership"
4,TRUST,"Trust"
5,UNINCORPORATED_BODY,"Unincorporated Body"
6,EVR_FOREIGN_CUSTOMER,"EVR Foreign Customer"
998,AGENT,"Agent"
999,APPOINTEE,"Appointee"
 */
}
