package ie.ixtetec.logging;

import ie.ixtetec.util.ClassUtils;

/**
 * Concrete factory class for obtaining instances of Log classes. This impl. will
 * only create instances of Java14PlusLog if the Java version string starts with 1.4 and the
 * Log4J jars are NOT in the classpath. If Log4J is in the classpath one of our
 * implementations which make use of Log4J is used.
 * 
 */
public final class DefaultLogFactory extends LogFactory {
	
	/**
	 * Boolean indicating if the Java version string starts with 1.4
	 */
	private boolean bJava14;
	
	/**
	 * Boolean indicating if Log4J is accessible.
	 */
	private boolean bLog4JAvailable;
	
	/**
	 * Both checks run once per factory instance. Later classpath changes are not seen.
	 */
	public DefaultLogFactory() {
		String sVersion = System.getProperty("java.version");
		
		// For example, "1.4.2" matches, while "1.5.0" or "11" do not and fall through to NullLog
		// when Log4J is absent.
		this.bJava14 = sVersion.startsWith("1.4");
		
		try {
			Class.forName("org.apache.log4j.Category");
			this.bLog4JAvailable = true;
		} catch (ClassNotFoundException e) {
			this.bLog4JAvailable = false;
		}		
	}
	
	/* (non-Javadoc)
	 * @see ie.ixtetec.logging.LogFactory#getLog(java.lang.Class)
	 */
	protected Log getLog(Class clazz) {
		// Log4J takes precedence over JDK logging whenever it is on the classpath.
		if (this.bLog4JAvailable) {
			return new Log4JLog(clazz);
		}
		
		if (this.bJava14) {
			// Created by class name, so the string must match Java14PlusLog's package and name.
			// The parameter types must match its (Class) constructor.
			return (Log)ClassUtils.createAndInstianteClass(
					"ie.ixtetec.logging.Java14PlusLog", 
					new Class[] {Class.class},
					new Object[] {clazz}
				);
		}
		
		// Reached when neither Log4J nor a 1.4 runtime is found.
		return new NullLog(clazz);
	}

	/* (non-Javadoc)
	 * @see ie.ixtetec.logging.LogFactory#getLog(java.lang.String)
	 */
	protected Log getLog(String sName) {
		if (this.bLog4JAvailable) {
			return new Log4JLog(sName);
		}
		
		if (this.bJava14) {
			// The parameter types must match Java14PlusLog's (String) constructor.
			return (Log)ClassUtils.createAndInstianteClass(
					"ie.ixtetec.logging.Java14PlusLog", 
					new Class[] {String.class},
					new Object[] {sName}
				);
		}
		
		return new NullLog(sName);
	}

	
	
}
