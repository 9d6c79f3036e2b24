/*
 * Base of the payment forms. The amount and the payment and due dates arrive as text and are
 * parsed into BigDecimal and Date, with a bad value recorded under field codes 1-3. Subclasses add
 * their own fields and wrap an earlier payment through the copy constructor, which carries these
 * six base fields forward.
 */
package ros.form.payment;

import java.math.BigDecimal;
import java.util.Date;

import ros.form.Form;
import ros.form.FormError;

/**
 * A payment as carried by the payment documents: amount, payment and due dates, the payment
 * method and an optional third-party card.
 */
public class Payment extends Form
{
  public static final int PAYMENT_AMOUNT = 1;
  public static final int PAYMENT_DATE   = 2;
  public static final int DUE_DATE       = 3;

  BigDecimal            nAmPayment;
  Date                  dtPayment;
  Date                  dtDue;
  PaymentMethod         paymentMethod;
  ThirdPartyCardPayment thirdPartyCardMethod;
  boolean               bBlankPay;

  public Payment() {
  }

  /**
   * Copies the base payment, so the wrapping subclasses keep what was read before them.
   */
  public Payment(Payment payment) {
    // A null payment gives an empty one rather than an exception.
    if (payment != null) {
      nAmPayment = payment.nAmPayment;
      dtPayment = payment.dtPayment;
      dtDue = payment.dtDue;
      // The method, card and Date objects are shared with the source, not cloned, so a change made
      // through one payment is seen through the other.
      paymentMethod = payment.paymentMethod;
      thirdPartyCardMethod = payment.thirdPartyCardMethod;
      bBlankPay = payment.bBlankPay;
    }
  }

  public void setPaymentAmount(String s) {
    nAmPayment = parseAmount(s, PAYMENT_AMOUNT);
  }
  public BigDecimal getPaymentAmount() {
    return nAmPayment;
  }
  public String getPaymentAmountAsString() {
    return formatAmount(nAmPayment);
  }

  public void setPaymentDate(String s) {
    dtPayment = parseDate(s, PAYMENT_DATE);
  }
  /**
   * Takes the Date as it is, with no parsing and no error code.
   */
  public void setPaymentDate(Date dt) {
    dtPayment = dt;
  }
  public Date getPaymentDate() {
    return dtPayment;
  }
  public String getPaymentDateAsString() {
    return internalFormatDate(dtPayment);
  }

  public void setDueDate(String s) {
    dtDue = parseDate(s, DUE_DATE);
  }
  public Date getDueDate() {
    return dtDue;
  }
  public String getDueDateAsString() {
    return internalFormatDate(dtDue);
  }

  public void setPaymentMethod(PaymentMethod paymentMethod) {
    this.paymentMethod = paymentMethod;
  }
  public PaymentMethod getPaymentMethod() {
    return paymentMethod;
  }

  public void setThirdPartyCardMethod(ThirdPartyCardPayment thirdPartyCardMethod) {
    this.thirdPartyCardMethod = thirdPartyCardMethod;
  }
  public ThirdPartyCardPayment getThirdPartyCardMethod() {
    return thirdPartyCardMethod;
  }

  public void setBlankPay(boolean bBlankPay) {
    this.bBlankPay = bBlankPay;
  }
  public boolean isBlankPay() {
    return bBlankPay;
  }

  /**
   * Amounts are decimal text such as "1234.50"; anything else records an error and gives null.
   */
  protected BigDecimal parseAmount(String val, int code) {
    // Example: "1234.50" gives 1234.50. "1,234.50" makes BigDecimal throw, so the error is
    // recorded with the raw text and null is returned.
    String s = parseString(val);
    try {
      return (s == null) ? null : new BigDecimal(s);
    } catch (NumberFormatException e) {
      addError(code, FormError.ERROR_INVALID_FORMAT, val);
      return null;
    }
  }

  protected String formatAmount(BigDecimal val) {
    // Null stays null; otherwise the decimal is converted to a double for the form's double
    // formatter.
    return (val == null) ? null : internalFormatDouble(val.doubleValue());
  }

  public void reset() {}
  public void validate(boolean bAll) {}
}
