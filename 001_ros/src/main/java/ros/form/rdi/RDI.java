package ros.form.rdi;

import java.io.Serializable;
import java.util.Vector;

import ros.form.online.TaxRegistration;

/**
 * A direct debit (RDI) instruction: the bank account and the registrations it pays for.
 */
public class RDI implements Serializable
{
  String sName;
  String sAccountNum;
  String sSortCode;
  Vector vRegistrations = new Vector();

  public void setName(String s) { sName = s; }

  public void setAccountNum(String s) { sAccountNum = s; }

  public void setSortCode(String s) { sSortCode = s; }

  public void addRegistration(TaxRegistration registration) { vRegistrations.addElement(registration); }
}
