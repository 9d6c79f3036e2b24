package ie.ixtetec.webservice.security.handlers;

import ie.ixtetec.logging.Log;

import org.apache.axis.Message;
import org.apache.axis.MessageContext;
import org.apache.axis.handlers.BasicHandler;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * A class that adds an empty actor attribute to the E-biscus WS Security header
 * in the SOAP Request.
 */
public class EbiscusPatchHandler extends BasicHandler {

    /** Serial Version UID */
    private static final long serialVersionUID = 1L;
    private static final Log LOG = Log.getLog(EbiscusPatchHandler.class);

    @Override
    public void invoke(MessageContext msgContext) {

        LOG.debug("E-biscus WS Security Patch handler invoked");

        try {
        	// A request without a SOAP header passes through unchanged. Otherwise only the first
        	// Security element found is changed.
        	if(msgContext.getRequestMessage().getSOAPHeader() != null){
	            // Grab the security element from the header
	            NodeList security = msgContext.getRequestMessage().getSOAPHeader()
	                    .getElementsByTagNameNS("http://docs.oasis-open.org/wss/2004/01/oasis-200401-wss-wssecurity-secext-1.0.xsd", "Security");
	
	            if (security != null) {
	                Element sec = (Element) security.item(0);
	
	                if (sec != null) {
	                    // set the one property, that was missing before
	                    sec.setAttributeNS("http://schemas.xmlsoap.org/soap/envelope/", "env:actor", "");
	                    LOG.debug("Actor attribute added successfully to the E-biscus WS Security SOAP Header.");
	
	                } else {
	                    LOG.warn("No Security header found in the XML SOAP Request.");
	                }
	
	            }
        	}
            // Retrieve the Input message as a xml doc.
            Message inMsg = msgContext.getRequestMessage();
            // The whole message is serialised here even when debug logging is off.
            String output = inMsg == null ? "null" : inMsg.getSOAPPartAsString();
            LOG.debug("XML Message after ebiscus patch has been applied: " + output);

        } catch (Exception e) {
            LOG.error("Can't add the actor attribute to the WS Security SOAP Header.", e);
        }
    }
}
