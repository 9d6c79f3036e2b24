/*
 * Checks dates entered as text, either as separate day, month and year strings or as one
 * dd/mm/ccyy string, and collects messages about them. Every check appends its message to the
 * shared errorMess field, labelled with extraInfo, and nothing ever clears errorMess. A reused
 * instance therefore keeps reporting earlier failures. The String-returning entry points set
 * extraInfo, run the boolean checks in order and hand back the accumulated errorMess rather than a
 * yes/no answer.
 */
package ros.jsp.forms;

import ros.services.Service;
import ros.utils.Log;

public class DateValidator {

	private static Log log = Log.getLog(DateValidator.class);

	/**
	 * Days per month, indexed from zero; February holds 28 and isDayValid handles the leap-year
	 * 29th.
	 */
	protected static int iMonths[] = { 31, 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31 };
	/**
	 * Public and appended to by each failed check; a caller reads it directly or through the
	 * String-returning methods.
	 */
	public String errorMess = new String("");
	protected String extraInfo = new String("");

	public boolean isMonthValid(String sMonth) {

		boolean ans = true;
		int iMonth;
		try {
			iMonth = Integer.parseInt(sMonth);
		} catch (NumberFormatException n) {
			errorMess = errorMess.concat("Invalid Month Specified for " + extraInfo + "\n");
			return (false);
		}

		if (iMonth < 1 || iMonth > 12) {
			ans = false;
			errorMess = errorMess.concat("Invalid Month Specified for " + extraInfo + "\n");
		}
		return (ans);
	}

	public boolean isYearValid(String sYear) {

		boolean ans = true;
		int iYear = 0;
		try {
			iYear = Integer.parseInt(sYear);
		} catch (NumberFormatException n) {
			errorMess = errorMess.concat(" cannot parse Invalid Year Specified for " + extraInfo + "\n");
			return (false);
		}

		// Accepts years from 0 through 2999.
		if (iYear < 0 || iYear > 2999) {
			ans = false;
			errorMess = errorMess.concat("Invalid Year Specified for " + extraInfo + "\n");
		}
		return (ans);
	}

	public boolean isLeapYear(String sYear) {
		boolean ans = true;
		int iYear;

		try {
			iYear = Integer.parseInt(sYear);
		} catch (NumberFormatException n) {
			return (false);
		}

		// Gregorian rule, for example 2000 is a leap year (divisible by 400) but 2100 is not
		// (divisible by 100 but not by 400); unparsable text gives false.
		if (iYear % 4 != 0)
			ans = false;
		else if (iYear % 100 == 0)
			if (iYear % 400 != 0)
				ans = false;

		return ans;
	}

	/**
	 * iMonth is a zero-based index (0 is January) that must lie in 0..11, or the iMonths lookup
	 * throws ArrayIndexOutOfBoundsException; isDateValid passes month minus one.
	 */
	public boolean isDayValid(String sDay, int iMonth, String sYear) {

		boolean ans = true;
		int iDay;
		try {
			iDay = Integer.parseInt(sDay);
		} catch (NumberFormatException n) {
			errorMess = errorMess.concat("Invalid Day Specified for " + extraInfo + "\n");
			return (false);
		}

		// Index 1 is February, so "29" passes only when isLeapYear(sYear) holds.
		if (iMonth == 1 && isLeapYear(sYear)) {
			if (iDay < 1 || iDay > 29) {
				ans = false;
				errorMess = errorMess.concat("Invalid Day Specified for " + extraInfo + "\n");
			}
		} else if (iDay < 1 || iDay > iMonths[iMonth]) {
			ans = false;
			errorMess = errorMess.concat("Invalid Day Specified for " + extraInfo + "\n");
		}
		return (ans);
	}

	public boolean isFormatValid(String sDate) {

		boolean ans = true;

		// Checks only the shape: exactly ten characters with '/' at positions 2 and 5; this
		// message has no trailing newline, unlike the others.
		if (sDate.length() != 10 || sDate.charAt(2) != '/' || sDate.charAt(5) != '/') {
			ans = false;
			errorMess = errorMess.concat(extraInfo + " must be in dd/mm/ccyy format");
		} else {

			StringValidator sv = new StringValidator();
			String sDay = sDate.substring(0, 2);
			String sMonth = sDate.substring(3, 5);
			String sYear = sDate.substring(6, 10);

			// The day, month and year must each pass StringValidator.isNumeric; their ranges are
			// not checked here.
			if (!sv.isNumeric(sDay) || !sv.isNumeric(sMonth) || !sv.isNumeric(sYear)) {
				ans = false;
				errorMess = errorMess.concat(extraInfo + " must be in dd/mm/ccyy format");
			}
		}
		return (ans);
	}

