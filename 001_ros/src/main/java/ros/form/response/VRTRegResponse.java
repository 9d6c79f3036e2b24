package ros.form.response;

/**
 * The response to a VRT registration: the registration and certificate numbers given.
 */
public class VRTRegResponse extends VRTResponse
{
  String sRegistrationNumber;
  String sCertificateNumber;

  public void setRegistrationNumber(String s) { sRegistrationNumber = parseString(s); }
  public String getRegistrationNumber() { return sRegistrationNumber; }

  public void setCertificateNumber(String s) { sCertificateNumber = parseString(s); }
  public String getCertificateNumber() { return sCertificateNumber; }
}
