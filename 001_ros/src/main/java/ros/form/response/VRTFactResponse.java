/*
 * Holds one fact-account VRT statement, parsed from response text. It lists carry-forward,
 * temporary carry-forward, adjustment and miscellaneous amounts on both the debit and the credit
 * side, plus lodgements and duties paid. Each amount setter runs its text through parseAmount from
 * VRTResponse, recording an AMOUNT error and storing null when the text is no number. The AsString
 * getters format whatever is stored through internalFormatDouble. Unlike the deferred response, it
 * has no form type or guarantee, and nothing in it adds debits against credits.
 */
package ros.form.response;

/**
 * The VRT account response for a fact (non-deferred) account: debits, credits, balance
 * (credit or debit) and the real-time balances.
 */
public class VRTFactResponse extends VRTResponse
{
  /**
   * Credit-or-debit indicator for nAccountBalance, kept as parsed text; the sign of the balance is
   * not taken from it or checked against it.
   */
  String sCrDr;
  /**
   * Every Double field stays null until its setter runs with text that parses; a failed parse also
   * leaves null, with the error recorded on the form.
   */
  Double nVrtDebit;
  /**
   * Carry-forward has both a debit and a credit field, and so do the temporary carry-forward,
   * adjustment and miscellaneous amounts; each is set and read on its own.
   */
  Double nCarryForwardDebit;
  Double nMiscDebit;
  Double nAdjustmentDebit;
  Double nTempCfDebit;
  Double nDutiesPaidDebit;
  Double nLodgementsCredit;
  Double nCarryForwardCredit;
  Double nMiscCredit;
  Double nAdjustmentCredit;
  Double nTempCfCredit;
  Double nOtherRedepositCredit;
  /**
   * The balance as the response states it; the class never works it out from the debit and credit
   * fields above.
   */
  Double nAccountBalance;
  /**
   * The real-time balances are parsed the same way as the others and are independent of
   * nAccountBalance.
   */
  Double nRtDeferredBalance;
  Double nRtFactBalance;
  Double nRtTotalBalance;

  public void setVrtDebit(String s) { nVrtDebit = parseAmount(s); }
  public String getVrtDebitAsString() { return internalFormatDouble(nVrtDebit); }
  public void setCarryForwardDebit(String s) { nCarryForwardDebit = parseAmount(s); }
  public String getCarryForwardDebitAsString() { return internalFormatDouble(nCarryForwardDebit); }
  public void setMiscDebit(String s) { nMiscDebit = parseAmount(s); }
  public String getMiscDebitAsString() { return internalFormatDouble(nMiscDebit); }
  public void setAdjustmentDebit(String s) { nAdjustmentDebit = parseAmount(s); }
  public String getAdjustmentDebitAsString() { return internalFormatDouble(nAdjustmentDebit); }
  public void setTempCfDebit(String s) { nTempCfDebit = parseAmount(s); }
  public String getTempCfDebitAsString() { return internalFormatDouble(nTempCfDebit); }
  public void setDutiesPaidDebit(String s) { nDutiesPaidDebit = parseAmount(s); }
  public String getDutiesPaidDebitAsString() { return internalFormatDouble(nDutiesPaidDebit); }
  public void setLodgementsCredit(String s) { nLodgementsCredit = parseAmount(s); }
  public String getLodgementsCreditAsString() { return internalFormatDouble(nLodgementsCredit); }
  public void setCarryForwardCredit(String s) { nCarryForwardCredit = parseAmount(s); }
  public String getCarryForwardCreditAsString() { return internalFormatDouble(nCarryForwardCredit); }
  public void setMiscCredit(String s) { nMiscCredit = parseAmount(s); }
  public String getMiscCreditAsString() { return internalFormatDouble(nMiscCredit); }
  public void setAdjustmentCredit(String s) { nAdjustmentCredit = parseAmount(s); }
  public String getAdjustmentCreditAsString() { return internalFormatDouble(nAdjustmentCredit); }
  public void setTempCfCredit(String s) { nTempCfCredit = parseAmount(s); }
  public String getTempCfCreditAsString() { return internalFormatDouble(nTempCfCredit); }
  public void setOtherRedepositCredit(String s) { nOtherRedepositCredit = parseAmount(s); }
  public String getOtherRedepositCreditAsString() { return internalFormatDouble(nOtherRedepositCredit); }
  public void setAccountBalance(String s) { nAccountBalance = parseAmount(s); }
  public String getAccountBalanceAsString() { return internalFormatDouble(nAccountBalance); }
  public void setRtDeferredBalance(String s) { nRtDeferredBalance = parseAmount(s); }
  public String getRtDeferredBalanceAsString() { return internalFormatDouble(nRtDeferredBalance); }
  public void setRtFactBalance(String s) { nRtFactBalance = parseAmount(s); }
  public String getRtFactBalanceAsString() { return internalFormatDouble(nRtFactBalance); }
  public void setRtTotalBalance(String s) { nRtTotalBalance = parseAmount(s); }
  public String getRtTotalBalanceAsString() { return internalFormatDouble(nRtTotalBalance); }

  /**
   * Goes through parseString alone, so no error code is recorded for this field whatever its text.
   */
  public void setCrDr(String s) { sCrDr = parseString(s); }
  public String getCrDr() { return sCrDr; }
}
