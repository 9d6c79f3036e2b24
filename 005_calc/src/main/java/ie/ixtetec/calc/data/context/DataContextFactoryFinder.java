package ie.ixtetec.calc.data.context;

/**
 * Finds the DataContext implementation class: the system property named by the id, else the
 * fallback class name, else JXPathDataContext.
 */
final class DataContextFactoryFinder {
	private static final String DEFAULT_CONTEXT = "ie.ixtetec.calc.data.jxpathcontext.JXPathDataContext";

	private DataContextFactoryFinder() {
	}

	static Class find(String id, String fallbackClassName, ClassLoader classLoader) {
		String className = System.getProperty(id, fallbackClassName);
		if (className == null) {
			className = DEFAULT_CONTEXT;
		}
		try {
			return Class.forName(className, true, classLoader == null ? DataContextFactoryFinder.class.getClassLoader() : classLoader);
		} catch (ClassNotFoundException e) {
			throw new DataContextException("Cannot find " + className, e);
		}
	}
}
