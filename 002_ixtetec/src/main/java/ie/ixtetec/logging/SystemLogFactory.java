package ie.ixtetec.logging;

import java.util.Map;

/**
 * Factory used to create SystemLog instances
 *
 */
public class SystemLogFactory extends LogFactory {
    /**
     * Defaults to 4, so only WARN and above are written unless the system property or a
     * constructor sets another level.
     */
    private int nLevel = 4;
    /**
     * Static and shared by every SystemLogFactory; each map constructor replaces it for every log
     * created afterwards.
     */
    private static Map<String, String> appLoggingProp;
    public SystemLogFactory() {
        super();
        String sLevel = System.getProperty("ie.ixtetec.logging.SystemLogFactory.level");
        if(sLevel != null){
            // An unrecognised name gives -1, which SystemLog treats as enabling every level.
            nLevel = SystemLog.getLogLevelAsInt(sLevel);
        }
    }

    public SystemLogFactory(Map<String, String> appLoggingProp)
    {   this();
		if(appLoggingProp==null)
        			throw new IllegalArgumentException("Logging Properties cannot be null");
        this.appLoggingProp = appLoggingProp;
    }

    /**
     * Constructor.
     *
     * @par nLevel int Level to set the logger to
     */
    public SystemLogFactory(int nLevel) {
        super();
        this.nLevel = nLevel;
    }

    public SystemLogFactory(int nLevel, Map<String, String> appLoggingProp)
    {
		// This constructor does not read the level system property; the given level is used as is.
		this.nLevel = nLevel;
		if(appLoggingProp==null)
        			throw new IllegalArgumentException("Logging Properties cannot be null");
        this.appLoggingProp = appLoggingProp;
    }

    /**
     * Returns a (new) log class which logs to the supplied logger class
     *
     * @par clazz Class
     * @return Log
     */
    protected final Log getLog(Class clazz) {
        return (new SystemLog(clazz, nLevel, appLoggingProp));
    }

    /**
     * Returns a (new) log class which logs to this named logger.
     *
     * @par sName String
     * @return Log
     */
    protected final Log getLog(String sName) {
        return (new SystemLog(sName, nLevel, appLoggingProp));
    }
}
