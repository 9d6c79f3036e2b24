package ie.ixtetec.form.util;

/**
 * Generic routines for handling Registrations.
 *
 */
public class RegistrationUtils {
    private static String CHECK_CHARS = "WABCDEFGHIJKLMNOPQRSTUV";
    private static String NEW_FORMAT_REG_NUM = "^0?[0-9]{7}[A-Wa-w][A-IZa-iz]$";

    /**
     * Digits are weighted from the right by 2, 3, 4 and so on. The sum mod 23 indexes CHECK_CHARS,
     * where 0 gives 'W'. E.g. "1234567": 14+18+20+20+18+14+8 = 112, and 112 mod 23 = 20, giving
     * 'T'. A non-digit or null throws NumberFormatException.
     */
    public static char getCheckCharacter(String sIDEntity) throws NumberFormatException
    { //Throws an exception if the parameter is not an Integer
        long lTotal = 0;
        if (sIDEntity != null) {
            int nMultiplier = 2;
            for (int i = (sIDEntity.length() - 1); i >= 0; i--) {
                lTotal += Integer.parseInt(sIDEntity.substring(i, i + 1)) * (nMultiplier++);
            }
            return CHECK_CHARS.toCharArray()[(int) (lTotal % 23L)];    //modulu 23
        }
        else {
            throw new NumberFormatException();
        }
    }

    /**
     * To calculate the check digit for the old VAT format.
     *
     * @param sIDEntity
     * @return check digit
     */
    public static char getOldVatCheckCharacter(String sIDEntity)
    {
        // Get the first Character.
        char cFirstChar = sIDEntity.charAt(0);

        // Get rest of the String (ignore last character & character at 1).
        String sPrimaryNum = sIDEntity.substring(2, 7);

        // Build up check char processing String with 0 prefix and alpah number suffix.
        String sCheckNum = "0" + sPrimaryNum + cFirstChar;

        // Return the check char.
        return getCheckCharacter(sCheckNum);
    }

    /**
     * Checks the check character matches that calculated for the IDEntity. As a rule, this method
     * also ignores any underlying Exceptions which will be thrown by getCheckCharacter().
     *
     * @param sIDEntity
     * @return
     */
    public static boolean isValidCheckCharacter(String sIDEntity)
    {

	  boolean bValid = false;

        if (sIDEntity != null) {
            sIDEntity = sIDEntity.toUpperCase();

            int len = sIDEntity.length();

            if (len < 2) return false;

            char[] regArray = sIDEntity.toCharArray();

            // Two trailing letters select the new format, so a value like "1234567TW" also goes
            // this way.
            if (Character.isLetter(regArray[len - 1]) && (Character.isLetter(regArray[len - 2])))
            {
                /**
                 * It is assumed that this is a new format PPSN.
                 * The check digit is 2 places from the end of the string.
                 */

                char chCheck = sIDEntity.charAt(len - 2);

                try {

                    /**
                     * In new format the last character supplies a weighting value
                     * for the calculation of the check character.
                     */

                	String weightingCharacter = sIDEntity.substring(sIDEntity.length()-1);
                	// The weighting is the last letter's index in CHECK_CHARS. It is prepended as
                	// text, so it takes the highest multipliers: "1234567TA" is checked as
                	// "11234567". 'Z' gives -1, the "-" makes getCheckCharacter throw, and the
                	// result stays false.
                	int weighting = CHECK_CHARS.indexOf(weightingCharacter);

						String modifiedPpsnForWeighting;
						// A leading zero on a 10-char value is dropped. Being zero, it would add
						// nothing to the total anyway.
						if((len == 10) && (sIDEntity.startsWith("0"))){
                		modifiedPpsnForWeighting = String.valueOf(weighting) + sIDEntity.substring(1,len-2);
                	} else {
                		modifiedPpsnForWeighting = String.valueOf(weighting) + sIDEntity.substring(0,len-2);
                	}
					bValid = chCheck == getCheckCharacter(modifiedPpsnForWeighting);
                } catch (NumberFormatException nfe) {
                    /* Ignore - Leave bValid as false. */
                }
            }
            else
            {
                /**
                 * It is assumed that this is an old format PPSN.
                 * The check digit is the last character in the string.
                 */

                char chCheck = sIDEntity.charAt(len - 1);

                try
                {
                    // Everything before the last character must be digits, otherwise the caught
                    // exception leaves the result false.
                    bValid = chCheck == getCheckCharacter(sIDEntity.substring(0, len - 1));
                } catch (NumberFormatException nfe) {
                    /* Ignore - Leave bValid as false. */
                }
            }
        }

        return bValid;
    }


    /**
     * Digits at positions 2-9 are weighted 1..8 from the right and summed mod 11, with a result of
     * 10 mapped to 1. E.g. "XX12345678" gives 120, and 120 mod 11 = 10, so the check digit is 1.
     * Needs at least 10 characters.
     */
    public static int getVecommCheckDigit(String sIDEntity) throws NumberFormatException  /*Throws an exception if the parameter is not an Integer*/
    {
        String sSubIdEntity = sIDEntity.substring(2,10);
        long nMultiplier = 1;
        long total = 0;

        for (int i = (sSubIdEntity.length() -1); i >= 0; i--)
        {
            int num = (Integer.parseInt(sSubIdEntity.substring(i, i + 1)));
            total = total + num * nMultiplier++;
        }
        //calulate the checkdigit
        int iCheckDigit = ((int) (total % 11));
        if (iCheckDigit == 10)
        {
            iCheckDigit = 1;
        }
        else
        {
            iCheckDigit = ((int) (total % 11));
        }
        return iCheckDigit;
    }
    
    /* For a new format reg number this removes the last char (the weighting character)
     * and prepends its weighting value to the rest. A weighting character of 'Z' is
     * treated as 'A'. Other input is returned unchanged.
     */
    public static String getWeightedRegNumber(String regNumber){
    	
    	// The pattern is tested on the untrimmed value, so any surrounding spaces make the value
    	// come back unchanged.
    	if((regNumber!=null) && (regNumber.matches(NEW_FORMAT_REG_NUM))){
    		regNumber    = regNumber.trim().toUpperCase();
    		
    		if((regNumber.length() == 10) && (regNumber.startsWith("0"))){
        		regNumber = regNumber.substring(1);
        	}
    		
    		char weightingCharacter = regNumber.charAt(regNumber.length() - 1);
    		// 'Z' weighs the same as 'A', i.e. 1, so "01234567TZ" and "01234567TA" both become
    		// "11234567T".
    		if (weightingCharacter == 'Z')
			{
				weightingCharacter = 'A';
			}
        	int weighting           = CHECK_CHARS.indexOf(weightingCharacter);
        	
        	// remove the last char
        	regNumber = regNumber.substring(0, regNumber.length()-1);
        	
        	// prepend regNumber with weighting value
        	regNumber = weighting + regNumber;
        	
    	} 
    	
    	return regNumber;
    	
    }
    
}
