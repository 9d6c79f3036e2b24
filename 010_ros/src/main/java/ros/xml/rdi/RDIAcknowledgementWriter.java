/*
 * Writes an Acknowledgement as an XML element, either qualified with the RDI namespace or as a
 * plain unqualified element, then hands that root and the acknowledgement to the inherited
 * two-argument write to fill in.
 */
package ros.xml.rdi;

import org.w3c.dom.Element;

import ros.workflow.Acknowledgement;
import ros.xml.XMLWriter;
import ros.xml.workflow.AcknowledgementWriter;

public class RDIAcknowledgementWriter extends AcknowledgementWriter implements RDIXMLConstants {
  /**
   * @param xw the XML writer
   */
  public RDIAcknowledgementWriter(XMLWriter xw) {
    this(xw, null);
  }

  /**
   * @param xw the XML writer
   * @param parent the parent element
   */
  public RDIAcknowledgementWriter(XMLWriter xw, Element parent) {
    super(xw, parent);
  }

  @Override
  public void write(Acknowledgement acknowledgement, boolean setNamespace) {
    // The flag alone decides qualification; both branches give the element the same local name,
    // Acknowledgement.
    Element root = setNamespace ? createElementNS(QNAME_ACKNOWLEDGEMENT) : createElement("Acknowledgement");
    super.write(root, acknowledgement);
  }

  @Override
  protected void write(Object obj) {    
  }
}
