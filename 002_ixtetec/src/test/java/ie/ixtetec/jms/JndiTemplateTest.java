package ie.ixtetec.jms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import ie.ixtetec.jms.exceptions.JMSSenderException;
import ie.ixtetec.security.EncryptMessage;

import java.io.File;
import java.util.Properties;

import javax.naming.Context;

import org.junit.Test;

/**
 * The JNDI principal and credentials of the configuration, encrypted with the RevenueKeyStore key
 * (test keystore of ie.ixtetec.security), reach Spring decrypted.
 */
public class JndiTemplateTest {

	@Test
	public void decryptsThePrincipalAndCredentials() throws Exception {
		System.setProperty("RevenueKeyStore.file",
				new File(getClass().getResource("/ie/ixtetec/security/RevenueKeyStore.p12").toURI()).getPath());
		System.setProperty("RevenueKeyStore.password", "changeit");
		Properties environment = new Properties();
		environment.setProperty(Context.SECURITY_PRINCIPAL, EncryptMessage.encrypt("jmsuser", "RevenueKeyStore"));
		environment.setProperty(Context.SECURITY_CREDENTIALS, EncryptMessage.encrypt("s3cret", "RevenueKeyStore"));
		JndiTemplate template = new JndiTemplate();
		template.setEncryptionUsed(true);
		template.setEnvironment(environment);
		assertEquals("jmsuser", template.getEnvironment().getProperty(Context.SECURITY_PRINCIPAL));
		assertEquals("s3cret", template.getEnvironment().getProperty(Context.SECURITY_CREDENTIALS));

		// a value not encrypted with the key stops the configuration
		try {
			template.setEnvironment(environment);
			fail();
		} catch (JMSSenderException e) {
		}
	}
}
