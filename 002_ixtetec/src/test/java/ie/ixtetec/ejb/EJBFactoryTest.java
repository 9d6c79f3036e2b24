package ie.ixtetec.ejb;

import static org.junit.Assert.assertSame;

import javax.ejb.EJBHome;
import javax.ejb.EJBMetaData;
import javax.ejb.Handle;
import javax.ejb.HomeHandle;

import org.junit.After;
import org.junit.Test;
import org.springframework.mock.jndi.SimpleNamingContextBuilder;

public class EJBFactoryTest {

	public static class Home implements EJBHome {
		public void remove(Handle handle) {}
		public void remove(Object primaryKey) {}
		public EJBMetaData getEJBMetaData() { return null; }
		public HomeHandle getHomeHandle() { return null; }
	}

	private SimpleNamingContextBuilder jndi;

	@After
	public void unbind() {
		jndi.deactivate();
	}

	@Test
	public void keepsTheHomeItLookedUp() throws Exception {
		jndi = SimpleNamingContextBuilder.emptyActivatedContextBuilder();
		EJBHome home = new Home();
		jndi.bind("ejb/Cached", home);
		assertSame(home, EJBFactory.getInstance().getHome("ejb/Cached"));
		jndi.clear();
		assertSame(home, EJBFactory.getInstance().getHome("ejb/Cached"));
	}
}
