// Stand-in for WebLogic's weblogic.jndi.Environment, only the members ros.services.jms.RISJMSConnection
// calls. WebLogic's own t3 / t3s protocol is served here by the JMS broker's tcp / ssl transport, so
// the initial context the properties describe reaches the broker's JNDI.
package weblogic.jndi;

import java.util.Hashtable;

import javax.naming.Context;

public class Environment {

	private Hashtable properties = new Hashtable();

	public void setProviderUrl(String url) {
		set(Context.PROVIDER_URL, url.trim().replaceFirst("(?i)^t3s:", "ssl:").replaceFirst("(?i)^t3:", "tcp:"));
	}

	public void setInitialContextFactory(String factoryName) {
		set(Context.INITIAL_CONTEXT_FACTORY, factoryName);
	}

	public void setSecurityPrincipal(String principal) {
		set(Context.SECURITY_PRINCIPAL, principal);
	}

	public void setSecurityCredentials(Object credentials) {
		set(Context.SECURITY_CREDENTIALS, credentials);
	}

	public Hashtable getProperties() {
		return properties;
	}

	private void set(String key, Object value) {
		if (value != null) properties.put(key, value);
	}
}
