/*
 * Runs Config and its two parameter providers against an in-memory LDAP server and a
 * ros.properties file in a temporary folder. directory() starts the server and loads a small tree
 * holding one JDBC URL entry. Loopback sends every LDAP socket to that server whatever host is
 * asked for. After each test, the server is shut down and ros.config.path is cleared.
 */
package ros.config;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;

import javax.net.SocketFactory;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.unboundid.ldap.listener.InMemoryDirectoryServer;
import com.unboundid.ldap.listener.InMemoryDirectoryServerConfig;
import com.unboundid.ldap.listener.InMemoryListenerConfig;
import com.unboundid.ldap.sdk.Modification;
import com.unboundid.ldap.sdk.ModificationType;

/**
 * The directory is an in-memory LDAP server on loopback.
 */
public class ConfigTest {

	/**
	 * Named in the tests' jndi.properties: takes every LDAP connection of the tests to the in-memory
	 * server, so LDAPParameterProvider's fixed ROS_LDAP_URL host reaches it.
	 */
	public static class Loopback extends SocketFactory {
		/**
		 * Set by directory() before any connection is made; every socket goes to this port.
		 */
		static int port;
		/**
		 * JNDI's LDAP provider gets its socket factory through this static method, so each lookup
		 * yields a fresh Loopback.
		 */
		public static SocketFactory getDefault() { return new Loopback(); }
		public Socket createSocket(String host, int p) throws IOException { return new Socket(InetAddress.getLoopbackAddress(), port); }
		public Socket createSocket(String host, int p, InetAddress local, int localPort) throws IOException { return createSocket(host, p); }
		/**
		 * The host is ignored anyway, so the InetAddress overloads pass an empty name.
		 */
		public Socket createSocket(InetAddress host, int p) throws IOException { return createSocket("", p); }
		public Socket createSocket(InetAddress host, int p, InetAddress local, int localPort) throws IOException { return createSocket("", p); }
	}

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private InMemoryDirectoryServer ds;

	@After
	public void stop() {
		// ds stays null in a test that starts no directory, such as the file-provider test.
		if (ds != null) ds.shutDown(true);
		System.clearProperty("ros.config.path");
	}

	@Test
	public void readsAndWritesTheDirectoryNamedInTheFile() throws Exception {
		String urlDn = directory("o=config.example", "secret");
		// The URL points at the server's actual listen port, and the JDBC URL in the file
		// deliberately differs from the directory's.
		File file = write("/LDAP/InitialContextFactory=com.sun.jndi.ldap.LdapCtxFactory\n"
				+ "/LDAP/URL=ldap://127.0.0.1:" + ds.getListenPort() + "/o=config.example\n"
				+ "/LDAP/Principal=cn=Directory Manager\n/LDAP/PrincipalCredentials=secret\n"
				+ "/LDAP/PrincipalAuthentication=simple\n/Configuration/reloadInterval=1\n"
				+ "/JDBC/ROSDB/URL=jdbc:h2:mem:file\n");
		Config config = new Config(file.getPath());
		// The directory's value is expected, not the file's jdbc:h2:mem:file, so the file's LDAP
		// settings must be followed.
		assertEquals("jdbc:h2:mem:ros", config.get("/JDBC/ROSDB/URL"));

		config.set("/JDBC/ROSDB/URL", "jdbc:h2:mem:set");
		// set writes through to the entry's parameterValue attribute in the directory.
		assertEquals("jdbc:h2:mem:set", ds.getEntry(urlDn).getAttributeValue("parameterValue"));

		// changed in the directory behind the cache: seen once the cleaner has emptied the cache
		ds.modify(urlDn, new Modification(ModificationType.REPLACE, "parameterValue", "jdbc:h2:mem:new"));
		// The sleep must outlast the reloadInterval of 1 set in the file, so that the cleaner has
		// emptied the cache.
		Thread.sleep(2500);
		assertEquals("jdbc:h2:mem:new", config.get("/JDBC/ROSDB/URL"));
	}

	@Test
	public void parameterProviderReadsTheFixedDirectory() throws Exception {
		// The Directory Manager password is the provider's fixed credential constant, and the base
		// sits under cn=ROS to match the provider's fixed URL.
		directory("cn=ROS,o=config.example", ConfigConstants.ROS_LDAP_PRINCIPAL_CREDENTIALS);
		LDAPParameterProvider provider = new LDAPParameterProvider("/ROS");
		provider.init();
		assertEquals("jdbc:h2:mem:ros", provider.get(ConfigConstants.JDBC_ROSDB_URL));
		assertEquals("ROS database", provider.getDescription(ConfigConstants.JDBC_ROSDB_URL));
	}

	@Test
	public void fileProviderWritesTheFileItReads() throws Exception {
		File file = write("/PDFUtil/RootDir=/data/pdfs\n");
		// The provider finds ros.properties through this folder property rather than through a
		// path argument.
		System.setProperty("ros.config.path", file.getParent());
		PropertiesFileParameterProvider provider = new PropertiesFileParameterProvider();
		provider.init();
		assertEquals("/data/pdfs", provider.get("/PDFUtil/RootDir"));
		provider.set("/PDFUtil/Template", "/data/templates/");

		// A second provider proves that set persisted to the file; the Config read afterwards
		// shows the existing key survived.
		PropertiesFileParameterProvider again = new PropertiesFileParameterProvider();
		again.init();
		assertEquals("/data/templates/", again.get("/PDFUtil/Template"));
		assertEquals("/data/pdfs", new Config(file.getPath()).get("/PDFUtil/RootDir"));
	}

	/** Starts the directory holding /JDBC/ROSDB/URL under base; gives the DN of that entry. */
	private String directory(String base, String password) throws Exception {
		InMemoryDirectoryServerConfig cfg = new InMemoryDirectoryServerConfig("o=config.example");
		cfg.addAdditionalBindCredentials("cn=Directory Manager", password);
		// A null schema turns off schema checking, so applicationProcess entries can carry
		// parameterValue and description.
		cfg.setSchema(null);
		// Port 0 lets the system pick a free port, which is read back with getListenPort.
		cfg.setListenerConfigs(InMemoryListenerConfig.createLDAPConfig("ldap", InetAddress.getLoopbackAddress(), 0, null));
		ds = new InMemoryDirectoryServer(cfg);
		ds.startListening();
		Loopback.port = ds.getListenPort();
		ds.add("dn: o=config.example", "objectClass: organization", "o: config.example");
		// The extra entry is always named cn: ROS, so it only suits the cn=ROS base used above.
		if (!base.equals("o=config.example")) ds.add("dn: " + base, "objectClass: applicationProcess", "cn: ROS");
		// Parents are added before children, because an LDAP add needs the parent entry to exist.
		ds.add("dn: cn=JDBC," + base, "objectClass: applicationProcess", "cn: JDBC");
		ds.add("dn: cn=ROSDB,cn=JDBC," + base, "objectClass: applicationProcess", "cn: ROSDB");
		ds.add("dn: cn=URL,cn=ROSDB,cn=JDBC," + base, "objectClass: applicationProcess", "cn: URL",
				"parameterValue: jdbc:h2:mem:ros", "description: ROS database");
		return "cn=URL,cn=ROSDB,cn=JDBC," + base;
	}

	/**
	 * Always writes ros.properties in the temporary root, replacing any earlier file.
	 */
	private File write(String text) throws Exception {
		File f = new File(tmp.getRoot(), "ros.properties");
		FileWriter w = new FileWriter(f);
		w.write(text);
		w.close();
		return f;
	}
}
