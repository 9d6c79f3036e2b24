package ie.ixtetec.calc;

/**
 * Finds the EngineFactory implementation: the system property named by the factory id, else the
 * fallback class name, else OnlineEngineFactoryImpl.
 */
final class FactoryFinder {
	private static final String DEFAULT_FACTORY = "ie.ixtetec.calc.impl.OnlineEngineFactoryImpl";

	private FactoryFinder() {
	}

	static Object find(String factoryId, String fallbackClassName, ClassLoader classLoader) {
		String className = System.getProperty(factoryId, fallbackClassName);
		if (className == null) {
			className = DEFAULT_FACTORY;
		}
		try {
			return Class.forName(className, true, classLoader == null ? FactoryFinder.class.getClassLoader() : classLoader).newInstance();
		} catch (Exception e) {
			throw new EngineConfigurationException("Cannot create " + className, e);
		}
	}
}
