package ie.ixtetec.webservice;

import ie.ixtetec.logging.Log;

import javax.xml.rpc.handler.MessageContext;

/**
 * Helper class for accessing the Web Services context.
 *
 */
public final class WebServiceUtils
{
    /**
     * No instances of this class are allowed.
     */
    private WebServiceUtils()
    {
        // Add nothing here
    }

    /** logger */
    private static final Log log = Log.getLog(WebServiceUtils.class);

    /** debug information property name */
    private static final String DEBUG_INFO = WebServiceUtils.class.getName() + ".DEBUGINFO";

    /**
     * Returns the current Axis message context.
     */
    @SuppressWarnings("deprecation")
    public static MessageContext getMessageContext()
    {
        // The Axis context is returned through the JAX-RPC interface it implements, so callers
        // need no Axis import.
        return org.apache.axis.MessageContext.getCurrentContext();
    }

    /**
     * Stores debugging information as a property of the current message context.
     */
    @SuppressWarnings("deprecation")
    public static void setDebuggingInformation(String sDebugInfo)
    {
        // The key is this class name plus ".DEBUGINFO"; a later call replaces any value stored
        // earlier in the same context.
        getMessageContext().setProperty(DEBUG_INFO, sDebugInfo);
    }
}
