/*
 * Extends a payment with the declaration figures: preliminary tax, balance and total liability,
 * the refund, omitted and no-payment flags, and the bank account as text. Amounts are parsed with
 * codes 30-32, the account parts go through parseString and the flags are stored as given.
 */
package ros.form.payment;

import java.math.BigDecimal;

/**
 * The declaration made with a payment: preliminary tax, balance, refund and the bank account.
 */
public class PaymentDeclaration extends Payment
{
  /**
   * These share names with Form11Payment's constants but differ in value, 30 and 32 against 21 and
   * 22, so errors from the two classes do not share codes.
   */
  public static final int PRELIM_IT_AMOUNT = 30;
  public static final int BALANCE_AMOUNT   = 31;
  public static final int TOTAL_LIABILITY  = 32;

  boolean    bOmitted;
  BigDecimal nAmPrelimIT;
  BigDecimal nAmBalance;
  boolean    bBalanceRefund;
  BigDecimal nAmTotalLiability;
  boolean    bNoPayment;
  String     sAccountNo;
  String     sSortCode1;
  String     sSortCode2;
  String     sSortCode3;

  /**
   * Starts with an empty base payment.
   */
  public PaymentDeclaration() {
  }

  /**
   * Carries over only the base payment fields of the payment passed in, which may be null.
   */
  public PaymentDeclaration(Payment payment) {
    super(payment);
  }

  public void setOmitted(boolean b) { bOmitted = b; }
  public boolean isOmitted() { return bOmitted; }

  public void setPrelimITAmount(String s) { nAmPrelimIT = parseAmount(s, PRELIM_IT_AMOUNT); }
  public String getPrelimITAmountAsString() { return formatAmount(nAmPrelimIT); }

  public void setBalanceAmt(String s) { nAmBalance = parseAmount(s, BALANCE_AMOUNT); }
  public String getBalanceAmtAsString() { return formatAmount(nAmBalance); }

  public void setBalanceRefund(boolean b) { bBalanceRefund = b; }
  public boolean isBalanceRefund() { return bBalanceRefund; }

  public void setTotalPayAndFileLiability(String s) { nAmTotalLiability = parseAmount(s, TOTAL_LIABILITY); }
  public String getTotalPayAndFileLiabilityAsString() { return formatAmount(nAmTotalLiability); }

  public void setNoPayment(boolean b) { bNoPayment = b; }
  public boolean isNoPayment() { return bNoPayment; }

  /**
   * Account number and sort code parts are kept as text, so leading zeros stay.
   */
  public void setAccountNo(String s) { sAccountNo = parseString(s); }
  public String getAccountNoAsString() { return sAccountNo; }

  /**
   * The sort code is held as three separate parts, each set and read on its own.
   */
  public void setSortCode1(String s) { sSortCode1 = parseString(s); }
  public String getSortCode1() { return sSortCode1; }
  public void setSortCode2(String s) { sSortCode2 = parseString(s); }
  public String getSortCode2() { return sSortCode2; }
  public void setSortCode3(String s) { sSortCode3 = parseString(s); }
  public String getSortCode3() { return sSortCode3; }
}
