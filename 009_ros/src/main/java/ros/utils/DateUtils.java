/*
 * Converts, formats and derives calendar dates, and supplies an "effective today" that can be
 * shifted for testing. The quarter helpers map zero-based month codes to quarters 1 to 4 and move
 * a calendar to a quarter's last day. The three annualisation-check methods apply the same rules
 * for one system property, and getDate builds on the calendar variant. The two form-annualisation
 * methods share a static cache that holds a map from form type code to date. That map is filled by
 * readAnnualisationFile from a file whose path comes from Config, and it is kept for a timeout
 * that also comes from Config.
 */
package ros.utils;

import ie.ixtetec.service.ServiceUtils;
import ie.ixtetec.util.StringUtils;

import java.io.BufferedReader;
import java.io.FileReader;
import java.text.DateFormat;
import java.text.FieldPosition;
import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import ros.config.Config;

public class DateUtils {

	private static Log log = Log.getLog(DateUtils.class);

	public static final String INTERNAL_DATE_FORMAT = "dd/MM/yyyy";

	public static final String NUMERIC_DATE_FORMAT = "yyyyMMdd";

	/**
	 * System property read by the annualisation-check methods: unset means the real current date,
	 * empty means one year ahead, and any other value is parsed as yyyyMMdd and used instead.
	 */
	private static final String PARAM_NAME_SYS_TEST_ANNUALISATION = "ie.ixtetec.app.system.test.annualisation";

	/**
	 * Config key for the path of the file parsed by readAnnualisationFile.
	 */
	private static final String ANNUALISATION_CONFIG_PARAM = "annualisation.properties.path";

	/**
	 * Config key for the cache lifetime; it is parsed as an int and passed to Cache.put.
	 */
	private static final String ANNUALISATION_LIST_TIMEOUT = "annualisation.properties.timeout";

	// cache instance for AnnualisationList
	private static Cache cache;

	/**
	 * Cache key under which the form-type-to-date map is stored; this class uses no other key.
	 */
	private static final int ANNUALISATION_LIST = 999;

	/**
	 * Return the Quarter of date
	 * 
	 * @param date
	 * @return Quarter Code
	 */
	public static int getQuarter(final Date date) {
		// Date.getMonth is zero-based like the Calendar constants, so it feeds monthCodeToQuarter
		// directly; e.g. August is month 7, which gives quarter 3.
		return monthCodeToQuarter(date.getMonth());
	}

	/**
	 * Return the integer representation of quarter
	 * 
	 * @param code
	 *            Month Code
	 * @return Quarter Code
	 */
	public static int monthCodeToQuarter(final int code) {
		// Codes outside 0 to 11 reach the default branch and throw.
		switch (code) {
		case Calendar.JANUARY:
		case Calendar.FEBRUARY:
		case Calendar.MARCH:
			return 1;
		case Calendar.APRIL:
		case Calendar.MAY:
		case Calendar.JUNE:
			return 2;
		case Calendar.JULY:
		case Calendar.AUGUST:
		case Calendar.SEPTEMBER:
			return 3;
		case Calendar.OCTOBER:
		case Calendar.NOVEMBER:
		case Calendar.DECEMBER:
			return 4;
		default:
			throw new IllegalArgumentException("ROSUtils.monthCodeToQuarter: invalid month code.");
		}
	}

	/**
	 * Return the last date of quarter in the current year
	 * 
	 * @param quarter
	 *            Quarter code
	 * @return Last date of Quarter
	 */
	public static Date getQuarterEndDate(final int quarter) {
		// Uses a fresh calendar on the current moment, so the year and the time of day come from
		// now.
		return getQuarterEndDate(Calendar.getInstance(), quarter);
	}

	/**
	 * Return the last date of quarter in the year of the given date
	 * 
	 * @param quarter
	 *            Quarter code
	 * @param date
	 * @return Last date of Quarter
	 */
	public static Date getQuarterEndDate(final int quarter, final Date date) {
		// The calendar starts at the given date, so the year and the time of day are taken from
		// it.
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		return getQuarterEndDate(calendar, quarter);
	}

