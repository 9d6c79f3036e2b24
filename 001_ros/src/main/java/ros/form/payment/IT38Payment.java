/*
 * Adds the IT38 liability and interest amounts, parsed from text with error codes 40 and 41, to a
 * base payment.
 */
package ros.form.payment;

import java.math.BigDecimal;

/**
 * A payment of IT38 (capital acquisitions) liability and interest.
 */
public class IT38Payment extends Payment
{
  public static final int LIABILITY_PAID = 40;
  public static final int INTEREST_PAID  = 41;

  BigDecimal nAmLiabilityPaid;
  BigDecimal nAmInterestPaid;

  /**
   * Copies only the base fields; the amounts of an IT38Payment passed in are not carried over.
   */
  public IT38Payment(Payment payment) {
    super(payment);
  }

  public void setLiabilityPaid(String s) { nAmLiabilityPaid = parseAmount(s, LIABILITY_PAID); }
  public String getLiabilityPaidAsString() { return formatAmount(nAmLiabilityPaid); }

  public void setInterestPaid(String s) { nAmInterestPaid = parseAmount(s, INTEREST_PAID); }
  public String getInterestPaidAsString() { return formatAmount(nAmInterestPaid); }
}
