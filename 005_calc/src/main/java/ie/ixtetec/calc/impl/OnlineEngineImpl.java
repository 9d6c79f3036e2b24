/*
 * Serves calculation-definition sessions from a keyed object pool with one key per definition URI.
 * The constructor sizes the pool from Config settings. The calcDefs map decides the path: on the
 * first request for a URI, the provider builds a definition and it is registered in the map. After
 * that, each request borrows an instance from the pool under that URI. Callers give instances back
 * with returnCalculationDefinition. deregisterCalculationDefinition removes the map entry and
 * clears the pool for that key, so the next request goes back to the provider.
 */
package ie.ixtetec.calc.impl;

import ie.ixtetec.calc.CalculationDefinition;
import ie.ixtetec.calc.CalculationDefinitionCreateException;
import ie.ixtetec.calc.CalculationDefinitionNotFoundException;
import ie.ixtetec.calc.CalculationDefinitionProvider;
import ie.ixtetec.calc.CalculationDefinitionSession;
import ie.ixtetec.calc.Engine;
import ie.ixtetec.calc.EngineConfigurationException;
import ie.ixtetec.calc.impl.pool.CalculationDefinitionPool;
import ie.ixtetec.calc.utils.Factory;
import ie.ixtetec.config.Config;
import ie.ixtetec.logging.Log;
import ie.ixtetec.util.MapUtils;

import java.rmi.RemoteException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import org.apache.commons.pool.impl.GenericKeyedObjectPool;

/**
*    Online Engine Implementation.
*
 */
public final class OnlineEngineImpl extends Engine {
	private Log log = Log.getLog(OnlineEngineImpl.class);
	/**
	 * Presence of a URI here is what switches createCalculationDefinitionSession from the provider
	 * path to the pool path.
	 */
	private Map calcDefs;
	private CalculationDefinitionProvider provider;
	/**
	 * Keyed by definition URI; subclasses can also reach it through getCalcDefPool.
	 */
	protected GenericKeyedObjectPool calcDefPool = null;

	public OnlineEngineImpl() {
		super();
		calcDefs = Factory.newMap();
		if (log.isDebugEnabled()) {
			log.debug("Online Engine Constructor. Setting up a new pool now!");
		}
		//Setup Pool
		String strMaxAct = null;
		String strExhausted = null;
		String strMaxWait = null;
		// The pool is built first and then each setting is applied from the Config singleton. A
		// missing or empty value selects the default.
		calcDefPool = new GenericKeyedObjectPool(new CalculationDefinitionPool());
		//Set the Max Total Number of Objects Allowed
		if (((strMaxAct = Config
			.getInstance()
			.get("ie.ixtetec.calc.impl.pool.CalculationDefinitionPool.maxActive"))
			== null)
			|| (strMaxAct.equals(""))) {
			if (log.isDebugEnabled()) {
				log.debug("No Max Active has been specified. Setting to 5 now.");
			}
			// One value caps both active instances per key and the total across all keys. With the
			// default of 5 and two URIs, the two URIs together can hold at most 5 instances.
			calcDefPool.setMaxActive(5);
			calcDefPool.setMaxTotal(5);
		} else {
			if (log.isDebugEnabled()) {
				log.debug("Setting the Max Total to [" + strMaxAct + "]");
			}
			// A non-numeric value makes Integer.parseInt throw NumberFormatException out of the
			// constructor.
			calcDefPool.setMaxActive(Integer.parseInt(strMaxAct));
			calcDefPool.setMaxTotal(Integer.parseInt(strMaxAct));
		}
		//Set the When Exhausted Action
		if (((strExhausted = Config
			.getInstance()
			.get("ie.ixtetec.calc.impl.pool.CalculationDefinitionPool.whenExhaustedAction"))
			== null)
			|| (strExhausted.equals(""))) {
			if (log.isDebugEnabled()) {
				log.debug("No When Exhausted Action has been specified. Setting to 2 now");
			}
			// The raw byte is passed straight to the pool as its exhausted action. A configured
			// value must parse as a byte, in the range -128 to 127.
			calcDefPool.setWhenExhaustedAction((byte) 2);
		} else {
			if (log.isDebugEnabled()) {
				log.debug("Setting the when Exhausted action to " + strExhausted);
			}
			calcDefPool.setWhenExhaustedAction(Byte.parseByte(strExhausted));
		}
		//Set the Maximum time to wait
		if (((strMaxWait = Config
			.getInstance()
			.get("ie.ixtetec.calc.impl.pool.CalculationDefinitionPool.maxWait"))
			== null)
			|| (strMaxWait.equals(""))) {
			//Do Nothing
		} else {
			if (log.isDebugEnabled()) {
				log.debug("Setting Max wait to " + strMaxWait);
			}
			// Without this setting the pool keeps its own default wait.
			calcDefPool.setMaxWait(Long.parseLong(strMaxWait));
		}
	}

