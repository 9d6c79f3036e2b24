/*
 * Direct debit method: the constructor fixes the method value to RDI, the bank details are stored
 * as text and the effect-from date is parsed with code 50.
 */
package ros.form.payment;

import java.util.Date;

/**
 * Payment by direct debit (RDI) from a bank account under a mandate.
 */
public class RDIPayment extends PaymentMethod
{
  public static final int EFFECT_FROM = 50;

  String sBankAccountName;
  String sBankSortCode;
  String sBankAccountNumber;
  String sMandate;
  Date   dtEffectFrom;

  /**
   * Every new RDIPayment reports method value 10 until the value is set to something else.
   */
  public RDIPayment() {
    setPaymentMethodValue(new Integer(RDI));
  }

  public void setBankAccountName(String s) { sBankAccountName = parseString(s); }
  public String getBankAccountName() { return sBankAccountName; }

  /**
   * Sort code and account number are kept as text, so leading zeros stay.
   */
  public void setBankSortCode(String s) { sBankSortCode = parseString(s); }
  public String getBankSortCode() { return sBankSortCode; }
  /**
   * Returns the same text as getBankSortCode; both names read one field.
   */
  public String getBankSortCodeAsString() { return sBankSortCode; }

  public void setBankAccountNumber(String s) { sBankAccountNumber = parseString(s); }
  public String getBankAccountNumber() { return sBankAccountNumber; }
  public String getBankAccountNumberAsString() { return sBankAccountNumber; }

  public void setMandate(String s) { sMandate = parseString(s); }
  public String getMandate() { return sMandate; }

  /**
   * Error code 50 keeps a bad date here apart from the other payment codes.
   */
  public void setEffectFrom(String s) { dtEffectFrom = parseDate(s, EFFECT_FROM); }
  public Date getEffectFrom() { return dtEffectFrom; }
  public String getEffectFromAsString() { return internalFormatDate(dtEffectFrom); }
}
