package ie.ixtetec.webservice;

import ie.ixtetec.logging.Log;
import ie.ixtetec.logging.TransactionIdLogging;

import org.apache.axis.AxisFault;
import org.apache.axis.message.SOAPEnvelope;
import org.apache.axis.message.SOAPHeaderElement;

/**
 * Helper class for setting and getting the TransactionId to/from a WebService.
 *
 */
public final class WebServiceTransactionIdLogging
{
    /**
     * No instances of this class are allowed.
     */
    private WebServiceTransactionIdLogging()
    {
        // Add nothing here
    }

    /** logger */
    private static final Log log = Log.getLog(WebServiceTransactionIdLogging.class);

    /**
     * Add the TransactionId to the current Web Service Request.
     */
    public static void addTransactionIdToSoapEnvelope(final SOAPEnvelope envelope)
    {
        log.debug("Enter: addTransactionIdToHeader");
        String transactionId = TransactionIdLogging.getTransactionId();
        // This is logged before the null check, so a missing id shows in the log as "value: null".
        log.info("WSTransactionID addTransactionIdToHeader - value: " + transactionId);

        if (transactionId != null)
        {
            // The namespace and name here must match the pair read back in
            // setTransactionIdFromSoapEnvelope, or the receiving side will not find the header.
            SOAPHeaderElement transactionIdHeader = new SOAPHeaderElement("IE_REVENUE", "TRANSACTION_ID", transactionId);
            envelope.addHeader(transactionIdHeader);
        }
    }

    /**
     * Set the TransactionId from the current Web Service Request.
     */
    public static void setTransactionIdFromSoapEnvelope(final SOAPEnvelope envelope) throws AxisFault
    {
        log.debug("Enter: setTransactionIdFromSoapEnvelope");
        SOAPHeaderElement transactionIdHeader = envelope.getHeaderByName("IE_REVENUE",
                "TRANSACTION_ID");
        // A request without the header leaves the current transaction id untouched; it is neither
        // cleared nor replaced.
        if (transactionIdHeader != null)
        {
            TransactionIdLogging.setTransactionId(transactionIdHeader.getValue());
        }
    }
}
