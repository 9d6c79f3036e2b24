package ros.form.pwor;

/**
 * A standalone payment of stamp duty for an e-stamping document.
 */
public class StandaloneEStampingPayment extends StandalonePayment
{
  String sDocumentId;

  public void setDocumentId(String s) { sDocumentId = parseString(s); }
  public String getDocumentId() { return sDocumentId; }
}
