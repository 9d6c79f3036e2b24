/*
 * Static helpers for the services layer: they normalise registration numbers, convert between
 * dates, yyyymmdd ints and dd/MM/yyyy strings, and encode timestamps as 16-digit numbers in the
 * layout yyyyMMddHHmmss followed by hundredths of a second. Every method is static and the class
 * holds no state besides its logger. The timestamp helpers work as a set: getSystemTimestampAsLong
 * builds the digits, getSystemTimestampAsDecimal moves the decimal point so the value reads
 * yyyyMMdd.HHmmss plus hundredths, and dtTmUpdateToDate turns such a decimal back into a Date. The
 * system-date methods hand off to DateUtils.
 */
package ros.services;

import ie.ixtetec.form.util.RegNumberFormatter;

import java.math.BigDecimal;
import java.sql.Date;
import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.StringTokenizer;

import ros.utils.DateUtils;
import ros.utils.Log;

public class ServiceUtils
{
    private static Log log = Log.getLog(ServiceUtils.class);

    private static final long MILLIS_PER_HOUR = 60*60*1000;
    private static final long MILLIS_PER_DAY = 24*MILLIS_PER_HOUR; 
    /**
     * A year is a flat 365 days here, so getSystemDateAddYears does not count leap days.
     */
    private static final long MILLIS_PER_YEAR = 365*MILLIS_PER_DAY;

    public static String formatIdEntity( int nCdTypeId, String sIdEntity )
    {
        log.debug( "formatIDEntity in ServiceUtils - sIdEntity = " + sIdEntity );

        // A null or blank value is returned unchanged. The blank test trims the value, but the
        // value itself is never trimmed.
        if ( sIdEntity != null && sIdEntity.trim().length() > 0 )
        {
            // EU Number, nothing to format
            if ( sIdEntity.startsWith("EU") )
            {
                return sIdEntity.toUpperCase();
            }
            else if ( sIdEntity.startsWith("IE") )
            {
                // The IE prefix is removed before the other checks, so "IE1234567T" is handled
                // exactly like "1234567T".
                sIdEntity = sIdEntity.substring(2);
            }

            // TAN Number
            if ( RegNumberFormatter.isTANRegNumberFormat(sIdEntity) && sIdEntity.length() == 8 )
            {
                // An 8-character TAN-format number is returned without padding and without
                // upper-casing.
                return sIdEntity;
            }

            // pad to 10 when the last two characters are letters, otherwise to 9
            int lengthToPadOutTo = 9;
            // At this point the value needs at least two characters; a one-character value makes
            // charAt(-1) throw StringIndexOutOfBoundsException. Example: "1234567T" ends in
            // '7','T', so it is padded to 9; "123456TW" ends in two letters, so it is padded to
            // 10.
            if ( Character.isLetter( sIdEntity.charAt( sIdEntity.length() - 2 ) ) &&
                 Character.isLetter( sIdEntity.charAt( sIdEntity.length() - 1 ) ) ) {
                lengthToPadOutTo = 10;
            }
            
            // register number is incomplete - pad it up
            while ( nCdTypeId != 101 && nCdTypeId != 80 && sIdEntity.length() < lengthToPadOutTo )
            {
                sIdEntity = "0" + sIdEntity;
            }

            // Type 80 has its own rule: a 5-character value gets three leading zeros and becomes 8
            // characters, and any other value shorter than 9 gets exactly one zero, so "1234567"
            // becomes "01234567".
            if ( nCdTypeId == 80 && sIdEntity.length() == 5 )
            {
                sIdEntity = "000" + sIdEntity;
            }
            else if ( nCdTypeId == 80 && sIdEntity.length() < 9 )
            {
                sIdEntity = "0" + sIdEntity;
            }

            sIdEntity = sIdEntity.toUpperCase();
        }

        return sIdEntity;
    }

    /**
     * @deprecated Plz Use :{@link ros.utils.DateUtils#getSystemDate()} Instead
     */
    @Deprecated
    public static Date getSystemDate()
    {
        return DateUtils.getSystemDate();
    }

