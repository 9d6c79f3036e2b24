/*
 * Writes an OutstandingReturns section: a bare header, then one OutstandingReturn row per
 * ComplianceDoc giving form description, client name, tax type, registration, start date and due
 * date.
 */
package ros.xml.cis;

import org.w3c.dom.Element;

import ros.services.ServiceUtils;
import ros.services.data.ComplianceDoc;
import ros.xml.XMLWriter;

public class OutstandingReturnsWriter extends CISWriter {

  /**
   * Constructor
   *
   */
  public OutstandingReturnsWriter(XMLWriter xw) {
    super(xw, null);
  }

  /**
   * Constructor
   *
   */
  public OutstandingReturnsWriter(XMLWriter xw, Element parent) {
    super(xw, parent);
  }

  public void write(ComplianceDoc[] returns) {
	  
	// This header carries no selection, date or balance, so the tax type and registration on each
	// row identify each return.
	Element eHeader = createCISHeaderElement(CISXMLConstants.OUTSTANDINGRETURNS);
    Element member;
    ComplianceDoc ret;
    
    for (int i = 0; i < returns.length; i++) {
      ret = returns[i];      		
	  
      member = createSubElement(CISXMLConstants.OUTSTANDINGRETURN, eHeader);
	  
      // All four text fields are trimmed and so must be non-null. An empty array produces only the
      // header.
      setAttribute(member, CISXMLConstants.DESCRIPTION, ret.dcTypeForm.trim());
      setAttribute(member, CISXMLConstants.CLIENTNAME, ret.nmCustName.trim());
      setAttribute(member, CISXMLConstants.TAXTYPE, ret.dcTypeAcct.trim());
      setAttribute(member, CISXMLConstants.REGISTRATION, ret.idEntity.trim());
      // Only the start of the compliance period is written, under the from attribute, next to the
      // due date.
      setAttribute(member, CISXMLConstants.FROM, this.formatDate(ServiceUtils.intToDate(ret.dtCompBegin)));
      setAttribute(member, CISXMLConstants.DUE, this.formatDate(ServiceUtils.intToDate(ret.dtDue)));
    }       
   
  }
      
}
