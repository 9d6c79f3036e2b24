/*
 * Adds the beneficiary and the IT38 amounts to a standalone payment, all kept as text after
 * parseString.
 */
package ros.form.pwor;

/**
 * A standalone IT38 payment: the beneficiary and the amounts the filer declares.
 */
public class StandaloneIT38Payment extends StandalonePayment
{
  String sBeneficiaryPPSN;
  /**
   * Amounts are not parsed as numbers here, so text such as "12,50" is stored with no format
   * error, unlike in IT38Payment.
   */
  String sLiability;
  String sInterest;
  String sTotalDue;

  public void setBeneficiaryPPSN(String s) { sBeneficiaryPPSN = parseString(s); }
  public String getBeneficiaryPPSN() { return sBeneficiaryPPSN; }

  public void setLiability(String s) { sLiability = parseString(s); }
  public String getLiability() { return sLiability; }

  public void setInterest(String s) { sInterest = parseString(s); }
  public String getInterest() { return sInterest; }

  public void setTotalDue(String s) { sTotalDue = parseString(s); }
  public String getTotalDue() { return sTotalDue; }
}