    public static int getSystemDateAsInt()
    {
        // Gives today's date as yyyymmdd, for example 20090720.
        return ServiceUtils.dateToInt(ServiceUtils.getSystemDate());
    }

    public static Date getSystemDateAddYears( long numYears )
    {
        // Adds numYears flat years to the current instant. A negative count goes back in time.
        return new Date(System.currentTimeMillis() + numYears*MILLIS_PER_YEAR);
    }

    public static int getSystemDateAddYearsAsInt( long numYears )
    {
        return ServiceUtils.dateToInt(ServiceUtils.getSystemDateAddYears(numYears));
    }

    public static Timestamp getSystemTimestamp()
    {
        return new Timestamp(System.currentTimeMillis());
    }

    public static long getSystemTimestampAsLong()
    {
        Timestamp ts = getSystemTimestamp();
        // Each field is shifted into its own pair of digits. For example, 2009-07-20 14:05:09.37
        // becomes 2009072014050937.
        long lSysTime = 1000000000000l * ( 1900 + ts.getYear() );
        lSysTime += 10000000000l * ( ts.getMonth()+1 );
        lSysTime += 100000000l * ts.getDate();
        lSysTime += 1000000l * ts.getHours();
        lSysTime += 10000 * ts.getMinutes();
        lSysTime += 100 * ts.getSeconds();
        // Nanoseconds divided by 10^7 give hundredths of a second, for example 370000000 ns gives
        // 37.
        lSysTime += ts.getNanos() / 10000000l;
        return lSysTime;
    }

    public static BigDecimal getSystemTimestampAsDecimal()
    {
        long timeStampLong = getSystemTimestampAsLong();
        // Dividing by 10^8 puts the time after the decimal point, so 2009072014050937 becomes
        // 20090720.14050937. The value passes through a double, and setScale(8, HALF_UP) rounds it
        // to eight decimal places.
        double newValue = timeStampLong / 100000000.0;

        return new BigDecimal(newValue).setScale(8, BigDecimal.ROUND_HALF_UP);
    }

    public static String formatSQL( String sSQL )
    {
        StringBuffer sb = new StringBuffer();

        // The whole statement is upper-cased, quoted literals included, and split on whitespace
        // only. Parentheses and commas therefore start a new line only when they stand apart as
        // their own token.
        StringTokenizer st = new StringTokenizer( sSQL.toUpperCase().trim() );
        String token = null;
        while ( st.hasMoreTokens() )
        {
            token = st.nextToken();
            if (token.equals("SELECT") ||
                    token.equals("WHERE") ||
                    token.equals("VALUES") ||
                    token.equals("INSERT") ||
                    token.equals("UPDATE") ||
                    token.equals("(") ||
                    token.equals(")") ||
                    token.equals("AND") ||
                    token.equals("OR") ||
                    token.equals("FROM") ||
                    token.equals("GROUP") ||
                    token.equals(",") )
            {
                sb.append("\n");
            }

            // Every token is followed by a space. "select a from t" becomes "\nSELECT A \nFROM T
            // ".
            sb.append(token).append(" ");
        }

        return sb.toString();
    }

    public static Date intToDate( int theint )
    {
        // Reverses dateToInt: 0 maps to null, matching dateToInt's null-to-0 rule.
        if (theint == 0) return null;
        else
        {
            // Splits a yyyymmdd int, so 20090720 gives year 2009, month 7 and day 20. The
            // deprecated Date constructor then takes the year minus 1900 and a zero-based month.
            int year = theint / 10000;
            theint %= 10000;

            int month = theint / 100;
            theint %= 100;

            int day = theint;

            return new Date( year-1900, month-1, day );
        }
    }

    public static int dateToInt( java.util.Date d )
    {
        // A null date gives 0. 20 July 2009 gives 2009*10000 + 7*100 + 20 = 20090720.
        if ( d == null ) return 0;
        else return (1900+d.getYear())*10000 + (d.getMonth()+1)*100 + d.getDate();
    }


