/*
 * Starts one in-process Axis server from server-config.wsdd and sends it SOAP calls over
 * LocalTransport. A document call carries a UsernameToken plus the thread's transaction id and RMS
 * header. The service bean echoes those back as attributes, so a reply shows the values crossed
 * the handler chain. Other tests check the fault strings for a bad password and for a user without
 * access, an RPC call by method name, and the exception adapter.
 */
package ie.ixtetec.webservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import ie.ixtetec.logging.RmsHeaderLogging;
import ie.ixtetec.logging.TransactionIdLogging;
import ie.ixtetec.webservice.exceptions.WebServiceExceptionLoggingAdapter;
import ie.ixtetec.webservice.exceptions.WebServicesRuntimeException;
import ie.ixtetec.webservice.exceptions.WebServicesServiceException;

import java.io.ByteArrayInputStream;
import java.io.StringReader;

import org.apache.axis.AxisFault;
import org.apache.axis.MessageContext;
import org.apache.axis.client.Call;
import org.apache.axis.client.Service;
import org.apache.axis.configuration.FileProvider;
import org.apache.axis.message.SOAPBodyElement;
import org.apache.axis.message.SOAPEnvelope;
import org.apache.axis.server.AxisServer;
import org.apache.axis.transport.local.LocalTransport;
import org.apache.axis.utils.XMLUtils;
import org.apache.ws.security.WSConstants;
import org.junit.BeforeClass;
import org.junit.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.InputSource;

/**
 * The example: SOAP requests to ExampleService of server-config.wsdd through an in-process Axis
 * server: the WS-Security handler chain, then the Spring bean (SpringMsg provider).
 */
public class WebServiceTest {

	/** The example service bean: echoes the request with the transaction id and RMS header it was sent. */
	public static class ExampleService implements WebService {
		/**
		 * Works only inside an Axis invocation, because it reads the request from the current
		 * MessageContext. It copies the transaction id and RMS header from the envelope onto this
		 * thread, then stamps both onto the incoming document's root and returns that same
		 * document.
		 */
		public Document process(Document document) {
			try {
				SOAPEnvelope request = MessageContext.getCurrentContext().getRequestMessage().getSOAPEnvelope();
				WebServiceTransactionIdLogging.setTransactionIdFromSoapEnvelope(request);
				WebServiceRmsHeaderLogging.setRmsHeaderFromSoapEnvelope(request);
			} catch (AxisFault e) {
				// Getting the envelope throws the checked AxisFault, which is rethrown unchecked
				// because process declares no exceptions.
				throw new WebServicesRuntimeException("No request envelope", e);
			}
			document.getDocumentElement().setAttribute("transactionId", TransactionIdLogging.getTransactionId());
			document.getDocumentElement().setAttribute("rmsHeader", RmsHeaderLogging.getRmsHeader());
			return document;
		}
	}

	/** The example RPC service bean. */
	public static class Greeter {
		public String greet(String name) {
			return "Hello, " + name;
		}
	}

	/**
	 * Built once per class and shared by every test.
	 */
	private static AxisServer server;

	@BeforeClass
	public static void startServer() throws Exception {
		// Set before the server is built, so the security handlers can find the test users file
		// when the configuration loads.
		System.setProperty("weblogic.security.users", WebServiceTest.class.getResource("users.properties").getPath());
		server = new AxisServer(new FileProvider(WebServiceTest.class.getResourceAsStream("/server-config.wsdd")));
	}

	@Test
	public void callsTheServiceBeanThroughTheHandlerChain() throws Exception {
		// call copies these thread values into the envelope headers, and the service sends them
		// back in the reply.
		TransactionIdLogging.setTransactionId("T-24");
		RmsHeaderLogging.setRmsHeader("RMS-24");
		Element reply = call("mary", "secret");
		assertEquals("Hello", reply.getTextContent());
		assertEquals("T-24", reply.getAttribute("transactionId"));
		assertEquals("RMS-24", reply.getAttribute("rmsHeader"));
		// Once the call returns, the test requires no transaction id to be left on this thread.
		assertNull(TransactionIdLogging.getTransactionId());
	}

	@Test
	public void callsAnRpcServiceBean() throws Exception {
		LocalTransport transport = new LocalTransport(server);
		transport.setRemoteService("ExampleRPCService");
		Call call = (Call) new Service().createCall();
		call.setTransport(transport);
		// Axis maps the method name and argument to the RPC service, and greet builds "Hello, " +
		// "Mary".
		assertEquals("Hello, Mary", call.invoke("greet", new Object[] {"Mary"}));
	}

	@Test
	public void faultsOnWrongCredentials() throws Exception {
		assertFault("The user mary failed authentication.", "mary", "wrong");
	}

	@Test
	public void faultsOnAPrincipalNotAllowed() throws Exception {
		// The password is right here, so the fault comes from the access check, not from
		// authentication.
		assertFault("The user john is not authorized to access the service ExampleService", "john", "secret");
	}

	@Test
	public void wrapsARuntimeExceptionOfTheService() {
		WebServiceExceptionLoggingAdapter adapter = new WebServiceExceptionLoggingAdapter();
		adapter.setTarget(new WebService() {
			public Document process(Document document) {
				throw new IllegalStateException("down");
			}
		});
		TransactionIdLogging.setTransactionId("T-9");
		try {
			// The target ignores its argument, so null is enough to reach the throw.
			adapter.process(null);
			fail();
		} catch (WebServicesServiceException e) {
			assertTrue(e.getCauseException() instanceof IllegalStateException);
		}
		// Even on failure, the adapter must leave the thread without a transaction id.
		assertNull(TransactionIdLogging.getTransactionId());
	}

	private static void assertFault(String faultString, String user, String password) throws Exception {
		try {
			call(user, password);
			fail();
		} catch (AxisFault fault) {
			assertEquals(faultString, fault.getFaultString());
		}
	}

	private static Element call(String user, String password) throws Exception {
		// the WS-Security header as the E-biscus client sends it: no actor
		SOAPEnvelope envelope = new SOAPEnvelope(new ByteArrayInputStream(("<e:Envelope xmlns:e=\"http://schemas.xmlsoap.org/soap/envelope/\">"
				+ "<e:Header><wsse:Security xmlns:wsse=\"" + WSConstants.WSSE_NS + "\"><wsse:UsernameToken><wsse:Username>" + user
				+ "</wsse:Username><wsse:Password>" + password + "</wsse:Password></wsse:UsernameToken></wsse:Security></e:Header>"
				+ "<e:Body/></e:Envelope>").getBytes("UTF-8")));
		// Copies the thread's transaction id and RMS header into SOAP headers, next to the
		// security header.
		WebServiceTransactionIdLogging.addTransactionIdToSoapEnvelope(envelope);
		WebServiceRmsHeaderLogging.addRmsHeaderToSoapEnvelope(envelope);
		envelope.addBodyElement(new SOAPBodyElement(XMLUtils.newDocument(
				new InputSource(new StringReader("<greeting xmlns=\"urn:example\">Hello</greeting>"))).getDocumentElement()));

		LocalTransport transport = new LocalTransport(server);
		transport.setRemoteService("ExampleService");
		Call call = (Call) new Service().createCall();
		call.setTransport(transport);
		SOAPEnvelope response = call.invoke(envelope);
		// The reply's first body element is the echoed greeting, so its text is "Hello".
		return ((SOAPBodyElement) response.getBodyElements().get(0)).getAsDOM();
	}
}
