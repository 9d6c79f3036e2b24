package ie.ixtetec.logging;

import java.util.Hashtable;
import java.util.logging.Logger;

/**
 * From Java 1.4 onwards some form of logging is available.
 * Implementation of a log using these classes.
 * 
 */
public final class Java14PlusLog extends Log {

	/**
	 * Java logging logger.
	 */
	private Logger logger;
	
	/**
	 * Map of Log levels (1 trace ... 6 fatal) to Java Logging Levels.
	 */
	private static Hashtable htLevels;
	
	/**
	 * Message for logger methods which 
	 * try to use events - which are not
	 * supported.
	 */
	private static final String EVENTING_NOT_SUPPORTED = 
		"Logging with events is currently not supported.";
	
	static {
		// Keys are Integer 1 to 6. getLevelAsJava14PlusLevel returns null for any other key.
		htLevels = new Hashtable<Integer, java.util.logging.Level>();
		
		// Trace uses FINEST and debug uses FINE. FINER and CONFIG are never used.
		htLevels.put (new Integer(1), java.util.logging.Level.FINEST);
		htLevels.put (new Integer(2), java.util.logging.Level.FINE);
		
		//info mapped to INFO
		htLevels.put (new Integer(3), java.util.logging.Level.INFO);
		
		//warning mapped to WARNING
		htLevels.put (new Integer(4), java.util.logging.Level.WARNING);
		
		//errors mapped to SEVERE
		htLevels.put (new Integer(5), java.util.logging.Level.SEVERE);
		// Error and fatal share SEVERE. isErrorEnabled and isFatalEnabled therefore always agree,
		// and fatal lines carry the same level as error.
		htLevels.put (new Integer(6), java.util.logging.Level.SEVERE);
	}
	
	/**
	 * Constructor which takes a string identifier for the Log.
	 * 
	 * @param sName name Id for log.
	 */
	public Java14PlusLog(String sName) {
		// java.util.logging returns the same Logger for the same name, so instances with equal
		// names share level and handlers.
		this.logger = Logger.getLogger(sName);
	}

	/**
	 * Constructor which takes a class identifier for the Log.
	 * 
	 * @param clazz class which is using this log.
	 */
	@SuppressWarnings("unchecked")
	public Java14PlusLog(Class clazz) {
		// The class name becomes the logger name, so getName returns it. For example,
		// "ie.ixtetec.logging.Log4JFileWatchDog".
		this.logger = Logger.getLogger(clazz.getName());
	}
	
	/* (non-Javadoc)
	 * @see ie.ixtetec.logging.Log#isDebugEnabled()
	 */
	public boolean isDebugEnabled() {
		// Debug is enabled when FINE passes the logger's level.
		return this.logger.isLoggable(getLevelAsJava14PlusLevel(2));
	}

	/* (non-Javadoc)
	 * @see ie.ixtetec.logging.Log#isTraceEnabled()
	 */
	public boolean isTraceEnabled() {
		return this.logger.isLoggable(getLevelAsJava14PlusLevel(1));
	}

	/* (non-Javadoc)
	 * @see ie.ixtetec.logging.Log#isInfoEnabled()
	 */
	public boolean isInfoEnabled() {
		return this.logger.isLoggable(getLevelAsJava14PlusLevel(3));
	}

	/* (non-Javadoc)
	 * @see ie.ixtetec.logging.Log#getName()
	 */
	public String getName() {
		return this.logger.getName();
	}

	/* (non-Javadoc)
	 * @see ie.ixtetec.logging.Log#trace(java.lang.String)
	 */
	public void trace(String sMessage) {
		this.logger.log(getLevelAsJava14PlusLevel(1), sMessage);
	}

	/* (non-Javadoc)
	 * @see ie.ixtetec.logging.Log#trace(java.lang.String, int)
	 */
	public void trace(String sMessage, int eventId) {
		// All event-id overloads throw. Code that logs with event ids cannot run on this
		// implementation.
		throw new UnsupportedOperationException(EVENTING_NOT_SUPPORTED);
	}

	/* (non-Javadoc)
	 * @see ie.ixtetec.logging.Log#trace(java.lang.String, java.lang.Throwable)
	 */
	public void trace(String sMessage, Throwable th) {
		this.logger.log(getLevelAsJava14PlusLevel(1), sMessage, th);
	}

	/* (non-Javadoc)
	 * @see ie.ixtetec.logging.Log#trace(java.lang.String, java.lang.Throwable, int)
	 */
	public void trace(String sMessage, Throwable th, int eventId) {
		throw new UnsupportedOperationException(EVENTING_NOT_SUPPORTED);
	}

	/* (non-Javadoc)
	 * @see ie.ixtetec.logging.Log#debug(java.lang.String)
	 */
	public void debug(String sMessage) {
		this.logger.log(getLevelAsJava14PlusLevel(2), sMessage);
	}

	/* (non-Javadoc)
	 * @see ie.ixtetec.logging.Log#debug(java.lang.String, int)
	 */
	public void debug(String sMessage, int eventId) {
		throw new UnsupportedOperationException(EVENTING_NOT_SUPPORTED);
	}

	/* (non-Javadoc)
	 * @see ie.ixtetec.logging.Log#debug(java.lang.String, java.lang.Throwable)
	 */
	public void debug(String sMessage, Throwable th) {
		this.logger.log(getLevelAsJava14PlusLevel(2), sMessage, th);
	}

	/* (non-Javadoc)
	 * @see ie.ixtetec.logging.Log#debug(java.lang.String, java.lang.Throwable, int)
	 */
	public void debug(String sMessage, Throwable th, int eventId) {
		throw new UnsupportedOperationException(EVENTING_NOT_SUPPORTED);
	}