	public synchronized void deregisterCalculationDefinition(String sURI) {
		calcDefs.remove(sURI);
		// Clearing the key disposes of the pool's idle instances for this URI, so none of them is
		// borrowed again after removal.
		calcDefPool.clear(sURI);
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
			//Try to get it from the source
			calcDef =
				(CalculationDefinitionImpl)
					getCalculationDefinitionProvider(null).createCalculationDefinition(sURI, null);
			//Register it
			registerCalculationDefinition(sURI, calcDef);
		} else {
			//We have it registered
			//Get one from the pool and service the request
			try {
				// When every instance for this key is in use, the exhausted action and max wait
				// set in the constructor decide what happens.
				calcDef = (CalculationDefinitionImpl) calcDefPool.borrowObject(sURI);
			} catch (Exception e) {
				// The exception is only logged. calcDef stays null and a session is still created
				// around it.
				log.fatal("Error whilst getting object from pool", e);
			}
		}
		// A pooled instance should go back through returnCalculationDefinition once the session is
		// done with it.
		CalculationDefinitionSession cxt = new CalculationDefinitionSessionImpl(calcDef);
		return cxt;
	}

	/*
	* (non-Javadoc)
	* @see ie.ixtetec.calc.Engine#getRegisteredCalculationDefinitions()
	*/
	public List getRegisteredCalculationDefinitions() {

		// Lists only what is registered in calcDefs; instances held in the pool are not included.
		return MapUtils.valuesAsList(calcDefs);

	}

	private static Vector valuesAsList(Hashtable properties) {
		Vector vector = new Vector(properties.size());
		Enumeration enumerator = properties.keys();
		// Write the value out as a list
		Object key = null;
		Object value = null;
		while (enumerator.hasMoreElements()) {
			key = enumerator.nextElement();
			value = properties.get(key);
			vector.addElement(value);
		}

		return vector;
	}

	/*
	* (non-Javadoc)
	* @see ie.ixtetec.calc.Engine#getCalculationDefinitionProvider(java.lang.Object[])
	*/
	public CalculationDefinitionProvider getCalculationDefinitionProvider(Object[] params) {
		// Lazy lookup; a provider already set through the setter is used instead.
		if (provider == null) {
			provider =
				(CalculationDefinitionProvider) CalcDefProviderImplFinder.find(
					CalculationDefinitionProvider.class.getName(),
					null,
					null);
		}
		return provider;

	}

	/*
	* (non-Javadoc)
	* @see ie.ixtetec.calc.Engine#setCalculationDefinitionProvider(ie.ixtetec.calc.CalculationDefinitionProvider)
	*/
	public void setCalculationDefinitionProvider(CalculationDefinitionProvider provider) {
		this.provider = provider;

	}
	/* (non-Javadoc)
	* @see ie.ixtetec.calc.Engine#registerCalculationDefinition(java.lang.String, ie.ixtetec.calc.CalculationDefinition)
	*/
	public synchronized void registerCalculationDefinition(String sURI, CalculationDefinition rulesDef) {
		// Replaces any earlier entry for the URI without touching instances already pooled under
		// it.
		calcDefs.put(sURI, rulesDef);
	}

	/* (non-Javadoc)
	* @see ie.ixtetec.calc.Engine#containsCalculationDefinition(java.lang.String)
	*/
	public boolean containsCalculationDefinition(String sURI) {
		return calcDefs.containsKey(sURI);
	}

	/**
	* Get an Instance of the Calculation Definition Pool
	*/
	protected GenericKeyedObjectPool getCalcDefPool() {
		return calcDefPool;
	}
	/**
	 * Return Back to the Pool
	 */
	public void returnCalculationDefinition(CalculationDefinition definition){
		if (log.isDebugEnabled()) {
			log.debug("Returning object to pool now.");
		}
		try {
			// The pool key comes from definition.getURI(), so it must equal the URI the instance
			// was borrowed under. A failure is logged and not rethrown.
			calcDefPool.returnObject(definition.getURI(), definition);
		} catch (Exception e) {
			log.fatal("Error while returning object back to the pool.",e);
		}
	}

}
