package ros.config;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.io.FileWriter;
import java.net.InetAddress;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.unboundid.ldap.listener.InMemoryDirectoryServer;
import com.unboundid.ldap.listener.InMemoryDirectoryServerConfig;
import com.unboundid.ldap.listener.InMemoryListenerConfig;
import com.unboundid.ldap.sdk.Modification;
import com.unboundid.ldap.sdk.ModificationType;

public class ConfigTest {

	private static final String URL_DN = "cn=URL,cn=ROSDB,cn=JDBC,o=config.example";

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private InMemoryDirectoryServer ds;

	@After
	public void stop() {
		if (ds != null) ds.shutDown(true);
		System.clearProperty("ros.config.path");
	}

	@Test
	public void readsAndWritesTheDirectoryNamedInTheFile() throws Exception {
		InMemoryDirectoryServerConfig cfg = new InMemoryDirectoryServerConfig("o=config.example");
		cfg.addAdditionalBindCredentials("cn=Directory Manager", "secret");
		cfg.setSchema(null);
		cfg.setListenerConfigs(InMemoryListenerConfig.createLDAPConfig("ldap", InetAddress.getLoopbackAddress(), 0, null));
		ds = new InMemoryDirectoryServer(cfg);
		ds.startListening();
		ds.add("dn: o=config.example", "objectClass: organization", "o: config.example");
		ds.add("dn: cn=JDBC,o=config.example", "objectClass: applicationProcess", "cn: JDBC");
		ds.add("dn: cn=ROSDB,cn=JDBC,o=config.example", "objectClass: applicationProcess", "cn: ROSDB");
		ds.add("dn: " + URL_DN, "objectClass: applicationProcess", "cn: URL", "parameterValue: jdbc:h2:mem:ros");

		File file = write("/LDAP/InitialContextFactory=com.sun.jndi.ldap.LdapCtxFactory\n"
				+ "/LDAP/URL=ldap://127.0.0.1:" + ds.getListenPort() + "/o=config.example\n"
				+ "/LDAP/Principal=cn=Directory Manager\n/LDAP/PrincipalCredentials=secret\n"
				+ "/LDAP/PrincipalAuthentication=simple\n/Configuration/reloadInterval=1\n"
				+ "/JDBC/ROSDB/URL=jdbc:h2:mem:file\n");
		Config config = new Config(file.getPath());
		assertEquals("jdbc:h2:mem:ros", config.get("/JDBC/ROSDB/URL"));

		config.set("/JDBC/ROSDB/URL", "jdbc:h2:mem:set");
		assertEquals("jdbc:h2:mem:set", ds.getEntry(URL_DN).getAttributeValue("parameterValue"));

		// changed in the directory behind the cache: seen once the cleaner has emptied the cache
		ds.modify(URL_DN, new Modification(ModificationType.REPLACE, "parameterValue", "jdbc:h2:mem:new"));
		Thread.sleep(2500);
		assertEquals("jdbc:h2:mem:new", config.get("/JDBC/ROSDB/URL"));
	}

	@Test
	public void fileProviderWritesTheFileItReads() throws Exception {
		File file = write("/PDFUtil/RootDir=/data/pdfs\n");
		System.setProperty("ros.config.path", file.getParent());
		PropertiesFileParameterProvider provider = new PropertiesFileParameterProvider();
		provider.init();
		assertEquals("/data/pdfs", provider.get("/PDFUtil/RootDir"));
		provider.set("/PDFUtil/Template", "/data/templates/");

		PropertiesFileParameterProvider again = new PropertiesFileParameterProvider();
		again.init();
		assertEquals("/data/templates/", again.get("/PDFUtil/Template"));
		assertEquals("/data/pdfs", new Config(file.getPath()).get("/PDFUtil/RootDir"));
	}

	private File write(String text) throws Exception {
		File f = new File(tmp.getRoot(), "ros.properties");
		FileWriter w = new FileWriter(f);
		w.write(text);
		w.close();
		return f;
	}
}
