package ie.ixtetec.naming;

import java.util.Hashtable;

import javax.naming.Context;
import javax.naming.spi.InitialContextFactory;

import org.springframework.mock.jndi.SimpleNamingContext;

/**
 * JNDI for the examples, where an application server would hand over its naming context: every
 * context made shares the one table BOUND. Named as java.naming.factory.initial or in the settings.
 */
public class InMemoryContextFactory implements InitialContextFactory {

	public static final Hashtable BOUND = new Hashtable();

	public Context getInitialContext(Hashtable environment) {
		return new SimpleNamingContext("", BOUND, environment);
	}
}
