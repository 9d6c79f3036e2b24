/*
 * Writes a ChargesCollections section. It holds a header carrying the selection, the as-of date
 * and the balance, then one Charge row per ChargeList entry with its description, assessment
 * period, liability, collections, balance and due date.
 */
package ros.xml.cis;

import java.math.BigDecimal;
import java.util.Date;

import org.w3c.dom.Element;

import ros.form.online.CISSelection;
import ros.services.ServiceUtils;
import ros.services.data.ChargeList;
import ros.xml.XMLWriter;

public class ChargesCollectionsWriter extends CISWriter {

  /**
   * Constructor
   *
   */
  public ChargesCollectionsWriter(XMLWriter xw) {
    super(xw, null);
  }

  /**
   * Constructor
   *
   */
  public ChargesCollectionsWriter(XMLWriter xw, Element parent) {
    super(xw, parent);
  }
  
  public void write(CISSelection selection, ChargeList[] charges, Date dtAsof, BigDecimal nAmBalance) {
	  
	// The header is created before the loop and every row hangs from it, so an empty array yields
	// a header with no rows. The charges array itself must not be null.
	Element eHeader = createCISHeaderElement(CISXMLConstants.CHARGESCOLLECTIONS, selection, dtAsof, nAmBalance);
	  
	ChargeList charge;
	Element member;
	for(int i=0; i < charges.length; i++) {
	  charge = charges[i];
	  
      member = createSubElement(CISXMLConstants.CHARGE, eHeader);
      // The description is trimmed, so it must be non-null. Dates are held as ints and converted
      // with ServiceUtils.intToDate before formatting.
      setAttribute(member, CISXMLConstants.DESCRIPTION, charge.sDcTypeAssess.trim());
      setAttribute(member, CISXMLConstants.START, this.formatDate(ServiceUtils.intToDate(charge.nDtAssessBegin)));
      setAttribute(member, CISXMLConstants.END, this.formatDate(ServiceUtils.intToDate(charge.nDtAssessEnd)));
      // Each of the three amounts is turned into a Double and printed with two decimals, so a
      // liability of 150 is written as 150.00.
      setAttribute(member, CISXMLConstants.LIABILITY, this.formatAmount(new Double(charge.nAmLiability.doubleValue())));
	  setAttribute(member, CISXMLConstants.COLLECTIONS, this.formatAmount(new Double(charge.nAmCollections.doubleValue())));
	  setAttribute(member, CISXMLConstants.BALANCE, this.formatAmount(new Double(charge.nAmAsmtBalance.doubleValue())));
	  setAttribute(member, CISXMLConstants.DUE, this.formatDate(ServiceUtils.intToDate(charge.nDtDueAssess)));
    }
  
  }
    
}
