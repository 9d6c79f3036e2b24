/*
 * Groups constants for partial-save handling: a data area (staging, partial save, reports), an
 * operation kind, status labels, status codes, user actions and a return or payment mode.
 */
package ros.services.data;

public interface CtPartialSave
{
  public static final int REPORTS = 2;
  public static final int PARTIAL_SAVE = 1;
  public static final int STAGING = 0;

  /**
   * Values overlap across groups (RDI equals STAGING, and INSERT equals PARTIAL_SAVE and NEW), so
   * a code only has meaning against the group it came from.
   */
  public static final int  RDI = 0; // constants for several fields like the database en payment type //
  public static final int  INSERT = 1;
  public static final int  MODIFY = 2;
  public static final int  DELETEONE = 3;
  public static final int  DELETEALL = 4;
  public static final int  INSERTSTAGING = 5;

  public static final String STARTED = "Started";
  public static final String PREPARED = "Ready to Sign";
  public static final String FIRST_SIGNATURE = "Awaiting First Signature";
  public static final String SECOND_SIGNATURE = "Awaiting Second Signature";

  public static final int CODE_STARTED = 1;
  public static final int CODE_PREPARED = 2;
  public static final int CODE_NEED_SECOND_SIGNATURE = 3;
  public static final int NEW = 1;
  public static final int VIEW = 2;
  public static final int SIGN = 3;
  public static final int DELETE = 4;
  public static final int REVERT = 5;
  public static final int EDIT = 6;

  /**
   * Same values as the constants of the same name in CtPayment.
   */
  public static final int RETURN_WITH_PAYMENT = 1 ;
  public static final int PAYMENT_ONLY = 2 ;
  public static final int RETURN_ONLY = 3 ;

  public static final int MAX_SIZE_TX_DATA = 1900;
}
