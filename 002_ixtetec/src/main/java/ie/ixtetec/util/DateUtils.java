package ie.ixtetec.util;

import java.text.DateFormat;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Set of utility methods for dealing with dates.
 *
 */
public final class DateUtils
{
	private DateUtils()
	{
	}

	/**
	 * The current date and time.
	 */
	public static Date now()
	{
		return new Date();
	}

	/**
	 * Calculate elapsed years between 2 dates.
	 */
	public static int getElapsedYears(final Date dt, final Date dtPrevious)
	{
		boolean bDatePast;

		// A null date, or a dt earlier than dtPrevious, gives 0.
		if ((dt == null) || (dtPrevious == null))
		{
			return 0;
		}
		if (dt.before(dtPrevious))
		{
			return 0;
		}
		
		// Uses the default time zone and ignores the time of day.
		final Calendar cal = Calendar.getInstance();
		cal.setTime(dt);
		final Calendar prevCal = Calendar.getInstance();
		prevCal.setTime(dtPrevious);
		
		// A year counts only once its month and day are reached. From 15 March 2000, 14 March 2010
		// gives 9 and 15 March 2010 gives 10. From 29 February, a non-leap year counts only from 1
		// March.
		if (cal.get(Calendar.MONTH) > prevCal.get(Calendar.MONTH))
		{
			bDatePast = true;
		}
		else if (cal.get(Calendar.MONTH) == prevCal.get(Calendar.MONTH))
		{
			bDatePast = (cal.get(Calendar.DATE) >= prevCal.get(Calendar.DATE))? true : false ;
		}
		else
		{
			bDatePast = false;
		}
		
		final int years = cal.get(Calendar.YEAR) - prevCal.get(Calendar.YEAR);
		return bDatePast ? years : (years - 1);
	}
	
	/**
	 * Checks if a value lies between start and end.
	 * 
	 * @param start must *NOT* be null
	 * @param end must *NOT* be null
	 * @param value can be null
	 * 
	 * @return <code>true</code> if value lies between start and end <code>false</code> otherwise.
	 */
	public static boolean between(Date start, Date end, Date value)
	{
		// A null value is checked first, so it returns false even when the bounds are null.
		if (value == null)
			return false;
		
		if (start == null || end == null)
			throw new IllegalArgumentException("Start date and/or End date cannot be null");
		
		// Both ends are exclusive, so a value equal to start or end gives false.
		return (value.after(start) && value.before(end));
	}

	/**
	 * Converts a date string into a Date using the short date format of the default locale.
	 */
	public static Date parseShortDate(String val)
	{
		// The short format depends on the default locale.
		return parseDate(val, DateFormat.getDateInstance(DateFormat.SHORT));
	}
	
	public static Date parseLongDate(String val)
	{
		return parseDate(val, DateFormat.getDateInstance(DateFormat.LONG));
	}
	
	public static Date parseFullDate(String val)
	{
		return parseDate(val, DateFormat.getDateInstance(DateFormat.FULL));
	}
	
	public static Date parseMediumDate(String val)
	{
		return parseDate(val, DateFormat.getDateInstance(DateFormat.MEDIUM));
	}

	/**
	 * Parses a date using the given format, non-leniently.
	 * 
	 * @param val String to parse
	 * @param df DateFormat to parse with (must *NOT* be null)
	 * @return Date object or null if val is null or empty or unparsable using format. 
	 */
	public static Date parseDate(String val, DateFormat df)
	{
		if (StringUtils.isNullOrEmpty(val))
			return null;

		if (df == null)
			throw new IllegalArgumentException("Cannot parse date using a null DateFormat");

		// Parsing starts at position 0. Trailing text after a valid date is ignored, and
		// unparsable text returns null rather than throwing.
		ParsePosition pp = new ParsePosition(0);
		// Changes the caller's format, which stays non-lenient afterwards.
		df.setLenient(false);
		return df.parse(val, pp);
	}

	protected static DateFormat frmtDefaultDate = new SimpleDateFormat("dd/MM/yyyy"); 
	
	static 
	{
		frmtDefaultDate.setLenient(false);
	}

	/**
	 * Returns the date string using the default format dd/MM/yyyy
	 * 
	 * @param val Date value to format
	 * @return Date in short format as a String
	 */
	public static String formatDate(Date val)
	{
		return formatDate(val, frmtDefaultDate);
	}

	/**
	 * Returns the date string using a specific format, or the default format if none is given.
	 * 
	 * @param val Date value to format
	 * @return Date in string format
	 */
	public static String formatDate(Date val,DateFormat frmtDate)
	{
		if(val == null)
			return null;
			
		// A null format falls back to dd/MM/yyyy, so 5 March 2010 gives "05/03/2010".
		if(frmtDate == null)
			frmtDate = frmtDefaultDate;
			
		return frmtDate.format(val);	
	}
}
