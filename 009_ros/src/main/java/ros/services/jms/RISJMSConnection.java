/*
 * Builds a JNDI context to a WebLogic server inside the constructor, then uses it to look up a JMS
 * queue connection factory and a queue. The constructor's argument is a config key, not a URL. The
 * URL read under that key picks the branch, and the JNDI factory, principal, credential and the
 * names to look up all come from further config keys. Any failure during setup is logged and
 * rethrown as JMSServiceException, so a constructed instance holds both looked-up objects until a
 * setter replaces them.
 */
package ros.services.jms;

import java.util.Hashtable;

import javax.jms.Queue;
import javax.jms.QueueConnectionFactory;
import javax.naming.InitialContext;
import javax.naming.NamingException;

import ros.config.Config;
import ros.utils.Log;

import weblogic.jndi.Environment;

/**
 * RISJMSConnection opens a JNDI context to the WebLogic server, using the
 * provider url read from the config file, and looks up the JMS queue
 * connection factory and queue.
 */
public class RISJMSConnection {
    private static Log log = Log.getLog(RISJMSConnection.class);
    private final static String JNDI_CONTEXT                    = "/JNDI/InitialCtx";
    private final static String JMS_QUEUE                       = "/JMS/JMSQueue";
    private final static String JMS_CONNECTION                  = "/JMS/JMSConnectionFactory";
    private final static String JMS_ROS_KEYSTORE_PATH           = "/CertAuth/ServerCertRoot";
    private final static String JMS_ROS_KEYSTORE_FILENAME       = "/JMS/ROSKeystoreFilename";
    private final static String JMS_ROS_KEYSTORE_PASSWORD       = "/JMS/ROSKeystorePassword";
    private final static String JMS_ROS_KEY                     = "/JMS/ROSKey";
    private final static String JMS_ROS_KEY_PASSWORD            = "/JMS/ROSKeyPassword";
    private final static String RIS_SECURITY_PRINCIPAL          = "/JMS/SecurityPrincipal";
    private final static String RIS_SECURITY_CREDENTIAL         = "/JMS/SecurityCredential";
    // JMS elements
    private InitialContext initialContext;
    private QueueConnectionFactory queueConnectionFactory;
    private Queue queue;
    private Hashtable hContextInfo;
    private Environment env;
    private String sProviderURL;
    public RISJMSConnection(String sProviderURL) throws JMSServiceException {
        try {
            // The stored value is the resolved URL, so getProviderURL returns the URL itself
            // rather than the key passed in.
            setProviderURL(Config.getInstance().get(sProviderURL));
            if (Config.getInstance().get(sProviderURL).trim().substring(0, 3).equalsIgnoreCase("t3s")
            || Config.getInstance().get(sProviderURL).trim().substring(0, 5).equalsIgnoreCase("https")) {
                // Both branches fill the Environment the same way from this.sProviderURL, so
                // setProviderURL has to run before them.
                env = new Environment();
                env.setProviderUrl(this.sProviderURL);
                env.setInitialContextFactory(Config.getInstance().get(JNDI_CONTEXT));
                env.setSecurityPrincipal(Config.getInstance().get( RIS_SECURITY_PRINCIPAL));
                env.setSecurityCredentials(Config.getInstance().get( RIS_SECURITY_CREDENTIAL));
                setInitialContext(new InitialContext( env.getProperties()));
            }
            else
            if (Config.getInstance().get(sProviderURL).trim().substring(0, 2).equalsIgnoreCase("t3")
            || Config.getInstance().get(sProviderURL).trim().substring(0, 4).equalsIgnoreCase("http")) {
                env = new Environment();
                env.setProviderUrl(this.sProviderURL);
                env.setInitialContextFactory(Config.getInstance().get(JNDI_CONTEXT));
                env.setSecurityPrincipal(Config.getInstance().get( RIS_SECURITY_PRINCIPAL));
                env.setSecurityCredentials(Config.getInstance().get( RIS_SECURITY_CREDENTIAL));
                setInitialContext(new InitialContext(env.getProperties()));
            } else {
                // Any other scheme is raised as a NamingException so it is logged and wrapped by
                // the same catch as lookup failures.
                throw new NamingException("Error in RISJMSConnection. Provider url does not begin with t3s or t3.");
            }
            // Both lookups need the context built above; a lookup that returns an object of the
            // wrong type throws ClassCastException and lands in the general catch.
            setQueueConnectionFactory((QueueConnectionFactory)initialContext.lookup(Config.getInstance().get(JMS_CONNECTION)));
            setQueue((Queue)initialContext.lookup(Config.getInstance().get(JMS_QUEUE)));
        } catch (NamingException e) {
            log.error("***Naming Exception occured", e);
            throw new JMSServiceException("Error in RISJMSConnection init()", e);
        } catch (Exception e) {
            log.error("Other Exception occured", e);
            throw new JMSServiceException("Error in RISJMSConnection init()", e);
        }
    }
    public InitialContext getInitialContext() {
        return initialContext;
    }
    public Queue getQueue() {
        return queue;
    }
    public QueueConnectionFactory getQueueConnectionFactory() {
        return queueConnectionFactory;
    }
    public void setInitialContext(InitialContext context) {
        initialContext = context;
    }
    public void setQueue(Queue queue) {
        this.queue = queue;
    }
    public void setQueueConnectionFactory(QueueConnectionFactory factory) {
        queueConnectionFactory = factory;
    }
    /**
     * Gets the providerURL
     * @return Returns a String
     */
    public String getProviderURL() {
        return sProviderURL;
    }
    /**
     * Sets the providerURL
     * @param providerURL The providerURL to set
     */
    public void setProviderURL(String providerURL) {
        this.sProviderURL = providerURL;
    }

}
