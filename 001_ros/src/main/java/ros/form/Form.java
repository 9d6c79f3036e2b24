/*
 * Base for data-entry forms. Subclasses implement reset and validate, and during validation call
 * the protected check and parse helpers. Those helpers record at most one FormError per field
 * code, plus FormWarning objects, which callers read afterwards through hasErrors, getErrors and
 * getError. Parse helpers return null on blank or bad input and store the rejected text as the
 * error's extra info. Date and two-decimal number formats are static defaults shared by every form
 * that has not set its own, and limits in error messages are rendered with them. A reference date
 * held by each form drives the tax-year start calculation.
 */
package ros.form;

import java.io.Serializable;
import java.text.DateFormat;
import java.text.NumberFormat;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public abstract class Form implements Serializable
{
  /**
   * Errors keyed by Integer field code. Stays null until the first error and again after
   * resetErrors, which is why every reader tests for null first.
   */
  protected Hashtable htErrors;
  protected Vector    vWarnings;
  /**
   * Addition of an error by field and error code instantiates this class, so it must be FormError
   * or a subclass with an accessible no-argument constructor.
   */
  protected Class     clsError;

  /**
   * Used by every form that has no date format of its own. It is made non-lenient below, so an
   * impossible date such as 31/02/2003 is rejected rather than rolled into March.
   */
  protected static DateFormat    frmtDefaultDate   = new SimpleDateFormat("dd/MM/yyyy");
  protected static NumberFormat  frmtDefaultDouble;
  protected        DateFormat    frmtDate   = null;
  protected        NumberFormat  frmtDouble = null;
  protected        Date          dtNow;
  protected        Date          dtValidStart;
  protected        Date          dtValidEnd;

  public static final int CURRENCY_EURO   = 0;
  public static final int CURRENCY_POUND  = 1;

  static
  {
    frmtDefaultDate.setLenient(false);

    // Two fixed decimals and no grouping, so 1234.5 is written as 1234.50, with the decimal
    // separator taken from the default locale.
    frmtDefaultDouble = NumberFormat.getInstance();
    frmtDefaultDouble.setMinimumFractionDigits(2);
    frmtDefaultDouble.setMaximumFractionDigits(2);
    frmtDefaultDouble.setGroupingUsed(false);
  }

  public Form()
  {
    // The default error class is registered before anything else so that addError works even if a
    // subclass never registers its own; the reference date is then fixed to the moment of
    // construction.
    registerErrorClass(FormError.class);
    setTodaysDate(null);
  }

  abstract public void reset();

  abstract public void validate(boolean bAll);

  public static void setDefaultDateFormat(DateFormat frmtDate)
  {
    // A null argument restores a fresh dd/MM/yyyy format; the change reaches every form without an
    // instance format.
    frmtDefaultDate= ((frmtDate == null) ? (new SimpleDateFormat("dd/MM/yyyy")) : frmtDate);
  }

  public static void setDefaultDoubleFormat(NumberFormat frmtDouble)
  {
    if (frmtDouble == null)
    {
      frmtDouble = NumberFormat.getInstance();
      frmtDouble.setMinimumFractionDigits(2);
      frmtDouble.setMaximumFractionDigits(2);
      frmtDouble.setGroupingUsed(false);
    }
    frmtDefaultDouble= frmtDouble;
  }

  public void setDateFormat(DateFormat frmtDate)
  {
    this.frmtDate= frmtDate;
  }

  public void setDoubleFormat(NumberFormat frmtDouble)
  {
    this.frmtDouble= frmtDouble;
  }

  public void setTodaysDate(Date dtNow)
  {
    // Null means the current clock time, so "today" stays fixed until this is called again.
    this.dtNow = (dtNow == null) ? new Date() : dtNow;
  }

  public Date getTodaysDate()
  {
    return dtNow;
  }

  public void setValidStartDate(Date dtStart)
  {
    this.dtValidStart= dtStart;
  }

  public Date getValidStartDate()
  {
    return dtValidStart;
  }

  public void setValidEndDate(Date dtEnd)
  {
    this.dtValidEnd= dtEnd;
  }

  public Date getValidEndDate()
  {
    return dtValidEnd;
  }

  public void setValidPeriod(Date dtStart, Date dtEnd)
  {
    this.dtValidStart= dtStart;
    this.dtValidEnd= dtEnd;
  }

  protected void resetErrors()
  {
    htErrors = null;
  }

  protected void resetWarnings()
  {
    vWarnings = null;
  }

  public void validate()
  {
    validate(true);
  }

  public void validate(int nValue)
  {
    // Forms without a per-part check validate everything (this used to call itself without end).
    validate(true);
  }

  protected void addError(int nFieldCode, int nErrorCode)
  {
    addError(nFieldCode, nErrorCode, null);
  }

  protected void addError(int nFieldCode, int nErrorCode, String sExtraInfo)
  {
    try
    {
      // A new error object is built per call; if instantiation throws, nothing is recorded and the
      // caller is not told.
      FormError frmError = (FormError)clsError.newInstance();
      frmError.setFieldCode(nFieldCode);
      frmError.setErrorCode(nErrorCode);
      frmError.setExtraInfo(sExtraInfo);

      addError(frmError);
    }
    catch(InstantiationException e) { }
    catch(IllegalAccessException e) { }
  }

  protected void addError(FormError error)
  {
    if (htErrors == null)
      htErrors = new Hashtable();
    Integer key = new Integer(error.getFieldCode());
    // Only the first error for a field code is kept, whatever its error code, so the order in
    // which validate runs its checks decides which message a field shows.
    if (!htErrors.containsKey(key))
      htErrors.put(key, error);
  }

  protected void addWarning(FormWarning warning)
  {
    if (vWarnings == null)
      vWarnings = new Vector();
    // FormWarning.equals compares only the warning code, so a second warning with the same code
    // but other extra info is not added.
    if (!vWarnings.contains(warning))
      vWarnings.addElement(warning);
  }

  public boolean hasErrors()
  {
    return (htErrors != null && htErrors.size() > 0);
  }

  public boolean hasWarnings()
  {
    return (vWarnings != null && vWarnings.size() > 0);
  }

  public Enumeration getErrors()
  {
    // Returns null, not an empty enumeration, when nothing has been recorded since the last reset.
    if (htErrors == null)
      return null;
    else
      return htErrors.elements();
  }

  public Enumeration getWarnings()
  {
    if (vWarnings == null)
      return null;
    else
      return vWarnings.elements();
  }

  public FormError getError(int nFieldCode)
  {
    if (htErrors == null)
      return null;
    else
      return (FormError)htErrors.get(new Integer(nFieldCode));
  }

  protected void registerErrorClass(Class clsError)
  {
    // A class not assignable to FormError is ignored without notice and the previous class stays
    // in use.
    if (FormError.class.isAssignableFrom(clsError))
      this.clsError = clsError;
  }

  public Class getErrorClass()
  {
    return clsError;
  }

  //--- basic common methods

  protected void requiredField(String sValue, int code, boolean incNulls)
  {
    // Empty or whitespace-only text always fails; null fails only when incNulls is true.
    if ((sValue == null && incNulls) || (sValue != null && sValue.trim().length() == 0))
      addError(code, FormError.ERROR_REQUIRED);
  }

  protected void requiredField(Object obj, int code, boolean incNulls)
  {
    if (incNulls && obj == null)
      addError(code, FormError.ERROR_REQUIRED);
  }

  protected void alphabetical(String sValue, int code)
  {
    alphabetical(sValue, code, null);
  }

  protected void alphabetical(String sValue, int code, String extra)
  {
    if (sValue != null && !isAlphabetical(sValue, extra))
      addError(code, FormError.ERROR_INVALID_FORMAT);
  }

  public static boolean isAlphabetical(String sValue, String extra)
  {
    if (sValue == null)
      return false;

    if (extra == null)
      extra = "";

    int len = sValue.length();
    for (int i=0; i<len; i++)
    {
      char ch= sValue.charAt(i);
      // A character passes if it is a letter, a space character or listed in extra, and an empty
      // string passes because the loop never runs; "O'Neill" fails with a null extra but passes
      // with extra "'".
      if (!(Character.isLetter(ch) || Character.isSpaceChar(ch)) && extra.indexOf(ch) < 0)
        return false;
    }
    return true;
  }

  public static boolean isNumerical(String sValue, String extra)
  {
    if (sValue == null)
      return false;

    if (extra == null)
      extra = "";

    int len = sValue.length();
    for (int i=0; i<len; i++)
    {
      char ch= sValue.charAt(i);
      // Same scheme as isAlphabetical but with digits, so "12 34" passes and "12-34" passes only
      // when extra contains "-".
      if (!(Character.isDigit(ch) || Character.isSpaceChar(ch)) && extra.indexOf(ch) < 0)
        return false;
    }
    return true;
  }

  protected void alphanumeric(String sValue, int code)
  {
    alphanumeric(sValue, code, null);
  }

  protected void alphanumeric(String sValue, int code, String extra)
  {
    if (sValue != null && !isAlphanumeric(sValue, extra))
      addError(code, FormError.ERROR_INVALID_FORMAT);
  }

  public static boolean isAlphanumeric(String sValue, String extra)
  {
    if (sValue == null)
      return false;

    if (extra == null)
      extra = "";

    int len = sValue.length();
    for (int i=0; i<len; i++)
    {
      char ch= sValue.charAt(i);
      if (!(Character.isLetterOrDigit(ch) || Character.isSpaceChar(ch)) && extra.indexOf(ch) < 0)
        return false;
    }
    return true;
  }

  public boolean isValidEmailAddress(String sValue)
  {
  	boolean emailValid         = false;
  	boolean foundAmpersand     = false;
  	boolean foundFullStop      = false;
  	// Only tests that an '@' and a '.' both appear somewhere, in any order, so "@." passes and
  	// "a@b" fails.
  	for(int i=0; i < sValue.length(); i++)
  	{
  		char ch=sValue.charAt(i);
  		if(ch=='@')
  		{
  			foundAmpersand = true;
  		}
  		else if(ch=='.')
  		{
  			foundFullStop = true;
  		}
  	}

  	if(foundAmpersand && foundFullStop)
  	{
  		emailValid = true;
  	}
  	return emailValid;
  }

  protected void maxLength(String sValue, int code, int len)
  {
    if (sValue != null && sValue.length() > len)
      addError(code, FormError.ERROR_TOO_LONG, len+"");
  }

  protected void minLength(String sValue, int code, int len)
  {
    if (sValue != null && sValue.length() < len)
      addError(code, FormError.ERROR_TOO_SHORT, len+"");
  }

  protected void maxValue(Integer val, int code, int max)
  {
    if (val != null && val.intValue() > max)
      addError(code, FormError.ERROR_TOO_BIG, max+"");
  }

  protected void maxValue(Double val, int code, double max)
  {
    if (val != null && val.doubleValue() > max)
      addError(code, FormError.ERROR_TOO_BIG, formatDouble(max));
  }

  protected void maxValue(Date val, int code, Date max)
  {
    if (val != null && max != null && val.after(max))
      addError(code, FormError.ERROR_TOO_BIG, formatDate(max));
  }

  protected void maxValue(Long val, int code, long max)
  {
    if (val != null && val.longValue() > max)
      addError(code, FormError.ERROR_TOO_BIG, max+"");
  }

  protected void maxValue(Integer val, int code, double max)
  {
    if (val != null && val.doubleValue() > max)
      addError(code, FormError.ERROR_TOO_BIG, (int)max+"");
  }

  protected void maxValue(Long val, int code, double max)
  {
    // Plain double concatenation, so a limit of 10 is reported as "10.0".
    if (val != null && val.doubleValue() > max)
      addError(code, FormError.ERROR_TOO_BIG, max+"");
  }

  protected void minValue(Integer val, int code, int min)
  {
    if (val != null && val.intValue() < min)
      addError(code, FormError.ERROR_TOO_SMALL, min+"");
  }

  protected void minValue(Long val, int code, long min)
  {
    if (val != null && val.longValue() < min)
      addError(code, FormError.ERROR_TOO_SMALL, min+"");
  }

  protected void minValue(Double val, int code, double min)
  {
    if (val != null && val.doubleValue() < min)
      addError(code, FormError.ERROR_TOO_SMALL, formatDouble(min));
  }

  protected void minValue(Date val, int code, Date min)
  {
    if (val != null && min != null && val.before(min))
      addError(code, FormError.ERROR_TOO_SMALL, formatDate(min));
  }

  protected void minValue(Integer val, int code, double min)
  {
    if (val != null && val.doubleValue() < min)
      addError(code, FormError.ERROR_TOO_SMALL, (int)min+"");
  }

  protected void minValue(Long val, int code, double min)
  {
    if (val != null && val.doubleValue() < min)
      addError(code, FormError.ERROR_TOO_SMALL, min+"");
  }

  protected String parseString(String val)
  {
    // Returns the trimmed text, or null when the input is null or blank.
    return (val == null || val.trim().equals("")) ? null : val.trim();
  }

  protected Date parseDate(String val, int code)
  {
    // The instance format wins; otherwise the shared default is used.
    DateFormat frmtDate= (this.frmtDate != null) ? this.frmtDate : Form.frmtDefaultDate;

    Date dt= null;
    boolean bSuccess= true;

    if (val != null && val.length() != 0)
    {
      // Text after the last '/' (the whole string if there is none) must be exactly four
      // characters, so "01/02/03" is rejected before any parsing.
      if((val.substring(val.lastIndexOf("/")+1,val.length())).length() != 4) {
      	bSuccess = false;
      } else {
	      try
	      {
	        ParsePosition pp= new ParsePosition(0);
	        // Strict parsing is set on the format's calendar on every call.
	        frmtDate.getCalendar().setLenient(false);
	        dt= frmtDate.parse(val,pp);
	        // Success needs the parse to have consumed the whole string, not just a leading date.
	        bSuccess= (pp.getIndex() == val.length());
	      }
	      catch (Exception pe)
	      {
	        // do nothing - dt is already set to null
	      }
      }

      // Empty or null input records no error and returns null; on failure the rejected text
      // becomes the error's extra info.
      if (!bSuccess)
        addError(code, FormError.ERROR_INVALID_FORMAT, val);
    }
    return dt;
  }

  // use lenient param to determine whether 12/29/2003 (for instance) is a valid date
  protected Date parseDate(String val, int code, boolean bLenient)
  {
    DateFormat frmtDate= (this.frmtDate != null) ? this.frmtDate : Form.frmtDefaultDate;
    frmtDate.setLenient(bLenient);

    Date dt= null;
    boolean bSuccess= true;

    if (val != null && val.length() != 0)
    {
      // The year must be four characters, the part between the first and last '/' two, and the
      // part before the first '/' two. "1/02/2003" fails on the day check and "01/2/2003" fails on
      // the month check.
      if((val.substring(val.lastIndexOf("/")+1,val.length())).length() != 4) {
      	bSuccess = false;
      } else {
	      if((val.substring(val.indexOf("/")+1,val.lastIndexOf("/"))).length() != 2)	{
	      	bSuccess = false;
	      } else {
		      if((val.substring(0,val.indexOf("/"))).length() != 2)	{
		      	bSuccess = false;
		      }	else 	{
					  try	{
							ParsePosition pp= new ParsePosition(0);
							dt= frmtDate.parse(val,pp);
							bSuccess= (pp.getIndex() == val.length());
						}	catch (Exception pe) {
							// do nothing - dt is already set to null
						}
		      }
	      }
	    }
      if (!bSuccess)
        addError(code, FormError.ERROR_INVALID_FORMAT, val);
		}
    return dt;
	}

  protected Integer parseInteger(String val, int code)
  {
    if (val != null && val.length() != 0)
    {
      try
      {
        // Integer.valueOf does not trim and rejects decimals, so " 5" or "5.0" records an
        // invalid-format error and returns null, as does a value beyond the int range.
        return Integer.valueOf(val);
      }
      catch (Exception pe)
      {
        addError(code, FormError.ERROR_INVALID_FORMAT, val);
      }
    }
    return null;
  }

  protected Double parseDouble(String val, int code)
  {
    if (val != null && val.length() != 0)
    {
      try
      {
        return Double.valueOf(val);
      }
      catch (Exception pe)
      {
        addError(code, FormError.ERROR_INVALID_FORMAT, val);
      }
    }
    return null;
  }

  protected Long parseLong(String val, int code)
  {
    if (val != null && val.length() != 0)
    {
      try
      {
        return Long.valueOf(val);
      }
      catch (Exception pe)
      {
        addError(code, FormError.ERROR_INVALID_FORMAT, val);
      }
    }
    return null;
  }

  protected String internalFormatDate(Date val)
  {
    // Passes the instance format, which may be null; the helper then falls back to the shared
    // default.
    return formatDate(val, frmtDate);
  }

  static public String formatDate(Date val)
  {
    return formatDate(val, frmtDefaultDate);
  }

  static private String formatDate(Date val, DateFormat frmtDate)
  {
    if (val == null)
      return null;
    else
    {
      if (frmtDate == null)
        frmtDate= frmtDefaultDate;
      // Returns null for a null date rather than formatting anything.
      return frmtDate.format(val);
    }
  }

  public String internalFormatDouble(Double val)
  {
    // A null value gives null; otherwise the instance format, or the shared default when that is
    // unset.
    return (val == null) ? null : formatDouble(val.doubleValue(), frmtDouble);
  }

  public String internalFormatDouble(double val)
  {
    return formatDouble(val, frmtDouble);
  }

  static public String formatDouble(Double val)
  {
    return (val == null) ? null : formatDouble(val.doubleValue(), null);
  }

  static public String formatDouble(double val)
  {
    return formatDouble(val, null);
  }

  static private String formatDouble(double val, NumberFormat frmtDouble)
  {
    // A null format means the shared two-decimal default.
    if (frmtDouble == null)
      frmtDouble= frmtDefaultDouble;
    return frmtDouble.format(val);
  }

  public Date getStartOfTaxYear()
  {
    return getStartOfTaxYear(dtNow);
  }

  public static Date getStartOfTaxYear(Date dtToday)
  {
    // A null reference date gives null.
    if (dtToday == null)
      return null;

    Calendar today= Calendar.getInstance();
    Calendar taxyear= Calendar.getInstance();

    today.setTime(dtToday);
    // clear empties every field, so the result is midnight local time on the chosen day.
    taxyear.clear();

    int year = today.get(Calendar.YEAR);
    int month = today.get(Calendar.MONTH);
    int day = today.get(Calendar.DAY_OF_MONTH);

    // From 2002 the tax year starts on 1 January. Before that it starts on 6 April: 3 April 2001
    // gives 6 April 2000, 10 May 2001 gives 6 April 2001, and any date in 2005 gives 1 January
    // 2005.
    if (year >= 2002)
    {
      taxyear.set(year, Calendar.JANUARY, 1);
    }
    else if (month <= Calendar.APRIL &&
             !(month == Calendar.APRIL && day >= 6))
    {
      taxyear.set(year - 1, Calendar.APRIL, 6);
    }
    else
    {
      taxyear.set(year, Calendar.APRIL, 6);
    }

    return taxyear.getTime();
  }
}
