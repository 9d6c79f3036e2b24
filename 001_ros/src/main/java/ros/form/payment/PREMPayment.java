/*
 * Holds the four employer amounts beside the base payment, each parsed from text with its own
 * error code and kept as a separate BigDecimal. The copy constructor rebuilds a PREMPayment around
 * an existing payment without losing amounts already read.
 */
package ros.form.payment;

import java.math.BigDecimal;

/**
 * A payment of employer's PAYE, PRSI, USC and LPT, each amount kept apart.
 */
public class PREMPayment extends Payment
{
  /**
   * Codes 10-13 lie above the base Payment's 1-3.
   */
  public static final int PAYE_AMOUNT = 10;
  public static final int PRSI_AMOUNT = 11;
  public static final int USC_AMOUNT  = 12;
  public static final int LPT_AMOUNT  = 13;

  BigDecimal nAmPAYE;
  BigDecimal nAmPRSI;
  BigDecimal nAmUSC;
  BigDecimal nAmLPT;

  /**
   * Leaves every base field and amount at its default.
   */
  public PREMPayment() {
  }

  /**
   * A PREMPayment passed in keeps its four amounts, as PaymentReader wraps once per amount.
   */
  public PREMPayment(Payment payment) {
    super(payment);
    // For any other kind of Payment the four amounts stay null; only the base fields come across.
    if (payment instanceof PREMPayment) {
      PREMPayment prem = (PREMPayment) payment;
      nAmPAYE = prem.nAmPAYE;
      nAmPRSI = prem.nAmPRSI;
      nAmUSC = prem.nAmUSC;
      nAmLPT = prem.nAmLPT;
    }
  }

  public void setPAYEAmount(String s) { nAmPAYE = parseAmount(s, PAYE_AMOUNT); }
  public BigDecimal getPAYEAmount() { return nAmPAYE; }
  public String getPAYEAmountAsString() { return formatAmount(nAmPAYE); }

  public void setPRSIAmount(String s) { nAmPRSI = parseAmount(s, PRSI_AMOUNT); }
  public BigDecimal getPRSIAmount() { return nAmPRSI; }
  public String getPRSIAmountAsString() { return formatAmount(nAmPRSI); }

  public void setUSCAmount(String s) { nAmUSC = parseAmount(s, USC_AMOUNT); }
  public BigDecimal getUSCAmount() { return nAmUSC; }
  public String getUSCAmountAsString() { return formatAmount(nAmUSC); }

  public void setLPTAmount(String s) { nAmLPT = parseAmount(s, LPT_AMOUNT); }
  public BigDecimal getLPTAmount() { return nAmLPT; }
  public String getLPTAmountAsString() { return formatAmount(nAmLPT); }
}
