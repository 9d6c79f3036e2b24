/*
 * Writes a VRT40 response as one Response element carrying rosid, message and roserror attributes
 * taken from the form. The element is placed under either a freshly created VRT40Response root or
 * a parent supplied by the caller.
 */
package ros.xml.response;

import org.w3c.dom.Element;

import ros.form.response.VRT40Response;
import ros.utils.Log;
import ros.xml.ElementWriter;
import ros.xml.XMLWriter;

public class VRT40ResponseWriter extends ElementWriter
  implements VRT40ResponseConstants {
  Element	root;

  private static Log log = Log.getLog(VRT40ResponseWriter.class);

  public VRT40ResponseWriter(XMLWriter writer) {
    super(writer, null);
    root = createElement(VRT40RESPONSE);
    }
  /**
   * The parent itself becomes the container, so Response is added directly beneath it and no
   * VRT40Response element is written.
   */
  public VRT40ResponseWriter(XMLWriter writer, Element parent) {
    super(writer, parent);
    root = parent;
    }

  public void write(VRT40Response responseForm) {
    Element		main = createSubElement(RESPONSE, root);
    setAttribute(main, ROSID, responseForm.getRosIDAsString());		
    setAttribute(main, MESSAGE, responseForm.getMessage());		
    setAttribute(main, ROSERROR, responseForm.getRosErrorMessage());		
    }
  }
