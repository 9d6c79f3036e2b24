package ros.xml.response;

import org.w3c.dom.Attr;
import org.w3c.dom.Element;

import ros.form.response.VRTRegResponse;
import ros.utils.Log;
import ros.xml.ElementReader;
import ros.xml.XMLReader;

/**
 * Reads "Response" elements back into VRTRegResponse forms, one per read() call.
 */
public class VRTRegResponseReader extends ElementReader implements VRTRegResponseConstants {
    private static Log log = Log.getLog(VRTRegResponseReader.class);

    /** 
     * Create a new VRTRegResponseReader using an existing XMLReader. 
     * This takes the reader's Root Element and calls the next Constructor. 
     * @param reader The XMLReader
     */
    public VRTRegResponseReader(XMLReader reader) {
        this(reader.getRoot());
    }

    /** Create a new VRTRegResponseReader using an existing Root Element.
     * Strictly, this should be passed the Root Element.
     * @param root The Root Element
     */
    public VRTRegResponseReader(Element root) {
        super(root, "Response");
    }


    /**
     * Returns null once nextElement finds nothing more, so callers can loop until null.
     */
    public VRTRegResponse read() {
        Element el = nextElement();
        if (el == null)
            return null;
        VRTRegResponse responseForm = new VRTRegResponse();

        // Read attributes
        Attr attr;
        if ((attr = el.getAttributeNode("rosid")) != null)
        	responseForm.setRosID(attr.getValue().trim());
        if ((attr = el.getAttributeNode("message")) != null)
        	responseForm.setMessage(attr.getValue().trim());
        if ((attr = el.getAttributeNode(REGNUMBER)) != null)
        	responseForm.setRegistrationNumber(attr.getValue().trim());
        if ((attr = el.getAttributeNode(CERTNUMBER)) != null)
        	responseForm.setCertificateNumber(attr.getValue().trim());
        if ((attr = el.getAttributeNode("roserror")) != null)
        	responseForm.setRosErrorMessage(attr.getValue().trim());
        if ((attr = el.getAttributeNode("date")) != null)
        	responseForm.setDateReceived(attr.getValue().trim());
        
        return responseForm;
    }

}
