/*
 * Holds five int values describing an accounting period and its due dates, all fixed together by
 * the only constructor in the order begin, end, prelim, balance, file.
 */
package ros.services.data;

import java.io.Serializable;

public class IncomeTaxPeriod implements Serializable {

  public int dtPdAcctBegin;
  public int dtPdAcctEnd;
  public int dtPrelimDue;
  public int dtBalanceDue;
  public int dtFileDue;

  public IncomeTaxPeriod ( int nDtPdAcctBegin, int nDtPdAcctEnd,
						   int nDtPrelimDue, int nDtBalanceDue, int nDtFileDue ) {
    dtPdAcctBegin=nDtPdAcctBegin;
	dtPdAcctEnd=nDtPdAcctEnd;
	dtPrelimDue=nDtPrelimDue;
	dtBalanceDue=nDtBalanceDue;
	dtFileDue=nDtFileDue;
  }
}