	/**
	 * Check to see that the date presented in the form dd/mm/ccyy is not
	 * greater than 31/12/2001
	 */
	public boolean isDateShortYear(String sDate) {

		boolean ans = true;

		if (!isFormatValid(sDate))
			return (false);

		String sDay = sDate.substring(0, 2);
		String sMonth = sDate.substring(3, 5);
		String sYear = sDate.substring(6, 10);

		String sNewDate = sYear + sMonth + sDay;

		// The date is rearranged to ccyymmdd so a plain integer comparison orders dates, for
		// example "31/12/2001" becomes 20011231, which is not greater, so the result is true.
		if (Integer.parseInt(sNewDate) > 20011231)
			ans = false;

		return (ans);
	}

	/**
	 * Returns true only for dates after 6 April 2001, for example "06/04/2001" gives 20010406,
	 * which is false, while "07/04/2001" gives true.
	 */
	public boolean isDateNewForm(String sDate) {

		boolean ans = false;
		if (!isFormatValid(sDate))
			return (false);

		String sDay = sDate.substring(0, 2);
		String sMonth = sDate.substring(3, 5);
		String sYear = sDate.substring(6, 10);

		String sNewDate = sYear + sMonth + sDay;

		if (Integer.parseInt(sNewDate) > 20010406)
			ans = true;

		return (ans);
	}

	public String isDateValid(String sDay, String sMonth, String sYear, String sMess) {

		boolean ans = true;
		extraInfo = sMess;

		// Month is checked first, since the day check needs the parsed month, and each later step
		// runs only when the previous one passed.
		ans = isMonthValid(sMonth);
		if (ans) {
			ans = isYearValid(sYear);
		}
		if (ans) {
			int iMonth = Integer.parseInt(sMonth);
			ans = isDayValid(sDay, iMonth - 1, sYear);
		}

		return errorMess;

	}

	/**
	 * This checks form dates such as compliance due Dates, transaction dates,
	 * attribution dates. These are in the form dd/mm/ccyy.
	 */
	public String isFormDateValid(String sDate, String sMess) {

		boolean ans = true;
		extraInfo = sMess;

		ans = isFormatValid(sDate);
		if (ans) {
			String sDay = sDate.substring(0, 2);
			String sMonth = sDate.substring(3, 5);
			String sYear = sDate.substring(6, 10);

			// The returned String is ignored because it is the same errorMess this method returns.
			isDateValid(sDay, sMonth, sYear, sMess);
		}
		return errorMess;
	}

	/*
	 * Checks that a date of birth is valid - that is, not in the future. The
	 * date must have the format dd/mm/ccyy
	 */
	public String isDateInFuture(String sDate, String sMess) {

		boolean ans = true;
		// The date is compared numerically as ccyymmdd against the value from
		// Service.getSystemDateAsInt().
		int iToday = Service.getSystemDateAsInt();
		extraInfo = sMess;

		ans = isFormatValid(sDate);
		if (ans) {
			String sDay = sDate.substring(0, 2);
			String sMonth = sDate.substring(3, 5);
			String sYear = sDate.substring(6, 10);

			String sDateDOB = sYear + sMonth + sDay;
			int iDOB = Integer.parseInt(sDateDOB);

			if (iDOB > iToday) {
				// Assigns rather than appends, so this message replaces anything already in
				// errorMess.
				errorMess = extraInfo + " cannot be in the future.";
			}
		}
		return errorMess;
	}

	public static void main(String args[]) {
		DateValidator dv = new DateValidator();

		String test = null;

		// Month "00" fails isMonthValid, so the day and year checks are never reached and the log
		// shows the month message.
		String sDay = "29";
		String sMonth = "00";
		String sYear = "2100";
		test = dv.isDateValid(sDay, sMonth, sYear, "");
		log.debug(test + "3");
	}
}