	/**
	 * Return quarter end date
	 * 
	 * @param calendar
	 * @param quarter
	 * @return Quarter end date
	 */
	private static Date getQuarterEndDate(final Calendar calendar, final int quarter) {
		// Changes the passed calendar in place: only month and day are set, and year and time of
		// day stay as they were. Both fields are set before getTime resolves them, so a calendar
		// on day 31 moved to June gives the 30th and does not spill into July. A quarter outside 1
		// to 4 throws.
		switch (quarter) {
		case 1:
			calendar.set(Calendar.MONTH, Calendar.MARCH);
			calendar.set(Calendar.DAY_OF_MONTH, 31);
			return calendar.getTime();
		case 2:
			calendar.set(Calendar.MONTH, Calendar.JUNE);
			calendar.set(Calendar.DAY_OF_MONTH, 30);
			return calendar.getTime();
		case 3:
			calendar.set(Calendar.MONTH, Calendar.SEPTEMBER);
			calendar.set(Calendar.DAY_OF_MONTH, 30);
			return calendar.getTime();
		case 4:
			calendar.set(Calendar.MONTH, Calendar.DECEMBER);
			calendar.set(Calendar.DAY_OF_MONTH, 31);
			return calendar.getTime();
		default:
			throw new IllegalArgumentException("ROSUtils.monthCodeToQuarter: invalid month code.");
		}
	}

	/**
	 * Parse a date using the supplied format
	 * 
	 * @param val
	 *            - date to parse
	 * @param dateFormat
	 *            - date format
	 * @return parsed date
	 */
	public static Date parseDate(final String val, final String dateFormat) {
		SimpleDateFormat frmtDate = new SimpleDateFormat(dateFormat);

		// A null input returns null before any parsing.
		if (val == null) {
			return null;
		}

		ParsePosition pp = new ParsePosition(0);
		Date ret = frmtDate.parse(val, pp);
		// A parse that stops before the end of val is rejected, so trailing text gives null; e.g.
		// with dd/MM/yyyy, a valid date followed by a space stops one short of the length. When
		// nothing parses, the index stays 0 and parse has already returned null.
		if (pp.getIndex() != val.length()) {
			ret = null;
		}

		return ret;
	}

	/**
	 * format a date according to the locale
	 * 
	 * @param date
	 * @param sFormat
	 * @param currentLocale
	 * @return String : Date format
	 */

	public static String getValidDateAsString(final Date date, final String sFormat, final Locale currentLocale) {
		DateFormat dtFormat = new SimpleDateFormat(sFormat, currentLocale);
		dtFormat.setLenient(false);
		StringBuffer sBuffer = new StringBuffer();
		// The text is appended to a fresh buffer; the FieldPosition is only needed by this format
		// overload and its result is not read.
		return dtFormat.format(date, sBuffer, new FieldPosition(0)).toString();
	}

	/**
	 * Date to string format
	 * 
	 * @param date
	 * @param sFormat
	 * @return String : Date format
	 */
	public static String getValidDateAsString(final Date date, final String sFormat) {

		DateFormat dtFormat = new SimpleDateFormat(sFormat);
		dtFormat.setLenient(false);
		StringBuffer sBuffer = new StringBuffer();

		return dtFormat.format(date, sBuffer, new FieldPosition(0)).toString();
	}

	public static String getTodaysDate(final String sFormat) {
		// Uses the real clock and ignores the annualisation property.
		SimpleDateFormat format = new SimpleDateFormat(sFormat);
		String date = format.format(new Date());
		return date;
	}

	public static int getDateAsInt(final Date date, final String sFormat) {
		SimpleDateFormat df = new SimpleDateFormat(sFormat);
		// The formatted text must be all digits and fit in an int, or parseInt throws; yyyyMMdd
		// gives an eight-digit number that orders the same way as the dates.
		return Integer.parseInt(df.format(date));
	}

