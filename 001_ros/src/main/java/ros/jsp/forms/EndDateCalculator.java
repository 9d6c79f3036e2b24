/*
 * Works out the end of an accounting period from its start date, both held as ccyymmdd integers. A
 * start of 0406 ends on the next year's 0405, except in the changeover year 2001, where it ends on
 * 1231 of the same year. A start of 0101 ends on 1231.
 */
package ros.jsp.forms;

import ros.utils.Log;

/**
 * Used to calculate the end of year date using the
 * beginning of year date.
 */
public class EndDateCalculator {

	private static Log log = Log.getLog(EndDateCalculator.class);

	private String oldStyleMMDDBegin;

	private String oldStyleMMDDEnd;

	private String newStyleMMDDBegin;

	private String newStyleMMDDEnd;

	private String changeOverYear; // first calendar year pd for new-style design

	/**
	 * Holds the result of the latest calculateEndTaxYear call.
	 */
	private int dtPdAcctEnd = 0;

	public EndDateCalculator() {
		oldStyleMMDDBegin = "0406";
		oldStyleMMDDEnd = "0405";
		newStyleMMDDBegin = "0101";
		newStyleMMDDEnd = "1231";
		changeOverYear = "2001";
	}

	/**
	 * Input must have eight digits: 19990406 gives 20000405, 20010406 gives 20011231, and 20020101
	 * gives 20021231. Any other month and day leaves sDtPdAcctEnd null, so parseInt throws
	 * NumberFormatException.
	 */
	public int calculateEndTaxYear(int dtPdAcctBegin) {

		String sDtPdAcctEnd = null;
		String sDtPdAcctBegin = new Integer(dtPdAcctBegin).toString();
		String sYear = sDtPdAcctBegin.substring(0, 4);
		int iYear = Integer.parseInt(sYear);

		String sMMDD = sDtPdAcctBegin.substring(4, 8);

		if (sMMDD.equals(oldStyleMMDDBegin)) {
			if (sYear.equals(changeOverYear)) {
				sDtPdAcctEnd = sYear + newStyleMMDDEnd;
			} else {
				iYear++;
				sYear = "" + iYear;
				sDtPdAcctEnd = sYear + oldStyleMMDDEnd;
			}
		}

		if (sMMDD.equals(newStyleMMDDBegin)) {
			sDtPdAcctEnd = sYear + newStyleMMDDEnd;
		}
		dtPdAcctEnd = Integer.parseInt(sDtPdAcctEnd);
		return dtPdAcctEnd;
	}

	public static void main(String args[]) {
		try {
			EndDateCalculator enddate = new EndDateCalculator();
			int result = 0;
			// Traces the old-style case, logging 20000405.
			result = enddate.calculateEndTaxYear(19990406);
			log.debug(String.valueOf(result));
		} catch (Throwable e) {
			log.error("Error:: ",e);
		}
	}
}
