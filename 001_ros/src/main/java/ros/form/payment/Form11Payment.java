/*
 * Adds the Form 11 pay-and-file figures to a base payment: balance and preliminary income tax,
 * total liability, the SNL dates and two flags. Amounts and dates arrive as text and are parsed
 * with this class's own error codes; the flags are stored as given.
 */
package ros.form.payment;

import java.math.BigDecimal;
import java.util.Date;

/**
 * The pay-and-file part of a Form 11 payment.
 */
public class Form11Payment extends Payment
{
  /**
   * Codes 20-24 lie apart from the base Payment's 1-3, so each recorded error points at one field.
   */
  public static final int BALANCE_IT_AMOUNT = 20;
  public static final int PRELIM_IT_AMOUNT  = 21;
  public static final int TOTAL_LIABILITY   = 22;
  public static final int SNL_START_DATE    = 23;
  public static final int SNL_END_DATE      = 24;

  BigDecimal nAmBalanceIT;
  boolean    bITBalRefund;
  BigDecimal nAmPrelimIT;
  BigDecimal nAmTotalLiability;
  Date       dtSNLStart;
  Date       dtSNLEnd;
  boolean    bOmitted;
  boolean    bNoPayment;

  /**
   * Only the base payment fields are carried over. The Form 11 fields of a Form11Payment passed in
   * start empty again, unlike in PREMPayment.
   */
  public Form11Payment(Payment payment) {
    super(payment);
  }

  public void setBalanceITAmount(String s) { nAmBalanceIT = parseAmount(s, BALANCE_IT_AMOUNT); }
  /**
   * The balance is the only figure here also given back as a BigDecimal; the others come back as
   * formatted text only.
   */
  public BigDecimal getBalanceITAmount() { return nAmBalanceIT; }
  public String getBalanceITAmountAsString() { return formatAmount(nAmBalanceIT); }

  public void setITBalRefund(boolean b) { bITBalRefund = b; }
  public boolean isITBalRefund() { return bITBalRefund; }

  public void setPrelimITAmount(String s) { nAmPrelimIT = parseAmount(s, PRELIM_IT_AMOUNT); }
  public String getPrelimITAmountAsString() { return formatAmount(nAmPrelimIT); }

  public void setTotalPayAndFileLiability(String s) { nAmTotalLiability = parseAmount(s, TOTAL_LIABILITY); }
  public String getTotalPayAndFileLiabilityAsString() { return formatAmount(nAmTotalLiability); }

  public void setSNLStartDate(String s) { dtSNLStart = parseDate(s, SNL_START_DATE); }
  public String getSNLStartDateAsString() { return internalFormatDate(dtSNLStart); }

  public void setSNLEndDate(String s) { dtSNLEnd = parseDate(s, SNL_END_DATE); }
  public String getSNLEndDateAsString() { return internalFormatDate(dtSNLEnd); }

  public void setOmitted(boolean b) { bOmitted = b; }
  public boolean isOmitted() { return bOmitted; }

  public void setNoPayment(boolean b) { bNoPayment = b; }
  public boolean isNoPayment() { return bNoPayment; }
}