	public static String getDateAsString(final Date date) {
		SimpleDateFormat df = new SimpleDateFormat(INTERNAL_DATE_FORMAT);
		return df.format(date);
	}

	public static Date createDate(final int nDay, final int nMonth, final int nYear) {
		Calendar cal = Calendar.getInstance();

		// clear() zeroes the time fields, so the result is midnight; nMonth is zero-based (0 is
		// January).
		cal.clear();
		cal.set(nYear, nMonth, nDay);

		return cal.getTime();
	}

	public static Date convertStringToDate(final String strDate) {
		log.debug("ENTERED DateUtilities.convertStringToDate : " + strDate);
		// When the length check fails, the result is the current moment, not null.
		Date date = new Date();
		// check if the string value has the yyyyMMdd length (e.g. 20040516)
		if (strDate.length() == 8) {
			// Starts at the current time, so only year, month and day are replaced and the time of
			// the call remains; non-digit text makes valueOf throw.
			Calendar cal = new GregorianCalendar();
			cal.set(Calendar.YEAR, Integer.valueOf(strDate.substring(0, 4)).intValue());
			cal.set(Calendar.MONTH, Integer.valueOf(strDate.substring(4, 6)).intValue() - 1); // Month is 0 Based
			cal.set(Calendar.DAY_OF_MONTH, Integer.valueOf(strDate.substring(6, 8)).intValue());
			date = cal.getTime();
		} else {
			log.warn("convertStringToDate: Cannot create date");
		}
		log.debug(date.toString());
		return date;
	}

	public static Date getDate(final int nOffsetYear, final int nMonth, final int nDate) {
		// The year comes from the annualisation-checked calendar, so the test property shifts the
		// base year; e.g. offset -1, month 11 and day 31 give the last day of December of the year
		// before the effective year, at midnight.
		Calendar cal = getSystemCalAnnualistionCheck();

		int nYear = cal.get(Calendar.YEAR) + nOffsetYear;

		cal.clear();
		cal.set(nYear, nMonth, nDate);

		return cal.getTime();
	}

	public static Date getStartOfNextMonth(final Date date) {

		Calendar cal = Calendar.getInstance();
		cal.setTime(date);
		int nMonth = cal.get(Calendar.MONTH);
		int nYear = cal.get(Calendar.YEAR);

		cal.clear();
		// In December the month becomes 11 + 1 = 12, which the calendar rolls over to January of
		// the next year.
		cal.set(nYear, nMonth + 1, 1);

		return cal.getTime();
	}

	/**
	 * This method converts a date string to another
	 * 
	 * @param date
	 * @param inputFormat
	 * @param outputFormat
	 * @return String
	 */
	public static String convertDateStringToDateString(final String date, final String inputFormat, final String outputFormat) {

		// parseDate returns null when the input does not fully match inputFormat, and that null is
		// passed on to formatting.
		Date input = parseDate(date, inputFormat);

		return getValidDateAsString(input, outputFormat);
	}

	public static java.sql.Date getSystemDate() {
		// The wall-clock moment as a java.sql.Date, with no annualisation override.
		return new java.sql.Date(System.currentTimeMillis());
	}

