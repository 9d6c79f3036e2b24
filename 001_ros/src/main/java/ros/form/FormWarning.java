/*
 * Holds one validation warning as a numeric code with optional extra text.
 */
package ros.form;

import java.io.Serializable;

public class FormWarning implements Serializable
{
  int nWarningCode;
  String sExtraInfo;

  public FormWarning(int nWarningCode)
  {
    this(nWarningCode, null);
  }

  public FormWarning(int nWarningCode, String sExtraInfo)
  {
    this.nWarningCode = nWarningCode;
    this.sExtraInfo = sExtraInfo;
  }

  public void setWarningCode(int nWarningCode)
  {
    this.nWarningCode = nWarningCode;
  }

  public int getWarningCode()
  {
    return nWarningCode;
  }

  public void setExtraInfo(String sExtraInfo)
  {
    this.sExtraInfo = sExtraInfo;
  }

  public String getExtraInfo()
  {
    return sExtraInfo;
  }

  /**
   * Only the class and warning code count, so Form.addWarning keeps one warning per code and drops
   * later ones carrying different extra text.
   */
  public boolean equals(Object obj)
  {
    return (obj != null &&
            this.getClass().equals(obj.getClass()) &&
            this.nWarningCode == ((FormWarning)obj).nWarningCode);
  }
}
