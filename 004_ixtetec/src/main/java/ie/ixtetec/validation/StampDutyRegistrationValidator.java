package ie.ixtetec.validation;

/**
 * Extending class of <code>RegistrationValidator</code>.
 * Validates stamp duty numbers prefixed with 'S' as standard registration
 * numbers, and other numbers as PPSNs.
 * 
 * @see ie.ixtetec.validation.RegistrationValidator 
 * 
 */

public class StampDutyRegistrationValidator extends RegistrationValidator {

	/**
	 * Prefix for stamp duty numbers.
	 */
	private final String PREFIX = "S";
	
	/**
	 * Validation method for stamp duty numbers.
	 * Makes use of StandardRegistrationValidator and PPSRegistrationValidator
	 * and overrides the validate method.
	 * 
	 * @param sIdEntity registration number to be validated
	 * @return 0 if valid, 1 if the check character is invalid and 2 if invalid.
	 * @see ie.ixtetec.validation.StandardRegistrationValidator  
	 * @see ie.ixtetec.validation.PPSRegistrationValidator  
	 * @see ie.ixtetec.validation.RegistrationValidator  
	 */
	public int validate (String sIdEntity){
		// A null or empty number throws inside the try and returns INVALID_NUMBER.
		int result = INVALID_NUMBER;
		try {
			
			// if the first character is a letter then the number is handled as a S number,
			// otherwise it's handled as pps number
			if (Character.isLetter(sIdEntity.charAt(0))) {
				// Only an upper-case S prefix is accepted, and any other leading letter stays
				// INVALID_NUMBER. The rest is checked as a standard number.
				if (sIdEntity.startsWith(PREFIX)){
					sIdEntity = sIdEntity.substring(1, sIdEntity.length());
					result = new StandardRegistrationValidator().validate(sIdEntity);	
				}
			} else {
				// A number whose first character is not a letter is checked whole as a PPSN.
				result = new PPSRegistrationValidator().validate(sIdEntity);
			}
		} catch (Exception ex){
			result = INVALID_NUMBER;
		}
		
		return result;
	}

}
