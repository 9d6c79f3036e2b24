/*
 * Adds preliminary and final dates and a pay-and-file flag to a standalone payment, copying the
 * base fields when constructed.
 */
package ros.form.pwor;

import java.util.Date;

/**
 * A standalone payment of income, corporation or capital gains tax, with its preliminary and
 * final dates.
 */
public class StandaloneCTITCGTPayment extends StandalonePayment
{
  /**
   * Codes 10 and 11 lie above the base StandalonePayment's 1-4, so a date error here names its own
   * field.
   */
  public static final int PRELIM_DATE = 10;
  public static final int FINAL_DATE  = 11;

  Date    dtPrelim;
  Date    dtFinal;
  boolean bPayAndFilePayment;

  /**
   * The base copy constructor reads the fields of sp directly, so a null sp throws
   * NullPointerException.
   */
  public StandaloneCTITCGTPayment(StandalonePayment sp) {
    super(sp);
  }

  public void setPrelimDate(String s) { dtPrelim = parseDate(s, PRELIM_DATE); }
  public Date getPrelimDate() { return dtPrelim; }
  public String getPrelimDateAsString() { return internalFormatDate(dtPrelim); }

  public void setFinalDate(String s) { dtFinal = parseDate(s, FINAL_DATE); }
  public Date getFinalDate() { return dtFinal; }
  public String getFinalDateAsString() { return internalFormatDate(dtFinal); }

  public void setPayAndFilePayment(boolean b) { bPayAndFilePayment = b; }
  public boolean isPayAndFilePayment() { return bPayAndFilePayment; }
}
