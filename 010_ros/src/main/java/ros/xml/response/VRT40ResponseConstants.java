/*
 * Adds the root element name the VRT40 response writer creates when given no parent.
 */
package ros.xml.response;

public interface VRT40ResponseConstants extends ResponseConstants {
  String	VRT40RESPONSE = "VRT40Response";
}
