/*
 * Reads FormType elements one per call, keeping only the form name and the start, end and due
 * dates of each Period child. read() takes the next element from the inherited element cursor,
 * makes one FormVersion, and hands every Period child to readPeriod, which adds a Period to that
 * version. The version is attached to the FormType only after all its periods are read.
 */
package ros.xml.offline;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Attr;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import ros.offline.FormType;
import ros.offline.FormVersion;
import ros.offline.Period;
import ros.xml.ElementReader;
import ros.xml.XMLReader;

/**
 * Provides a reader to read information about a FormType from a XML string into
 * one more object instances
 * 
 * 
 */
public class FormDueDateReader extends ElementReader implements
    FormTypeXMLConstants {
  private List forms = new ArrayList();

  public FormDueDateReader(XMLReader reader) {
    this(reader.getRoot());
  }

  /**
   * The literal tag name is the same text as FORMTYPE in FormTypeXMLConstants.
   */
  protected FormDueDateReader(Element element) {
    super(element, "FormType");
  }

  public FormType read() {
    FormType form = null;
    Element element = nextElement();
    // With no element left, read returns null rather than an empty FormType.
    if (element == null) {
      return null;
    }

    // Create the form
    form = new FormType();
    Attr attr;

    // Read the form name
    if ((attr = element.getAttributeNode(NAME)) != null) {
      form.setName(attr.getValue().trim());
    }

    // Read periods
    NodeList list = element.getChildNodes();
    int len = list.getLength();
    Node node;
    // Every period goes into this one version, so each FormType returned here has exactly one
    // FormVersion, and it has no periods when there are no Period children.
    FormVersion version = new FormVersion();
    for (int i = 0; i < len; i++) {
      node = list.item(i);
      // Only direct element children named Period are used; whitespace text nodes and other
      // elements are skipped.
      if (node.getNodeType() == Node.ELEMENT_NODE
          && node.getNodeName().equals(PERIOD)) {
        readPeriod((Element) node, version);
      }
    }
    form.addFormVersion(version);
    return form;
  }

  public void readPeriod(final Element element, FormVersion version) {
    Period period = new Period();

    Attr attr;
    if ((attr = element.getAttributeNode(START)) != null) {
      period.setStartDate(parseDate(attr.getValue().trim()));
    }

    if ((attr = element.getAttributeNode(END)) != null) {
      period.setEndDate(parseDate(attr.getValue().trim()));
    }

    // The due attribute is read here as well as start and end; a missing attribute leaves that
    // Period date unset.
    if ((attr = element.getAttributeNode(DUE)) != null) {
      period.setDueDate(parseDate(attr.getValue().trim()));
    }
    version.addPeriod(period);
  }
}
