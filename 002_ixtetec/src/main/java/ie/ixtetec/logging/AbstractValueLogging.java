package ie.ixtetec.logging;

import org.apache.log4j.MDC;

/**
 * Abstract base class for logging implementations that use values that can be inserted into
 * Log4j MDC or a ThreadLocal. Use of this class without Log4J jar in the classpath will
 * result in use of ThreadLocal objects ONLY.
 * 
 */

public abstract class AbstractValueLogging {

	/**
	 * Probed once when the class loads. MDC is touched only when Log4J is found, so the class
	 * still works without the jar.
	 */
	private static boolean bLog4j;
	
	static {
		bLog4j = false;
		
		try {
			Class.forName("org.apache.log4j.MDC");
			bLog4j = true;		
		} catch (ClassNotFoundException e) {
			//Log4j jar not available!
		}
	}
	
	protected AbstractValueLogging() {
		
	}
	
	/**
	 * Set value in MDC or ThreadLocal
	 * 
	 * @param sMDCName name of mdc object when set.
	 * @param value
	 * @param threadValue
	 */
	protected static void setValue(Object value, String sMDCName, ThreadLocal<Object> threadValue) {
		// The ThreadLocal is always set. MDC is set only when Log4J is present and a name is
		// given.
		threadValue.set(value);
		if (bLog4j && sMDCName != null) {
			MDC.put(sMDCName, value);
		}
	}
	
	/**
	 * Get value from ThreadLocal
	 * 
	 * @param threadValue
	 * @return the value held by threadValue
	 */
	protected static Object getValue(ThreadLocal<Object> threadValue) {
		return threadValue.get();
	}
	
	/**
	 * Clear value from MDC or ThreadLocal
	 * 
	 * @param sMDCName name of object to remove from mdc.
	 * @param threadValue
	 */
	protected static void clearValue(String sMDCName, ThreadLocal<Object> threadValue) {
		// With a null name or no Log4J, only the ThreadLocal is cleared below.
		if (bLog4j && sMDCName != null) {		
			MDC.remove(sMDCName);
		}
		threadValue.set(null); //Clear ThreadLocal independent of MDC
	}
	
}
