package ros.jsp.forms;

import ros.utils.Log;

/**
 * The string checks test each character in turn and return true for an empty string. A null string
 * throws.
 */
public class StringValidator{
	private static Log log = Log.getLog(StringValidator.class);

	/**
	 * isNumeric
	 *
	 * This method determines if a character is numeric.
	 *
	 * @param cTest  The character we are to test.
	 *
	 * @return  true if cTest is numeric otherwise false.
	 */
	public boolean isNumeric(char cTest) {
		if((cTest >='0' && cTest <='9')) {
			return true;
		}
		return false;
	}

	/**
	 * isAlphabetic
	 *
	 * This method determines if a character is alphabetic.
	 *
	 * @param cTest  The character we are to test.
	 *
	 * @return  true if cTest is alphabetic otherwise false.
	 */
	public boolean isAlphabetic(char cTest) {
		// Only the acute-accented vowels are accepted beyond A to Z, so a letter such as "ñ"
		// fails.
		if((cTest >='a' && cTest <='z') || (cTest >='A' && cTest <= 'Z')
			|| cTest == 'á' || cTest == 'Á'
		    || cTest == 'é' || cTest == 'É'
			|| cTest == 'í' || cTest == 'Í'
			|| cTest == 'ó' || cTest == 'Ó'
			|| cTest == 'ú' || cTest == 'Ú')
		{
			return true;
		}
		return false;
	}

	/**
	 * isNameChar
	 *
	 * This method determines if a character is allowed in a
	 * Name.
	 *
	 * @param cTest  The character we are to test.
	 *
	 * @return  true if cTest is a Name character otherwise false.
	 */
	public boolean isNameChar(char cTest) {
		if(cTest == '\'' || cTest == ' ' || cTest == '-') {
			return true;
		}
		return false;
	}

	/**
	 * isAlphaNumeric
	 *
	 * This method determines a character is a valid alphanumeric
	 * character as defined by this class.
	 *
	 * @param cTest  The character we are to test.
	 *
	 * @return  true if cTest is alphanumeric otherwise false.
	 */
	public boolean isAlphaNumeric(char cTest, String sOptional) {
		// sOptional must be non-null here; the string overload substitutes "" for null.
		if(isAlphabetic(cTest) || isNumeric(cTest) || cTest == ' ' ||
			cTest == '-' || cTest == '\'' || cTest =='.' || cTest == ',' || sOptional.indexOf(cTest) > -1) {
			return true;
		}
		return false;
	}

	/**
	 * isEmailAddress
	 *
	 * This method determines if a character is allowed in an email address.
	 *
	 * @param cTest The character to test.
	 *
	 * @return  true if cTest is allowed in an email address otherwise false.
	 */
	public boolean isEmailAddress(char cTest) {
        // Rejects only the listed punctuation, none of which is a letter or digit. Every other
        // character, including "#", "&" and a space, is accepted.
        if( !(isAlphabetic(cTest)) &&
                !(isNumeric(cTest)) &&
                (cTest == '(' || cTest == ')' || cTest == '<' || cTest == '>'
             || cTest == ',' || cTest == ';'
             || cTest == '\'' || cTest == '"' || cTest == '[' || cTest == ']')) {
            return false;
        }
        return true;
	}

	/**
	 * isDate
	 *
	 * This method determines if a character is a valid date character
	 *
	 * @param cTest  The character we are to test.
	 *
	 * @return  true if cTest is a date character otherwise false.
	 */
	public boolean isDate(char cTest) {
		if(isNumeric(cTest) || cTest == '/') {
			return true;
		}
		return false;
	}

	/**
	 * isAddress
	 *
	 * This method determines if a character is valid for an
	 * address-field.
	 *
	 * @param cTest  The character we are to test.
	 *
	 * @return  true if cTest is valid for an address-field
	 * otherwise false.
	 */
	public boolean isAddress(char cTest) {
		// Of ",;. ", only ";" adds to what isAlphaNumeric already allows.
		if(isAlphaNumeric(cTest, ",;. ")) {
			return true;
		}
		return false;
	}

