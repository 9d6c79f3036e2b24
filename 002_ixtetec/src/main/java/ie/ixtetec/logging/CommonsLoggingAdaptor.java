package ie.ixtetec.logging;

/**
 * Adaptor to allow our implementations of log to be used by
 * Apache Commons Log classes/interfaces.
 * 
 */
public final class CommonsLoggingAdaptor implements org.apache.commons.logging.Log {

	/**
	 * String to use in all logging statements where a null object reference is passed
	 */
	private static final String NULL = "null";
	
	/**
	 * Log implemenatation
	 */
	private Log log;
	
	/**
	 * Constructor requires an instance of our Log interface for delegation of calls.
	 * 
	 * @param log
	 */
	public CommonsLoggingAdaptor(Log log) {
		// Not null checked. A null delegate fails with NullPointerException on the first logging
		// call.
		this.log = log;
	}

	/**
	 * Commons Logging accepts any Object as a message, while Log takes Strings. A null message
	 * becomes the text "null", so the delegate never receives a null message.
	 */
	private String getObjectAsString(Object obj) {
		if (obj != null) {
			return obj.toString();
		} else {
			return NULL;
		}
	}
	
	/* (non-Javadoc)
	 * @see org.apache.commons.logging.Log#debug(java.lang.Object, java.lang.Throwable)
	 */
	public void debug(Object obj, Throwable th) {
		// Each Commons call maps to the same-named level on the delegate. The Throwable is passed
		// through unchanged, and the event-id variants are never used.
		log.debug(getObjectAsString(obj), th);
	}

	/* (non-Javadoc)
	 * @see org.apache.commons.logging.Log#debug(java.lang.Object)
	 */
	public void debug(Object obj) {
		log.debug(getObjectAsString(obj));
	}

	/* (non-Javadoc)
	 * @see org.apache.commons.logging.Log#error(java.lang.Object, java.lang.Throwable)
	 */
	public void error(Object obj, Throwable th) {
		log.error(getObjectAsString(obj), th);
	}

	/* (non-Javadoc)
	 * @see org.apache.commons.logging.Log#error(java.lang.Object)
	 */
	public void error(Object obj) {
		log.error(getObjectAsString(obj));
	}

	/* (non-Javadoc)
	 * @see org.apache.commons.logging.Log#fatal(java.lang.Object, java.lang.Throwable)
	 */
	public void fatal(Object obj, Throwable th) {
		log.fatal(getObjectAsString(obj), th);
	}

	/* (non-Javadoc)
	 * @see org.apache.commons.logging.Log#fatal(java.lang.Object)
	 */
	public void fatal(Object obj) {
		log.fatal(getObjectAsString(obj));
	}

	/* (non-Javadoc)
	 * @see org.apache.commons.logging.Log#info(java.lang.Object, java.lang.Throwable)
	 */
	public void info(Object obj, Throwable th) {
		log.info(getObjectAsString(obj), th);
	}

	/* (non-Javadoc)
	 * @see org.apache.commons.logging.Log#info(java.lang.Object)
	 */
	public void info(Object obj) {
		log.info(getObjectAsString(obj));
	}

	/* (non-Javadoc)
	 * @see org.apache.commons.logging.Log#isDebugEnabled()
	 */
	public boolean isDebugEnabled() {
		// Guard checks go straight to the delegate, so they report that implementation's
		// threshold.
		return log.isDebugEnabled();
	}

	/* (non-Javadoc)
	 * @see org.apache.commons.logging.Log#isErrorEnabled()
	 */
	public boolean isErrorEnabled() {
		return log.isErrorEnabled();
	}

	/* (non-Javadoc)
	 * @see org.apache.commons.logging.Log#isFatalEnabled()
	 */
	public boolean isFatalEnabled() {
		return log.isFatalEnabled();
	}

	/* (non-Javadoc)
	 * @see org.apache.commons.logging.Log#isInfoEnabled()
	 */
	public boolean isInfoEnabled() {
		return log.isInfoEnabled();
	}

	/* (non-Javadoc)
	 * @see org.apache.commons.logging.Log#isTraceEnabled()
	 */
	public boolean isTraceEnabled() {
		return log.isTraceEnabled();
	}

	/* (non-Javadoc)
	 * @see org.apache.commons.logging.Log#isWarnEnabled()
	 */
	public boolean isWarnEnabled() {
		return log.isWarnEnabled();
	}

	/* (non-Javadoc)
	 * @see org.apache.commons.logging.Log#trace(java.lang.Object, java.lang.Throwable)
	 */
	public void trace(Object obj, Throwable th) {
		log.trace(getObjectAsString(obj), th);
	}

	/* (non-Javadoc)
	 * @see org.apache.commons.logging.Log#trace(java.lang.Object)
	 */
	public void trace(Object obj) {
		log.trace(getObjectAsString(obj));
	}

	/* (non-Javadoc)
	 * @see org.apache.commons.logging.Log#warn(java.lang.Object, java.lang.Throwable)
	 */
	public void warn(Object obj, Throwable th) {
		log.warn(getObjectAsString(obj), th);
	}

	/* (non-Javadoc)
	 * @see org.apache.commons.logging.Log#warn(java.lang.Object)
	 */
	public void warn(Object obj) {
		log.warn(getObjectAsString(obj));
	}
	
}
