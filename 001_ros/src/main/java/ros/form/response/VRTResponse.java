package ros.form.response;

import java.util.Date;

import ros.form.Form;

/**
 * What every VRT (vehicle registration tax) response carries: the ROS id of the submission, the
 * date received and the messages.
 */
public abstract class VRTResponse extends Form
{
  public static final int ROS_ID        = 1;
  public static final int DATE_RECEIVED = 2;
  public static final int AMOUNT        = 3;

  Long   nRosID;
  String sMessage;
  String sErrorMessage;
  String sRosErrorMessage;
  Date   dtReceived;

  public void setRosID(String s) { nRosID = parseLong(parseString(s), ROS_ID); }
  public String getRosIDAsString() { return (nRosID == null) ? null : nRosID.toString(); }

  public void setMessage(String s) { sMessage = parseString(s); }
  public String getMessage() { return sMessage; }

  public void setErrorMessage(String s) { sErrorMessage = parseString(s); }
  public String getErrorMessage() { return sErrorMessage; }

  public void setRosErrorMessage(String s) { sRosErrorMessage = parseString(s); }
  public String getRosErrorMessage() { return sRosErrorMessage; }

  public void setDateReceived(String s) { dtReceived = parseDate(s, DATE_RECEIVED); }
  public String getDateReceivedAsString() { return internalFormatDate(dtReceived); }

  /**
   * Amounts of the account responses; text that is no number records an error and gives null.
   */
  protected Double parseAmount(String s) { return parseDouble(parseString(s), AMOUNT); }

  public void reset() {}
  public void validate(boolean bAll) {}
}
