package ie.ixtetec.jms;

import ie.ixtetec.logging.Log;
import ie.ixtetec.logging.RmsHeaderLogging;
import ie.ixtetec.util.StringUtils;

import javax.jms.JMSException;
import javax.jms.Message;

/**
 * Utilities to read the RMS Header ID from a message and add a new RMS Header ID to JMS messages.
 *
 */
public final class JmsRmsHeaderLogging {

    private final static Log log = Log.getLog(JmsRmsHeaderLogging.class);

    /**
     * The JMS Property name used for the RMS Header ID.
     */
    public static final String RMS_HEADER_JMS_PROPERTY_NAME = "RmsHeader";


    /**
     * Private constructor.  This is a static only class
     */
    private JmsRmsHeaderLogging() {
    }


    /**
     * Adds the RMS Header of a message (from the JMS Header)
     * into the thread safe RmsHeaderLogging object.
     * <p/>
     * If the RMS Header is not present on the message nothing is set.
     *
     * @param message - The Incoming JMS message containing the RMS Header ID in the JMS property field.
     */
    public static void setRmsHeaderFromJmsMessage(Message message) {

        // Starts empty so that the warning shows an empty value when the property read itself
        // fails.
        String rmsHeader = "";

        try {

            // Attempt to get the RMS Header from the JMS Message header
            rmsHeader = message.getStringProperty(RMS_HEADER_JMS_PROPERTY_NAME);

            // A missing property leaves whatever header the thread already holds; that header is
            // not cleared.
            if (rmsHeader != null) {
                // Set the RMS Header for this session
                RmsHeaderLogging.setRmsHeader(rmsHeader);
            }
        } catch (JMSException jmsException) {
            String errorMsg = StringUtils.format("Could not set the RMS Header ID from a JMS message. RMS Header %1$s", rmsHeader);
            log.warn(errorMsg, jmsException);
        }
    }


    /**
     * Adds the current RmsHeaderLogging thread variable's RmsHeader to a outgoing JMS message
     * if an RmsHeader ID is not present on the message.
     * <p/>
     * If an RmsHeader ID is present in a message it will not be overwritten.
     *
     * @param message Message - The outgoing JMS Message.
     */
    public static void addRmsHeaderToJmsMessage(Message message) {

        String rmsHeader = "";

        try {

            // Only add an RMS Header if the message has none
            if (message.getStringProperty(RMS_HEADER_JMS_PROPERTY_NAME) == null) {

                // Get the RMS Header from the thread safe session handler
                rmsHeader = RmsHeaderLogging.getRmsHeader();

                // An empty or unset thread header adds nothing to the message.
                if (!StringUtils.isNullOrEmpty(rmsHeader)) {
                    message.setStringProperty(RMS_HEADER_JMS_PROPERTY_NAME, rmsHeader);
                }
            }

        } catch (JMSException jmsException) {
            // Failures, such as a non-String property or a message whose properties are read-only,
            // are only logged. The method then returns normally.
            String errorMsg = StringUtils.format("Could not add a RMS Header to a JMS message. RMS Header %1$s", rmsHeader);
            log.warn(errorMsg, jmsException);
        }

    }
}
