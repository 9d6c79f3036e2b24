package ie.ixtetec.calc;

import java.rmi.RemoteException;
import java.util.List;
import java.util.Properties;

/**
 * Engine represents the calculation engine instance.  It is a collection of 
 * CalculationDefinitions.
 * 
 */
public abstract class Engine {
	private static Properties configuration;
	private static Engine engine = null;
    public abstract boolean containsCalculationDefinition(String uri);
    public abstract void deregisterCalculationDefinition(String uri);
	public abstract CalculationDefinitionSession createCalculationDefinitionSession(String uri) throws 
	   EngineConfigurationException, 
	   CalculationDefinitionNotFoundException, 
	   CalculationDefinitionCreateException, 
	   RemoteException;
	public abstract List getRegisteredCalculationDefinitions();
    public abstract CalculationDefinitionProvider getCalculationDefinitionProvider(Object[] associatingNamespaceParameters) throws EngineConfigurationException;
    public abstract void setCalculationDefinitionProvider(CalculationDefinitionProvider provider);
	/**
	 * register the calculation definition in the registry.  this means it can now be 
	 * used and any calculation definition that is already registered with this id
	 * will bre replaced
	 * 
	 */
	public abstract void registerCalculationDefinition(
			String uri, CalculationDefinition calculationDefinition);

	/**
	 * Replaces the shared engine; passing null makes the next getEngine create a fresh one through
	 * EngineFactory.
	 */
	public final static synchronized void setEngine(Engine newEngine) {
		Engine.engine = newEngine;
	}

	// lazily creates the engine through the EngineFactory on first use
	public final static synchronized Engine getEngine()  throws EngineConfigurationException {
		// Synchronized with setEngine, so concurrent first calls create only one engine.
		if (engine == null) {
			try {
				// Any Exception from lookup or creation is wrapped; Errors such as
				// NoClassDefFoundError from EngineFactory.loadClass pass through unwrapped.
				engine = EngineFactory.newInstance().newEngine();
			} catch (Exception e) {
				throw new EngineConfigurationException("Cannot get engine instance", e);
			}
		}
		return engine;
	}
}
