package ros.form.payment;

import ros.form.Form;

/**
 * How a payment is made. The value is the method's type code in the payment documents: 10 RDI
 * (direct debit), 11 Laser card, 12 online banking.
 */
public class PaymentMethod extends Form
{
  public static final int RDI    = 10;
  public static final int LASER  = 11;
  public static final int ONLINE = 12;

  Integer nPaymentMethodValue;

  public void setPaymentMethodValue(Integer nPaymentMethodValue) {
    this.nPaymentMethodValue = nPaymentMethodValue;
  }
  public Integer getPaymentMethodValue() {
    return nPaymentMethodValue;
  }

  public void reset() {}
  public void validate(boolean bAll) {}
}
