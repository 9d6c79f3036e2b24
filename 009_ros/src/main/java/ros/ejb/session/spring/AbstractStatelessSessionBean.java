package ros.ejb.session.spring;

import javax.ejb.CreateException;
import javax.ejb.SessionContext;

import org.springframework.context.access.ContextSingletonBeanFactoryLocator;

import ros.utils.Log;

/**
 * For all Spring-integrated SLSB implementations:
 * they're all in the classpath*:spring/reference-context.xml ReferenceContext
 * and their MainContexts are all accessed through a key "main-application-context".
 *
 * The bean factory locator is provided in setSessionContext, before the bean
 * factory is loaded.
 */
public abstract class AbstractStatelessSessionBean
    extends org.springframework.ejb.support.AbstractStatelessSessionBean
{
   private static Log log = Log.getLog(AbstractStatelessSessionBean.class);

   public void setSessionContext( SessionContext ctx )
   {
      // The container calls setSessionContext before ejbCreate, where the Spring base loads the
      // bean factory. The locator and key must therefore be set here.
      super.setSessionContext(ctx);
      log.debug("Loading Spring config. ReferenceContext=classpath*:spring/reference-context.xml, MainContext=main-application-context");
      // The classpath*: prefix combines every matching file on the classpath into one reference
      // context.
      setBeanFactoryLocator(ContextSingletonBeanFactoryLocator.getInstance("classpath*:spring/reference-context.xml"));
      // This key names the bean in the reference context that holds the main application context.
      setBeanFactoryLocatorKey("main-application-context");
   }

   /**
    * Called on EJB creation; does nothing by default.
    *
    * @throws javax.ejb.CreateException in case of an error.
    */
   protected void onEjbCreate() throws CreateException
   {
   }
}
