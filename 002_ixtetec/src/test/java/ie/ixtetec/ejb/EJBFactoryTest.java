/*
 * Checks that EJBFactory keeps the home it looked up, so the same object comes back for the name
 * even after the JNDI binding is cleared.
 */
package ie.ixtetec.ejb;

import static org.junit.Assert.assertSame;

import ie.ixtetec.naming.InMemoryContextFactory;

import javax.ejb.EJBHome;
import javax.ejb.EJBMetaData;
import javax.ejb.Handle;
import javax.ejb.HomeHandle;

import org.junit.After;
import org.junit.Test;

public class EJBFactoryTest {

	/**
	 * A minimal EJBHome whose methods do nothing, because only its identity matters to the
	 * assertions.
	 */
	public static class Home implements EJBHome {
		public void remove(Handle handle) {}
		public void remove(Object primaryKey) {}
		public EJBMetaData getEJBMetaData() { return null; }
		public HomeHandle getHomeHandle() { return null; }
	}

	@After
	public void unbind() {
		System.clearProperty("java.naming.factory.initial");
		InMemoryContextFactory.BOUND.clear();
	}

	@Test
	public void keepsTheHomeItLookedUp() throws Exception {
		System.setProperty("java.naming.factory.initial", InMemoryContextFactory.class.getName());
		EJBHome home = new Home();
		InMemoryContextFactory.BOUND.put("ejb/Cached", home);
		assertSame(home, EJBFactory.getInstance().getHome("ejb/Cached"));
		// With the binding gone, the second call can only be answered from the factory's cache.
		InMemoryContextFactory.BOUND.clear();
		assertSame(home, EJBFactory.getInstance().getHome("ejb/Cached"));
	}
}
