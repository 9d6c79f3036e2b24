package ie.ixtetec.logging;

import java.util.Map;

/**
 * Factory used to create Log4JLog instances and then set the logging level
 * of these instances. The level of the instances depends on the parent
 * categories given by name ie ie.ixtetec.services.Foo will take the level
 * from ie.ixtetec.services category. If no specific levels are set, the loggers
 * will rely on the parent package category ie the default root logger
 * level is used when the following category (ie ie) has no level set
 *
 */
public final class Log4JLogFactory extends LogFactory {
    /**
     * Static, so the map from the most recent map constructor is shared by every Log4JLogFactory.
     * That includes factories made with the no-argument constructor.
     */
    private static Map<String, String> appLoggingProp;
    private static boolean bLog4j = false;

    static {
        try {
            Class.forName("org.apache.log4j.MDC");
            bLog4j = true;
        } catch (ClassNotFoundException e) {
            // do nothing - log4j is not on classpath
        }
    }

    public Log4JLogFactory() {
        super();
    }

    /**
     * A null map is rejected here. The no-argument constructor leaves the shared map as it was,
     * which may be null; Log4JLog then adds no application properties.
     */
    public Log4JLogFactory(Map<String, String> appLoggingProp) {
        super();
        if (appLoggingProp == null)
            throw new IllegalArgumentException("Logging Properties cannot be null");
        Log4JLogFactory.appLoggingProp = appLoggingProp;
    }

    /**
     * Returns a (new) log class which logs to the supplied logger class
     *
     * @param clazz
     * @return log instance
     */
    protected Log getLog(Class clazz) {
        // Uses the class name, so this gives the same Category as asking for that name as a
        // string.
        return new Log4JLog(clazz.getName(), appLoggingProp);
    }

    /**
     * Returns a (new) log class which logs to this named logger class.
     *
     * @param sName logging class name
     * @return log instance
     */
    protected Log getLog(String sName) {
        return new Log4JLog(sName, appLoggingProp);
    }

}
