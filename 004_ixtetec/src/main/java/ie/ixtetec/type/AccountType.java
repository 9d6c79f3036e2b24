package ie.ixtetec.type;

import java.util.HashMap;
import java.util.Map;

/*
 * 0,CUST,"Customer Account",0
 * 4,PREM,"Premises account",0
 * 11,VAT,"VAT account",0
 * 9,RCT,"Rct Account",0
 * 16,RPT,"Royalties and Payments",0
 * 20,IT,"Income Tax account",0
 * 21,PSWT,"Pension and Spouses",0
 * 24,SPIA,"Special Income Tax Account",0
 * 25,DIRT,"DIRT account",0
 * 26,IUT,"Inland Undertakings Tax",0
 * 27,PAYE,"Payroll Account",0
 * 28,LAET,"Levy on Aircraft Etc",0
 * 29,SSIA,"Share Scheme Income Tax",0
 * 30,CT,"Corporation Tax",0
 * 32,ACT,"Advance Corporation Tax",0
 * 34,DWT,"Dividend Withholding Tax",0
 * 40,CGT,"Capital Gains Tax account",0
 * 50,CAT,"Capital Acquisitions Tax",0
 * 70,ELEV,"Elevies",0
 * 71,RTSO,"Road Traffic Sanction",0
 * 72,EVAT,"VAT on e-services",0
 * 74,BET,"Betting Duty",0
 * 75,TRT,"Transit Duty",0
 * 76,INTR,"Intrastat",0
 * 77,VIES,"VIES return",0
 * 78,TAXC,"Tax Clearance Request Account",0
 * 79,EUST,"Excise Duty Illegal Import",0
 * 80,CandE,"CandE Application",0
 * 81,VRT,"Vehicle Registration Tax Account",0
 * 82,EXLI,"Excise Licences",0
 * 94,STMP,"Stamp Duty account",0
 * 83,ATT,"Air Travel Tax",0
 * 84,EVR,"EVR",0
 * 85,IL,"Excise Licence Account",0
 * 95,PSL,"Pre-Trip Selective Licence",0
 * 101,TAIN,"Tax Intermediaries",0
 */

public enum AccountType {
	CUST(0),
	PREM(4),
	VAT(11),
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
	EXLI(82),
	/**
	 * Constants are declared out of numeric order (94 before 83). values() and ordinal() follow
	 * declaration order, not code.
	 */
	STMP(94),
	ATT(83),
	EVR(84),
	IL(85),
	PSL(95),
	TAIN(101);

	private final int code;

	private AccountType(int code) {
		this.code = code;
	}

	public int code() {
		return this.code;
	}

	/**
	 * Returns null for any code not listed, e.g. 1 or 5, so callers must check before use.
	 */
	public static AccountType forCode(int code) {
		return REVERSE_CODE_MAPPING.get(code);
	}

	/**
	 * The static block runs after all constants exist, so values() is complete. Codes must stay
	 * unique: a duplicate would be overwritten by put, and forCode would return only the later
	 * constant.
	 */
	private static final Map<Integer, AccountType> REVERSE_CODE_MAPPING = new HashMap<Integer, AccountType>();
	static {
		for (AccountType accountType : AccountType.values()) {
			REVERSE_CODE_MAPPING.put(accountType.code(), accountType);
		}
	}
}
