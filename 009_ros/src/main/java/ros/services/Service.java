package ros.services;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.Date;
import java.sql.Timestamp;
import java.text.DateFormat;
import java.text.FieldPosition;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.StringTokenizer;

import ros.config.Config;
import ros.utils.Log;

/**
 * A generic business service on which to base the creation of business classes
 */
public class Service
{
  /**
   * Logger for this class
   */
  private static Log log = Log.getLog(Service.class);

  /**
   * Constants
   */
  public final static String TBENTITY_INDIVIDUAL = "I";
  public final static int    TBACCT_LT_VAT_TYPE  = 11;
  public final static int    TBACCT_LT_CT_TYPE   = 30;
  public final static int    TBACCT_LT_IT_TYPE 	 = 20;
  public final static int    TBACCT_LT_PREM_TYPE = 4;

  /**
   * Return code for the SearchXX services
   */
  public final static int EVENT_LIST     = 6;
  public final static int REPORTS_LIST   = 7;

  /**
   * Stages of compliance for said accounts
   */
  public final static int TBCOMPLI_CD_STAGE_COMPLI_RECEIVED   = 2;
  public final static int TBCOMPLI_CD_STAGE_COMPLI_NOTREQUIRED = 3;
  public final static int TBCOMPLI_CD_STAGE_COMPLI_PROCESSED  = 9;
  public final static int TBCOMPLI_CD_STAGE_COMPLI_P30_ESTIMATE = 24;

  /**
   * Transaction status constants
   */
  public final static int    CTSTRANS_CD_TRANS_ACTIVE      = 1;
  public final static int    CTSTRANS_CD_TRANS_CVRD_BY_S23 = 19;

  /**
   * Compliance form types
   */
  public final static int    TBCOMPLI_CD_TYPE_FORM_VAT3    = 40;
  public final static int    TBCOMPLI_CD_TYPE_FORM_VATRTD  = 60;


  /**
   * The connection
   */
  protected Connection connection;

  /**
   * Configuration parameters
   */
  protected Config config = null;

  /**
   * Time spans in milliseconds
   */
  private final static long MILLIS_PER_HOUR = 3600000L;
  private final static long MILLIS_PER_DAY  = 86400000L;
  /**
   * 365 days of 86,400,000 ms each.
   */
  private final static long MILLIS_PER_YEAR = 31536000000L;

  /**
   * Default constructor
   */
  public Service() throws Exception
  {
  }

  /**
   * Creates a service sharing the connection of another service
   */
  public Service(Service another)
  {
    // Both services hold the same Connection object, so closing either one closes it for both.
    connection = another.connection;
  }

  /**
   * close statement and connection, and set to null
   * TODO Implement javax.jta UserTransaction object to roll back and clean up
   * if any exceptions are generated.
   */
  public void close()
  {
    try
    {
      if (connection != null)
      {
        connection.close();
      }
    }
    catch ( Throwable e )
    {
      log.error("Error has occurred::", e);
    }
    finally
    {
      // The field is cleared even when close fails, so a second close() does nothing.
      connection = null;
    }
  }

  /**
   * Return a Date specifying now
   * @return The instance of Date
   */
  public static Date getSystemDate()
  {
    return new Date(System.currentTimeMillis());
  }

/**
   * Return a YYYYMMDD specifying today
   * @return today's date
   */
  public static int getSystemDateAsInt()
  {
    return dateToInt(Service.getSystemDate());
  }

  /**
   * Generalisation of getSystemDate() accept an integer year,
   *
   * @param years   Number of years from today's Date. Pass in 3 to add three years to system date.
   * @return        Return date three years from now.
   */
  public static Date getSystemDateAddYears( long years )
  {      // a year is taken as 365 days, leap days are ignored
    // Example: 3 years adds 94,608,000,000 ms.
    return new Date(System.currentTimeMillis()+years*31536000000L);
  }

