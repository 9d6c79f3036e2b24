/*
 * Holds one deferred-account VRT statement as parsed response text. Each amount setter passes its
 * text through parseAmount, inherited from VRTResponse, which goes through parseString and then
 * parseDouble with the AMOUNT code. Text that is no number records an error and leaves the field
 * null. Each AsString getter hands the stored Double to internalFormatDouble for display. Nothing
 * here sums, compares or checks the balances, so setters may be called in any order and any of
 * them may be left out.
 */
package ros.form.response;

/**
 * The VRT account response for a deferred account: debits, credits, balance (credit or
 * debit), guarantee and the real-time balances, for the form type asked.
 */
public class VRTDeferredResponse extends VRTResponse
{
  /**
   * Stored as given, with no check against a list of form types; it stays 0 until setFormType is
   * called.
   */
  int    nFormType;
  /**
   * Whether the balance is in credit or in debit, kept as the text that parseString returns rather
   * than as a number or sign on nAccountBalance.
   */
  String sCrDr;
  /**
   * Each amount is null until its setter runs, and also after a setter whose text did not parse;
   * the getter passes that null on to internalFormatDouble unchanged.
   */
  Double nVrtDebit;
  Double nMiscDebit;
  Double nAdditionalDebit;
  Double nMinusAdjustmentDebit;
  Double nDutiesDebit;
  Double nMiscCredit;
  Double nTopUpsCredit;
  Double nPlusAdjustmentCredit;
  Double nTopUpRedepositCredit;
  Double nAccountBalance;
  Double nGuarantee;
  /**
   * The three real-time balances are kept apart from nAccountBalance; the class never derives one
   * from the others.
   */
  Double nRtDeferredBalance;
  Double nRtFactBalance;
  Double nRtTotalBalance;

  public void setFormType(int n) { nFormType = n; }
  public int getFormType() { return nFormType; }

  public void setVrtDebit(String s) { nVrtDebit = parseAmount(s); }
  public String getVrtDebitAsString() { return internalFormatDouble(nVrtDebit); }
  public void setMiscDebit(String s) { nMiscDebit = parseAmount(s); }
  public String getMiscDebitAsString() { return internalFormatDouble(nMiscDebit); }
  public void setAdditionalDebit(String s) { nAdditionalDebit = parseAmount(s); }
  public String getAdditionalDebitAsString() { return internalFormatDouble(nAdditionalDebit); }
  public void setMinusAdjustmentDebit(String s) { nMinusAdjustmentDebit = parseAmount(s); }
  public String getMinusAdjustmentDebitAsString() { return internalFormatDouble(nMinusAdjustmentDebit); }
  public void setDutiesDebit(String s) { nDutiesDebit = parseAmount(s); }
  public String getDutiesDebitAsString() { return internalFormatDouble(nDutiesDebit); }
  public void setMiscCredit(String s) { nMiscCredit = parseAmount(s); }
  public String getMiscCreditAsString() { return internalFormatDouble(nMiscCredit); }
  public void setTopUpsCredit(String s) { nTopUpsCredit = parseAmount(s); }
  public String getTopUpsCreditAsString() { return internalFormatDouble(nTopUpsCredit); }
  public void setPlusAdjustmentCredit(String s) { nPlusAdjustmentCredit = parseAmount(s); }
  public String getPlusAdjustmentCreditAsString() { return internalFormatDouble(nPlusAdjustmentCredit); }
  public void setTopUpRedepositCredit(String s) { nTopUpRedepositCredit = parseAmount(s); }
  public String getTopUpRedepositCreditAsString() { return internalFormatDouble(nTopUpRedepositCredit); }
  public void setAccountBalance(String s) { nAccountBalance = parseAmount(s); }
  public String getAccountBalanceAsString() { return internalFormatDouble(nAccountBalance); }
  public void setGuarantee(String s) { nGuarantee = parseAmount(s); }
  public String getGuaranteeAsString() { return internalFormatDouble(nGuarantee); }
  public void setRtDeferredBalance(String s) { nRtDeferredBalance = parseAmount(s); }
  public String getRtDeferredBalanceAsString() { return internalFormatDouble(nRtDeferredBalance); }
  public void setRtFactBalance(String s) { nRtFactBalance = parseAmount(s); }
  public String getRtFactBalanceAsString() { return internalFormatDouble(nRtFactBalance); }
  public void setRtTotalBalance(String s) { nRtTotalBalance = parseAmount(s); }
  public String getRtTotalBalanceAsString() { return internalFormatDouble(nRtTotalBalance); }

  /**
   * The flag goes through parseString only, so any text is accepted and no error code is recorded
   * for it.
   */
  public void setCrDr(String s) { sCrDr = parseString(s); }
  public String getCrDr() { return sCrDr; }
}
