package ie.ixtetec.service;

import ie.ixtetec.logging.Log;
import ie.ixtetec.util.StringUtils;

import java.math.BigDecimal;
import java.sql.Date;
import java.sql.Timestamp;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.StringTokenizer;

/**
 * "Public" Service Utilities
 *
 *
 */
public final class ServiceUtils
{
    private static Log log = Log.getLog(ServiceUtils.class);
    private static final String DT_TM_UPDATE_FORMAT = "yyyyMMddHHmmssSS";
    public static final String DB_DATE_FORMAT = "yyyyMMdd";

    private static final long MILLIS_PER_HOUR = 60L * 60L * 1000L;
    private static final long MILLIS_PER_DAY = 24L * MILLIS_PER_HOUR;
    /**
     * A year is exactly 365 days of milliseconds here, not a calendar year.
     */
    private static final long MILLIS_PER_YEAR = 365L * MILLIS_PER_DAY;

    private static final int NINTEEN_HUNDRED = 1900;
    private static final String SINGLE_QUOTE = "'";
    private static final String NULL = "NULL";

    private ServiceUtils()
    {
    }

    /**
     * Gets the current date.
     */
    public static Date getSystemDate()
    {
        return new Date(System.currentTimeMillis());
    }

    /**
     * Gets the current date as an int.
     * It is formatted in the form CCYYMMDD.
     * @return the date as an int in the format CCYYMMDD
     */
    public static int getSystemDateAsInt()
    {
        return dateToInt(getSystemDate());
    }

    /**
     * Gets the current date + x number of years as a Date.
     */
    public static Date getSystemDateAddYears(long years)
    {
        return new Date(System.currentTimeMillis() + (years * MILLIS_PER_YEAR));
    }

    /**
     * Gets the current date + x number of years as an int in CCYYMMDD format.
     * @see #dateToInt
     * @see #intToDate
     */
    public static int getSystemDateAddYearsAsInt(long years)
    {
        return dateToInt(getSystemDateAddYears(years));
    }

    /**
     * Gets the current date + time.
     */
    public static Timestamp getSystemTimestamp()
    {
        return new Timestamp(System.currentTimeMillis());
    }

    /**
     * Gets the current date converted to a long.
     * Format CCYYMMDDHHMMSSXX. XX is hundredths of seconds.
     *
     *
     */
    public static long getSystemTimestampAsLong()
    {
        Timestamp ts = getSystemTimestamp();
        // getYear counts from 1900 and getMonth from 0, hence the added 1900 and 1. Each field is
        // shifted into its decimal place: year x10^12, month x10^10, day x10^8, hour x10^6, minute
        // x10^4, second x100, and nanos / 10^7 as hundredths.
        return 1000000000000L * (NINTEEN_HUNDRED + ts.getYear()) + 10000000000L * (1 + ts.getMonth()) +
            100000000L * ts.getDate() + 1000000L * ts.getHours() + 10000L * ts.getMinutes() + 100L *
            ts.getSeconds() + ts.getNanos() / 10000000L;
    }

    public static BigDecimal getSystemTimestampAsDecimal()
    {

        long timeStampLong = getSystemTimestampAsLong();
        // Dividing by 10^8 leaves CCYYMMDD as the integer part and HHMMSSXX as eight decimals, as
        // in a Decimal(16,8) column.
        double newValue = timeStampLong / 1E08;
        return new BigDecimal(newValue);
    }

    /**
     * Converts an int (CCYYMMDD format) to a java.sql.Date object.
     *
     * @param value the CCYYMMDD format int
     * @return the Date
     *
     * @see #getSystemDateAsInt
     */
    public static Date intToDate(int value)
    {
        // Zero means no date and maps to null, the inverse of dateToInt on null.
        if (value == 0) {
            return null;
        }

        int temp = value;
        // The value is split by place value: /10000 gives CCYY, the next /100 gives MM, and the
        // rest is DD. The deprecated constructor takes years since 1900 and a 0-based month, and
        // rolls out-of-range values over.
        int year = value / 10000;
        temp = temp % 10000;
        int month = temp / 100;
        temp = temp % 100;
        int day = temp;
        return new Date(year - 1900, month - 1, day);
    }

    /**
     * Converts the supplied date to an int in CCYYMMDD format.
     * This method gets the date's year, month and day and then creates the
     * int.
     * @param d
     * @return int the date in CCYYMMDD format
     */
   public static int dateToInt (java.util.Date d)
    {
        if (d == null) {
            return 0;
        }

        return (NINTEEN_HUNDRED + d.getYear())*10000 + (d.getMonth()+1)*100 + d.getDate();
    }

    /**
     * Method to return a String object date format.
     * @param <CODE>date</CODE> in int(date) format.
     * @return <CODE>str</CODE> in String(date) format.
     */
    public static String dateToString(int date) {

        String sFormat = null;

        // Date can be '0' or ' ' if no values present.
        if (date > 100) {

            // Get date object from integer.
            java.util.Date jdate = intToDate(date);

            // Format the date to "01 Jan 02"
            sFormat = new String(" dd MMM yy ");

            // A new SimpleDateFormat is built on each call. The class is not thread-safe, so it
            // must not become a shared static.
            DateFormat dtFormat = new SimpleDateFormat(sFormat);
            return dtFormat.format(jdate);
        }

        return "";   // Return empty String if no values present.

    }

