/*
 * Compares two strings after trimming, treating null as empty, so null equals blank.
 */
package ros.jsp.forms;

/**
 * String helper methods.
 */

public class StringUtils {


	public static boolean equalsWithTrim(String s1, String s2) {
		s1 = s1 == null ? "" : s1.trim();
		s2 = s2 == null ? "" : s2.trim();
		return s1.equals(s2);
    }
	
	
}
