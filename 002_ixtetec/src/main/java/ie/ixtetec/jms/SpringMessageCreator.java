package ie.ixtetec.jms;

import ie.ixtetec.jms.exceptions.JMSErrorConstants;
import ie.ixtetec.jms.exceptions.JMSSenderException;
import ie.ixtetec.jms.logging.MessageLogger;
import ie.ixtetec.logging.Log;

import java.util.Properties;

import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.Session;

import org.springframework.jms.core.MessageCreator;

/*************************************************************************************************************
 * <p>
 * Creates the JMS message sent by the sender class.
 * <p>   
 * -- ASSUMES A TextMessage
 * 
 * ensure the properties have been verified at the higher level.
 * </p>
 * 
 * 
 * NOTE -- these properties are delivered with the Header.
 **************************************************************************************************************/

  public class SpringMessageCreator implements MessageCreator
  {
    private static final Log log = Log.getLog(SpringMessageCreator.class);
   
    private final Properties headerProperties;
    
    /**
     * Set by createMessage and read by getJmsMessageId and logMessage, so those two work only
     * after a send has called createMessage. Each send makes a new creator, so this holds one
     * message.
     */
    private Message jmsMessage;
    
    private  final String message; 
    
    /*************************************************************************************************************
     * <p>
     * Constructor storing the header properties and message text used by the creation method.
     * </p>
     * 
     *************************************************************************************************************/
    public SpringMessageCreator(Properties headerProperties, String message)
    {
      this.headerProperties = headerProperties;
      
      this.message =  message; 
      
    }
    /*************************************************************************************************************
     * <p>
     * Create and return a message.
     * </p>
     *
     * <p>
     * Note: A create message may contain a header value, e.g.
     * <br><code>
     * message.setStringProperty(“fileName”, “myProperyValue”);
     * </code>
     * <br>
     * -- sets a header value as a String with a given name, this value being the fileName.
     * </p>
     *
     * <p>
     * A header’s value remain with the message, unlike messagebody.
     * <br>-- value can be retrieved by
     * <br><code>
     * message.getProperty(“fileName”)
     * </code>
     * <br> where
     * <br>-- Having get/sets on a message is optional
     * <br>-- Access to Message header
     * </p>
     *
     *************************************************************************************************************/
    
    public Message createMessage(Session session) throws JMSSenderException
    {
      log.debug("Creating the JMS message" );

      try  {
        // The body is always a TextMessage. A null message text is passed straight to the session.
        jmsMessage = session.createTextMessage(message);
      
        if (headerProperties != null)
          
          for( Object objKey : headerProperties.keySet() )
          {      
          // Keys are cast to String, so a non-String key throws ClassCastException, which this
          // catch does not handle. A non-String value is read back as null by getProperty.
          jmsMessage.setStringProperty((String) objKey, headerProperties.getProperty((String)objKey));
          }

      }  catch (JMSException jmsException) {


        //TODO add other properties to exception
        JMSSenderException senderException = new JMSSenderException(JMSErrorConstants.MSG_ERROR_JMS_CANT_CREATE_MESSAGE);

        senderException.addCauseExceptInfo(jmsException.getMessage());

        senderException.setCauseException(jmsException);

        //Log error and the exception trace with addtional information.

        log.warn(JMSErrorConstants.MSG_ERROR_JMS_CANT_CREATE_MESSAGE,   senderException);

        // Thrown unchecked, so it passes out through JmsTemplate.send to the sender's catch.
        throw senderException;
      }

      // The transaction ID and header are added after the body and caller properties, and only
      // when creation succeeded.
      JmsTransactionIdLogging.addTransactionIdToJmsMessage(jmsMessage);
      JmsRmsHeaderLogging.addRmsHeaderToJmsMessage(jmsMessage);

      return jmsMessage;
    }
    
    /**************************************************
     * <p>
     * Cannot create a retrieve values as at this point not known by this creator,i.e. will be an instance variable
     * 
     * Therefore, retrieval of jmsID at this point.
     * </p>
     *
     **************************************************/
    public String getJmsMessageId ()
    {
      String messageId = null;
      
        
      // Before createMessage has run, jmsMessage is null and this throws NullPointerException
      // instead of JMSSenderException.
      try { messageId = jmsMessage.getJMSMessageID(); }
        
      catch  (JMSException jmsException) {
        
        JMSSenderException  senderException = new JMSSenderException(JMSErrorConstants.MSG_ERROR_JMS_COULD_NOT_RETRIEVE_MSG_ID);
        

        senderException.addCauseExceptInfo(jmsException.getMessage());

        senderException.setCauseException(jmsException);

        //Log error and the exception trace with addtional information.

        log.warn(JMSErrorConstants.MSG_ERROR_JMS_COULD_NOT_RETRIEVE_MSG_ID,   senderException);
        
        throw senderException;
        
        
    }
      
      return messageId;

    }


    /**************************************************
     * <p>
     * Method to log the message. This uses the MessageLogger interface that provides a weak
     * link between the bo to log ( this one) and the DAO layers.
     * <br> Throws a JMSSenderException if the MessageLogger is null.
     * </p>
     *
     * @param messageLogger
     **************************************************/
    public void logMessage(MessageLogger messageLogger){
      // A null logger is an error here, not a no-op. The sender checks for null before calling.
      if(messageLogger != null){
        messageLogger.logJmsMessage(jmsMessage);
      }
      else{
        JMSSenderException senderException = new JMSSenderException(JMSErrorConstants.MSG_ERROR_NULL_MSG_LOGGER);
        log.warn(JMSErrorConstants.MSG_ERROR_NULL_MSG_LOGGER, senderException);
        throw senderException;
      }
    }

  }
