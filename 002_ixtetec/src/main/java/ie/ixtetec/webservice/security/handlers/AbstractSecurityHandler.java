package ie.ixtetec.webservice.security.handlers;

import ie.ixtetec.logging.Log;

import java.util.ArrayList;

import javax.xml.soap.SOAPException;
import javax.xml.soap.SOAPHeader;
import javax.xml.soap.SOAPMessage;

import org.apache.axis.AxisFault;
import org.apache.axis.MessageContext;
import org.apache.axis.handlers.BasicHandler;
import org.apache.ws.security.WSConstants;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Base for the WS-Security handlers. Credentials and principal names are shared between the
 * handlers in a chain through MessageContext properties keyed "Username", "Password" and
 * "PRINCIPALS".
 */
public abstract class AbstractSecurityHandler extends BasicHandler {

    private static final Log LOG = Log.getLog(AbstractSecurityHandler.class);

    /**
     * @param msgContext
     *            the Message Context
     * @return
     *            the Username
     * @throws AxisFault
     *             on any error
     */
    String getUsername(MessageContext msgContext) throws AxisFault {
        return this.getFieldValue("Username", msgContext);
    }

    /**
     * @param msgContext
     *            the Message Context
     * @return
     *            the Password
     * @throws AxisFault
     *             on any error
     */
    String getPassword(MessageContext msgContext) throws AxisFault {
        return this.getFieldValue("Password", msgContext);
    }

    /**
     * @param fieldname
     *            the field name
     * @param msgContext
     *            the Message Context
     * @return
     *            the Field Value
     * @throws AxisFault
     *             on any error
     */
    private String getFieldValue(String fieldname, MessageContext msgContext) throws AxisFault {

        // The first lookup of a field parses the SOAP header and stores the string as a context
        // property under the field name. Later handlers in the same request read that cached value
        // and do not parse again.
        String value = null;
        if (msgContext.getProperty(fieldname) != null) {
            value = (String) msgContext.getProperty(fieldname);
        } else {
            value = AbstractSecurityHandler.extractFieldValue(fieldname, msgContext);
            msgContext.setProperty(fieldname, value);
        }
        return value;
    }

   /**
     * @param fieldname
     *            the field name
     * @param mc
     *            the Message Context
     * @return
     *            the Field Value
     * @throws AxisFault
     *             on any error
     */
    public static String extractFieldValue(String fieldname, MessageContext mc) throws AxisFault {

        //retrieve the values from the SOAP Header
        String msg = "";
        SOAPMessage sm;
        try {
            sm = mc.getMessage();
            SOAPHeader header = sm.getSOAPHeader();

            // Matches on the WSSE namespace and the local name, so any prefix is accepted.
            // Same-named elements in other namespaces are ignored.
            NodeList list = header.getElementsByTagNameNS(WSConstants.WSSE_NS, fieldname);

            if (list != null) {
                for (int i = 0; i < list.getLength(); i++) {
                    // Only the first Element match is used, and its first child supplies the text.
                    if (list.item(i) instanceof Element) {
                        String fieldvalue = ((Element) list.item(i))
                        .getFirstChild().getNodeValue();
                        return fieldvalue;
                    }
                }
            }

            // Reached when no matching element exists. This and a SOAPException both end in a
            // logged AxisFault, so the method never returns null.
            msg = "No " + fieldname + "  has been specified in the SOAP Header Security token";
        } catch (SOAPException se) {
            msg = "Error reading " + fieldname + " from SOAP Header Security token";
        }

        LOG.error(msg);
        throw new AxisFault(msg);
    }

    /**
     * @param principals
     *            the principal
     * @param msgContext
     *            the Message Context
     */
    void setPrincipals(ArrayList principals, MessageContext msgContext) {
        // The list holds principal names as strings. AuthorizationHandler compares these against
        // its allowedPrincipals option.
        msgContext.setProperty("PRINCIPALS", principals);
    }

    /**
     * @param msgContext
     *            the Message Context
     * @return
     *            the Principals
     */
    ArrayList getPrincipals(MessageContext msgContext) {
        return (ArrayList) msgContext.getProperty("PRINCIPALS");
    }
}
