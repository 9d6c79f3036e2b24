package ros.utils;

import java.text.CharacterIterator;
import java.text.StringCharacterIterator;

/**
 * HTML Utils used to replace HTML Entities.
 */
public class HTMLUtils {

    private static Log log = Log.getLog(HTMLUtils.class);

    /**
     *	Used to return a string with replaced characters, used when removing illegal characters from strings.
     */
    public static String replaceCharacter(String sOldString, String sOldCharacter, String sNewString) {

        log.debug("jdoe: sOldString, sOldCharacter, sNewString : "+sOldString+", "+sOldCharacter+", "+sNewString+".");
        StringBuffer sbReturn = new StringBuffer("");

        // Null or empty input returns an empty string. Matching is one character at a time, so an
        // sOldCharacter longer than one character never matches. For example, ("a-b", "-", "--")
        // gives "a--b".
        if (sOldString != null && !sOldString.equals("")) {
            for (int i = 0; i<sOldString.length(); i++) {
                if(!sOldString.substring(i,i+1).equals(sOldCharacter)){
                    sbReturn.append(sOldString.substring(i,i+1));
                }
                else{
                    sbReturn.append(sNewString);
                }
            }
        }

        log.debug("jdoe: returning : "+sbReturn.toString()+".");

        return sbReturn.toString();
    }

    /**
     * Embed HTML entities into the given String, so that it can be displayed
     * in HTML and encodes all the HTML entities that are involved with the
     * cross site scripting.
     *
     * @param strHTML           String to encode as HTML
     * @return                  The modified string is returned
     */
    public static String encodeHTML(String strHTML) {
        StringBuffer result = new StringBuffer();
        // For empty input current() is DONE at once, so an empty string is returned.
        StringCharacterIterator iterator = new StringCharacterIterator(strHTML);
        if(iterator == null) {
            return "";
        }
        char character =  iterator.current();

        while (character !=  CharacterIterator.DONE ) {
            // Example: <a href='x'> becomes &lt;a href=&#039;x&#039;&gt;.
            switch (character) {
                case '<':
                    result.append("&lt;");
                    break;
                case '>':
                    result.append("&gt;");
                    break;
                case '\\':
                    result.append("&#092;");
                    break;
                // Every '&' is encoded, including one that already starts an entity: "&lt;"
                // becomes "&amp;lt;". Encode a string only once.
                case '&':
                    result.append("&amp;");
                    break;
                case '\"':
                    result.append("&quot;");
                    break;
                case '\'':
                    result.append("&#039;");
                    break;
                default:
                    //add character, not requiring special handling
                    result.append(character);
            }
            character = iterator.next();
        }
        return result.toString();
    }

}