  /**
   * Generalisation of getSystemDate() accept an integer year,
   *
   * @param years   Number of years from today's Date. Pass in 3 to add three years to system date.
   * @return        Return date three years from now.
   */
  public static int getSystemDateAddYearsAsInt( long years )
  {
    return dateToInt(Service.getSystemDateAddYears(years));
  }

  /**
   * Returns The current timestamp
   */
  public static Timestamp getSystemTimestamp()
  {
    return new Timestamp(System.currentTimeMillis());
  }

  /**
   * Returns The current timestamp as YYYYMMDDHHMMSSCC
   */
  public static long getSystemTimestampAsLong()
  {
    Timestamp ts = Service.getSystemTimestamp();
    // getYear() counts from 1900 and getMonth() from 0. Example: 2010-03-05 14:07:09.123 gives
    // 2010030514070912, where the last two digits are hundredths of a second.
    return 1000000000000L*(1900+ts.getYear())+
           10000000000L*(ts.getMonth()+1)+
           100000000L*(ts.getDate())+
           1000000L*(ts.getHours())+
           10000L*(ts.getMinutes())+
           100L*(ts.getSeconds())+
           ts.getNanos()/10000000;
  }

  /**
   * Returns The current timestamp as YYYYMMDD.HHMMSSCC
   */
  public static BigDecimal getSystemTimestampAsDecimal()
  {
    long timeStampLong = getSystemTimestampAsLong();
    // Dividing by 10^8 moves the point after the day: 2010030514070912 becomes 20100305.14070912.
    // setScale(8) rounds the binary quotient back to eight places.
    double newValue = (double)timeStampLong/100000000d;
    return new BigDecimal(newValue).setScale(8,BigDecimal.ROUND_HALF_UP);
  }

  /**
   * Print a more readable version of the supplied query
   * @param query The query
   */
  public static void printQuery(String query)
  {
    // The whole query is uppercased and split on whitespace only, so "(" and "," match only when
    // they are surrounded by spaces.
    StringTokenizer st = new StringTokenizer(query.toUpperCase().trim());
    while (st.hasMoreTokens())
    {
      String token = st.nextToken();
      if ( token.equals("SELECT") ||
           token.equals("WHERE")  ||
           token.equals("VALUES") ||
           token.equals("INSERT") ||
           token.equals("UPDATE") ||
           token.equals("(")      ||
           token.equals(")")      ||
           token.equals("AND")    ||
           token.equals("OR")     ||
           token.equals("FROM")   ||
           token.equals("GROUP")  ||
           token.equals(",") )
      {
         // A blank debug line goes before each listed keyword or symbol. Every token then goes on
         // its own line.
         log.debug("");
      }
      log.debug(token + " ");
    }
  }


  public static Date intToDate(int theint)
  {
    // 0 stands for "no date" and maps to null, the reverse of dateToInt(null).
    if (theint == 0)
    {
      return null;
    }
    // Example: 20100305 gives year 2010, month 3, day 5.
    int year = theint/10000;
    theint = theint % 10000;
    int month = theint / 100;
        theint = theint % 100;
    int day = theint;
    // The deprecated constructor takes the year minus 1900 and a zero-based month. It is lenient,
    // so 20100230 becomes 2 March 2010.
    return new Date(year-1900,month-1,day);
  }

  public static int dateToInt(java.util.Date d)
  {
    // A null date gives 0, which intToDate maps back to null.
    if ( d == null) return 0;
    // TODO: refactorise to use of calendar
    return (1900+d.getYear())*10000+ ((d.getMonth()+1) * 100 ) + d.getDate() ;
  }

  public static String dateToString( int date )
  {
    // Values up to 100 produce an empty string. The month name follows the default locale, e.g.
    // 20100305 gives " 05 Mar 10 " with the spaces.
    if ( date > 100 )
    {
      Date jdate = intToDate(date);
      String sFormat = new String(" dd MMM yy ");
      DateFormat dtFormat = new SimpleDateFormat(sFormat);
      return dtFormat.format(jdate);
    }
    else
    {
      return "";
    }
  }


