package ie.ixtetec.ejb;

import java.lang.reflect.Method;
import java.util.Hashtable;
import java.util.Map;
import java.util.Properties;

import javax.ejb.EJBHome;
import javax.ejb.EJBObject;
import javax.naming.InitialContext;
import javax.naming.NamingException;

/**
 * EJBFactory is a class that assists in obtaining EJBs via JNDI lookups.
 */
public final class EJBFactory {

    /**
     * A Hashtable rejects null keys, so getHome(null) throws NullPointerException.
     */
    private Map mapHomeInterfaces = new Hashtable();

    private InitialContext ctx;

    private static EJBFactory instance;

    /**
     * Default constructor.
     */
    private EJBFactory() {
    }

    /**
     * @return The only instance of this class.
     */
    public static EJBFactory getInstance() {
        if (instance == null) {
            instance = new EJBFactory();
        }
        return instance;
    }


    /**
     * Locates an EJBHome object via a JNDI lookup. An entry already in the internal Map
     * is returned without a lookup; looked-up homes are added to it.
     */
    public EJBHome getHome(String name) throws NamingException {
        EJBHome home = (EJBHome) mapHomeInterfaces.get(name);

        if (home == null) {
            if (ctx == null) {
                // Created on the first uncached lookup and reused afterwards. Empty Properties
                // means the default JNDI environment applies.
                ctx = new InitialContext(new Properties());
            }

            home = (EJBHome) ctx.lookup(name);
            mapHomeInterfaces.put(name, home);
        }

        return home;
    }

    /**
     * Uses reflection to invoke a create to instantiate an EJBObject.
     * Returns null if the lookup or the create fails.
     */
    public EJBObject getRemote(String sBeanHomeName, Object[] aArguments) {
        Object objRemote = null;

        Class[] aArgumentClasses = null;

        // With null arguments the class array stays null, which getMethod treats as a no-argument
        // create.
        if (aArguments != null) {
            aArgumentClasses = new Class[aArguments.length];
            for (int i = 0; i < aArguments.length; i++) {
                // Runtime classes are used, so create must be declared with exactly those types. A
                // create taking a supertype or a primitive is not found, and null is returned.
                aArgumentClasses[i] = aArguments[i].getClass();
            }
        }


        try {
            EJBHome objHome = getHome(sBeanHomeName);
            Method mtdCreate =
                    objHome.getClass().getMethod("create", aArgumentClasses);
            objRemote = mtdCreate.invoke(objHome, aArguments);
        } catch (Exception e) {
        }


        // A create that returns something other than an EJBObject throws ClassCastException here,
        // outside the catch.
        return (EJBObject) objRemote;
    }

    /**
     * Static method to invoke getRemote using a Singleton EJBFactory
     */
    public static EJBObject getBean(String sBeanHomeName, Object[] aArguments) {
        return getInstance().getRemote(sBeanHomeName, aArguments);
    }

    public static EJBObject getBean(String sBeanHomeName) {
        return getInstance().getRemote(sBeanHomeName, null);
    }

}
