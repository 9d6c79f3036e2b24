/*
 * Reads the next returns selection element under a parent element into a ReturnsSelection, copying
 * its return, tax type and registration attributes.
 */
package ros.xml.cis;

import org.w3c.dom.Attr;
import org.w3c.dom.Element;

import ros.form.online.ReturnsSelection;
import ros.xml.NSElementReader;

public class ReturnsSelectionReader extends NSElementReader implements CISXMLConstants {

  /**
   * ReturnsSelectionReader constructor
   *
   */
  public ReturnsSelectionReader(Element parent) {
    super(parent, "http://www.ros.ie/schemas/cis/", CISXMLConstants.RETURNSSELECTION);
  }

  /**
   * Read ReturnsSelection object from XML and return it
   *
   */
  public ReturnsSelection read() {
    Element element = nextElement();
    // When no matching element remains, the caller gets null.
    if (element == null) return null;

    ReturnsSelection returnsSelection = new ReturnsSelection();

    Attr attr = null;
    // The return attribute fills the form type. Each attribute is copied only when present, and
    // its value is trimmed.
    if((attr = element.getAttributeNode(CISXMLConstants.RETURNTYPE)) != null) returnsSelection.setFormType(attr.getValue().trim());
    if((attr = element.getAttributeNode(CISXMLConstants.TAXTYPE)) != null) returnsSelection.setTaxType(attr.getValue().trim());
    if((attr = element.getAttributeNode(CISXMLConstants.REGISTRATION)) != null) returnsSelection.setRegistration(attr.getValue().trim());

    return returnsSelection;
  }
}
