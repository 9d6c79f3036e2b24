/*
 * Reads the next element the base reader yields for the Response name into a VRTCert response
 * form, copying the rosid, message and roserror attributes after trimming; a missing attribute
 * leaves its field unset.
 */
package ros.xml.response;

import org.w3c.dom.Attr;
import org.w3c.dom.Element;

import ros.form.response.VRTCertResponse;
import ros.utils.Log;
import ros.xml.ElementReader;
import ros.xml.XMLReader;

public class VRTCertResponseReader extends ElementReader
  implements VRTCertResponseConstants {

	private static Log log = Log.getLog(VRTCertResponseReader.class);

	/**
	 * Starts from the document root held by the XML reader.
	 */
	public VRTCertResponseReader(XMLReader reader) {
		this(reader.getRoot());
		}

	public VRTCertResponseReader(Element element) {
		super(element, RESPONSE);
		}

	public VRTCertResponse read() {
		VRTCertResponse		responseForm;
		Element			element;
		Attr			attr;

		// Null means the base reader has no further element, so callers must check the result
		// before using it.
		if ((element = nextElement()) == null)
			return null;
		responseForm = new VRTCertResponse();
		if ((attr = element.getAttributeNode(ROSID)) != null)
			responseForm.setRosID(attr.getValue().trim());
		if ((attr = element.getAttributeNode(MESSAGE)) != null)
			responseForm.setMessage(attr.getValue().trim());
		if ((attr = element.getAttributeNode(ROSERROR)) != null)
			responseForm.setRosErrorMessage(attr.getValue().trim());
		return responseForm;
		}
	}
