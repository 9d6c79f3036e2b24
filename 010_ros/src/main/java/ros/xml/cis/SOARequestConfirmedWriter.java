/*
 * Writes an SOARequestConfirmed element whose only content is a confirmed attribute.
 */
package ros.xml.cis;

import org.w3c.dom.Element;

import ros.xml.XMLWriter;

public class SOARequestConfirmedWriter extends CISWriter {

  /**
   * Constructor
   *
   */
  public SOARequestConfirmedWriter(XMLWriter xw) {
    super(xw, null);
  }

  /**
   * Constructor
   *
   */
  public SOARequestConfirmedWriter(XMLWriter xw, Element parent) {
    super(xw, parent);
  }
  
  public void write(boolean confirmed) {
	  
	Element eHeader = createCISHeaderElement(CISXMLConstants.SOAREQUESTCONFIRMED);
    // The flag is written as the literal text true or false.
    setAttribute(eHeader, CISXMLConstants.CONFIRMED, (confirmed)? "true":"false");
  
  }
    
}
