/*
 * Reads the next element the base reader yields for the qualified RDI name into an RDI form. The
 * name, account and sort code attributes are copied after trimming. Each direct TaxRegistration
 * child element is parsed by its own reader, using the tax type resolver passed in.
 */
package ros.xml.rdi;

import org.w3c.dom.Attr;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import ros.form.rdi.RDI;
import ros.utils.Log;
import ros.utils.TaxTypeResolver;
import ros.xml.NSElementReader;
import ros.xml.workflow.TaxRegistrationReader;

public class RDIReader extends NSElementReader implements RDIXMLConstants {
  private static Log log = Log.getLog(RDIReader.class);
  /**
   * @param root the root element
   */
  public RDIReader(Element root) {
    super(root, QNAME_RDI);
  }

  /**
   * Returns null when the base reader has no further element; an absent attribute leaves the
   * matching form field unset.
   */
  public RDI read(TaxTypeResolver taxTypeResolver) {
    RDI rdi = null;
    Element element = nextElement();
    if(element != null) {
      rdi = new RDI();
      Attr attr;
      if((attr = element.getAttributeNode(ATTR_NAME)) != null)
        rdi.setName(attr.getValue().trim());
      if((attr = element.getAttributeNode(ATTR_ACCOUNT)) != null)
        rdi.setAccountNum(attr.getValue().trim());
      if((attr = element.getAttributeNode(ATTR_SORT_CODE)) != null)
        rdi.setSortCode(attr.getValue().trim());
      NodeList list = element.getChildNodes();
      int len = list.getLength();
      // Only direct children are scanned, and the match compares the raw node name, so each
      // TaxRegistration found adds one registration in document order.
      for(int i = 0; i < len; i++) {
        Node node = list.item(i);
        if((node.getNodeType() == Node.ELEMENT_NODE) && (node.getNodeName().equals("TaxRegistration")))
          rdi.addRegistration(new TaxRegistrationReader((Element)node).read(taxTypeResolver));
      }
    }
    return rdi;
  }
}
