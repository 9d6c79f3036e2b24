/*
 * Names the elements and attributes of the RDI XML format; both qualified names share one
 * namespace URI, so namespaced reads and writes of either element agree.
 */
package ros.xml.rdi;

import javax.xml.namespace.QName;

import ros.xml.XMLConstants;

public interface RDIXMLConstants extends XMLConstants {
  String ELEM_ACKNOWLEDGEMENT = "Acknowledgement";
  String ELEM_RDI = "RDI";
  String ATTR_NAME = "name";
  String ATTR_SORT_CODE = "sortcode";
  String ATTR_ACCOUNT = "account";
  QName QNAME_ACKNOWLEDGEMENT = new QName("http://www.ros.ie/schemas/rdi/", ELEM_ACKNOWLEDGEMENT);
  QName QNAME_RDI = new QName("http://www.ros.ie/schemas/rdi/", ELEM_RDI);
}
