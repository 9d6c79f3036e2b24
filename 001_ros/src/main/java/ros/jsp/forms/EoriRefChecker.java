package ros.jsp.forms;

/**
 *  A class for checking if the value in the reference field in EORI
 * registration forms meets the formatting requirements.
 */
public class EoriRefChecker {

	  /**
	   * Accepts 3 to 17 characters: two letters, then letters or digits. Null throws
	   * NullPointerException.
	   */
	  public static boolean check(String reference) {

	    // check the length.
	    if (reference.length() < 3 || reference.length() > 17) {
	      return false;
	    }

	    // check that the first 2 chars are alphabetic.
	    if (!ros.form.Form.isAlphabetical(reference.substring(0,2),null)) {
	      return false;
	    }

	    // check that the rest of the reference is alphanumeric.
	    if (!ros.form.Form.isAlphanumeric(reference.substring(2,reference.length()),null)) {
	      return false;
	    }

	    return true;
	  }
	}
