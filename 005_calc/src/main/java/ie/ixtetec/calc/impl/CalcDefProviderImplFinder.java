package ie.ixtetec.calc.impl;

import ie.ixtetec.calc.EngineConfigurationException;

/**
 * Finds the CalculationDefinitionProvider: the system property named by the provider id (e.g.
 * -Die.ixtetec.calc.CalculationDefinitionProvider=ie.ixtetec.calc.impl.ClasspathCalculationDefinitionProviderImpl),
 * else the fallback class name, else CalculationDefinitionProviderImpl.
 */
final class CalcDefProviderImplFinder {
	private static final String DEFAULT_PROVIDER = "ie.ixtetec.calc.impl.CalculationDefinitionProviderImpl";

	private CalcDefProviderImplFinder() {
	}

	static Object find(String providerId, String fallbackClassName, ClassLoader classLoader) {
		String className = System.getProperty(providerId, fallbackClassName);
		if (className == null) {
			className = DEFAULT_PROVIDER;
		}
		try {
			return Class.forName(className, true, classLoader == null ? CalcDefProviderImplFinder.class.getClassLoader() : classLoader).newInstance();
		} catch (Exception e) {
			throw new EngineConfigurationException("Cannot create " + className, e);
		}
	}
}
