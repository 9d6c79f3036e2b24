/*
 * Holds the payer and period for a staged offline payment. Names and numbers go through
 * parseString, the three dates are parsed with codes 60-62, and the payment type is stored as
 * given.
 */
package ros.form.payment;

import java.util.Date;

import ros.form.Form;

/**
 * Who pays and for which period, as staged with an offline payment.
 */
public class PaymentStaging extends Form
{
  public static final int PERIOD_START = 60;
  public static final int PERIOD_END   = 61;
  public static final int DUE_DATE     = 62;

  String  sCustomerName;
  String  sRegistrationNumber;
  Integer nPaymentType;
  Date    dtAnnualPeriodStart;
  Date    dtAnnualPeriodEnd;
  /**
   * A due date of its own, separate from Payment's, recorded under code 62 rather than Payment's
   * 3.
   */
  Date    dtDue;

  public void setCustomerName(String s) { sCustomerName = parseString(s); }
  public String getCustomerName() { return sCustomerName; }

  public void setRegistrationNumber(String s) { sRegistrationNumber = parseString(s); }
  public String getRegistrationNumber() { return sRegistrationNumber; }

  /**
   * No parsing happens here, so null is accepted and no error is recorded.
   */
  public void setPaymentType(Integer nPaymentType) { this.nPaymentType = nPaymentType; }
  public Integer getPaymentType() { return nPaymentType; }

  public void setDateAnnualPeriodStart(String s) { dtAnnualPeriodStart = parseDate(s, PERIOD_START); }
  public String getDateAnnualPeriodStartAsString() { return internalFormatDate(dtAnnualPeriodStart); }

  public void setDateAnnualPeriodEnd(String s) { dtAnnualPeriodEnd = parseDate(s, PERIOD_END); }
  public String getDateAnnualPeriodEndAsString() { return internalFormatDate(dtAnnualPeriodEnd); }

  public void setDueDate(String s) { dtDue = parseDate(s, DUE_DATE); }

  public void reset() {}
  public void validate(boolean bAll) {}
}
