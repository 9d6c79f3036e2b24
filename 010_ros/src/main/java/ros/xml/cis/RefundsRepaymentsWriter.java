/*
 * Writes a RefundsRepayments section. It holds a header carrying the selection, the as-of date and
 * the balance, then one RefundRepayment row per RepaymentsList entry with description, assessment
 * period and amount.
 */
package ros.xml.cis;

import java.math.BigDecimal;
import java.util.Date;

import org.w3c.dom.Element;

import ros.form.online.CISSelection;
import ros.services.ServiceUtils;
import ros.services.data.RepaymentsList;
import ros.xml.XMLWriter;

public class RefundsRepaymentsWriter extends CISWriter {

  /**
   * Constructor
   *
   */
  public RefundsRepaymentsWriter(XMLWriter xw) {
    super(xw, null);
  }

  /**
   * Constructor
   *
   */
  public RefundsRepaymentsWriter(XMLWriter xw, Element parent) {
    super(xw, parent);
  }
  
  public void write(CISSelection selection, RepaymentsList[] repayments, Date dtAsof, BigDecimal nAmBalance) {
	  
	// Rows hang from this header; an empty array yields only the header.
	Element eHeader = createCISHeaderElement(CISXMLConstants.REFUNDSREPAYMENTS, selection, dtAsof, nAmBalance);
	  
	RepaymentsList repayment;
	Element member;
	for(int i=0; i < repayments.length; i++) {
	  repayment = repayments[i];
	  
      member = createSubElement(CISXMLConstants.REFUNDREPAYMENT, eHeader);
      // The description is written as given, without trimming. The two assessment dates are
      // converted from ints.
      setAttribute(member, CISXMLConstants.DESCRIPTION, repayment.sDcTypeTrans);
      setAttribute(member, CISXMLConstants.START, this.formatDate(ServiceUtils.intToDate(repayment.nAssessBegin)));
      setAttribute(member, CISXMLConstants.END, this.formatDate(ServiceUtils.intToDate(repayment.nAssessEnd)));
	  // The amount is printed with two decimals, so 75.5 is written as 75.50.
	  setAttribute(member, CISXMLConstants.AMOUNT, this.formatAmount(new Double(repayment.nAmReported.doubleValue())));
    }
  
  }
    
}
