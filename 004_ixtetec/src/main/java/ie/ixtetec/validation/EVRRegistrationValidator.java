package ie.ixtetec.validation;

/**
 * Extending class of <code>RegistrationValidator</code>.
 * Validates those EVR numbers that commence with a letter 'E'
 * 
 * @see ie.ixtetec.validation.RegistrationValidator
 * 
 */
public class EVRRegistrationValidator extends RegistrationValidator {

	/**
	 * Accepted lengths of the number following the 'E' prefix.
	 */
	private static final int largeEntityNum = 9;
	private static final int smallEntityNum = 8;
	private static final int newFormatLargeEntityNum = 10;

	/**
	 * Validation of EVR numbers. Strips the 'E' prefix and validates the rest
	 * with StandardRegistrationValidator.
	 * 
	 * @param sIdEntity
	 *            registration number to be validated
	 * @return 0 if valid, 1 if the check character is invalid and 2 if invalid.
	 * @see ie.ixtetec.validation.StandardRegistrationValidator
	 * @see ie.ixtetec.validation.RegistrationValidator
	 */
	public int validate(String sIdEntity) {
		int isValid = RegistrationValidator.INVALID_NUMBER;
		// Accepted total lengths are 9, 10 or 11: the 8, 9 or 10 characters of a standard number
		// plus the leading E. The prefix check is case-sensitive.
		int lenEVRConstant = "E".length();
		
		//the number should contain the full length inclusing the E char, standard length + 1
		if (sIdEntity != null && ((sIdEntity.length() == (smallEntityNum + lenEVRConstant)) || 
				(sIdEntity.length() == (largeEntityNum + lenEVRConstant)) || 
				(sIdEntity.length() == (newFormatLargeEntityNum + lenEVRConstant))) && sIdEntity.startsWith("E")) {
			// Only the part after E is validated, so the result codes come from
			// StandardRegistrationValidator. Any other input returns INVALID_NUMBER.
			String regNumber = sIdEntity.substring(lenEVRConstant, sIdEntity.length());
			StandardRegistrationValidator standardValidator = new StandardRegistrationValidator();
			isValid = standardValidator.validate(regNumber);		
		}
		
		return isValid;
	}

}
