package ie.ixtetec.rfa.servlet;

import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.HttpURLConnection;
import java.net.URL;

import org.junit.Test;
import org.mortbay.jetty.Server;
import org.mortbay.jetty.bio.SocketConnector;
import org.mortbay.jetty.webapp.WebAppContext;
import org.mortbay.resource.ResourceCollection;

/**
 * Serves the example web application (test resources rfa-example, classes in ie.ixtetec.rfa.example)
 * in Jetty 6 and posts its form with a mistake, then right.
 */
public class FormControllerTest {

	@Test
	public void postsTheExampleFormWithMistakesThenRight() throws Exception {
		Server server = new Server();
		SocketConnector connector = new SocketConnector();
		connector.setHost("127.0.0.1");
		server.addConnector(connector);
		WebAppContext webapp = new WebAppContext();
		// Every URL below starts with /example.
		webapp.setContextPath("/example");
		// The pages, then the main resources that hold /META-INF/rfa.tld
		webapp.setBaseResource(new ResourceCollection(new String[] {
				directory("/rfa-example/WEB-INF").getParent(), directory("/META-INF/rfa.tld").getParentFile().getParent()}));
		server.setHandler(webapp);
		// The session cookie from the start request must go back with each post, or the session
		// holding the SessionController is lost.
		CookieHandler.setDefault(new CookieManager());
		server.start();
		try {
			// The port is read back from the connector after start, because none was set.
			String base = "http://127.0.0.1:" + connector.getLocalPort() + "/example/form";
			String page = request(base + "/start?action=register", null);
			assertTrue(page, page.contains("<TITLE>Register for PAYE</TITLE>"));
			assertTrue(page, page.contains("<META NAME=\"robots\" CONTENT=\"noindex\">"));
			assertTrue(page, page.contains("<select name=\"type\" class=\"choice\">"));
			// two account types show the same text and both stay
			assertTrue(page, page.contains("<option value=\"11\">VAT</option>") && page.contains("<option value=\"84\">VAT</option>"));

			// An empty value fails the required check before the number check runs.
			page = request(base + "/register", "idEntity=");
			assertTrue(page, page.contains("Please enter your PPS number"));
			page = request(base + "/register", "idEntity=1234567X");
			assertTrue(page, page.contains("That is not a valid PPS number"));
			// the pooled page tag is used again and writes its script once
			assertTrue(page, page.indexOf("function check()") == page.lastIndexOf("function check()"));
			// The test expects this number to pass the check that rejected 1234567X.
			page = request(base + "/register", "idEntity=1234567T");
			assertTrue(page, page.contains("Registered 1234567T"));

			page = request(base + "/start?action=unknown", null);
			// An unknown action finds no processor class, so the page reports null.
			assertTrue(page, page.contains("Error: Cannot load processor null"));
		} finally {
			server.stop();
			// Clears the process-wide cookie handler so other tests don't inherit it.
			CookieHandler.setDefault(null);
		}
	}

	private static File directory(String resource) throws Exception {
		// Resolves a class path resource to a file, which needs the resources to be plain
		// directories.
		return new File(FormControllerTest.class.getResource(resource).toURI());
	}

	private static String request(String url, String body) throws Exception {
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		if (body != null) {
			// A body turns the request into a POST of form text.
			connection.setDoOutput(true);
			OutputStream out = connection.getOutputStream();
			out.write(body.getBytes("UTF-8"));
			out.close();
		}
		// At status 400 or above getInputStream throws, so the error stream is read to get the
		// error page body.
		InputStream in = connection.getResponseCode() < 400 ? connection.getInputStream() : connection.getErrorStream();
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		// read returns -1 at the end of the stream, which stops the loop.
		for (int n; (n = in.read(buffer)) > 0;) {
			bytes.write(buffer, 0, n);
		}
		in.close();
		return bytes.toString("UTF-8");
	}
}
