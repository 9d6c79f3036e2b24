package ie.ixtetec.jms.exceptions;

import javax.jms.JMSException;
import javax.jms.Message;

/**
 * Class container static methods for common usage exceptions to reduce repeated code
 */
 
public final class JMSMessageExceptionUtility {
    
	/**
	 * This method returns the message's JMS Message ID, or a default string if it's unable
	 * to retrieve one
	 * @param message - This is the JMS message which you wish to retrieve information from
	 * @return messageID - This is the message's JMS message ID, or a default string
	 */
	public static String getJMSMessageID(Message message) {
		// Returned unchanged when the ID is null or reading it throws. JMSException never escapes,
		// but a null message still throws NullPointerException.
		String messageID = JMSErrorConstants.MSG_ERROR_JMS_COULD_NOT_RETRIEVE_MSG_ID;
		try{
			// The getter is called twice: once to test for null and once to read the value.
			if (null != message.getJMSMessageID())
				messageID = message.getJMSMessageID();
			return messageID;
		} catch (JMSException jmsException) {
		    return messageID;
		    }
	}
	
	/**
	 * This method returns the message's JMS destination, or a default string if it's unable
	 * to retrieve one
	 * @param message - This is the JMS message which you wish to retrieve information from
	 * @return destination - This is the message's JMS destination, or a default string
	 */
	public static String getJMSDestination(Message message) {
		// The destination is reported through its toString. This default text is kept when it is
		// null or unreadable.
		String destination = JMSErrorConstants.MSG_ERROR_JMS_COULD_NOT_RETRIEVE_MSG_DESTINATION;
		try{
			if (null != message.getJMSDestination())
				destination = message.getJMSDestination().toString();
			return destination;
		} catch (JMSException jmsException) {
		    return destination;
		    }
	}
	

}
