package ros.form.pwor;

import java.util.Date;

import ros.form.Form;
import ros.form.payment.Payment;

/**
 * A payment made on its own, without a return: the tax account and form it is for, the period it
 * covers and the payment itself.
 */
public class StandalonePayment extends Form
{
  public static final int CD_TYPE_ACCT = 1;
  public static final int FORM_TYPE    = 2;
  public static final int START_DATE   = 3;
  public static final int END_DATE     = 4;

  int     nCdTypeAcct;
  int     nFormType;
  String  sDescription;
  Date    dtStart;
  Date    dtEnd;
  Payment payment;

  public StandalonePayment() {
  }

  /**
   * Copies the base fields into a more specific kind of standalone payment.
   */
  public StandalonePayment(StandalonePayment sp) {
    nCdTypeAcct = sp.nCdTypeAcct;
    nFormType = sp.nFormType;
    sDescription = sp.sDescription;
    dtStart = sp.dtStart;
    dtEnd = sp.dtEnd;
    payment = sp.payment;
  }

  /**
   * Text that is not a whole number records an error and leaves 0.
   */
  public void setCdTypeAcct(String s) { setCdTypeAcct(toInt(parseInteger(parseString(s), CD_TYPE_ACCT))); }
  public void setCdTypeAcct(int n) { nCdTypeAcct = n; }
  public int getCdTypeAcct() { return nCdTypeAcct; }
  public String getCdTypeAcctAsString() { return String.valueOf(nCdTypeAcct); }

  public void setFormType(String s) { setFormType(toInt(parseInteger(parseString(s), FORM_TYPE))); }
  public void setFormType(int n) { nFormType = n; }
  public int getFormType() { return nFormType; }
  public String getFormTypeAsString() { return String.valueOf(nFormType); }

  public void setDescription(String s) { sDescription = parseString(s); }
  public String getDescription() { return sDescription; }

  public void setStartDate(String s) { dtStart = parseDate(s, START_DATE); }
  public void setStartDate(Date dt) { dtStart = dt; }
  public Date getStartDate() { return dtStart; }
  public String getStartDateAsString() { return internalFormatDate(dtStart); }

  public void setEndDate(String s) { dtEnd = parseDate(s, END_DATE); }
  public void setEndDate(Date dt) { dtEnd = dt; }
  public Date getEndDate() { return dtEnd; }
  public String getEndDateAsString() { return internalFormatDate(dtEnd); }

  public void setPayment(Payment payment) { this.payment = payment; }
  public Payment getPayment() { return payment; }

  /**
   * The date the payment is taken from the account: the payment date of its payment.
   */
  public String getExtractPaymentDateAsString() {
    return (payment == null) ? null : payment.getPaymentDateAsString();
  }

  private static int toInt(Integer n) {
    return (n == null) ? 0 : n.intValue();
  }

  public void reset() {}
  public void validate(boolean bAll) {}
}
