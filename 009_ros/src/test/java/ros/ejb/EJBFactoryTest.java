/*
 * GreeterHome acts as the EJB container: it makes a GreeterBean, calls setSessionContext(null) and
 * ejbCreate, and wraps the bean in a dynamic proxy implementing Greeter. The test binds the home
 * in InMemoryContextFactory under ejb/Greeter and selects that factory through the initial-context
 * system property. It then calls the bean through what EJBFactory.getBean returns, and the @After
 * step clears both afterwards.
 */
package ros.ejb;

import static org.junit.Assert.assertEquals;

import ie.ixtetec.naming.InMemoryContextFactory;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.rmi.RemoteException;

import javax.ejb.EJBHome;
import javax.ejb.EJBMetaData;
import javax.ejb.EJBObject;
import javax.ejb.Handle;
import javax.ejb.HomeHandle;


import org.junit.After;
import org.junit.Test;

import ros.ejb.session.spring.AbstractStatelessSessionBean;

/**
 * The example: a home bound in an in-memory JNDI context does the EJB container's part
 * for a stateless bean on the project's Spring base class.
 */
public class EJBFactoryTest {

	public interface Greeter extends EJBObject {
		String greet(String name) throws RemoteException;
	}

	public static class GreeterBean extends AbstractStatelessSessionBean {
		public String greet(String name) {
			// The test expects the bean factory's greeting to be "Hello", giving "Hello, Mary".
			return getBeanFactory().getBean("greeting") + ", " + name;
		}
	}

	public static class GreeterHome implements EJBHome {
		public Greeter create() throws Exception {
			final GreeterBean bean = new GreeterBean();
			// No container context exists here; the context is set first and ejbCreate follows, as
			// a container would do before any business call.
			bean.setSessionContext(null);
			bean.ejbCreate();
			return (Greeter) Proxy.newProxyInstance(Greeter.class.getClassLoader(), new Class[] {Greeter.class},
					new InvocationHandler() {
						public Object invoke(Object proxy, Method m, Object[] args) throws Throwable {
							// Each proxied call is resolved on GreeterBean's public methods by
							// name and parameter types; greet is the one the test calls.
							return GreeterBean.class.getMethod(m.getName(), m.getParameterTypes()).invoke(bean, args);
						}
					});
		}
		public void remove(Handle handle) {}
		public void remove(Object primaryKey) {}
		public EJBMetaData getEJBMetaData() { return null; }
		public HomeHandle getHomeHandle() { return null; }
	}

	@After
	public void unbind() {
		System.clearProperty("java.naming.factory.initial");
		// Empties the shared static binding map, so no home leaks into another test.
		InMemoryContextFactory.BOUND.clear();
	}

	@Test
	public void callsTheBeanThroughTheBoundHome() throws Exception {
		System.setProperty("java.naming.factory.initial", InMemoryContextFactory.class.getName());
		InMemoryContextFactory.BOUND.put("ejb/Greeter", new GreeterHome());
		Greeter greeter = (Greeter) EJBFactory.getBean("ejb/Greeter", null);
		assertEquals("Hello, Mary", greeter.greet("Mary"));
	}
}
