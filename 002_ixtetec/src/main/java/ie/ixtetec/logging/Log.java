package ie.ixtetec.logging;

/**
 * This is the abstract base class for our logging subsystem.
 * It is expected that concrete implementations which 
 * require access to this system will use an instance of a log
 * to call the methods required for logging.
 * 
 */
public abstract class Log {

	/**
	 * The last valid event ID - used
	 * when rotating the next event ID.
	 */
	protected static final int MAX_EVENT_ID = 999998;
	
	/**
	 * If an invalid event Id is requested this 
	 * constant should be used.
	 */
	protected static final int INVALID_EVENT_ID = 999999;
	
	/**
	 * Events formatted for logging to 6 figures (ie. 000001, 000002...)
	 */
	protected static final String FORMAT_EVENT_ID = "000000";
	
	/**
	 * Long name used to provide/obtain 
	 * application name using log system
	 */
	public static final String APP_NAME = "APPLICATION_NAME";
	
	/**
	 * Long name used to provide/obtain 
	 * server instance name using log system
	 */
	public static final String SERVER_INSTANCE_NAME = "SERVER_INSTANCE_NAME";
	
	/**
	 * Long name used to provide/obtain 
	 * host machine name using log system
	 */
	public static final String HOST_NAME = "HOST_NAME";
	
	/**
	 * Obtain a log for sName identifier
	 * 
	 * @param sName name for log id.
	 * @return a log for sName identifier
	 */
	public static Log getLog(String sName) {
		// Each call asks the factory. DefaultLogFactory builds a new instance every time, so
		// callers keep the result, for example in a static field.
		return LogFactory.getInstance().getLog(sName);
	}

	/**
	 * Obtain a log for clazz identifier
	 * 
	 * @param clazz class for log id.
	 * @return a log for clazz identifier
	 */	
	public static Log getLog(Class clazz) {
		return LogFactory.getInstance().getLog(clazz);
	}

	/**
	 * Indicates that debug logs will be output.
	 * 
	 * @return true/false indicating whether debug logging enabled.
	 */
	public abstract boolean isDebugEnabled();
	
	/**
	 * Indicates that alltrace logs will be output
	 * 
	 * @return true/false indicating whether trace logs will be output.
	 */
	public abstract boolean isTraceEnabled();
	
	/**
	 * Indicates whether infolevel logs will be out output
	 * 
	 * @return true/false indicating whether info logs will be output
	 */
	public abstract boolean isInfoEnabled();
	
	/**
	 * Indicates whether fatallevel logs will be out output
	 * 
	 * @return true/false indicating whether fatal logs will be output
	 */
	public abstract boolean isFatalEnabled();

	/**
	 * Indicates whether warnlevel logs will be out output
	 * 
	 * @return true/false indicating whether warn logs will be output
	 */
	public abstract boolean isWarnEnabled();

	
	/**
	 * Indicates whether errorlevel logs will be out output
	 * 
	 * @return true/false indicating whether error logs will be output
	 */	
	public abstract boolean isErrorEnabled();
	
	/**
	 * Get the identifier for the log.
	 * 
	 * @return the identifier name for the log.
	 */
	public abstract String getName();
	
	/**
	 * Levels rise trace, debug, info, warn, error, fatal. Other classes number them 1 to 6 in that
	 * order. Event-id overloads expect IDs up to MAX_EVENT_ID, with INVALID_EVENT_ID for a bad ID,
	 * formatted to six digits, for example 42 as "000042". Java14PlusLog throws for all of them.
	 */
	public abstract void trace(String sMessage);
	public abstract void trace(String sMessage, int eventId);
	public abstract void trace(String sMessage, Throwable th);
	public abstract void trace(String sMessage, Throwable th, int eventId);
	
	public abstract void debug(String sMessage);
	public abstract void debug(String sMessage, int eventId);
	public abstract void debug(String sMessage, Throwable th);
	public abstract void debug(String sMessage, Throwable th, int eventId);
	
	public abstract void info(String sMessage);
	public abstract void info(String sMessage, int eventId);
	public abstract void info(String sMessage, Throwable th);
	public abstract void info(String sMessage, Throwable th, int eventId);		

	public abstract void warn(String sMessage);
	public abstract void warn(String sMessage, int eventId);
	public abstract void warn(String sMessage, Throwable th);
	public abstract void warn(String sMessage, Throwable th, int eventId);		
	
	public abstract void error(String sMessage);
	public abstract void error(String sMessage, int eventId);
	public abstract void error(String sMessage, Throwable th);
	public abstract void error(String sMessage, Throwable th, int eventId);
	
	public abstract void fatal(String sMessage);
	public abstract void fatal(String sMessage, int eventId);
	public abstract void fatal(String sMessage, Throwable th);
	public abstract void fatal(String sMessage, Throwable th, int eventId);
	
	/**
	 * Log a warning if the assertion is true.
	 * 
	 * @param bAssertion
	 * @param sMessage
	 */
	public final void assertion(boolean bAssertion, String sMessage) {
		// Logs when the condition is true, the opposite of a Java assert statement. Pass the
		// failure condition, not the expected one.
		if (bAssertion) {
			warn(sMessage);
		}
	}
		
	/**
	 * None of the constructors store anything. The name or class given here is ignored, and each
	 * subclass keeps its own identifier.
	 */
	protected Log() {
	}
	
	/**
	 * Constructor which indicates a string identifier for this log.
	 * 
	 * @param sName name of identifier for log.
	 */
	protected Log(String sName) {		
	}

	/**
	 * Constructor which indicates a class based identifier for this log.
	 * 
	 * @param clazz class based identifier for log.
	 */	
	protected Log(Class clazz) {
	}
}