    /**
     * Method to return a String object date format.
     * User can supply date format mask and date value.
     * format mask sample could be:    " dd MMM yy "
     *                                 " MMM yyyy  "
     * @param date in int(date) format.
     * @param sFormat format mask.
     * @return <CODE>str</CODE> in String(date) format.
     */
    public static String dateToString(int date, String sFormat) {

        String sValue = "";
        // Date can be '0' or ' ' if no values present.
        if (date > 100) {

            // Convert input date integer to string with "yyyyMMdd" format mask.
            DateFormat frmtDate = new SimpleDateFormat(DB_DATE_FORMAT);

            // Non-lenient, so a thirteenth month or a 32nd day is rejected instead of rolled over.
            // Parsing with a ParsePosition returns null rather than throwing.
            frmtDate.setLenient(false);

            // Get date object from integer.
            java.util.Date dt = frmtDate.parse(String.valueOf(date), new ParsePosition(0));


            // Reformat above date based on user set format mask
            DateFormat frmtDate1 = new SimpleDateFormat(sFormat);

            frmtDate1.setLenient(false);

            return frmtDate1.format(dt);

        }


        return sValue;   // Return empty String if no values present.

    }

    /**
    * Converts an dt_tm_update Decimal(16,8) columns to a java Date.
    *
    * @param bd Decimal(16,8) date/time column from CCYYMMDDHHMMSSXX
    * @return Date java Date
    */
   public static java.util.Date dtTmUpdateToDate(BigDecimal bd)
   {
        if (bd == null) {
            return null;
        }

        // Multiplying by 10^8 restores the 16-digit CCYYMMDDHHMMSSXX number that
        // DT_TM_UPDATE_FORMAT parses.
        String sDtTmUpdate = String.valueOf((long) (bd.doubleValue() * 100000000));
        SimpleDateFormat df = new SimpleDateFormat(DT_TM_UPDATE_FORMAT);
        java.util.Date dt = null;

        try
        {
            dt = df.parse(sDtTmUpdate);
        }
        catch (ParseException ignore)
        {
            // A parse failure is only logged, and null is returned.
            log.warn("dtTmUpdateToDate - Couldn't parse <" + sDtTmUpdate + ">");
        }

        return dt;
 }

   /**
    * Return a String in single quotes copes with a null (-> "NULL")
    * Intended for use with Dynamic SQL generation
    */
   public static String str(String input)
   {
      if (input == null) {
         // Null becomes the bare word NULL, without quotes.
         return NULL;
      }
      // Delimiters come back as tokens, so each quote is seen alone and gets a second one
      // appended: it's becomes 'it''s'. The input is trimmed first.
      StringTokenizer st = new StringTokenizer (input.trim(), SINGLE_QUOTE, true);
      StringBuffer sb = new StringBuffer (input.length() + st.countTokens() + 10);
      sb.append(SINGLE_QUOTE);
      while (st.hasMoreTokens()) {
         String token = st.nextToken();
         sb.append (token);
         if (token.equals(SINGLE_QUOTE)) {
            sb.append('\'');
         }
      }
      sb.append(SINGLE_QUOTE);
      return sb.toString();
   }

   /**
    * @param nCdTypeId
    * @param sIdEntity
    * @return String
    */
   public static String formatIdEntity(int nCdTypeId, String sIdEntity)
   {
	   if (sIdEntity != null){
	  
		   // Numbers starting with "EU" are not formatted.
		   
		   String sFormattedIdEntity = sIdEntity;
		   // Prefix checks are case-sensitive and run before upper-casing, so only capital "EU"
		   // and "IE" are recognised. "EU" values come back as given.
		   if (!sIdEntity.startsWith("EU")) {
			if (sIdEntity.startsWith("IE")) {
				sFormattedIdEntity = sIdEntity.substring(2);
			}

			// for PPSN's and VAT, pad with leading zeros
			if (!((nCdTypeId == 101) || (nCdTypeId == 80))) {
				String validChars = "ABCDEFGHIW";
				char lastChar = sFormattedIdEntity.charAt(sFormattedIdEntity.length() - 1);
				// A 9-char value ending in A-I or W, in either case, pads to 10. Anything else
				// pads to 9.
				if (validChars.contains(String.valueOf(lastChar).toUpperCase()) && sFormattedIdEntity.length() == 9) {
					sFormattedIdEntity = StringUtils.pad(sFormattedIdEntity, '0', 10, true);
				} else {
					sFormattedIdEntity = StringUtils.pad(sFormattedIdEntity, '0', 9, true);
				}
			}
			// Type 80 skips the padding above and is padded to 8 instead.
			if (nCdTypeId == 80) {
				sFormattedIdEntity = StringUtils.pad(sFormattedIdEntity, '0', 8, true);
			}
		}

		return sFormattedIdEntity.toUpperCase();
	   }
    return sIdEntity;
	}
    
}
