/*
 * Writes an Axis MessageContext to the log at info level in banner-framed sections: every
 * property, then selected fields of the context, then the options of its service. A null context
 * produces a short notice and returns early. Any exception while reading is logged as a warning,
 * which cuts off the remaining sections, but the closing banner is still written. The password is
 * only shown as a mask.
 */
package ie.ixtetec.webservice.security;

import ie.ixtetec.logging.Log;

import java.util.Enumeration;
import java.util.Iterator;

import org.apache.axis.MessageContext;
import org.apache.axis.handlers.soap.SOAPService;

/**
 * Class containing helper methods for WebService calls to Axis.
 *
 */
public final class WSAxisUtil
{
    /** Logger. */
    private static final Log log = Log.getLog(WSAxisUtil.class);

    /**
     * Log message context.
     * @param msgContext the message context to log
     */
    public static void logMessageContext(final MessageContext msgContext)
    {
        // The null case has its own three-line block and returns, so the closing banner at the end
        // is not printed.
        if (msgContext == null)
        {
            log.info("==============WS MessageContext Properties==============");
            log.info("-----> MessageContext null");
            log.info("========================================================");
            return;
        }

        log.info("==============WS MessageContext Properties==============");
        try
        {
            Iterator iter = msgContext.getAllPropertyNames();
            while (iter.hasNext())
            {
                String prop = (String) iter.next();
                // toString is called on each value, so a null property value throws and jumps to
                // the catch, and nothing after it is logged.
                log.info("Propertie: " + prop + "=" + msgContext.getProperty(prop).toString());
            }

            log.info("===================WS MessageContext====================");
            // The current message, operation style and operation use are dereferenced directly, so
            // if any of them is null, logging ends through the catch.
            log.info("Content Description: " + msgContext.getCurrentMessage().getContentDescription());
            log.info("Operation: " + msgContext.getOperation());
            log.info("User Name: " + msgContext.getUsername());
            // the password itself is never written to the log
            log.info("Password: " + (msgContext.getPassword() != null ? "****" : null));
            log.info("SOAPActionURI: " + msgContext.getSOAPActionURI());
            log.info("Target Service: " + msgContext.getTargetService());
            log.info("Transport Name: " + msgContext.getTransportName());
            log.info("Operation Style name: " + msgContext.getOperationStyle().getName());
            log.info("Operation Style value: " + msgContext.getOperationStyle().getValue());
            log.info("Operation Use Name: " + msgContext.getOperationUse().getName());
            log.info("Operation Use value: " + msgContext.getOperationUse().getValue());

            log.info("=====================Service Options====================");
            SOAPService soapservice = msgContext.getService();
            // When the service or its options are absent, the heading is printed with nothing
            // under it.
            if (soapservice != null && soapservice.getOptions() != null)
            {
                Enumeration enumeration = soapservice.getOptions().keys();
                while (enumeration.hasMoreElements())
                {
                    String prop = (String) enumeration.nextElement();
                    log.info(prop + "=" + soapservice.getOption(prop).toString());
                }
            }
        }
        catch (Exception e)
        {
            // Only the exception message is logged, not the stack trace.
            log.warn("Error when trying to read MessageContext: " + e.getMessage());
        }
        // This is written after a full run or a caught failure.
        log.info("=============================================");
    }
}
