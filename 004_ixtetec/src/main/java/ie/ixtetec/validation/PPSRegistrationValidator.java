package ie.ixtetec.validation;

import ie.ixtetec.form.util.RegistrationUtils;

/**
 * Extending class of <code>RegistrationValidator</code>.
 * Validates PPSN (numeric + W,X,T,Z) and Dual PPSN(numeric + W,X,T,Z + letter).
 * 
 * @see ie.ixtetec.validation.RegistrationValidator
 * 
 */
public class PPSRegistrationValidator extends RegistrationValidator {

    /**
     * valid characters for pps numbers
     */
    private static final String VALID_CHARS = "ABCDEFGHIWXTZ";
    private static final String PAYE_SPECIFIC_CHARS = "WXTZ";
    private static final String NEW_DUAL = "Z";
    private static final String NEW_DUAL_REPLACEMENT = "A";

    
    /**
     * Validation method for PPSNs. Overrides the validate method.
     * 
     * @param sIdEntity
     *            registration number to be validated
     * @return 0 if valid, 1 if the check character is invalid and 2 if invalid.
     * @see ie.ixtetec.validation.RegistrationValidator
     */
    public int validate(String sIdEntity) {
        // Stays INVALID_NUMBER for null, for lengths outside 8 to 10, for two trailing letters at
        // length 8, and for a final letter outside VALID_CHARS. Any exception also gives
        // INVALID_NUMBER.
        int validity = RegistrationValidator.INVALID_NUMBER;

        if (sIdEntity != null) {
            try {
                int len = sIdEntity.length();
                // Tested on the original case. Character.isLetter accepts any letter, not only A
                // to Z.
                boolean twoChars = areLastTwoCharsLetters(sIdEntity);
                String updatedIdEntity = sIdEntity.toUpperCase();

                // Length 8 or 9 without two trailing letters: the whole upper-cased number is
                // checked.
                if ((len == 8 || len == 9) && (!twoChars)) {
                    validity = isValidCheckCharacter(updatedIdEntity);
                } else // dual or new
                if (((len == 9) || (len == 10)) && (twoChars) && (isValidExtraChar(updatedIdEntity.charAt(len - 1)))) {
                    //when the final letter is one of W,X,T,Z it is not validated as part of the check code:
                    //a trailing Z is replaced with 'A', any of the others is dropped
                    char last = updatedIdEntity.charAt(len - 1);
                    if (PAYE_SPECIFIC_CHARS.contains(String.valueOf(last).toUpperCase())) {
                        if (updatedIdEntity.endsWith(NEW_DUAL)) {
                            String modifiedIdEntity = sIdEntity;
                            //string contains the char, so remove it and replace with 'A'
                            modifiedIdEntity = updatedIdEntity.substring(0, updatedIdEntity.length()-1);
                            modifiedIdEntity += NEW_DUAL_REPLACEMENT;
                            validity = isValidCheckCharacter(modifiedIdEntity);
                        }
                        else {
                          //the final letter is excluded from the check
                            validity = isValidCheckCharacter(sIdEntity.substring(0, updatedIdEntity.length()-1));
                        }
                    } else {
                        validity = isValidCheckCharacter(updatedIdEntity);
                    }
                }
            } catch (Exception e) {
                return RegistrationValidator.INVALID_NUMBER;
            }
        }
        return validity;
    }

    /**
     * 
     * @param sIdEntity the incoming String value to be verified
     * @return true if the String contains two letter characters as the final
     * two characters, false otherwise
     */
    private boolean areLastTwoCharsLetters(String sIdEntity) {
        boolean retValue = false;

        if ((sIdEntity != null) && (sIdEntity.length() >= 2)) {
            int len = sIdEntity.length();

            char last = sIdEntity.charAt(len - 1);
            char secondLast = sIdEntity.charAt(len - 2);

            if ((Character.isLetter(last)) && (Character.isLetter(secondLast))) {
                retValue = true;
            }
        }
        return retValue;
    }

    /**
     * Determines whether the passed char is a valid char as per the PPS requirements.
     * 
     * @param last the char to be validated
     * @return true if a valid pps char, false otherwise
     */
    private boolean isValidExtraChar(char last) {
        // Case-insensitive. A space is also accepted.
        if (!VALID_CHARS.contains(String.valueOf(last).toUpperCase()) && last != ' ') {
            return false;
        }
        return true;
    }

    /**
     * Maps the boolean check to VALID_NUMBER or INVALID_CHECK_CODE and never returns
     * INVALID_NUMBER.
     */
    private int isValidCheckCharacter(String sIdEntity) {
        if (RegistrationUtils.isValidCheckCharacter(sIdEntity)) {
            return RegistrationValidator.VALID_NUMBER;
        }
        return RegistrationValidator.INVALID_CHECK_CODE;
    }

}
