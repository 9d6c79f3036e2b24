/*
 * Assigns each registration kind an integer code and reverses the mapping with a static map built
 * once from values(). The codes are unique but not sorted; for example, STMP (94) comes before ATT
 * (83). forCode returns null for unlisted codes.
 */
package ie.ixtetec.type;

import java.util.HashMap;
import java.util.Map;

public enum RegistrationType {
	CUST(1),
	PREM(4),
	VAT(11),
	/**
	 * NEW_VAT has its own code, 911, so forCode(11) yields VAT and forCode(911) yields NEW_VAT.
	 */
	NEW_VAT(911),
	RCT(9),
	RPT(16),
	IT(20),
	PSWT(21),
	SPIA(24),
	DIRT(25),
	IUT(26),
	PAYE(27),
	LAET(28),
	SSIA(29),
	CT(30),
	ACT(32),
	DWT(34),
	CGT(40),
	CAT(50),
	ELEV(70),
	RTSO(71),
	EVAT(72),
	BET(74),
	TRT(75),
	INTR(76),
	VIES(77),
	TAXC(78),
	EUST(79),
	CandE(80),
	VRT(81),
	EXCISE(82),
	STMP(94),
	ATT(83),
	IL(85),
	PSL(95),
	TAIN(101),
	EORI(998),
	/**
	 * The last constant has code 84, so forCode(84) returns IEGEVR.
	 */
	IEGEVR(84);

	
	private final int code;

	private RegistrationType(int code) {
		this.code = code;
	}

	public int code() {
		return code;
	}

	public static RegistrationType forCode(int code) {
		return REVERSE_CODE_MAPPING.get(code);
	}

	private static final Map<Integer, RegistrationType> REVERSE_CODE_MAPPING = new HashMap<Integer, RegistrationType>();
	static {
		for (RegistrationType registrationType : RegistrationType.values()) {
			REVERSE_CODE_MAPPING.put(registrationType.code(), registrationType);
		}
	}

}
