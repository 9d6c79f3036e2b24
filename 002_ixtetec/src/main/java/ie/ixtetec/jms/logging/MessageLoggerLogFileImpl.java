package ie.ixtetec.jms.logging;

import ie.ixtetec.logging.Log;
import ie.ixtetec.logging.TransactionIdLogging;

import java.util.Enumeration;

import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.TextMessage;

/**
 * Implementation the MesageLogger Interface. Logs messages to Log file only. Only
 * format a JMS TextMessage Objects.
 *
 */
public class MessageLoggerLogFileImpl implements MessageLogger {

    /**
     * Held statically, so each logging call goes to the same Log obtained once when the class
     * loads.
     */
    private static final Log log = Log.getLog(MessageLoggerLogFileImpl.class);

    /**
     * Default is info
     */
    private int logLevel = 3;

    private boolean logHeaders = true;
    private boolean logApplicationHeaders = true;
    private boolean logMessageBody = true;

    /**
     * These separators define the layout of every line written here. Each field ends with
     * FIELD_SEP, including the last one.
     */
    public static final String FIELD_SEP = "; ";
    public static final String NAME_VALUE_SEP = "=";
    public static final String COLLECTION_START_SEP = "[";
    public static final String COLLECTION_TERMINATE_SEP = "]";

    public MessageLoggerLogFileImpl() {
    }

    /**
     * Logs a JMS message to a Log file. If logging JMS messages has been enabled.
     * 
     * @param message
     *            the message object to handle.
     */
    public void logJmsMessage(Message message) {

        // Fails fast instead of writing a partial or empty log entry.
        if (message == null)
            throw new IllegalArgumentException("Message object cannot be null");

        // A JMSException from any getter stops the remaining sections, but sections already
        // written stay in the log. An IllegalArgumentException from a non-TextMessage body is not
        // caught here. It reaches the caller after the header lines were written.
        try {
            String jmsMessageId = message.getJMSMessageID();
            
            // Attempt to log headers.
            if (logHeaders == true) {
                writeToLog(formatJmsHeaderOutput(jmsMessageId, message));
            }

            // Attempt to log Application Headers
            if (logApplicationHeaders == true) {
                writeToLog(formatApplicationHeaderOutput(jmsMessageId, message));
            }

            // If requested log the message body as well
            if (logMessageBody == true) {
                writeToLog(formatBodyOutput(jmsMessageId, message));
            }
        } catch (JMSException e) {
            log.error("Ubable to log JMS Message due to JMSException", e);
        }
    }

    /**
     * Reports that a worker class has finished processing a JMS message. It takes
     * the message that has been processed so the JMS message id and the transaction id
     * can be used to logged that the message has been completed.
     * 
     * @param transactionState
     *            true to denote a transaction commit otherwise, false for rollback.
     * 
     * @param inputMessage
     *            the original message that caused the workers to be executed.
     */
    public void logJmsMessageCompletion(boolean transactionState, Message inputMessage) {

        // Attempt to retrieve the message ID
        String jmsMessageID = "";
        // Only JMSException is caught, so inputMessage must not be null.
        try {
            jmsMessageID = inputMessage.getJMSMessageID();
        } catch (JMSException exception) {
            // Operation has failed, the ID stays an empty string
            log.warn("Exception logging completion of message processing: Could not retrieve JMS message ID TransactionID: "
                    + TransactionIdLogging.getTransactionId());
        }

        // Written whatever the three section flags say, and at the same level as the message
        // lines.
        writeToLog("Message processing competed. Result: " + transactionState + ". TransactionID: "
                + TransactionIdLogging.getTransactionId() + ". JMSMessageID: " + jmsMessageID);
    }

