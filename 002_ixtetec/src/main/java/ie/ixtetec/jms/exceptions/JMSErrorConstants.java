/*
 * Holds the fixed texts that the JMS classes pass as JMSSenderException descriptions and as
 * log.warn messages, so a failure and its log entry carry the same wording.
 */
package ie.ixtetec.jms.exceptions;

public final class JMSErrorConstants {

    //TODO Update Error messages to include the object name and method name
    
    
    //JNDI MESSAGE ERRORS
    public static final String MSG_ERROR_JNDI_TEMPLATE_NOT_INITIALIZED			   			= "jndiTemplate not initialized";
    /**
     * verifyTemplates checks jndiTemplate first, so when both templates are unset the caller sees
     * the jndiTemplate text, not this one.
     */
    public static final String MSG_ERROR_JMS_TEMPLATE_NOT_INITIALIZED			   			= "jmsTemplate not initialized";
    
    /**
     * Used when building an InitialContext from the jndiTemplate environment fails;
     * populateSenderException then adds the destination and the cause text.
     */
    public static final String MSG_ERROR_JNDI_COULD_NOT_INIT_JNDI		   			= "Could not initialized JNDI Context";
    public static final String MSG_ERROR_JNDI_PROVIDER_NOT_SET		    			= "Provider URL not set" ;
    public static final String MSG_ERROR_JNDI_SECURITY_AUTH_NOT_SET		    		= "Security Authentication not set";
    
    //JMS MESSAGE ERRORS
    public static final String MSG_ERROR_JMS_CANT_RETRIEVE_CONTENT_OR_PROPERTIES    =  "Could not retrieve content or properties from JMS Message";
    public static final String MSG_ERROR_JMS_CANT_CREATE_MESSAGE		    		=  "Could not create JMS Message";
    public static final String MSG_ERROR_JMS_CANT_SEND_MESSAGE		    			=  "Could not send JMS Message";
    public static final String MSG_ERROR_JMS_NOT_TEXT_MSG		         			=  "JMS Message was not a TextMessage as expected ";
    /**
     * JMSMessageExceptionUtility.getJMSMessageID returns this text in place of an ID when the
     * lookup throws or yields null.
     */
    public static final String MSG_ERROR_JMS_COULD_NOT_RETRIEVE_MSG_ID     			=  "Could not retrieve JMS message ID";
    /**
     * Returned the same way by getJMSDestination, so callers always get a non-null string.
     */
    public static final String MSG_ERROR_JMS_COULD_NOT_RETRIEVE_MSG_DESTINATION		=  "Could not retrieve JMS message Destination";
    
    public static final String MSG_WARN_JMS_COULD_NOT_RETRIEVE_TRANSACTION_ID      	=  "Could not retrieve transaction ID from JMS Message";
    /**
     * %1$s is a positional placeholder in java.util.Formatter syntax, filled with the transaction
     * ID.
     */
    public static final String MSG_WARN_JMS_COULD_NOT_SET_TRANSACTION_ID           	=  "Could not set a transaction ID from a JMS message. Continuing. TransactionID %1$s";
    public static final String MSG_WARN_JMS_COULD_NOT_ADD_TRANSACTION_ID           	=  "Could not add a transaction ID to a JMS message. Continuing. TransactionID %1$s";

    public static final String MSG_WARN_JMS_COULD_NOT_SET_RMS_HEADER           	    =  "Could not set the RMS Header ID from a JMS message. RMS Header %1$s";
    public static final String MSG_WARN_JMS_COULD_NOT_ADD_RMS_HEADER           	    =  "Could not add a RMS Header to a JMS message. RMS Header %1$s";

    public static final String MSG_ERROR_DURING_VALUE_DECRYPTION                    =  "Exception when trying to decrypt the %1$s.";

    /**
     * SpringMessageCreator.logMessage throws with this text on a null logger; the sender avoids it
     * by calling only when a logger is set.
     */
    public static final String MSG_ERROR_NULL_MSG_LOGGER                  =  "Message logger supplied is null";

    public static final String MSG_ERROR_JMS_EMPTY_MESSAGE = "Empty message recieved";
    public static final String MSG_ERROR_RUNTIME_EXCEPTION = "Unable to process message";

 }
