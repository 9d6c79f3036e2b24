/*
 * Integer keys naming each kind of next-identifier sequence. The values jump from 11 to 16, so 12
 * to 15 are unassigned here, and interface fields are implicitly static constants.
 */
package ros.services.data;

public interface CtRosNxtId {
  public final int PRN_NO = 1;
  public final int REQUEST_ID = 2;
  public final int MANDATE_ID  = 3;
  public final int RAN_NO = 4;
  public final int INT_RUN_NO = 5;
  public final int INT_BATCH_NO = 6;
  public final int DUMMY_QUERY_ID = 7;
  public final int INT_CAP_TAX_NO = 8;
  public final int PREM_LINK_ID = 9;
  public final int BATCH_CNTRL = 10;
  public final int TRANSIT_ADAPT_QUEUE = 11;
  public final int INTRASTAT_BATCH = 16;
  public final int SESSION_ID = 17;
  public final int VAT_OFFSET_ID = 18;
}
