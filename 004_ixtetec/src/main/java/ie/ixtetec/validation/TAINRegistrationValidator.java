/*
 * Validates a TAIN of five digits followed by one letter. It returns 0 when RegistrationUtils
 * accepts the check character and 1 when it does not. A format mismatch or an exception gives 2.
 */
package ie.ixtetec.validation;

import ie.ixtetec.form.util.RegistrationUtils;

/**
 * Extending class of <code>RegistrationValidator</code>.
 * 
 * 
 */

public class TAINRegistrationValidator extends RegistrationValidator {

    public static final String VALID_TAIN_PATTERN = "[0-9]{5}[a-zA-Z]";


    @Override
    public int validate(String sIdEntity) {
        int result = 0;

        try {
            if (sIdEntity.matches(VALID_TAIN_PATTERN)) {
                boolean validCheckCharacter = RegistrationUtils.isValidCheckCharacter(sIdEntity);
                if (!validCheckCharacter) {
                    result = 1;
                }
            } else {
                result = 2;
            }

            return result;
        } catch (Exception e) {
            // A null input throws on matches and ends here with 2.
            return 2;
        }
    }
}