    public static int stringDateToInt(String strDate)
    {
        // 20/07/2009
        // 0123456789
        int iDay = 0;
        int iMonth = 0;
        int iYear = 0;

        // Null, blank or any length other than 10 gives a result of 0.
        if ( strDate == null || strDate.length() !=10 || strDate.trim().equals("") )
        {
            log.debug("No Date Of Birth provided.");
        }
        else
        {
            try
            {
                // Parts are read in order day, month, year. If one part fails to parse, the parts
                // already read keep their values and the rest stay 0, so "20/ab/2009" returns 20.
                iDay = Integer.parseInt(strDate.substring(0, 2));
                iMonth = Integer.parseInt(strDate.substring(3, 5));
                iYear = Integer.parseInt(strDate.substring(6, 10));
            }
            catch (NumberFormatException nfe)
            {
                log.error("Error: " + iDay + "/" + iMonth + "/"+ iYear + " is an invalid date: " + nfe.getMessage());
            }
        }

        // Packs the parts as yyyymmdd: "20/07/2009" gives 20090720.
        return (iYear * 10000) + (iMonth * 100) + iDay;
    }

    public static String formatList( int[] list )
    {
        StringBuffer sBuffer = new StringBuffer();
        // An empty array gives "". Items are joined with ", ".
        for ( int i = 0; i < list.length; i++ ) {
            sBuffer.append( list[i] );
            if ( i < list.length-1 ) sBuffer.append( ", " );
        }

        return sBuffer.toString();
    }

    public static String formatList( List<Integer> list )
    {
        StringBuffer sBuffer = new StringBuffer();
        for ( int i = 0; i < list.size(); i++ ) {
            sBuffer.append( list.get(i) );
            if ( i < list.size()-1 ) sBuffer.append( ", " );
        }

        return sBuffer.toString();
    }

    public static Integer parseInt(String value)
    {
        int number = 0;

        try
        {
            // A null or non-numeric value gives 0, so bad input cannot be told apart from a real
            // 0.
            number = Integer.parseInt(value);
        } catch (NumberFormatException donothing)
        {
        }

        return new Integer(number);
    }

    public static java.util.Date dtTmUpdateToDate(BigDecimal bd)
    {
        if ( bd == null ) return null;

        // Reverses getSystemTimestampAsDecimal: 20090720.14050937 times 10^8 gives the 16 digits,
        // which are then parsed with the pattern yyyyMMddHHmmssSS. If parsing fails the method
        // returns null.
        String sDtTmUpdate = String.valueOf( (long) (bd.doubleValue() * 100000000) );
        SimpleDateFormat df = new SimpleDateFormat("yyyyMMddHHmmssSS");
        java.util.Date dt = null;
        try
        {
            dt = df.parse(sDtTmUpdate);
        }
        catch (ParseException ignore)
        {
        }

        return dt;
    }

    public static long getSystemTimestampAsLong( java.util.Date dtFromTime)
    {
        // Uses the same digit layout as getSystemTimestampAsLong(), but for the given date. A null
        // date throws NullPointerException at getTime().
        Timestamp ts = new Timestamp(dtFromTime.getTime());

        long lSysTime = 1000000000000l * ( 1900 + ts.getYear() );
        lSysTime += 10000000000l * ( 1 + ts.getMonth() );
        lSysTime += 100000000l * ts.getDate();
        lSysTime += 1000000l * ts.getHours();
        lSysTime += 10000 * ts.getMinutes();
        lSysTime += 100 * ts.getSeconds();
        lSysTime += ts.getNanos() / 10000000l;
        return lSysTime;
    }

    /**
     * @deprecated
     * @see ros.utils.DateUtils#getSystemSQLDateAnnualistionCheck()
     */
    @Deprecated
    public static Date getSystemDateAnnualistionCheck()
    {
        return DateUtils.getSystemSQLDateAnnualistionCheck();
    }
}