	public static java.sql.Date getSystemSQLDateAnnualistionCheck() {
		java.sql.Date current = DateUtils.getSystemDate();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");

		String annualisationCheck = System.getProperty(PARAM_NAME_SYS_TEST_ANNUALISATION);

		// Three cases: property unset keeps now, empty adds one year, and any other value is
		// parsed as yyyyMMdd. A value that fails to parse is logged and the real date kept.
		try {
			if (annualisationCheck != null) {

				if (!annualisationCheck.equalsIgnoreCase("")) {
					// A parsed value gives midnight of that day, while the other branches keep the
					// current time of day.
					current = new java.sql.Date(sdf.parse(annualisationCheck).getTime());
					log.info("System Property " + PARAM_NAME_SYS_TEST_ANNUALISATION + annualisationCheck);
				} else {
					log.info("System Property " + PARAM_NAME_SYS_TEST_ANNUALISATION + " set adding a year");
					Calendar cl = Calendar.getInstance();
					cl.setTime(current);
					cl.add(Calendar.YEAR, 1);

					Date dtTmp = cl.getTime();
					current = new java.sql.Date(dtTmp.getTime());
				}
			}
		} catch (ParseException e) {
			log.warn("Unable to read " + PARAM_NAME_SYS_TEST_ANNUALISATION);
			e.printStackTrace();
		}

		return current;
	}

	public static Date getSystemDateAnnualistionCheck() {
		Date current = new Date(System.currentTimeMillis());
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");

		// Same rules as the java.sql variant, but returns a plain Date.
		String annualisationCheck = System.getProperty(PARAM_NAME_SYS_TEST_ANNUALISATION);

		try {
			if (annualisationCheck != null) {

				if (!annualisationCheck.equalsIgnoreCase("")) {
					current = sdf.parse(annualisationCheck);
					log.info("System Property " + PARAM_NAME_SYS_TEST_ANNUALISATION + annualisationCheck);
				} else {
					log.info("System Property " + PARAM_NAME_SYS_TEST_ANNUALISATION + " set adding a year");
					Calendar cl = Calendar.getInstance();
					cl.setTime(current);
					cl.add(Calendar.YEAR, 1);

					Date dtTmp = cl.getTime();
					current = new Date(dtTmp.getTime());
				}
			}
		} catch (ParseException e) {
			log.warn("Unable to read " + PARAM_NAME_SYS_TEST_ANNUALISATION);
			e.printStackTrace();
		}

		return current;

	}

	public static Calendar getSystemCalAnnualistionCheck() {
		String annualisationCheck = System.getProperty(PARAM_NAME_SYS_TEST_ANNUALISATION);

		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
		Calendar cl = Calendar.getInstance();
		try {
			if (annualisationCheck != null) {

				// A parsed value replaces the calendar's time completely; an empty value adds one
				// year to a calendar that starts at now.
				if (!annualisationCheck.equalsIgnoreCase("")) {
					Date annualDate = sdf.parse(annualisationCheck);
					cl.setTime(annualDate);
					log.info("System Property " + PARAM_NAME_SYS_TEST_ANNUALISATION + annualisationCheck);
				} else {
					log.info("System Property " + PARAM_NAME_SYS_TEST_ANNUALISATION + " set adding a year");
					cl.add(Calendar.YEAR, 1);

				}
			}
		} catch (ParseException e) {
			log.warn("Unable to read " + PARAM_NAME_SYS_TEST_ANNUALISATION);
			e.printStackTrace();
		}
		return cl;
	}

	public static Date getSystemDateFormAnnualisation(final Integer cdTypeForm) {
		Date retDate = new Date(System.currentTimeMillis());
		Config config = Config.getInstance();
		// The cache is created on first use and shared with getSystemCalFormAnnualisation.
		if (cache == null) {
			cache = new Cache();
		}

		Map<Integer, Date> formAnnualisationMap = new HashMap<Integer, Date>();
		formAnnualisationMap = (Map) cache.get(ANNUALISATION_LIST);

		// A non-empty cached map is used even if it has no entry for cdTypeForm; that case returns
		// the current time without rereading the file.
		if ((formAnnualisationMap != null) && !formAnnualisationMap.isEmpty()) {
			log.debug("Checking in cache for annualisation list");

			if (formAnnualisationMap.get(cdTypeForm) != null) {
				retDate = (Date) formAnnualisationMap.get(cdTypeForm);
				log.debug("Returning date: " + retDate + "for form " + cdTypeForm);
			}
		} else {
			log.debug("Checking in cache for annualisation list");
			// On a miss the file is read again. A null or empty result is not cached, so each call
			// rereads the file until it yields entries.
			formAnnualisationMap = readAnnualisationFile();

			if ((formAnnualisationMap != null) && !formAnnualisationMap.isEmpty()) {
				// The timeout value from Config must parse as an int, or Integer.valueOf throws.
				cache.put(ANNUALISATION_LIST, formAnnualisationMap, Integer.valueOf(config.get(ANNUALISATION_LIST_TIMEOUT)).intValue());
				if (formAnnualisationMap.get(cdTypeForm) != null) {
					retDate = formAnnualisationMap.get(cdTypeForm);
				}
			}
		}
		// Falls back to the current moment; this variant never reads the annualisation system
		// property.
		return retDate;
	}

