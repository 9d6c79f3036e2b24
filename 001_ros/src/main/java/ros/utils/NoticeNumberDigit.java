package ros.utils;

import ros.jsp.forms.NoticeNumberCheck;

/**
 * 
 * NoticeNumberDigit is used for adding the number check character to a notice number.
 * Notice numbers come either containing an "_" or with only 13 digits.
 * 
 */
public final class NoticeNumberDigit {
    
    private static ie.ixtetec.logging.Log log = ie.ixtetec.logging.Log.getLog(NoticeNumberDigit.class);

    private NoticeNumberDigit() {
        
    }
    
    /**
     * Method addDigit adds a check character to the notice number, calling formatNumber for
     * numbers containing an "_" or of 13 characters.
     */
    public static String addDigit(String idFile) {
        if(idFile == null || idFile.trim().length() == 0) {
            return idFile;
        } else if(idFile.contains("_") || idFile.length() == 13) {
            return formatNumber(idFile);      
        /*
         * Notice numbers containing an R are returned unchanged
         */
        } else if (idFile.contains("R")){
        	return idFile;        	
        } else {
            NoticeNumberCheck notice = new NoticeNumberCheck();
            String digit = notice.check(String.valueOf(idFile));
            idFile = idFile + digit;          
        }
        return idFile;              
    }
    
    /**
     * Cuts the number at the first "_" and appends the check character if it is numeric.
     */
    public static String formatNumber(String number) {
        try {
            NoticeNumberCheck notice = new NoticeNumberCheck();
            String digit = "";
            /*
             * If number contains an "_" then cut off all that goes after it
             */
            if (number.contains("_")) {
                number = number.substring(0, number.indexOf("_"));
            }
            /*
             * Only add the check digit if the number is numeric.
             */
            if(notice.isNumeric(number)) {
                digit = notice.check(number);
                number = number + digit;
            } else log.info("NoticeNumberDigit: notice number with number " + number + " is not valid for adding a check character.");
        } catch (Exception e) {
            log.error("formatNumber: " + e.getMessage(), e, 0);
        }
        return number;
    }
  
}
