package ie.ixtetec.jms;

import java.util.Properties;

/**
 * Sends a text message, optionally with header properties, and returns the sent message's ID.
 */
public interface JmsMessageSender {

    /**
     * An interface used to send JMS Messages
     *
     * @return String - Id of message sent.
     */
    String sendMessage(String message);


    /**
     * An interface used to send JMS Messages
     *
     * @return String - Id of message sent.
     */
    String sendMessage(Properties headerProperties, String message);
}
