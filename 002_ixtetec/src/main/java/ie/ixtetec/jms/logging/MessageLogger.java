package ie.ixtetec.jms.logging;

import javax.jms.Message;

/**
 * Interface for logging JMS Messages.
 *
 */
public interface MessageLogger {

    /**
     * Log the message
     */
    void logJmsMessage(Message message);

    /**
     * Log that the processing of a JMS message has finished.
     */
    void logJmsMessageCompletion(boolean transactionState, Message inputMessage);
}
