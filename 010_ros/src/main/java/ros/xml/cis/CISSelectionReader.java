/*
 * Reads the next CIS selection element under a parent element into a CISSelection, copying its tax
 * type, registration, from, to and currency attributes.
 */
package ros.xml.cis;

import org.w3c.dom.Attr;
import org.w3c.dom.Element;

import ros.form.online.CISSelection;
import ros.xml.NSElementReader;

public class CISSelectionReader extends NSElementReader implements CISXMLConstants {

  /**
   * CISSelectionReader constructor
   *
   */
  public CISSelectionReader(Element parent) {
    super(parent, "http://www.ros.ie/schemas/cis/", CISXMLConstants.CISSELECTION);
  }

  /**
   * Read CISSelection object from XML and return it
   *
   */
  public CISSelection read() {
    Element element = nextElement();
    // When no further matching element exists, the caller gets null rather than an empty
    // selection.
    if (element == null) return null;

    CISSelection selection = new CISSelection();

    // Each attribute is copied only when the element carries it, so an absent one leaves the
    // selection's default in place. Present values are trimmed, so " EUR " arrives as "EUR".
    Attr attr = null;
    if((attr = element.getAttributeNode(CISXMLConstants.TAXTYPE)) != null) selection.setTaxType(attr.getValue().trim());
    if((attr = element.getAttributeNode(CISXMLConstants.REGISTRATION)) != null) selection.setRegistration(attr.getValue().trim());
    if((attr = element.getAttributeNode(CISXMLConstants.FROM)) != null) selection.setFromDate(attr.getValue().trim());
    if((attr = element.getAttributeNode(CISXMLConstants.TO)) != null) selection.setToDate(attr.getValue().trim());
    if((attr = element.getAttributeNode(CISXMLConstants.CURRENCY)) != null) selection.setCurrency(attr.getValue().trim());

    return selection;
  }
}