  public static String dateToString( int date, String sFormat )
  {
    if (date > 100)
    {
      Integer iDate = new Integer(date);
      String sDate = iDate.toString();
      ParsePosition pp = new ParsePosition(0);
      // Strict parsing rejects impossible dates such as 20100230 instead of rolling them over.
      DateFormat frmtDate = new SimpleDateFormat("yyyyMMdd");
      frmtDate.setLenient(false);
      java.util.Date dt = frmtDate.parse(sDate, pp);
      DateFormat frmtDate1 = new SimpleDateFormat(sFormat);
      frmtDate1.setLenient(false);
      StringBuffer sBuffer = new StringBuffer();
      FieldPosition fPos = new FieldPosition(0);
      sBuffer = frmtDate1.format(dt, sBuffer, fPos);
      String sReturnDate = sBuffer.toString();
      return sReturnDate;
    }
    else
    {
      return "";
    }
  }

  /**
   * formats a string for use with sql. if <field> is a string and <val>
   * a value in java, then format like: <field> = Service.str(<val>)
   */
  public static String str( String input )
  {
    // Null becomes an unquoted NULL. Otherwise the text is trimmed, wrapped in single quotes, and
    // each inner quote is doubled, e.g. O'Neil gives 'O''Neil'.
    if ( input == null ) return "NULL";
    input = input.trim();
    StringTokenizer st = new StringTokenizer(input.trim(), "'", true);

    // The extra capacity covers the doubled quotes and the two outer quotes.
    StringBuffer sb = new StringBuffer( input.length() + st.countTokens() + 10 );

    sb.append("'");

    while (st.hasMoreTokens())
    {
      String token = st.nextToken();
      sb.append(token).append(token.equals("'") ? "'" : "");
    }

    sb.append("'");

    return sb.toString();
  }


  /**
   * Checks that dateIn is in the format dd/MM/yyyy and returns it as YYYYMMDD, or 0 if it is not valid.
   * This method check for extra char, and this is not being done by the call to frmtDate
   */
  public static int validDate(String dateIn)
  {
      // 100 marks "not rejected yet". Any rejection turns it into 0.
      int searchDate = 100;
      DateFormat frmtDate = new SimpleDateFormat("dd/MM/yyyy");
      java.util.Date dt = new java.util.Date();
      boolean bSuccess = true;
      try
      {
        if ((dateIn != null) && (dateIn.length() == 10))
        {
          // Length 10 alone is not enough. "5/3/201012" has 10 characters but six after the last
          // slash, so it is rejected.
          if ((dateIn.substring(dateIn.lastIndexOf("/") + 1,dateIn.length())).length() != 4)
          {
            bSuccess = false;
          }
          else
          {
            ParsePosition pp = new ParsePosition(0);
            // Strict checking rejects days that do not exist, e.g. 31/02/2010.
            frmtDate.getCalendar().setLenient(false);
            dt = frmtDate.parse(dateIn, pp);
            // The whole string must be consumed, so any trailing characters fail.
            bSuccess = ((pp.getIndex()) == dateIn.length());
          }
        }
        else
        {
          bSuccess = false;
        }
      }
      catch (Exception pe)
      {
      }
      if (!bSuccess)
      {
        searchDate = 0;
      }
      if (searchDate == 100)
      {
        searchDate = Service.dateToInt(dt);
      }
      return searchDate;
  }

