package ie.ixtetec.webservice;

import ie.ixtetec.logging.Log;
import ie.ixtetec.logging.RmsHeaderLogging;

import org.apache.axis.AxisFault;
import org.apache.axis.message.SOAPEnvelope;
import org.apache.axis.message.SOAPHeaderElement;

/**
 * Helper class for setting and getting the rms header to/from a WebService.
 *
 */
public final class WebServiceRmsHeaderLogging
{
    /**
     * No instances of this class are allowed.
     */
    private WebServiceRmsHeaderLogging()
    {
        // Add nothing here
    }

    /** logger */
    private static final Log log = Log.getLog(WebServiceRmsHeaderLogging.class);

    /**
     * Add the rms header to the current Web Service Request.
     */
    public static void addRmsHeaderToSoapEnvelope(final SOAPEnvelope envelope)
    {
        log.debug("Enter: addRmsHeaderToSoapHeader");
        String rmsHeader = RmsHeaderLogging.getRmsHeader();
        // With no rms header set, the envelope gets no RMS_HEADER element at all rather than an
        // empty one.
        if (rmsHeader != null)
        {
            // The namespace and name here must match the pair read back in
            // setRmsHeaderFromSoapEnvelope, or the receiving side will not find the header.
            SOAPHeaderElement rmsSoapHeader = new SOAPHeaderElement("IE_REVENUE", "RMS_HEADER", rmsHeader);
            envelope.addHeader(rmsSoapHeader);
        }
    }

    /**
     * Set the rms header from the current Web Service Request.
     */
    public static void setRmsHeaderFromSoapEnvelope(final SOAPEnvelope envelope) throws AxisFault
    {
        log.debug("Enter: setRmsHeaderFromSoapEnvelope");
        SOAPHeaderElement rmsSoapHeader = envelope.getHeaderByName("IE_REVENUE",
                "RMS_HEADER");
        // A request without the header leaves the current rms header as it was; nothing is cleared
        // here.
        if (rmsSoapHeader != null)
        {
            RmsHeaderLogging.setRmsHeader(rmsSoapHeader.getValue());
        }
    }
}
