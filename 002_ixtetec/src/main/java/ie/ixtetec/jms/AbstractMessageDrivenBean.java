package ie.ixtetec.jms;

import ie.ixtetec.jms.exceptions.JMSReceiverException;
import ie.ixtetec.jms.logging.MessageLogger;

import java.util.Enumeration;
import java.util.Properties;

import javax.ejb.MessageDrivenContext;
import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.MessageListener;

import org.springframework.context.access.ContextSingletonBeanFactoryLocator;
import org.springframework.ejb.support.AbstractJmsMessageDrivenBean;

/**
 * Base MDB that takes its collaborators from a shared Spring context and binds each message's
 * transaction ID and RMS header to the current thread.
 */
public abstract class AbstractMessageDrivenBean extends AbstractJmsMessageDrivenBean implements MessageListener {

    private static final String REFERENCE_CONTEXT = "classpath*:spring/reference-context.xml";

    private static final String MAIN_CONTEXT = "main-application-context";

    private static final String MESSAGE_LOGGER = "jmsMessageLogger";

    private MessageLogger messageLogger;

    /**
     * Sets the context for this instance of the MDB.  This method sets up
     * the Spring bean factory locator and its key.
     */
    public void setMessageDrivenContext(MessageDrivenContext mdc) {
        super.setMessageDrivenContext(mdc);

        // These must be set here, before onEjbCreate, because getBeanFactory() relies on this
        // locator and key. The classpath* prefix picks up every matching reference-context.xml on
        // the classpath.
        setBeanFactoryLocator(ContextSingletonBeanFactoryLocator.getInstance(REFERENCE_CONTEXT));
        setBeanFactoryLocatorKey(MAIN_CONTEXT);
    }

    protected void onEjbCreate() {
        // Subclasses can override getJmsLoggerImplBeanName to pick a different logger bean.
        messageLogger = (MessageLogger) getBeanFactory().getBean(getJmsLoggerImplBeanName());
    }

    /**
     * Processes the message and returns all its properties in a Properties object
     *
     * @param message
     * @return a Properties object
     * @throws JMSException
     */
    public Properties getMessageProperties(Message message) throws JMSException {

        String propertyName = null;
        Object propertyValue = null;

        Properties messageProperties = new Properties();

        for (Enumeration propertyNames = message.getPropertyNames(); propertyNames.hasMoreElements();) {

            propertyName = (String) propertyNames.nextElement();
            // Values keep their JMS types. Properties.getProperty returns null for non-String
            // values, so read those with get.
            propertyValue = message.getObjectProperty(propertyName);

            messageProperties.put(propertyName, propertyValue);
        }

        return messageProperties;
    }


    /**
     * Binds both IDs to the thread before anything is logged. A message without a property leaves
     * any value already on the thread.
     */
    public void processMessageAudit(Message message) throws JMSReceiverException {
        // Each transaction has a transaction id from the incoming message - get it from the JMS headers
        JmsTransactionIdLogging.setTransactionIdFromJmsMessage(message);
        JmsRmsHeaderLogging.setRmsHeaderFromJmsMessage(message);
    }

    public String getJmsLoggerImplBeanName() {
        return MESSAGE_LOGGER;
    }

    public abstract void onMessage(Message message);


    public MessageLogger getMessageLogger() {
        return messageLogger;
    }


    public void setMessageLogger(MessageLogger messageLogger) {
        this.messageLogger = messageLogger;
    }
}
