package ros.form.online;

import java.io.Serializable;

/**
 * A registration for one tax type: the decode as written, its resolved code and the number.
 */
public class TaxRegistration implements Serializable
{
  String sTaxTypeDecode;
  int    nTaxType;
  String sRegNumber;

  public void setTaxTypeDecode(String s) { sTaxTypeDecode = s; }
  public String getTaxTypeDecode() { return sTaxTypeDecode; }

  public void setTaxType(int n) { nTaxType = n; }
  public int getTaxType() { return nTaxType; }

  public void setRegNumber(String s) { sRegNumber = s; }
  public String getRegNumber() { return sRegNumber; }
}
