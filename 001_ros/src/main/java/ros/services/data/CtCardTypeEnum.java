/*
 * Maps payment card types to numeric ids and display names, with lookups in both directions.
 */
package ros.services.data;

public enum CtCardTypeEnum {
	
	NOT_APPLICABLE(0, ""),
	VISA(1, "Visa"),
	MASTERCARD(2, "MasterCard"),
	LASER(11, "Laser"),
	VISA_DEBIT(13, "Visa Debit"),
	VISA_CREDIT(15, "Visa Credit"),
	MASTERCARD_DEBIT(14, "MasterCard Debit"),
	MASTERCARD_CREDIT(16, "MasterCard Credit");
	
	private int id;
	private String name;
	
	CtCardTypeEnum(int id, String name) {
		this.id = id;
		this.name = name;
	}
	
	/**
	 * Trims the name and compares it with display names ignoring case, so " visa debit " yields
	 * 13; a null or unmatched name returns 0, the NOT_APPLICABLE id.
	 */
	public static int getIdForName (String name) {
		
		if (name != null) {
			name = name.trim();
			for (CtCardTypeEnum cardType : CtCardTypeEnum.values()) {
				if (cardType.name.equalsIgnoreCase(name)) {
					return cardType.id;
				}
			}
		}
		
		return 0;
	}
	
	public String getName() {
		return this.name;
	}

	/**
	 * Matches by id, so 14 gives MASTERCARD_DEBIT; null or an unknown id such as 3 throws
	 * IllegalArgumentException.
	 */
	public static CtCardTypeEnum cardNameFromInt(Integer cdCrdAuth) {
		for (CtCardTypeEnum cardType : CtCardTypeEnum.values()) {
			if (cdCrdAuth != null && cdCrdAuth.equals(cardType.id)) {
				return cardType;
			}
		}
		
		throw new IllegalArgumentException(
				cdCrdAuth == null
						? "cdCrdAuth is null"
						: "cdCrdAuth is not known: " + cdCrdAuth);
	}
	
}
