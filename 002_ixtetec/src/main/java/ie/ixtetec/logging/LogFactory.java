package ie.ixtetec.logging;

import org.apache.commons.lang.StringUtils;

/**
 * Abstract class used to create {@link ie.ixtetec.logging.Log} objects. To create the <code>Log</code>
 * objects a specific implementation will extend this class. The implementation can be referred to setting the Java 
 * system property <code>ie.ixtetec.logging.LogFactory</code> or by invoking <code>LogFactory.setInstance()</code></p> 
 * <p>
 * If the former is used then the implementation must be on the classpath and must have 
 * a default constructor (ie a no param constructor) to instantiate the object.</p>
 *
 */
public abstract class LogFactory {

    /**
     * Name of property for selecting the LogFactory implementation
     */
    public static final String IMPLEMENTATION_PROPERTY = "ie.ixtetec.logging.LogFactory";

    /**
     * Shared by all callers. It is set by setInstance, or created on first use by getInstance.
     */
    private static LogFactory instance;

    /**
     * Returns a new Log object called <code>sName</code>
     *
     * @param sName Name of the i/p string
     * @return Log instance
     */
    protected abstract Log getLog(String sName);

    /**
     * Returns a new Log object which corresponds to the clazz parameter
     *
     * @param clazz
     * @return Log instance
     */
    protected abstract Log getLog(Class clazz);

    /**
     * Returns a LogFactory implementation. This can be referred to as once an implementation has
     * been created then the same object is always returned. The implementation to use must either
     * be set via the system property <code>ie.ixtetec.logging.LogFactory</code> or by invoking
     * <code>LogFactory.setInstance()</code>
     *
     * @return LogFactory instance which will be specific to the implementation
     */
    protected static LogFactory getInstance() {
        // The system property is read only while no factory exists. After that, the same object is
        // returned until setInstance replaces it.
        if (instance == null) {
            // factory hasn't been created yet
            synchronized (LogFactory.class) {
                String sLogFactoryImplClass = System.getProperty(IMPLEMENTATION_PROPERTY);
                // A null or empty property skips reflection and falls through to
                // DefaultLogFactory.
                if (!StringUtils.isEmpty(sLogFactoryImplClass)) {
                    try {
                        // The named class needs a public no-argument constructor. On any failure,
                        // including a class that is not a LogFactory, the error is printed to
                        // System.out and the default factory is used instead.
                        instance = (LogFactory) Class.forName(sLogFactoryImplClass).newInstance();
                    } catch (Exception e) {
                        // can't create - just use default
                        System.out.println(LogFactory.class.getName() + ": cannot create " + sLogFactoryImplClass);
                        e.printStackTrace(System.out);
                    }
                }
            }
            if (instance == null)
                instance = new DefaultLogFactory();

        }
        return instance;
    }

    /**
     * Applies to every later getInstance call. Passing null makes the next getInstance build a
     * factory again.
     */
    public static synchronized void setInstance(LogFactory logFactory)
    {
        instance = logFactory;
    }
}
