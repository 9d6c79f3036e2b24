/*
 * Writes a Returns section. It holds a header carrying the selection, the as-of date and the
 * balance, then one Return row per ReturnsList entry with form description, compliance period, and
 * issued, due and received dates.
 */
package ros.xml.cis;

import java.math.BigDecimal;
import java.util.Date;

import org.w3c.dom.Element;

import ros.form.online.CISSelection;
import ros.services.ServiceUtils;
import ros.services.data.ReturnsList;
import ros.xml.XMLWriter;

public class ReturnsWriter extends CISWriter {

  /**
   * Constructor
   *
   */
  public ReturnsWriter(XMLWriter xw) {
    super(xw, null);
  }

  /**
   * Constructor
   *
   */
  public ReturnsWriter(XMLWriter xw, Element parent) {
    super(xw, parent);
  }
  
  public void write(CISSelection selection, ReturnsList[] returns, Date dtAsos, BigDecimal nAmBalance) {
	  
	// Every row hangs from this header, so an empty array yields a header alone; the array must
	// not be null.
	Element eHeader = createCISHeaderElement(CISXMLConstants.RETURNS, selection, dtAsos, nAmBalance);
	  
	ReturnsList ret;
	Element member;
	for(int i=0; i < returns.length; i++) {
	  ret = returns[i];
	  
      member = createSubElement(CISXMLConstants.RETURN, eHeader);
      // The form description is trimmed, so it must be non-null.
      setAttribute(member, CISXMLConstants.DESCRIPTION, ret.sDcTypeForm.trim());
      // All five dates are held as ints and converted with intToDate before formatting.
      setAttribute(member, CISXMLConstants.START, this.formatDate(ServiceUtils.intToDate(ret.nDtCompliBegin)));
      setAttribute(member, CISXMLConstants.END, this.formatDate(ServiceUtils.intToDate(ret.nDtCompliEnd)));
      setAttribute(member, CISXMLConstants.ISSUED, this.formatDate(ServiceUtils.intToDate(ret.nDtIssue)));
      setAttribute(member, CISXMLConstants.DUE, this.formatDate(ServiceUtils.intToDate(ret.nDtDue)));
      setAttribute(member, CISXMLConstants.RECEIVED, this.formatDate(ServiceUtils.intToDate(ret.nDtIn)));      
    }
  
  }
    
}
