/*
 * Pairs each entity status with an integer code and resolves codes back through a map built once
 * at class load. The codes are not in declaration order, and forCode(20) yields null.
 */
package ie.ixtetec.type;

import java.util.HashMap;
import java.util.Map;

public enum EntityStatus {
	DEFAULT(0),
	APPLICANT(40),
	REGISTRATION(10),
	SPOUSE(60),
	STAMP_DOCUMENT(80),
	TAX_CLEARANCE(65);

	private final int code;

	private EntityStatus(int code) {
		this.code = code;
	}

	public int code() {
		return this.code;
	}

	public static EntityStatus forCode(int code) {
		return REVERSE_CODE_MAPPING.get(code);
	}

	private static final Map<Integer, EntityStatus> REVERSE_CODE_MAPPING = new HashMap<Integer, EntityStatus>();
	static {
		for (EntityStatus entityStatus : EntityStatus.values()) {
			REVERSE_CODE_MAPPING.put(entityStatus.code(), entityStatus);
		}
	}

}