	/* (non-Javadoc)
	 * @see ie.ixtetec.logging.Log#info(java.lang.String)
	 */
	public void info(String sMessage) {
		this.logger.log(getLevelAsJava14PlusLevel(3), sMessage);
	}

	/* (non-Javadoc)
	 * @see ie.ixtetec.logging.Log#info(java.lang.String, int)
	 */
	public void info(String sMessage, int eventId) {
		throw new UnsupportedOperationException(EVENTING_NOT_SUPPORTED);
	}

	/* (non-Javadoc)
	 * @see ie.ixtetec.logging.Log#info(java.lang.String, java.lang.Throwable)
	 */
	public void info(String sMessage, Throwable th) {
		this.logger.log(getLevelAsJava14PlusLevel(3), sMessage, th);
	}

	/* (non-Javadoc)
	 * @see ie.ixtetec.logging.Log#info(java.lang.String, java.lang.Throwable, int)
	 */
	public void info(String sMessage, Throwable th, int eventId) {
		throw new UnsupportedOperationException(EVENTING_NOT_SUPPORTED);
	}

	/* (non-Javadoc)
	 * @see ie.ixtetec.logging.Log#warn(java.lang.String)
	 */
	public void warn(String sMessage) {
		this.logger.log(getLevelAsJava14PlusLevel(4), sMessage);
	}

	/* (non-Javadoc)
	 * @see ie.ixtetec.logging.Log#warn(java.lang.String, int)
	 */
	public void warn(String sMessagem, int eventId) {
		throw new UnsupportedOperationException(EVENTING_NOT_SUPPORTED);
	}

	/* (non-Javadoc)
	 * @see ie.ixtetec.logging.Log#warn(java.lang.String, java.lang.Throwable)
	 */
	public void warn(String sMessage, Throwable th) {
		this.logger.log(getLevelAsJava14PlusLevel(4), sMessage, th);
	}

	/* (non-Javadoc)
	 * @see ie.ixtetec.logging.Log#warn(java.lang.String, java.lang.Throwable, int)
	 */
	public void warn(String sMessage, Throwable th, int eventId) {
		throw new UnsupportedOperationException(EVENTING_NOT_SUPPORTED);
	}

	/* (non-Javadoc)
	 * @see ie.ixtetec.logging.Log#error(java.lang.String)
	 */
	public void error(String sMessage) {
		this.logger.log(getLevelAsJava14PlusLevel(5), sMessage);
	}

	/* (non-Javadoc)
	 * @see ie.ixtetec.logging.Log#error(java.lang.String, int)
	 */
	public void error(String sMessage, int eventId) {
		throw new UnsupportedOperationException(EVENTING_NOT_SUPPORTED);
	}

	/* (non-Javadoc)
	 * @see ie.ixtetec.logging.Log#error(java.lang.String, java.lang.Throwable)
	 */
	public void error(String sMessage, Throwable th) {
		this.logger.log(getLevelAsJava14PlusLevel(5), sMessage, th);
	}

	/* (non-Javadoc)
	 * @see ie.ixtetec.logging.Log#error(java.lang.String, java.lang.Throwable, int)
	 */
	public void error(String sMessage, Throwable th, int eventId) {
		throw new UnsupportedOperationException(EVENTING_NOT_SUPPORTED);
	}

	/* (non-Javadoc)
	 * @see ie.ixtetec.logging.Log#fatal(java.lang.String)
	 */
	public void fatal(String sMessage) {
		this.logger.log(getLevelAsJava14PlusLevel(6), sMessage);
	}

	/* (non-Javadoc)
	 * @see ie.ixtetec.logging.Log#fatal(java.lang.String, int)
	 */
	public void fatal(String sMessage, int eventId) {
		throw new UnsupportedOperationException(EVENTING_NOT_SUPPORTED);
	}

	/* (non-Javadoc)
	 * @see ie.ixtetec.logging.Log#fatal(java.lang.String, java.lang.Throwable)
	 */
	public void fatal(String sMessage, Throwable th) {
		this.logger.log(getLevelAsJava14PlusLevel(6), sMessage, th);
	}

	/* (non-Javadoc)
	 * @see ie.ixtetec.logging.Log#fatal(java.lang.String, java.lang.Throwable, int)
	 */
	public void fatal(String sMessage, Throwable th, int eventId) {
		throw new UnsupportedOperationException(EVENTING_NOT_SUPPORTED);
	}
	
	/**
	 * Get java logging level associated with nLevel value.
	 * 
	 * @param nLevel
	 * @return the java logging level, or null if nLevel is not mapped
	 */
	private java.util.logging.Level getLevelAsJava14PlusLevel(int nLevel) {
		// Every caller in this class passes 1 to 6, so the result is never null here.
		return (java.util.logging.Level)htLevels.get(new Integer(nLevel));
	}

	/* (non-Javadoc)
	 * @see ie.ixtetec.logging.Log#isErrorEnabled()
	 */
	public boolean isErrorEnabled() {
		return this.logger.isLoggable(getLevelAsJava14PlusLevel(5));
	}

	/* (non-Javadoc)
	 * @see ie.ixtetec.logging.Log#isFatalEnabled()
	 */
	public boolean isFatalEnabled() {
		return this.logger.isLoggable(getLevelAsJava14PlusLevel(6));
	}

	/* (non-Javadoc)
	 * @see ie.ixtetec.logging.Log#isWarnEnabled()
	 */
	public boolean isWarnEnabled() {
		return this.logger.isLoggable(getLevelAsJava14PlusLevel(4));
	}
	
}