    /**
     * Example output: "MESSAGE_ID=ID:1; CORRELATION_ID=null; DELIVERY_MODE=2; ...". Unset headers
     * are appended as the text "null" by StringBuffer.
     */
    private String formatJmsHeaderOutput(String jmsMessageId, Message message) throws JMSException {
        StringBuffer sb = new StringBuffer();
        sb.append("MESSAGE_ID").append(NAME_VALUE_SEP).append(jmsMessageId).append(FIELD_SEP);

        sb.append("CORRELATION_ID").append(NAME_VALUE_SEP).append(message.getJMSCorrelationID()).append(FIELD_SEP);

        sb.append("DELIVERY_MODE").append(NAME_VALUE_SEP).append(message.getJMSDeliveryMode()).append(FIELD_SEP);

        sb.append("DESTINATION").append(NAME_VALUE_SEP).append(message.getJMSDestination()).append(FIELD_SEP);

        sb.append("EXPIRATION").append(NAME_VALUE_SEP).append(message.getJMSExpiration()).append(FIELD_SEP);

        sb.append("PRIORITY").append(NAME_VALUE_SEP).append(message.getJMSPriority()).append(FIELD_SEP);

        sb.append("REDELIVERED").append(NAME_VALUE_SEP).append(message.getJMSRedelivered()).append(FIELD_SEP);

        sb.append("REPLY_TO").append(NAME_VALUE_SEP).append(message.getJMSReplyTo()).append(FIELD_SEP);

        sb.append("TIMESTAMP").append(NAME_VALUE_SEP).append(message.getJMSTimestamp()).append(FIELD_SEP);

        sb.append("TYPE").append(NAME_VALUE_SEP).append(message.getJMSType()).append(FIELD_SEP);

        return sb.toString();
    }

    /**
     * Example: "MESSAGE_ID=ID:1; APP_PROPERTIES=[a=1; b=true; ]". A message with no properties
     * gives "APP_PROPERTIES=[]".
     */
    private String formatApplicationHeaderOutput(String jmsMessageId, Message message) throws JMSException {
        StringBuffer sb = new StringBuffer();
        sb.append("MESSAGE_ID").append(NAME_VALUE_SEP).append(jmsMessageId).append(FIELD_SEP);

        sb.append("APP_PROPERTIES").append(NAME_VALUE_SEP);
        sb.append(COLLECTION_START_SEP);
        String propertyName = null;
        Object propertyValue = null;
        Enumeration propertyNames = message.getPropertyNames();
        while (propertyNames.hasMoreElements()) {
            // JMS property names are Strings, so the cast holds for the raw Enumeration.
            propertyName = (String) propertyNames.nextElement();
            propertyValue = message.getObjectProperty(propertyName);
            sb.append(propertyName).append(NAME_VALUE_SEP).append(propertyValue).append(FIELD_SEP);
        }

        sb.append(COLLECTION_TERMINATE_SEP);

        return sb.toString();
    }

    private String formatBodyOutput(String jmsMessageId, Message message) throws JMSException {
        StringBuffer sb = new StringBuffer();
        sb.append("MESSAGE_ID").append(NAME_VALUE_SEP).append(jmsMessageId).append(FIELD_SEP);

        sb.append("MESSAGE_BODY_CONTENT").append(NAME_VALUE_SEP);
        // Only text bodies can be rendered. Every other message type is rejected.
        if (message instanceof TextMessage) {
            TextMessage textMessage = (TextMessage) message;
            sb.append(textMessage.getText());
        } else
            throw new IllegalArgumentException("Logger only supports JMS TextMessage Interface Objects");

        return sb.toString();
    }

    private void writeToLog(String logMessageData) {
        // 1 to 6 map trace, debug, info, warn, error, fatal, matching the numbering used in
        // Java14PlusLog. Any other value, such as 0 or 7, is logged at warn.
        switch (logLevel) {
        case 1:
            log.trace(logMessageData);
            break;
        case 2:
            log.debug(logMessageData);
            break;
        case 3:
            log.info(logMessageData);
            break;
        case 4:
            log.warn(logMessageData);
            break;
        case 5:
            log.error(logMessageData);
            break;
        case 6:
            log.fatal(logMessageData);
            break;
        default:
            // If we don't receive a recognisable log level then fall back to
            // warning.
            log.warn(logMessageData);
            break;
        }
    }

    public boolean isLogApplicationHeaders() {
        return logApplicationHeaders;
    }

    public void setLogApplicationHeaders(boolean logApplicationHeaders) {
        this.logApplicationHeaders = logApplicationHeaders;
    }

    public boolean isLogHeaders() {
        return this.logHeaders;
    }

    public void setLogHeaders(boolean logHeaders) {
        this.logHeaders = logHeaders;
    }

    public int getLogLevel() {
        return logLevel;
    }

    /**
     * Not range checked. Out-of-range values fall back to warn in writeToLog.
     */
    public void setLogLevel(int logLevel) {
        this.logLevel = logLevel;
    }

    public final boolean isLogMessageBody() {
        return logMessageBody;
    }

    public final void setLogMessageBody(boolean logMessageBody) {
        this.logMessageBody = logMessageBody;
    }
}
