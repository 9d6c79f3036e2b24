/*
 * Starts an embedded ActiveMQ broker on loopback and fills a Config, backed by an empty temporary
 * properties file, with the JMS and JNDI settings for it. It sends one message through the
 * Spring-configured sender and receives it through the connection factory and queue that
 * RISJMSConnection resolves from those settings. The broker must be running and the settings in
 * place before the send. The received message must match the sent id, body and RmsHeader property.
 */
package ros.services.jms;

import static org.junit.Assert.assertEquals;

import ie.ixtetec.jms.SpringJmsMessageSender;

import java.io.File;

import javax.jms.QueueConnection;
import javax.jms.Session;
import javax.jms.TextMessage;

import org.apache.activemq.broker.BrokerService;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.springframework.context.access.ContextSingletonBeanFactoryLocator;

import ros.config.Config;

/**
 * A message sent with its RMS header by CreateSendJMSMessageUsingSpring (the Spring sender of the
 * JMS example context), read back through the queue RISJMSConnection looks up over t3 JNDI, which
 * the weblogic.jndi.Environment stand-in points at the embedded broker.
 */
public class RISJMSConnectionTest {

	/**
	 * A fresh folder is made for each test and deleted afterwards, so the properties file carries
	 * no settings from one test to the next.
	 */
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private BrokerService broker;

	@After
	public void stopBroker() throws Exception {
		broker.stop();
	}

	@Test
	public void sendsWithTheRmsHeaderToTheQueueItLooksUp() throws Exception {
		broker = new BrokerService();
		broker.setBrokerName("example");
		// Without persistence the broker keeps messages in memory only, so each run starts with an
		// empty queue.
		broker.setPersistent(false);
		broker.setUseJmx(false);
		// Port 0 lets the system choose a free port; the port actually bound is read back from the
		// first connector's URI when the provider URL is set.
		broker.addConnector("tcp://127.0.0.1:0");
		broker.start();

		File file = tmp.newFile("ros.properties");
		Config.setConfigName(file.getPath());
		Config config = Config.getInstance();
		config.set("/JMS/ProviderURL", "t3://127.0.0.1:" + broker.getTransportConnectors().get(0).getConnectUri().getPort());
		config.set("/JNDI/InitialCtx", "org.apache.activemq.jndi.ActiveMQInitialContextFactory");
		config.set("/JMS/SecurityPrincipal", "ris");
		config.set("/JMS/SecurityCredential", "secret");
		config.set("/JMS/JMSConnectionFactory", "QueueConnectionFactory");
		// With ActiveMQ's JNDI factory, a name under dynamicQueues/ is looked up as a queue of
		// that name, here example.requests, created on demand.
		config.set("/JMS/JMSQueue", "dynamicQueues/example.requests");

		CreateSendJMSMessageUsingSpring sender = new CreateSendJMSMessageUsingSpring();
		sender.setSpringJmsSender((SpringJmsMessageSender) ContextSingletonBeanFactoryLocator
				.getInstance("classpath*:spring/reference-context.xml").useBeanFactory("main-application-context")
				.getFactory().getBean("jmsSender"));
		// The returned id is later compared with the JMSMessageID of the message taken off the
		// queue.
		String id = sender.createAndSendJMSMessage("<RmsHeader/>", "<return/>");

		RISJMSConnection ris = new RISJMSConnection("/JMS/ProviderURL");
		QueueConnection connection = ris.getQueueConnectionFactory().createQueueConnection();
		// A JMS connection delivers nothing to its receivers until it is started.
		connection.start();
		// Waits at most 5000 ms; if nothing arrives, receive returns null and the test fails.
		TextMessage message = (TextMessage) connection.createQueueSession(false, Session.AUTO_ACKNOWLEDGE)
				.createReceiver(ris.getQueue()).receive(5000);
		connection.close();
		assertEquals(id, message.getJMSMessageID());
		assertEquals("<return/>", message.getText());
		assertEquals("<RmsHeader/>", message.getStringProperty("RmsHeader"));
	}
}