	public static Calendar getSystemCalFormAnnualisation(final Integer cdTypeForm) {
		Date retDate = new Date(System.currentTimeMillis());
		Calendar cal = Calendar.getInstance();
		Config config = Config.getInstance();
		if (cache == null) {
			cache = new Cache();
		}

		Map<Integer, Date> formAnnualisationMap = new HashMap<Integer, Date>();
		formAnnualisationMap = (Map) cache.get(ANNUALISATION_LIST);

		if ((formAnnualisationMap != null) && !formAnnualisationMap.isEmpty()) {
			log.debug("Checking in cache for annualisation list");

			if (formAnnualisationMap.get(cdTypeForm) != null) {
				retDate = (Date) formAnnualisationMap.get(cdTypeForm);
				log.debug("Returning date: " + retDate + "for form " + cdTypeForm);
			}
		} else {
			log.debug("Checking in cache for annualisation list");
			formAnnualisationMap = readAnnualisationFile();

			if ((formAnnualisationMap != null) && !formAnnualisationMap.isEmpty()) {
				cache.put(ANNUALISATION_LIST, formAnnualisationMap, Integer.valueOf(config.get(ANNUALISATION_LIST_TIMEOUT)).intValue());
				if (formAnnualisationMap.get(cdTypeForm) != null) {
					retDate = formAnnualisationMap.get(cdTypeForm);
				}
			} else {
				// Only when the file yields no entries does this variant fall back to the
				// system-property calendar; a form missing from the map still gives the current
				// time.
				cal = getSystemCalAnnualistionCheck();
				retDate = cal.getTime();
			}
		}
		// Every path then sets cal to the chosen moment, including a calendar that came from
		// getSystemCalAnnualistionCheck.
		cal.setTime(retDate);
		return cal;
	}

	@SuppressWarnings("resource")
	public static Map<Integer, Date> readAnnualisationFile() {
		Config config = Config.getInstance();
		Map<Integer, Date> map = null;
		// Returns null when no path is configured, and an empty map when the file has no lines.
		if (config.get(ANNUALISATION_CONFIG_PARAM) != null) {
			map = new HashMap<Integer, Date>();
			FileReader file = null;
			BufferedReader buff = null;
			try {
				file = new FileReader(config.get(ANNUALISATION_CONFIG_PARAM));
				buff = new BufferedReader(file);
				String line = null;

				while ((line = buff.readLine()) != null) {
					// Splits each line at its first '='. A line with no '=' makes substring throw,
					// and so does a non-numeric part in valueOf; the catch then discards the whole
					// map and returns null.
					String formType = line.substring(0, line.indexOf('='));
					String year = line.substring(line.indexOf('=') + 1);
					log.debug("FormType: " + formType + "= YEAR: " + year);
					if (!StringUtils.isNullOrEmpty(formType) && !StringUtils.isNullOrEmpty(year)) {
						// A form type that repeats keeps the date from its last line.
						map.put(Integer.valueOf(formType), ServiceUtils.intToDate(Integer.valueOf(year)));
					}
				}
				file.close();
				buff.close();
			} catch (Exception e) {
				log.error("Error reading annualisation file", e);
				map = null;
			}
		}
		return map;

	}
}
