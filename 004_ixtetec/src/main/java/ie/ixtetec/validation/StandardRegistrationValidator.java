package ie.ixtetec.validation;

import ie.ixtetec.form.util.RegistrationUtils;

/**
 * Extending class of <code>RegistrationValidator</code>.
 * Validates PPSN (numeric + W,X,T,Z) or standard registration numbers.
 * 
 * @see ie.ixtetec.validation.RegistrationValidator
 * 
 * 
 */

public class StandardRegistrationValidator extends RegistrationValidator {

    public StandardRegistrationValidator() {
    }

    /**
     * Standard validation method. Pretty much all of the other validators build on this
     * 
     * @param sIdEntity
     *            registration number to be validated
     * @return 0 if valid, 1 if the check character is invalid and 2 if invalid.
     * @see ie.ixtetec.validation.TANRegistrationValidator
     * @see ie.ixtetec.validation.RegistrationValidator
     * @see ie.ixtetec.form.util.RegistrationUtils
     */
    public int validate(String sIdEntity) {
        // The trim applies only to this blank check. The length below counts untrimmed spaces.
        if (sIdEntity != null && sIdEntity.trim().length() > 0) {
            try {
                int nLength = sIdEntity.length();

                // Checks that the length is 8, 9 or 10 characters.
                if (nLength != 8 && nLength != 9  && nLength != 10) {
                    return INVALID_NUMBER;
                }
                // A final non-letter is reported as a bad check character before the overall
                // format is checked.
                if (!Character.isLetter(sIdEntity.charAt(nLength - 1))) {
    				return INVALID_CHECK_CODE;
    			}
                 
                //check the overall format of the number
                if (!sIdEntity.matches("[0]?[0-9]{7}[A-Wa-w][A-Ia-i]?")) {
                    return INVALID_NUMBER;
                }

                // Only pattern forms reach here: 7 digits and a letter A to W, with an optional
                // leading 0 and an optional trailing letter A to I, in either case. Lengths are 8
                // to 10.
                boolean validCheckCharacter = RegistrationUtils.isValidCheckCharacter(sIdEntity);
                
                if (validCheckCharacter) {
                    return VALID_NUMBER;
                }

            } catch (Exception e) {
                return INVALID_NUMBER;
            }
        } else {
            return INVALID_NUMBER;
        }

        // The number is well formed but its check character fails.
        return INVALID_CHECK_CODE;
    }
}
