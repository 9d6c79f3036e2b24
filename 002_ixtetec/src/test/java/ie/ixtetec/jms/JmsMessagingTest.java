/*
 * Sends a message through the Spring-configured jmsSender to an embedded broker, receives it with
 * a JmsTemplate and hands it to a message-driven bean set up as a container would. The first test
 * checks that the text, the custom properties and the logging transaction and RMS ids travel with
 * the message and are in MDC while the receiver runs. The second checks that an empty message is
 * refused before the receiver is called. The broker lives for the whole class, and a new bean is
 * made before each test.
 */
package ie.ixtetec.jms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import ie.ixtetec.jms.exceptions.JMSReceiverException;
import ie.ixtetec.logging.RmsHeaderLogging;
import ie.ixtetec.logging.TransactionIdLogging;

import java.util.Properties;

import javax.jms.Message;

import org.apache.activemq.ActiveMQConnectionFactory;
import org.apache.activemq.broker.BrokerService;
import org.apache.log4j.MDC;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.context.access.ContextSingletonBeanFactoryLocator;
import org.springframework.jms.core.JmsTemplate;

/**
 * The example: a message sent through SpringJmsMessageSender over an embedded broker, taken off
 * the queue and handed to a message-driven bean the way the EJB container would.
 */
public class JmsMessagingTest {

	/**
	 * Names the Spring bean that the bean uses as its receiver, which the tests cast to Receiver.
	 */
	public static class ExampleBean extends AbstractTextMessageDrivenBean {
		public String getServiceImplBeanName() {
			return "exampleReceiver";
		}
	}

	/**
	 * Records its arguments and the MDC values at the moment of the call, because they are checked
	 * only after onMessage returns.
	 */
	public static class Receiver implements StringMessageReceiver {
		String text;
		Properties header;
		Object mdcTransactionId;
		Object mdcRmsHeader;

		public void process(String messageText, Properties messageHeader) {
			text = messageText;
			header = messageHeader;
			mdcTransactionId = MDC.get("TRANSACTION_ID");
			mdcRmsHeader = MDC.get("RMS_HEADER");
		}
	}

	private static BrokerService broker;

	private ExampleBean bean;

	@BeforeClass
	public static void startBroker() throws Exception {
		broker = new BrokerService();
		broker.setBrokerName("example");
		// With no persistence and no JMX, nothing is written to disk and no MBeans are registered.
		broker.setPersistent(false);
		broker.setUseJmx(false);
		broker.start();
	}

	@AfterClass
	public static void stopBroker() throws Exception {
		broker.stop();
	}

	@Before
	public void createBean() {
		// the container's part: context, then ejbCreate
		bean = new ExampleBean();
		bean.setMessageDrivenContext(null);
		bean.ejbCreate();
		((Receiver) bean.getReceiver()).text = null;
	}

	@Test
	public void sendsOverTheBrokerToTheReceiverWithItsHeaders() throws Exception {
		TransactionIdLogging.setTransactionId("T-23");
		RmsHeaderLogging.setRmsHeader("RMS-23");
		Properties properties = new Properties();
		properties.setProperty("fileName", "return.xml");
		String id = sender().sendMessage(properties, "<return/>");
		// The ids are cleared straight after sending, so finding them at the receiver shows they
		// travelled inside the message.
		TransactionIdLogging.clearTransactionId();
		RmsHeaderLogging.clearRmsHeader();

		Message message = receive();
		// Confirms the received message is the one just sent, using the id that sendMessage
		// returned.
		assertEquals(id, message.getJMSMessageID());
		bean.onMessage(message);

		Receiver receiver = (Receiver) bean.getReceiver();
		assertEquals("<return/>", receiver.text);
		assertEquals("return.xml", receiver.header.get("fileName"));
		assertEquals("T-23", receiver.header.get("IE_REVENUE_TRANSACTION_ID"));
		assertEquals("RMS-23", receiver.header.get("RmsHeader"));
		assertEquals("T-23", receiver.mdcTransactionId);
		assertEquals("RMS-23", receiver.mdcRmsHeader);
		// The thread's transaction id is not left set after onMessage.
		assertNull(TransactionIdLogging.getTransactionId());
	}

	@Test
	public void rejectsAnEmptyMessage() {
		sender().sendMessage("");
		try {
			bean.onMessage(receive());
			fail();
		} catch (JMSReceiverException e) {
			// The text still holds the null set in createBean, so process was never called.
			assertNull(((Receiver) bean.getReceiver()).text);
		}
	}

	/**
	 * Looks up jmsSender in the shared main-application-context.
	 */
	private static JmsMessageSender sender() {
		return (JmsMessageSender) ContextSingletonBeanFactoryLocator.getInstance("classpath*:spring/reference-context.xml")
				.useBeanFactory("main-application-context").getFactory().getBean("jmsSender");
	}

	private static Message receive() {
		// With a five-second timeout a missing message cannot hang the test, since receive then
		// returns null.
		JmsTemplate template = new JmsTemplate(new ActiveMQConnectionFactory("vm://example?create=false"));
		template.setReceiveTimeout(5000);
		return template.receive("example.requests");
	}

}
