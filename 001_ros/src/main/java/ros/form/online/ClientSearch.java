package ros.form.online;

import java.io.Serializable;
import java.util.Date;

/**
 * An agent's search for clients: start of name, tax head, registration and a from date.
 */
public class ClientSearch implements Serializable
{
  String sStartOfName;
  String sTaxHeadDecode;
  int    nTaxHead;
  String sRegistration;
  Date   dtFrom;

  public void setStartOfName(String s) { sStartOfName = s; }

  public void setTaxHeadDecode(String s) { sTaxHeadDecode = s; }
  public String getTaxHeadDecode() { return sTaxHeadDecode; }

  public void setTaxHead(int n) { nTaxHead = n; }

  public void setRegistration(String s) { sRegistration = s; }

  public void setFrom(Date dt) { dtFrom = dt; }
}
