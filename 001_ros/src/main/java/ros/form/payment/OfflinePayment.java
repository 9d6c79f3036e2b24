/*
 * Groups the three parts of one offline payment record. Each part is held by reference and set on
 * its own, so any of them may be null until its setter runs.
 */
package ros.form.payment;

import java.io.Serializable;

/**
 * One payment of an offline payment file: its staging, declaration and payment details.
 */
public class OfflinePayment implements Serializable
{
  PaymentStaging     paymentStaging;
  PaymentDeclaration paymentDeclaration;
  /**
   * Declared as Payment, so any Payment subclass, such as PREMPayment, can be held here.
   */
  Payment            payment;

  public void setPaymentStaging(PaymentStaging paymentStaging) { this.paymentStaging = paymentStaging; }
  public PaymentStaging getPaymentStaging() { return paymentStaging; }

  public void setPaymentDeclaration(PaymentDeclaration paymentDeclaration) { this.paymentDeclaration = paymentDeclaration; }
  public PaymentDeclaration getPaymentDeclaration() { return paymentDeclaration; }

  public void setPayment(Payment payment) { this.payment = payment; }
  public Payment getPayment() { return payment; }
}
