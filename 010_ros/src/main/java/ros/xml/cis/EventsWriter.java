/*
 * Writes an Events section. It holds a header carrying the selection, the as-of date and the
 * balance, then one Event row per EventList entry with its description, event date, period, amount
 * and receipt number.
 */
package ros.xml.cis;

import java.math.BigDecimal;
import java.util.Date;

import org.w3c.dom.Element;

import ros.form.online.CISSelection;
import ros.services.ServiceUtils;
import ros.services.data.EventList;
import ros.xml.XMLWriter;

public class EventsWriter extends CISWriter {

  /**
   * Constructor
   *
   */
  public EventsWriter(XMLWriter xw) {
    super(xw, null);
  }

  /**
   * Constructor
   *
   */
  public EventsWriter(XMLWriter xw, Element parent) {
    super(xw, parent);
  }
  
  public void write(CISSelection selection, EventList[] events, Date dtAsof, BigDecimal nAmBalance) {
	  
	// Rows hang from this header, so an empty array gives a header alone; the array must not be
	// null.
	Element eHeader = createCISHeaderElement(CISXMLConstants.EVENTS, selection, dtAsof, nAmBalance);
	  
	EventList event;
	Element member;
	for(int i=0; i < events.length; i++) {
	  event = events[i];
	  
      member = createSubElement(CISXMLConstants.EVENT, eHeader);
      // The description and the receipt number are trimmed, so both must be non-null for every
      // event.
      setAttribute(member, CISXMLConstants.DESCRIPTION, event.sDcTypeEvent.trim());
      // The event date and its start and end are all held as ints and go through intToDate, then
      // formatDate.
      setAttribute(member, CISXMLConstants.DATE, this.formatDate(ServiceUtils.intToDate(event.nDtEvent)));
      setAttribute(member, CISXMLConstants.START, this.formatDate(ServiceUtils.intToDate(event.nDtEventBegin)));
      setAttribute(member, CISXMLConstants.END, this.formatDate(ServiceUtils.intToDate(event.nDtEventEnd)));
      setAttribute(member, CISXMLConstants.AMOUNT, this.formatAmount(new Double(event.nAmt.doubleValue())));
	  setAttribute(member, CISXMLConstants.RECEIPT, event.sReceiptNum.trim());
    }
  
  }
    
}
