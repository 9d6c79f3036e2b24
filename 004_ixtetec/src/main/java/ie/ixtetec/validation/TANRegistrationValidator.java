package ie.ixtetec.validation;

/**
 * Extending class of <code>RegistrationValidator</code>.
 * Validates numeric TANs or standard registration numbers.
 * 
 * @see ie.ixtetec.validation.RegistrationValidator
 * 
 *
 */
public class TANRegistrationValidator extends RegistrationValidator {
	private final String TAN_REG_EX = "^(000)?[4-9]{1}[0-9]{4}$";

	/*
	 * (non-Javadoc)
	 * @see ie.ixtetec.validation.RegistrationValidator#validate(java.lang.String)
	 */
	@Override
	public int validate(String sIdEntity) {
		// Stays 0 (VALID_NUMBER) for a numeric TAN. For example, 45678 and 00045678 pass, but
		// 30000 does not.
		int result = 0;	
		
        try {
		  // A number ending in a letter is validated as a standard registration number. Null or
		  // empty input throws and gives 2.
		  if(Character.isLetter(sIdEntity.charAt(sIdEntity.length() - 1))){
			  return new StandardRegistrationValidator().validate(sIdEntity);
		  } else if(sIdEntity.matches(TAN_REG_EX)){
			  //numeric TAN: a digit from 4 to 9 followed by four digits, optionally prefixed with 000
		  } else {
			  result = 2;
		  }
		} catch (Exception e) {
			result = 2;
		}

		return result;
	}
}
