package ros.xml.offline;

import java.util.Vector;

import org.w3c.dom.Attr;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import ros.form.PRSIClass;
import ros.offline.Period;
import ros.xml.ElementReader;
import ros.xml.XMLReader;

/**
 * Provides a reader to read information about the PRSI classes applicable to
 * employees and hidden Forms
 * 
 * 
 */
public class PRSIClassListReader extends ElementReader implements PRSIClassListXMLConstants {
  /**
   * Period of the list returned by the latest read(). It is null before the first successful read
   * and replaced on each later one.
   */
  Period period;

  /**
   * Creates a new PRSIClassListReader
   * 
   * @param reader Reader providing the element
   */
  public PRSIClassListReader(XMLReader reader) {
    this(reader.getRoot());
  }

  /**
   * Creates a new PRSIClassListReader
   * 
   * @param element Root XML element
   */
  public PRSIClassListReader(Element element) {
    super(element, "PRSIClassList");

  }

  /**
   * Call after read(). The result describes the most recently read list only.
   */
  public Period getPeriod() {
    return period;
  }

  /**
   * Reads the PRSIClass
   * 
   * @return Vector of PRSIClasses or null if not found
   */
  public Vector read() {

    Vector classes = null;
    Element element = nextElement();
    if (element == null) {
      return null;
    }
    classes = new Vector();
    // A fresh Period is created for each list. A missing start or end leaves that date unset.
    period = new Period();
    Attr attr;
    if ((attr = element.getAttributeNode("start")) != null) {
      period.setStartDate(parseDate(attr.getValue().trim()));
    }

    if ((attr = element.getAttributeNode("end")) != null) {
      period.setEndDate(parseDate(attr.getValue().trim()));
    }

    // Now read the PRSI classes
    NodeList list = element.getChildNodes();
    int len = list.getLength();
    Node node;
    for (int i = 0; i < len; i++) {
      node = list.item(i);
      // Only direct PRSIClass children are read, in document order.
      if (node.getNodeType() == Node.ELEMENT_NODE && node.getNodeName().equals("PRSIClass")) {
        readPRSIClass((Element) node, classes);
      }
    }

    return classes;
  }

  /**
   * Reads in each of the PRSI class fields for the current period.
   * 
   * @param element
   * @param classes
   */
  void readPRSIClass(Element element, Vector classes) {
    // The class attribute is required. getAttributeNode returns null when it is absent, and
    // getValue then throws NullPointerException.
    PRSIClass prsi = new PRSIClass(element.getAttributeNode("class").getValue().trim());
    Attr attr;

    if ((attr = element.getAttributeNode("employee")) != null) {
      // Only the exact lowercase "liable" gives true. Any other value, including "Liable", gives
      // false.
      prsi.setEmployeeLiable(attr.getValue().trim().equals("liable"));
    }

    if ((attr = element.getAttributeNode("employer")) != null) {
      prsi.setEmployerLiable(attr.getValue().trim().equals("liable"));
    }

    NodeList list = element.getChildNodes();
    Node node;
    for (int i = 0; i < list.getLength(); i++) {
      node = list.item(i);
      // Every Hide child is passed to setHiddenForms in document order.
      if (node.getNodeType() == Node.ELEMENT_NODE && node.getNodeName().equals("Hide")) {
        readHiddenForm((Element) node, prsi);
      }
    }
    classes.addElement(prsi);
  }

  /**
   * A Hide element without a form attribute has no effect.
   */
  void readHiddenForm(Element element, PRSIClass prsi) {

    Attr attr;

    // Read hidden forms
    if ((attr = element.getAttributeNode("form")) != null) {
      prsi.setHiddenForms(attr.getValue().trim());
    }
  }
}