	/**
	 * isNumeric
	 *
	 * This method determines if a string is valid numerically.
	 *
	 * @param sTest  The string we are to test.
	 *
	 * @return  true if sTest is valid numerically otherwise false.
	 */
	public boolean isNumeric(String sTest) {
		boolean ans = true;
		boolean decimalFound = false;
		int nStringLength = sTest.length() - 1;
		for(int i = 0; (i <= nStringLength) && ans; i++) {
	      ans = isNumeric(sTest.charAt(i));
	      // One "." is allowed anywhere, so "." and "5." pass. A second "." or a sign fails, as in
	      // "1.2.3" or "-1".
	      if(!ans && sTest.charAt(i) == '.' && decimalFound == false) { //cater for value of '.'
					decimalFound=true;
					ans = true;
				}
		}

		return ans;
	}

	/**
	 * isAlphabetic
	 *
	 * This method determines if a string is valid alphabetic.
	 *
	 * @param sTest  The string we are to test.
	 *
	 * @return  true if sTest is valid alphabetic otherwise false.
	 */
	public boolean isAlphabetic(String sTest) {
		boolean ans = true;
		int nStringLength = sTest.length() - 1;
		for(int i = 0; (i <= nStringLength) && ans; i++) {
	      ans = isAlphabetic(sTest.charAt(i));
		}

		return ans;
	}

	/**
	 * isNameString
	 *
	 * This method determines if a string is valid for a name.
	 *
	 * @param sTest  The string we are to test.
	 *
	 * @return  true if sTest is valid for a name otherwise false.
	 */
	public boolean isNameString(String sTest) {
		boolean ans = true;
		int nStringLength = sTest.length() - 1;
		for(int i = 0; (i <= nStringLength) && ans; i++) {
	      ans = isAlphabetic(sTest.charAt(i));
	      if(!ans) {
				  ans = isNameChar(sTest.charAt(i));
		  }
		}

		return ans;
	}

	/**
	 * isAlphaNumeric
	 *
	 * This method determines a string is valid alphanumeric.
	 *
	 * @param sTest  The string we are to test.
	 *
	 * @return  true if sTest is alphanumeric otherwise false.
	 */
	public boolean isAlphaNumeric(String sTest) {
		return isAlphaNumeric(sTest,"");
	}

	public boolean isAlphaNumeric(String sTest,String sOptional) {
		boolean ans = true;
		int nStringLength = sTest.length() - 1;
		for(int i = 0; (i <= nStringLength) && ans; i++) {
	      ans = isAlphaNumeric(sTest.charAt(i),((sOptional==null)?"":sOptional));
		}

		return ans;
	}

	/**
	 * isDate
	 *
	 * This method determines a string is in a valid date format.
	 *
	 * @param sTest  The string we are to test.
	 *
	 * @return  true if sTest is a valid date otherwise false.
	 */
	public boolean isDate(String sTest) {
		// Only the characters are checked, so "99/99/9999" and "////" pass.
		boolean ans = true;
		int nStringLength = sTest.length() - 1;
		for(int i = 0; (i <= nStringLength) && ans; i++) {
	      ans = isDate(sTest.charAt(i));
		}

		return ans;
	}

	/**
	 * isAddress
	 *
	 * This method determines a string is in a valid address-field
	 * format.
	 *
	 * @param sTest  The string we are to test.
	 *
	 * @return  true if sTest is in valid address-field form
	 * otherwise false.
	 */
	public boolean isAddress(String sTest) {
		boolean ans = true;
		int nStringLength = sTest.length() - 1;
		for(int i = 0; (i <= nStringLength) && ans; i++) {
	      ans = isAddress(sTest.charAt(i));
		}

		return ans;
	}

	public boolean isEmailAddress(String sTest) {
		boolean ans = true;
		int nStringLength = sTest.length() - 1;
		for(int i = 0; (i <= nStringLength) && ans; i++) {
	      ans = isEmailAddress(sTest.charAt(i));
		}

		return ans;
	}

	/**
	 * main
	 */
	public static void main(String args[])
	{
		StringValidator sv = new StringValidator();
		String test = "ksjdksjdks";
		// Returns false because of the '"'. The "#" and "&" are accepted.
		boolean ans = sv.isEmailAddress("we#@do&m.c\"o");
		log.debug("ans:" + ans);
	}
}
