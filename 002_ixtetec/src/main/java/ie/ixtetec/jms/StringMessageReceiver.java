package ie.ixtetec.jms;

import java.util.Properties;

/**
 * Implementations receive the body text together with the custom string properties set by the
 * sender, not the provider's own header fields.
 */
public interface StringMessageReceiver extends MessageReceiver
{
    /**
     * Process a message
     * @param messageText The message text.
     * @param messageHeader A Properties containing the JMS header information. The processMessage that implements this 
     * function may use the optional properties for logging. This is not the internal JMS header of the message but
     * JMS Header information set by the JMS Sender. This is exposed for the situation where the JMSMessage ID is
     * not good enough for some logging and it needs information from a custom JMS header.
     */
    public void process(String messageText, Properties messageHeader);
}
