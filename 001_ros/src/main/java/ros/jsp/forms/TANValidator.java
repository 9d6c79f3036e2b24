/*
 * Accepts a TAN only when it parses as an int and has exactly five characters, since the minimum
 * and maximum lengths are equal.
 */
package ros.jsp.forms;

import ros.utils.Log;

public class TANValidator {
    private static Log log = Log.getLog(TANValidator.class);
    public static final int VALID_TAN            = 0;
    public static final int ERROR_INVALID_TAN    = 1;
    public static final int MIN_TAN_LENGTH       = 5;
    public static final int MAX_TAN_LENGTH       = 5;

    private TANValidator() {}

    public static boolean isValidTAN(String sIdTan) {
        return validateTAN(sIdTan) == VALID_TAN;
    }

    /**
     * Returns VALID_TAN or ERROR_INVALID_TAN, stopping at the first failing check. Null fails
     * parseInt and so returns the error code; a signed value such as -1234 parses and is five
     * characters long, so it passes.
     */
    public static int validateTAN(String sIdTan) {
        log.debug("Checking if valid Tan sIdTan: " + sIdTan);
        int nErrorCode = VALID_TAN;

        try {
            Integer.parseInt(sIdTan);
        }
        catch(NumberFormatException e) {
            log.debug("Invalid Tan: " + sIdTan);
            nErrorCode = ERROR_INVALID_TAN;
            return nErrorCode;
        }

        if(sIdTan.length() < MIN_TAN_LENGTH) {
            log.debug("Invalid Tan: " + sIdTan);
            nErrorCode = ERROR_INVALID_TAN;
            return nErrorCode;
        }

        if(sIdTan.length() > MAX_TAN_LENGTH) {
            log.debug("Invalid Tan: " + sIdTan);
            nErrorCode = ERROR_INVALID_TAN;
            return nErrorCode;
        }

        log.debug("Valid Tan: " + sIdTan);
        return nErrorCode;
    }

}
