/*
 * Holds one validation error: the field code it belongs to, one of the error code constants or a
 * user-defined code, and optional extra text such as a limit or the rejected input.
 */
package ros.form;

import java.io.Serializable;

public class FormError implements Serializable
{
  public final static int ERROR_REQUIRED       = 1;
  public final static int ERROR_INVALID_FORMAT = 2;
  public final static int ERROR_TOO_BIG        = 3;
  public final static int ERROR_TOO_SMALL      = 4;
  public final static int ERROR_TOO_LONG       = 5;
  public final static int ERROR_TOO_SHORT      = 6;
  public final static int ERROR_USER_DEFINED   = 100;

  int nFieldCode;
  int nErrorCode;
  String sExtraInfo;

  /**
   * Form.addError instantiates error classes reflectively through this constructor, then sets the
   * codes; -1 marks a code not yet set.
   */
  public FormError() {
    this(-1, -1, null);
  }
  
  public FormError(int nFieldCode, int nErrorCode)
  {
    this(nFieldCode, nErrorCode, null);
  }

  public FormError(int nFieldCode, int nErrorCode, String sExtraInfo)
  {
    this.nFieldCode = nFieldCode;
    this.nErrorCode = nErrorCode;
    this.sExtraInfo = sExtraInfo;
  }

  public void setFieldCode(int nFieldCode)
  {
    this.nFieldCode = nFieldCode;
  }
  
  public int getFieldCode()
  {
    return nFieldCode;
  }

  public void setErrorCode(int nErrorCode)
  {
    this.nErrorCode = nErrorCode;
  }

  public int getErrorCode()
  {
    return nErrorCode;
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
   * Extra info is ignored, so errors of the same class, field and code are equal even when their
   * texts differ.
   */
  public boolean equals(Object obj)
  {
    return (obj != null && 
            this.getClass().equals(obj.getClass()) && 
            this.nFieldCode == ((FormError)obj).nFieldCode &&
            this.nErrorCode == ((FormError)obj).nErrorCode);
  }
}
