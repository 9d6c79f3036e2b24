/*
 * Writes a VRTRegResponse as one Response element that carries six attributes: rosid, message,
 * roserror, the registration number, the certificate number and date. The registration and
 * certificate attribute names come from the shared constants, so they match the names the
 * registration reader looks up.
 */
package ros.xml.response;

import org.w3c.dom.Element;

import ros.form.response.VRTRegResponse;
import ros.utils.Log;
import ros.xml.ElementWriter;
import ros.xml.XMLWriter;

public class VRTRegResponseWriter extends ElementWriter implements VRTRegResponseConstants {

	Element root;
	private static Log log = Log.getLog(VRTRegResponseWriter.class);
	
	/**
	 * Without a parent, a new VRTRegResponse element is made the root.
	 */
	public VRTRegResponseWriter(XMLWriter writer) {
		super(writer, null);
		root = createElement("VRTRegResponse");
	}

	/**
	 * With a parent, each Response element is added straight under that parent.
	 */
	public VRTRegResponseWriter(XMLWriter writer, Element parent) {
		super(writer, parent);
		root = parent;
	}
	
	/**
	 * Each call adds one more Response element under the root.
	 */
	public void write(VRTRegResponse responseForm) {
		Element main = createSubElement("Response", root);
		setAttribute(main, "rosid", responseForm.getRosIDAsString());
		setAttribute(main, "message", responseForm.getMessage());
		setAttribute(main, "roserror", responseForm.getRosErrorMessage());
        setAttribute(main, REGNUMBER, responseForm.getRegistrationNumber());
        setAttribute(main, CERTNUMBER, responseForm.getCertificateNumber());
		setAttribute(main, "date", responseForm.getDateReceivedAsString());
	}

}
