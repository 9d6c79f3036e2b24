/*
 * Hands out calculation-definition sessions from one cache of definitions keyed by URI string. The
 * first request for a URI has the provider build the definition and stores it under that URI with
 * registerCalculationDefinition. Later requests reuse that same stored instance, so every session
 * for a URI shares one definition until it is deregistered. The provider is found lazily through
 * CalcDefProviderImplFinder unless one was given earlier with setCalculationDefinitionProvider.
 */
package ie.ixtetec.calc.impl;

import ie.ixtetec.calc.CalculationDefinition;
import ie.ixtetec.calc.CalculationDefinitionCreateException;
import ie.ixtetec.calc.CalculationDefinitionNotFoundException;
import ie.ixtetec.calc.CalculationDefinitionProvider;
import ie.ixtetec.calc.CalculationDefinitionSession;
import ie.ixtetec.calc.Engine;
import ie.ixtetec.calc.EngineConfigurationException;
import ie.ixtetec.calc.utils.Factory;
import ie.ixtetec.util.MapUtils;

import java.rmi.RemoteException;
import java.util.List;
import java.util.Map;

public final class EngineImpl extends Engine {

	/**
	 * Keys are URIs and values are whatever was registered. createCalculationDefinitionSession
	 * casts each value to CalculationDefinitionImpl, so registering any other implementation leads
	 * to a ClassCastException there.
	 */
	private Map calcDefs = Factory.newMap();
	private CalculationDefinitionProvider provider;

	public EngineImpl() {
		super();
	}

	public synchronized void deregisterCalculationDefinition(String sURI) {
		calcDefs.remove(sURI);
	}

	/*
	 * (non-Javadoc)
	 * @see ie.ixtetec.calc.Engine#createCalculationDefinitionSession(java.lang.String)
	 */
	public CalculationDefinitionSession createCalculationDefinitionSession(String sURI)
		throws
			EngineConfigurationException,
			CalculationDefinitionNotFoundException,
			CalculationDefinitionCreateException,
			RemoteException {

		CalculationDefinitionImpl calcDef = null;
		// If Cal Def not in map..get it
		if (!containsCalculationDefinition(sURI)) {
			// First request for this URI: the provider is asked with null params and null
			// properties, and its result is stored so later calls take the cached branch.
			calcDef =
				(CalculationDefinitionImpl)
					getCalculationDefinitionProvider(null).createCalculationDefinition(sURI, null);
			registerCalculationDefinition(sURI, calcDef);
		}
		else {
			// We have it
			calcDef = (CalculationDefinitionImpl) calcDefs.get(sURI);
		}
		// Each session for the same URI wraps the same shared definition object held in calcDefs.
		CalculationDefinitionSession cxt = new CalculationDefinitionSessionImpl(calcDef);
		return cxt;
	}

	/*
	 * (non-Javadoc)
	 * @see ie.ixtetec.calc.Engine#getRegisteredCalculationDefinitions()
	 */
	public List getRegisteredCalculationDefinitions() {

		return MapUtils.valuesAsList(calcDefs);

	}

	/*
	 * (non-Javadoc)
	 * @see ie.ixtetec.calc.Engine#getCalculationDefinitionProvider(java.lang.Object[])
	 */
	public CalculationDefinitionProvider getCalculationDefinitionProvider(Object[] params) {
		// A provider set beforehand through setCalculationDefinitionProvider is used as is, and
		// the finder is not consulted.
		if (provider == null) {
			provider =
				(CalculationDefinitionProvider)
					CalcDefProviderImplFinder.find(CalculationDefinitionProvider.class.getName(), null, null);
		}
		return provider;

	}

	/*
	 * (non-Javadoc)
	 * @see ie.ixtetec.calc.Engine#setCalculationDefinitionProvider(ie.ixtetec.calc.CalculationDefinitionProvider)
	 */
	public void setCalculationDefinitionProvider(CalculationDefinitionProvider provider) {
		// Definitions already cached were built by the earlier provider and stay in use until
		// deregistered.
		this.provider = provider;
		
	}
	/* (non-Javadoc)
	 * @see ie.ixtetec.calc.Engine#registerCalculationDefinition(java.lang.String, ie.ixtetec.calc.CalculationDefinition)
	 */
	public synchronized void registerCalculationDefinition(
			String sURI,
			CalculationDefinition rulesDef) {
				// A second put for the same URI replaces the earlier definition.
				calcDefs.put(sURI,rulesDef);
			
	}
	/* (non-Javadoc)
	 * @see ie.ixtetec.calc.Engine#containsCalculationDefinition(java.lang.String)
	 */
	public boolean containsCalculationDefinition(String sURI) {
			return calcDefs.containsKey(sURI);
	}

}
