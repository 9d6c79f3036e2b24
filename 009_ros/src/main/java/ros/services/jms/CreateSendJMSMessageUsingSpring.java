package ros.services.jms;

import ie.ixtetec.jms.SpringJmsMessageSender;

import java.util.Properties;

import org.w3c.dom.Document;

import ros.utils.StringDOMUtils;

/**
 * Creates and sends JMS messages. Each message involves two sets of data:
 * the (RMS) header, which is passed as the "RmsHeader" message property, and
 * the message body.
 *
 * The CreateSendJMSMessageUsingSpring uses whatever sender is passed in via
 * the setSpringJmsSender method.
 */
public class CreateSendJMSMessageUsingSpring implements CreateSendJMSMessage {
    /**
     * A jms sender constructed by Spring.
     */
    private SpringJmsMessageSender springJmsSender;
    /**
     * Accepts the rmsHeader document and the message body document as DOMs. Both are converted to Strings which
     * are used to send the JMS message.
     *
     * @param rmsHeader The required (xml) header as a DOM Document.
     * @param messageDoc The body of the message as a DOM Document.
     * @return The msgID of the message.
     */
    public String createAndSendJMSMessage(Document rmsHeader,
            Document messageDoc) {
        // Both documents become text so that every overload ends in the String version, which is
        // the only one that sends.
        String rmsHeaderData = StringDOMUtils.convertDOMtoString(rmsHeader);
        String messageBodyData = StringDOMUtils.convertDOMtoString(messageDoc);
        return createAndSendJMSMessage(rmsHeaderData, messageBodyData);
    }
    /**
     * This requests sending a JMS message with the (RMS) header in the header
     * methodType Field and the message body in the messageBody.
     *
     * @param rmsHeader The header as a DOM in an org.w3c.dom.Document.
     * @param message The xml data in String format.
     * @return String messageID of the JMS Message sent.
     */
    public String createAndSendJMSMessage(Document rmsHeader, String message) {
        String rmsHeaderData = StringDOMUtils.convertDOMtoString(rmsHeader);
        return createAndSendJMSMessage(rmsHeaderData, message);
    }
    /**
     * This requests sending a JMS message with the (RMS) header in the header
     * methodType field and the message body in the messageBody.
     * Accepts the RMS (xml) header and the message body as strings.
     *
     *
     * @param rmsHeader The required (xml) header in String format.
     * @param message The message data in String format.
     * @return String messageID of the JMS Message sent.
     */
    public String createAndSendJMSMessage(String rmsHeader, String message) {
        String msgID = "";

        Properties properties = new Properties();
        // The header travels as the "RmsHeader" string property, not in the body. Properties
        // rejects null values, so a null header throws NullPointerException before anything is
        // sent.
        properties.setProperty("RmsHeader", rmsHeader);

        // Whatever ID the sender reports is returned. An exception from the sender propagates, and
        // nothing is returned.
        msgID = springJmsSender.sendMessage(properties, message);

        return msgID;
    }
    /**
     * Sets the SpringJmsMessageSender used to send messages.
     * @param springJmsSender the sender to use
     */
    public void setSpringJmsSender(SpringJmsMessageSender springJmsSender) {
        // This must be called before any send. Until then springJmsSender is null and every send
        // throws NullPointerException.
        this.springJmsSender = springJmsSender;
    }
}
