/*
 * Writes a Payments section. It holds a header carrying the selection, the as-of date and the
 * balance, then one Payment row per PaymentsList entry with lodgement date, assessment period,
 * receipt, method, cheque number and amount.
 */
package ros.xml.cis;

import java.math.BigDecimal;
import java.util.Date;

import org.w3c.dom.Element;

import ros.form.online.CISSelection;
import ros.services.ServiceUtils;
import ros.services.data.PaymentsList;
import ros.xml.XMLWriter;

public class PaymentsWriter extends CISWriter {

  /**
   * Constructor
   *
   */
  public PaymentsWriter(XMLWriter xw) {
    super(xw, null);
  }

  /**
   * Constructor
   *
   */
  public PaymentsWriter(XMLWriter xw, Element parent) {
    super(xw, parent);
  }
  
  public void write(CISSelection selection, PaymentsList[] payments, Date dtAsof, BigDecimal nAmBalance) {
	  
	// Every row is attached to this header, so an empty array yields a header with no payments;
	// the array must not be null.
	Element eHeader = createCISHeaderElement(CISXMLConstants.PAYMENTS, selection, dtAsof, nAmBalance);
	  
	PaymentsList payment;
	Element member;
	for(int i=0; i < payments.length; i++) {
	  payment = payments[i];
	  
      member = createSubElement(CISXMLConstants.PAYMENT, eHeader);
      // The three dates are held as ints and converted with intToDate before being formatted.
      setAttribute(member, CISXMLConstants.LODGED, this.formatDate(ServiceUtils.intToDate(payment.nDtLodged)));
      setAttribute(member, CISXMLConstants.START, this.formatDate(ServiceUtils.intToDate(payment.nDtAssessBegin)));
      setAttribute(member, CISXMLConstants.END, this.formatDate(ServiceUtils.intToDate(payment.nDtAssessEnd)));
      // Receipt, method and cheque number are trimmed, so each must be non-null on every payment.
      setAttribute(member, CISXMLConstants.RECEIPT, payment.nIdRcptPyslp.trim());
      setAttribute(member, CISXMLConstants.METHOD, payment.sDcPymtMthd.trim());
	  setAttribute(member, CISXMLConstants.CHEQUE, payment.sIdChequeNum.trim());
	  // The reported amount is printed with two decimals and no grouping, so 2500 becomes 2500.00.
	  setAttribute(member, CISXMLConstants.AMOUNT, this.formatAmount(new Double(payment.nAmReported.doubleValue())));
    }
  
  }
    
}
