package ros.services.jms;

import org.w3c.dom.Document;

/**
 * The CreateSendJMSMessage is an interface that is implemented by
 * specific classes that create and send messages to designated queues.
 */
public interface CreateSendJMSMessage
{
    /**
     * This requests sending a JMS message with the (RMS) header in the header methodType
     * Field and the message body in the messageBody.
     * @param rmsHeader The required (xml) header in String format
     * @param messageBody  The body of the message.
     */
    public String createAndSendJMSMessage( String rmsHeader, String messageBody );
    /**
     * This requests sending a JMS message with the (RMS) header in the header methodType
     * Field and the message body in the messageBody.
     * @param rmsHeader The required (xml) header Document
     * @param messageBody  The body of the message.
      */
    public String createAndSendJMSMessage( Document rmsHeader, String messageBody );
    /**
     * This requests sending a JMS message with the (RMS) header in the header methodType
     * Field and the message body in the messageBody.
     * @param rmsHeader  The required (xml) header Document
     * @param messageBody  The body of the message.
      */
    public String createAndSendJMSMessage( Document rmsHeader, Document messageBody );
}
