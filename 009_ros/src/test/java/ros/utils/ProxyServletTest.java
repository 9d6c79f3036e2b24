/*
 * Starts two Jetty 6 servers on loopback. The back end's EchoServlet answers with the request
 * path, query, Cookie header and ClientCertificate header it received. The proxy runs ProxyServlet
 * behind NetscapeRequestFilter, given the back end's address and port as init parameters. Each
 * request goes to the proxy without following redirects, and the echoed line shows where
 * ProxyServlet sent it and which headers it passed on.
 */
package ros.utils;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.junit.After;
import org.junit.Test;
import org.mortbay.jetty.Handler;
import org.mortbay.jetty.Server;
import org.mortbay.jetty.bio.SocketConnector;
import org.mortbay.jetty.servlet.Context;
import org.mortbay.jetty.servlet.ServletHolder;

import com.netscape.server.http.servlet.NSHttpServletRequest;

/**
 * The example: ProxyServlet in Jetty 6 in front of a back end on loopback that echoes what reaches it.
 */
public class ProxyServletTest {

	/** Does the Netscape server's part: hands the servlet its request type with CLIENT_CERT set. */
	public static class NetscapeRequestFilter implements Filter {
		public void init(FilterConfig config) {}
		public void destroy() {}
		/**
		 * Wraps each request in NSHttpServletRequest and copies the incoming CLIENT_CERT header
		 * into a request attribute of the same name before passing it on.
		 */
		public void doFilter(ServletRequest req, ServletResponse res, FilterChain chain) throws IOException, ServletException {
			NSHttpServletRequest request = new NSHttpServletRequest((HttpServletRequest) req);
			request.setAttribute("CLIENT_CERT", request.getHeader("CLIENT_CERT"));
			chain.doFilter(request, res);
		}
	}

	public static class EchoServlet extends HttpServlet {
		protected void doGet(HttpServletRequest req, HttpServletResponse res) throws IOException {
			res.setContentType("text/plain");
			// Echoes the path, the query only when there is one, and the two headers, which print
			// as null when absent.
			res.getWriter().print(req.getRequestURI() + (req.getQueryString() == null ? "" : "?" + req.getQueryString())
					+ " cookie=" + req.getHeader("Cookie") + " cert=" + req.getHeader("ClientCertificate"));
		}
	}

	private Server backEnd;
	private Server proxy;

	@After
	public void stop() throws Exception {
		// Each server is stopped only if it was created, the proxy before the back end.
		if (proxy != null) proxy.stop();
		if (backEnd != null) backEnd.stop();
	}

	@Test
	public void forwardsToTheBackEnd() throws Exception {
		backEnd = server();
		// The echo servlet answers every path.
		new Context(backEnd, "/").addServlet(EchoServlet.class, "/*");
		backEnd.start();

		proxy = server();
		Context context = new Context(proxy, "/");
		// The filter runs before the proxy servlet for every request.
		context.addFilter(NetscapeRequestFilter.class, "/*", Handler.DEFAULT);
		ServletHolder holder = context.addServlet(ProxyServlet.class, "/*");
		holder.setInitParameter("serverAddress", "127.0.0.1");
		// Read after start, once the connector is bound to its port.
		holder.setInitParameter("serverPort", "" + backEnd.getConnectors()[0].getLocalPort());
		proxy.start();
		String base = "http://127.0.0.1:" + proxy.getConnectors()[0].getLocalPort();

		// Without a cookie, the back end is asked for /index.jsp with no query whatever page was
		// requested, as the first two calls show.
		assertEquals("/index.jsp cookie=null cert=null", get(base + "/inbox/list.jsp?page=2", null, null));
		assertEquals("/index.jsp cookie=null cert=null", get(base + "/index.jsp", null, null));
		// With the session cookie, the path and query pass through and the cookie is forwarded.
		assertEquals("/inbox/list.jsp?page=2 cookie=ROSSESSION=abc cert=null", get(base + "/inbox/list.jsp?page=2", "ROSSESSION=abc", null));
		// A PDF under /docs is sent to /PDFCheckServlet with the file's base name as query, and
		// the certificate from the attribute reaches the back end as ClientCertificate.
		assertEquals("/PDFCheckServlet?p30 cookie=ROSSESSION=abc cert=MIIBcert", get(base + "/docs/p30.pdf", "ROSSESSION=abc", "MIIBcert"));
	}

	/**
	 * Each server listens on loopback only and no port is set here, so the port in use is read
	 * from the connector after start.
	 */
	private static Server server() {
		Server server = new Server();
		SocketConnector connector = new SocketConnector();
		connector.setHost("127.0.0.1");
		server.addConnector(connector);
		return server;
	}

	private static String get(String url, String cookie, String cert) throws Exception {
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		// Redirects are not followed, so a redirect would fail the 200 check instead of reaching
		// another page.
		connection.setInstanceFollowRedirects(false);
		if (cookie != null) connection.setRequestProperty("Cookie", cookie);
		if (cert != null) connection.setRequestProperty("CLIENT_CERT", cert);
		assertEquals(200, connection.getResponseCode());
		InputStream in = connection.getInputStream();
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		for (int b = in.read(); b != -1; b = in.read()) bytes.write(b);
		in.close();
		// Bytes are collected one at a time and decoded as UTF-8.
		return bytes.toString("UTF-8");
	}
}
