package ros.form.online;

import java.io.Serializable;

/**
 * Which returns are asked for: form type, tax type and registration.
 */
public class ReturnsSelection implements Serializable
{
  String sFormType;
  String sTaxType;
  String sRegistration;

  public void setFormType(String s) { sFormType = s; }

  public void setTaxType(String s) { sTaxType = s; }

  public void setRegistration(String s) { sRegistration = s; }
}
