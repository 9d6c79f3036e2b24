/*
 * Handles incoming JMS messages by reading their text and passing it, with the message properties,
 * to a StringMessageReceiver bean looked up by a name each subclass supplies. onEjbCreate must run
 * before onMessage, or setReceiver must be called, so that a receiver is present. Each message
 * first has its transaction ID and RMS header bound to the current thread, and the finally block
 * clears them after completion logging. Failures are turned into a JMSReceiverException tagged
 * with processor name, queue, transaction ID and message ID, then logged and thrown. A
 * RevBaseRuntimeException is logged and rethrown unchanged.
 */
package ie.ixtetec.jms;

import ie.ixtetec.exceptions.RevBaseRuntimeException;
import ie.ixtetec.jms.exceptions.JMSMessageExceptionUtility;
import ie.ixtetec.jms.exceptions.JMSReceiverException;
import ie.ixtetec.logging.Log;
import ie.ixtetec.logging.RmsHeaderLogging;
import ie.ixtetec.logging.TransactionIdLogging;
import ie.ixtetec.util.StringUtils;

import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.TextMessage;

public abstract class AbstractTextMessageDrivenBean extends AbstractMessageDrivenBean {

    private final static Log log = Log.getLog(AbstractTextMessageDrivenBean.class);

    /**
     * Codes passed as the third argument to log.error, one for each failure branch of onMessage.
     */
    private static final int RUNTIME_EX_CODE = 900021;
    private static final int JMS_EX_CODE = 900022;
    private static final int NONTEXT_MSGEX_CODE = 900023;
    private static final int EMPTY_MSG_EX_CODE = 900024;

    private StringMessageReceiver receiver;

    private String receiverName = null;

    private String tmpMsg;


    /**
     * Initialises a new instance of the correct subclass object from the
     * StringMessageReceiver interface using Spring Framework.
     */
    protected void onEjbCreate() {
        // The super call loads the message logger bean. The receiver is then fetched under the
        // subclass's bean name, and its class name is cached for exception details.
        super.onEjbCreate();
        receiver = (StringMessageReceiver) getBeanFactory().getBean(getServiceImplBeanName());
        receiverName = receiver.getClass().getName();
    }

    public void onMessage(Message message) {

        // Stays false unless process returns normally, and is reported to the message logger in
        // the finally block.
        boolean successfulProcessing = false;

        // This binds the transaction ID to the thread before any exception is built, so
        // populateException can read it.
        processMessageAudit(message);

        // The logger may be null, for example after setMessageLogger(null), so logging is skipped
        // rather than failing.
        if (getMessageLogger() != null) {
            getMessageLogger().logJmsMessage(message);
        }

        String messageContent = null;

        try {

            // This shouldn't happen - but just in case.
            // Basic error handling
            TextMessage textMessage = (TextMessage) message;


            // Read the message text.
            messageContent = textMessage.getText();

            // Null or empty text is rejected before the receiver runs. This exception has no
            // cause, so the message text is added as its cause info here.
            if (StringUtils.isNullOrEmpty(messageContent)) {
                String errorMsg = "Empty message recieved";
                JMSReceiverException receiverException = createAndPopulateException(message, errorMsg);
                receiverException.addCauseExceptInfo(errorMsg);
                log.warn(errorMsg, receiverException);
                log.error(errorMsg, receiverException, EMPTY_MSG_EX_CODE);
                throw receiverException;
            }

            // Make the call to the subclass Receiver.
            getReceiver().process(messageContent, getMessageProperties(message));

            successfulProcessing = true;

        } catch (RevBaseRuntimeException revBaseRuntimeException) {
            // Just re-throw the exceptions
            log.warn(revBaseRuntimeException.toString(), revBaseRuntimeException);
            throw revBaseRuntimeException;
        } catch (ClassCastException classCastException) {
            String errorMsg = "JMS Message was not a TextMessage as expected ";
            JMSReceiverException receiverException = createAndPopulateException(message, classCastException, errorMsg);
            log.warn(errorMsg, receiverException);
            log.error("JMS Message was not a TextMessage as expected ", receiverException, NONTEXT_MSGEX_CODE);
            throw receiverException;
        } catch (JMSException exception) {
            String errorMsg = "Could not retrieve content or properties from JMS Message";
            JMSReceiverException receiverException = createAndPopulateException(message, exception, errorMsg);
            log.warn(errorMsg, receiverException);
            log.error("Could not retrieve content or properties from JMS Message", receiverException, JMS_EX_CODE);
            throw receiverException;
        } catch (RuntimeException runtimeException) {
            String errorMsg = "Unable to process message";
            JMSReceiverException receiverException = createAndPopulateException(message, runtimeException, errorMsg);
            log.warn(errorMsg, receiverException);
            log.error("Unable to process message", receiverException, RUNTIME_EX_CODE);
            throw receiverException;
        } finally {
            // Runs after success and after every exception branch. Clearing the thread-bound
            // values stops the next message handled on this thread from inheriting them.
            logMsgCompletion(successfulProcessing, message);

            // Clear Transaction ID and RMS Header from the current thread
            TransactionIdLogging.clearTransactionId();
            RmsHeaderLogging.clearRmsHeader();
        }
    }

    /**
     * Computes the name when onEjbCreate has not set it, for example when the receiver was
     * supplied through setReceiver.
     */
    private String getReceiverName() {

        if (receiverName == null) {
            receiverName = receiver.getClass().getName();
        }

        return (receiverName);
    }

    public StringMessageReceiver getReceiver() {
        return receiver;
    }

    public void setReceiver(StringMessageReceiver receiver) {
        this.receiver = receiver;
    }

    /**
     * Subclasses return the Spring bean name of their StringMessageReceiver implementation.
     */
    public abstract String getServiceImplBeanName();


    private JMSReceiverException createAndPopulateException(Message message, String description) {
        JMSReceiverException receiverException = new JMSReceiverException(description);
        receiverException = populateException(receiverException, message);
        return receiverException;
    }

    /**
     * Uses the cause's message as cause info, or its class name when the message is null. For
     * example, a bare NullPointerException yields "java.lang.NullPointerException".
     */
    private JMSReceiverException createAndPopulateException(Message message, Exception exception, String description) {
        JMSReceiverException receiverException = new JMSReceiverException(description, exception);
        receiverException = populateException(receiverException, message);

        String exceptionMessage = exception.getMessage();
        if (exceptionMessage == null) {
            exceptionMessage = exception.getClass().getName();
        }
        receiverException.addCauseExceptInfo(exceptionMessage);

        receiverException.setCauseException(exception);
        return receiverException;
    }

    /**
     * Adds four key/value details, with queue and message ID read through
     * JMSMessageExceptionUtility.
     */
    private JMSReceiverException populateException(JMSReceiverException receiverException, Message message) {
        receiverException.addValue("Processor Name", getReceiverName());
        receiverException.addValue("JMS Queue", JMSMessageExceptionUtility.getJMSDestination(message));
        receiverException.addValue("Transaction ID", TransactionIdLogging.getTransactionId());
        receiverException.addValue("JMS Message ID", JMSMessageExceptionUtility.getJMSMessageID(message));
        return receiverException;
    }

    private void logMsgCompletion(boolean success, Message message) {
        if (getMessageLogger() != null) {
            getMessageLogger().logJmsMessageCompletion(success, message);
        }
    }
}
