package ros.form.payment;

/**
 * Payment through online banking; it carries no details.
 */
public class OnlinePayment extends PaymentMethod
{
  public OnlinePayment() {
    setPaymentMethodValue(new Integer(ONLINE));
  }
}
