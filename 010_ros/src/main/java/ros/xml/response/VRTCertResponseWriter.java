/*
 * Writes a VRTCert response as a single Response element with rosid, message and roserror
 * attributes from the form. The element goes under a new VRTCertResponse root or under a parent
 * the caller supplies.
 */
package ros.xml.response;

import org.w3c.dom.Element;

import ros.form.response.VRTCertResponse;
import ros.utils.Log;
import ros.xml.ElementWriter;
import ros.xml.XMLWriter;

public class VRTCertResponseWriter extends ElementWriter
  implements VRTCertResponseConstants {
  Element	root;

  private static Log log = Log.getLog(VRTCertResponseWriter.class);

  public VRTCertResponseWriter(XMLWriter writer) {
    super(writer, null);
    root = createElement(VRTCERTRESPONSE);
    }
  /**
   * The supplied parent serves as the container itself, so Response is added beneath it and no
   * VRTCertResponse element is created.
   */
  public VRTCertResponseWriter(XMLWriter writer, Element parent) {
    super(writer, parent);
    root = parent;
    }

  public void write(VRTCertResponse responseForm) {
    Element		main = createSubElement(RESPONSE, root);
    setAttribute(main, ROSID, responseForm.getRosIDAsString());		
    setAttribute(main, MESSAGE, responseForm.getMessage());		
    setAttribute(main, ROSERROR, responseForm.getRosErrorMessage());		
    }
  }