  /**
   * Returns the start of the tax year containing iDate, both as YYYYMMDD.
   */
  public static int getStartTaxYearAsInt(int iDate)
  {
    int iToday = iDate;
    int iReturn = 0;

    String sToday = Integer.toString(iToday);
    String sTaxYearStartDate = "";
    int iTaxYearStartDate = 0;

    //The old tax year start was the 6th April. The new one is the 1st January
    String sOldTaxYearDate = "0406";
    String sNewTaxYearDate = "0101";



    // iDate must have exactly eight digits, YYYYMMDD. A shorter value makes substring throw.
    String sTodayYear = sToday.substring(0,4);
    String sTodayMonth = sToday.substring(4,6);
    String sTodayDay = sToday.substring(6,8);

    int iTodayYear = Integer.parseInt(sTodayYear);

            // Examples for the old 6 April start: 20010405 gives 20000406, 20010406 gives
            // 20010406, and 20011215 gives 20010406. From 2002 on the result is always YYYY0101.
            if(iTodayYear<=2001){            //Up to 2001 the old tax year start applies


        int iLastYear = iTodayYear -1;
        String sLastYear = Integer.toString(iLastYear);

    // Together with the two tests below, this covers every month from 1 to 12. Any other month
    // leaves the string empty and parseInt throws.
    if(  (Integer.parseInt(sTodayMonth) >= 5) && (Integer.parseInt(sTodayMonth) <= 12) ){
      sTaxYearStartDate = sTodayYear + sOldTaxYearDate;
    }

    if( (Integer.parseInt(sTodayMonth) >= 1) && (Integer.parseInt(sTodayMonth) <= 3) ){
      sTaxYearStartDate = sLastYear + sOldTaxYearDate;
    }

    if(Integer.parseInt(sTodayMonth) == 4){
      if(Integer.parseInt(sTodayDay) <= 5)
        sTaxYearStartDate = sLastYear + sOldTaxYearDate;
      if(Integer.parseInt(sTodayDay) > 5)
        sTaxYearStartDate = sTodayYear + sOldTaxYearDate;
    }

        }
        else  //New tax year start of 1st January
            sTaxYearStartDate = sTodayYear +sNewTaxYearDate;

    iTaxYearStartDate = Integer.parseInt(sTaxYearStartDate);
    return iTaxYearStartDate;
  }

  /**
   * Returns the start of the current tax year as YYYYMMDD.
   */
  public static int getStartTaxYearAsInt()
  {
    return getStartTaxYearAsInt(getSystemDateAsInt());
  }

  /**
   * Returns PREM start date. Use nChoice to specify what kind calculation the method should do
   */
  public static String getPREMStartDate( int nChoice )
  {
     String result = new String("");
     int nTodaysYear = Service.getSystemDateAsInt()/10000;
     int nStartPREMYear = Service.getStartTaxYearAsInt()/10000;

     // Event and report lists look back 3 years. Every other choice looks back 7.
     int nYearsOffset = nChoice == Service.EVENT_LIST|| nChoice == Service.REPORTS_LIST? 3 : 7;

     // From 2009 the result is 1 January, e.g. in 2010 it is 20070101 for the lists and 20030101
     // otherwise. Earlier years use 6 April, except the 3-year offset from 2005.
     if ( nTodaysYear >= 2009 )
     {
       result = "" + (nTodaysYear - nYearsOffset) + "0101";
     }
     else
     {
        if ( nYearsOffset == 7 )
        {
            result = "" + (nTodaysYear - nYearsOffset) + "0406";
        }
        else
        {
            if ( nTodaysYear >= 2005 )
            {
                result = "" + (nTodaysYear - nYearsOffset) + "0101";
            }
            else
            {
                result = "" + (nTodaysYear - nYearsOffset) + "0406";
            }
        }

     }
     return result;
  }

  /**
   * Returns PREM start date.
   */
  public static String getPREMStartDate()
  {
    int nTodaysYear = Service.getSystemDateAsInt()/10000;
    String result = new String("");
    int nStartPREMYear = Service.getStartTaxYearAsInt()/10000;
    // From 2004 the result is 1 January two years back, e.g. 20080101 in 2010.
    if ( nTodaysYear >= 2004 )
    {
      result = "" + (nTodaysYear - 2) + "0101";
    }
    else
    {
      // The tax-year start year can only trail the current year before 2002, between 1 January and
      // 5 April. In that case three years are taken instead of two.
      if ( nTodaysYear > nStartPREMYear )
      {
        result = "" + (nTodaysYear - 3) + "0406";
      }
      else
      {
        result = "" + (nTodaysYear - 2) + "0406";
      }
    }

    return result;
  }
}
