/*
 * Collects the choices for a statement request as text. The two dates are parsed when set and are
 * given back only as formatted strings.
 */
package ros.form.online;

import java.util.Date;

import ros.form.Form;

/**
 * What a customer information service (CIS) statement is asked for: tax type, registration,
 * period and currency.
 */
public class CISSelection extends Form
{
  /**
   * Error codes passed to parseDate, so a bad date is recorded against field 1 or 2.
   */
  public static final int FROM_DATE = 1;
  public static final int TO_DATE   = 2;

  String sTaxType;
  String sRegistration;
  String sCurrency;
  Date   dtFrom;
  Date   dtTo;

  public void setTaxType(String s) { sTaxType = parseString(s); }
  public String getTaxType() { return sTaxType; }

  public void setRegistration(String s) { sRegistration = parseString(s); }
  public String getRegistration() { return sRegistration; }

  public void setCurrency(String s) { sCurrency = parseString(s); }
  public String getCurrency() { return sCurrency; }

  public void setFromDate(String s) { dtFrom = parseDate(s, FROM_DATE); }
  public String getFromDateAsString() { return internalFormatDate(dtFrom); }

  public void setToDate(String s) { dtTo = parseDate(s, TO_DATE); }
  public String getToDateAsString() { return internalFormatDate(dtTo); }

  /**
   * Neither method changes any state; the date setters are the only places here that pass error
   * codes.
   */
  public void reset() {}
  public void validate(boolean bAll) {}
}
