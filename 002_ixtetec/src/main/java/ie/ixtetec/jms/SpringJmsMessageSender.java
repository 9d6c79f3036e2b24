package ie.ixtetec.jms;

import ie.ixtetec.jms.exceptions.JMSErrorConstants;
import ie.ixtetec.jms.exceptions.JMSSenderException;
import ie.ixtetec.jms.logging.MessageLogger;
import ie.ixtetec.logging.Log;

import java.util.Properties;

import javax.naming.InitialContext;
import javax.naming.NamingException;

import org.springframework.jms.core.JmsTemplate;

/************************************************************
 * <p>
 * Class to send Messages to JMS.
 * </p>
 *
 * 	<p>The message is transmitted to a JMS queue with the supplied 
 * <br>message header values.
 * <br>Decouples the client from JMS explicit API calls.
 *  <br>Works from a Jndi Template and a Jms Template.
 * </p>
 * 
 *  * <p><u>Note:</u><br> 
 *  <ul>
 *  	<li>
 *  Implementation assumes the passed in String is a text message type,<br>
 *  as there is a "create message" method used to support this.
 *  </ul>
 * </p>
 * 
 * <p>Sample Usage:<br>
 * <br>Configure the sender with its JndiTemplate and JmsTemplate setters.
 * <br>Pass in a String message and optionally a properties object<br> representing key/value pairs to set on the message.
 * </p>
 * 
 *  <ul>
 *  <li><b>sendMessage(String msg)</b><br>
 *  <br>Use if no properties are to be added with the message.
 *  <li><b>sendMessage(Properties properties, String msg)</b><br>
 *  <br>Use if properties are to be added to the JMS message.
 *  </ul>
 *
 *  <p>
 * The sendMessage methods return the JMS ID of the sent 
 * <br>JMS message.
 *  </p> 
 *************************************************************/ 





    public class SpringJmsMessageSender implements JmsMessageSender
    {
    	  private static final Log log = Log.getLog(SpringJmsMessageSender.class);

    
    	  private JmsTemplate jmsTemplate;
    	  
    	  private org.springframework.jndi.JndiTemplate  	      jndiTemplate;
	    	  
    	  /**
    	   * When null, the template's default destination is used. Otherwise this name is passed
    	   * as the destination name to JmsTemplate.send.
    	   */
    	  private String destinationJndiName;
    	  
    	  /**
    	   * Optional. When null, sent messages are not passed to any logger.
    	   */
    	  private MessageLogger messageLogger;
    	  
    	   
          /** Returns the jndiTemplate.
           * @return Returns the jndiTemplate.
           */
          public org.springframework.jndi.JndiTemplate getJndiTemplate()
          {
              return jndiTemplate;
          }
          /**
           * Sets the jndiTemplate.
           * @param jndiTemplate The jndiTemplate to set.
    	     */
          public void setJndiTemplate( org.springframework.jndi.JndiTemplate jndiTemplate)
          {
              this.jndiTemplate = jndiTemplate;
          }
    	
/*************************************************************************************************************
 * <p>
 *  Send the passed in message, without header properties, to the configured destination.
 * </p>
 *************************************************************************************************************/ 

    	  public String sendMessage(String msg)
    	  {
    		  // A null Properties means no string properties are set on the message; createMessage
    		  // skips the loop for null.
    		  return sendMessage(null, msg); 
    		  
    	  }
/*************************************************************************************************************
 * <p>
 * Send message with JMS message header values to the destination, using the configured Jndi and Jms 
 * templates.
 * </p>
 *************************************************************************************************************/ 

    	  public String sendMessage ( Properties properties,
    			  					String msg )
    	  {
    			  // Verify the templates have been configured..
    			  
    			  verifyTemplates();
    			  
    			  /*************************************************************************************************************
    			   * Note:
    			   * 1)  There is an issue with this implementation, i.e. destinationJndiName lookup is internalized, where
    			   *  ideally it would be separate with a bridge through.
    			   * 2) SpringMessageCreator specific to this implementation.
    			   *************************************************************************************************************/
    			  
    			  // Initialize Context...
		    			  InitialContext  jndiContext = null;
    			  
    			  // Builds a JNDI context from the template's environment before anything is sent.
    			  // A NamingException here stops the send before any message is created, and it
    			  // reaches the caller as an unchecked JMSSenderException.
    			  try  {  jndiContext = new InitialContext (jndiTemplate.getEnvironment()); }
    			  
    			  catch (NamingException namingException)
    			  { JMSSenderException senderException = populateSenderException( JMSErrorConstants.MSG_ERROR_JNDI_COULD_NOT_INIT_JNDI, namingException );
    			  
    			  // The error is logged here and then thrown, so callers that also log it will
    			  // record it twice.
    			  log.warn(JMSErrorConstants.MSG_ERROR_JNDI_COULD_NOT_INIT_JNDI, senderException);
    			  
    			  throw senderException; }
    			  
    			  // Create the message..here
    			     		 
    			  SpringMessageCreator  messageCreator = new SpringMessageCreator(properties, msg);
    			  
    	 		  // Send the message with template
    			  
    			  try  
    			  
    			       	  { if (destinationJndiName == null)
    			       		  
    			       	  	jmsTemplate.send(messageCreator);
    			            
    			       	  else
    			          
    			       		jmsTemplate.send(destinationJndiName,  messageCreator); }
    			  
    			  catch (Exception exception)
    			  { JMSSenderException senderException = populateSenderException(JMSErrorConstants.MSG_ERROR_JMS_CANT_SEND_MESSAGE, exception);
    			  
    				  // The catch covers everything send throws. This includes a
    				  // JMSSenderException raised by SpringMessageCreator.createMessage during the
    				  // send, which is wrapped again as the cause.
    				  log.warn(JMSErrorConstants.MSG_ERROR_JMS_CANT_SEND_MESSAGE, senderException);
    				  
    				  throw senderException; }
    	  			  
    			  // Logging runs only after a successful send. The null check is needed because
    			  // logMessage throws when given a null logger.
    			  if (getMessageLogger() != null) messageCreator.logMessage(getMessageLogger());
    			  
    			  // The JMS provider assigns the message ID during send, so the ID is read from
    			  // the message built inside the send, not before it.
    			  String messageId  = messageCreator.getJmsMessageId();  
    			  
    			  log.debug("Message sent with JMS ID "+ messageId);
    			  
    			  // Return the JMS ID..
    			  
    			  return messageId; 
    	  
    	  
    	  }
    	  
		



/*************************************************************************************************************
 * <p>
 * Getter/Setter for the configured jmsTemplate.
 * </p>
 *************************************************************************************************************/ 

      public JmsTemplate getJmsTemplate() {
         return jmsTemplate;
      }

/*************************************************************************************************************
 * <p>
 * When destinationJndiName is not set, the jmsTemplate default destination is used.
 * </p>
 *************************************************************************************************************/ 
      public void setJmsTemplate(JmsTemplate jmsTemplate) {
         // Required before any send. When destinationJndiName is not set, this template's default
         // destination is the target.
         this.jmsTemplate = jmsTemplate;
      }
    	  
/*************************************************************************************************************
 * <p>
 * Getter/Setter for the jndi destination.
 * </p> 
 *************************************************************************************************************/ 

      public String getDestinationJndiName() {
         return destinationJndiName;
      }

/*************************************************************************************************************
 * <p>
 * Sets the jndi destination.
 * </p>
 *************************************************************************************************************/ 

      public void setDestinationJndiName(String destinationJndiName) {
         this.destinationJndiName = destinationJndiName;
      }	
      
      
/**
 * Gets the currently configured {@link MessageLogger}.
 * This may not be set. In this case <code>null</code> is returned.
 * 
 * @return The message logger or <code>null</code> if not set.
 */
    public MessageLogger getMessageLogger() 
    {
 
        return messageLogger;
    }

 /**
  * Sets the MessageLogger used to log the messages.
  * The setting of the MessageLogger is optional. Will only
  * be used if set.
  * 
  * @param messageLogger The message logger that will be invoked to log the messages.
  */
    public void setMessageLogger(MessageLogger messageLogger) 
    {
        this.messageLogger = messageLogger;
    }
    
 /*************************************************************************************************************
  * <p>
  * Verify both jndi and jms templates are set.
  * <br>  
  * </p>
  *************************************************************************************************************/           
      private void verifyTemplates()
      {
    	  
    	  // Verify the templates have been configured..
		  
		  if (jndiTemplate == null)
		  {
			  // jndiTemplate is checked first, so when both templates are missing only the JNDI
			  // error is reported.
			  JMSSenderException  senderException = new JMSSenderException(JMSErrorConstants.MSG_ERROR_JNDI_TEMPLATE_NOT_INITIALIZED);
			  
			  throw  senderException;
		  }
		  
		  // Both templates are required even when destinationJndiName is set. Send always goes
		  // through jmsTemplate.
		  if (jmsTemplate == null )
		  {
			  JMSSenderException  senderException = new JMSSenderException(JMSErrorConstants.MSG_ERROR_JMS_TEMPLATE_NOT_INITIALIZED);
				  
			  throw  senderException;
		  }
    	  
      }

      /**
       * Builds the exception with the destination it was aimed at. This is destinationJndiName if
       * set, otherwise the template's default destination name. It is called only after
       * verifyTemplates has passed, so jmsTemplate is not null here.
       */
      private JMSSenderException populateSenderException( String errorMsg, Exception exception )
      {
    	    JMSSenderException 		senderException;  
    	    
     		senderException = new JMSSenderException(errorMsg, exception);
    		
     		if (destinationJndiName != null ) senderException.addValue(JMSSenderException.DESTINATION, destinationJndiName);
     		
     		// Destination default retrieved from template, when jndi destination null.
     		
     		else
     		senderException.addValue(JMSSenderException.DESTINATION, jmsTemplate.getDefaultDestinationName()); 
     		   						   						   		
     		// Set causing exception data..
     		
     		senderException.addCauseExceptInfo(exception.getMessage());
     		
     		// The cause is kept twice: its message as text and the exception itself, so the detail
     		// survives even when only the text is reported.
     		senderException.setCauseException(exception);
     		
     		return senderException;
      }
     
  }
