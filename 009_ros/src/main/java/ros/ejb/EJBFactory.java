package ros.ejb;

import java.lang.reflect.Method;
import java.util.Hashtable;
import java.util.Map;
import java.util.Properties;

import javax.ejb.EJBHome;
import javax.ejb.EJBObject;
import javax.naming.InitialContext;
import javax.naming.NamingException;

/**
 * This class is in charge of looking up the home interface of the EJB
 * and obtaining an instance of this ejb through home.create(args). It uses
 * a hash table to hold the looked up homes in cache, in order to reduce the
 * number of calls to, potentially slow, InitialContext operations.
 */
public final class EJBFactory
{

  /**
   * Homes are cached by JNDI name for the life of the singleton.
   */
  private Map mapHomeInterfaces = new Hashtable();

  /**
   * The naming context, created on the first lookup.
   */
  private InitialContext ctx;

  private static EJBFactory instance;

  private EJBFactory()
  {
  }

   public static EJBFactory getInstance()
   {
      if( instance == null ) instance = new EJBFactory();
      return instance;
   }

  /**
   * @param name Name of the JNDI context.
   * @return The EJB home interface.
   */
  public EJBHome getHome(String name) throws NamingException
  {
    EJBHome home = (EJBHome)this.mapHomeInterfaces.get(name);

    if(home == null)
    {
      if(this.ctx == null)
      {
        // An empty Properties lets InitialContext take its environment from system properties and
        // jndi.properties.
        this.ctx = new InitialContext(new Properties());
      }
      // A failed lookup throws before the put, so only homes that were found are cached.
      home = (EJBHome) this.ctx.lookup(name);
      this.mapHomeInterfaces.put(name, home);
    }
    return home;
  }

  /**
   * @param sBeanHomeName Name of the JNDI context.
   * @param aArguments Arguments passed to create(). If this array is null, the no-argument create() is called.
   * @return The EJB object, or null if it could not be created.
   */
  public EJBObject getRemote( String sBeanHomeName, Object[] aArguments )
  {
    Object objRemote  = null;
    Class[] aArgumentClasses = null;

    if ( aArguments != null )
    {
      aArgumentClasses = new Class[ aArguments.length ];
      for ( int i = 0; i < aArguments.length; i++ )
      {
        // Parameter types come from the runtime classes of the arguments. create() must be
        // declared with exactly those classes, so a primitive parameter does not match a boxed
        // argument.
        aArgumentClasses[i] = aArguments[i].getClass();
      }
    }

    try
    {
      EJBHome objHome = getHome(sBeanHomeName);

      Method mtdCreate = objHome.getClass().getMethod("create", aArgumentClasses);
      objRemote = mtdCreate.invoke(objHome, aArguments);
    }
    catch (Exception e)
    {
    }

    // Null when the lookup, resolving create() or invoking it fails. The exception is dropped.
    return (EJBObject)objRemote;
  }

  public static EJBObject getBean( String sBeanHomeName, Object[] aArguments )
  {
    return getInstance().getRemote( sBeanHomeName, aArguments);
  }
}
