package ie.ixtetec.calc.impl.pool;

import ie.ixtetec.calc.CalculationDefinitionCreateException;
import ie.ixtetec.calc.CalculationDefinitionNotFoundException;
import ie.ixtetec.calc.Engine;
import ie.ixtetec.calc.EngineConfigurationException;
import ie.ixtetec.calc.impl.CalculationDefinitionImpl;
import ie.ixtetec.logging.Log;

import java.rmi.RemoteException;

import org.apache.commons.pool.KeyedPoolableObjectFactory;

/**
 * This class creates the calculation definitions held in a keyed pool.
 * <p>
 * 
 */
public class CalculationDefinitionPool implements KeyedPoolableObjectFactory {
	/**
	 * This is the property name for the pool's whenExhaustedAction setting.
	 */
	public static final String WHEN_EXHAUSTED_ACTION = 
            "ie.ixtetec.calc.impl.pool.CalculationDefinitionPool.whenExhaustedAction";
	
	/**
	 * This is the property name for the pool's maxActive setting.
	 */
	public static final String MAX_ACTIVE = 
            "ie.ixtetec.calc.impl.pool.CalculationDefinitionPool.maxActive";
	
	/**
	 * This is the property name for the pool's maxWait setting.
	 */
	public static final String MAX_WAIT = 
            "ie.ixtetec.calc.impl.pool.CalculationDefinitionPool.maxWait";
	
	private static Log log = Log.getLog(CalculationDefinitionPool.class);	
	
	/**
	 * The key must be a String URI; any other key type fails the cast with ClassCastException,
	 * which is not logged here. Each checked failure below is logged as fatal and rethrown
	 * unchanged, so the pool's caller sees the original exception type.
	 */
	public final Object makeObject(Object obj) throws Exception {
        String uri = (String) obj;

        if (log.isDebugEnabled()) {
            log.debug("About to create a calculation defintion object for URI[" + uri +"]");
        }
        
		try {
		    // Each call asks the engine's provider, fetched with a null argument, to create a new
		    // definition for the URI.
		    Engine engine = Engine
	       	       .getEngine();
		    CalculationDefinitionImpl defImpl = (CalculationDefinitionImpl) engine
		       .getCalculationDefinitionProvider(null)
		       .createCalculationDefinition(uri, null);
		    return defImpl;
		} catch (EngineConfigurationException ece) {
		    log.fatal("EngineConfigurationException has Occured", ece);
		    throw ece;
		} catch (CalculationDefinitionCreateException cdce) {
		    log.fatal("CalculationDefinitionCreateException has Occured", cdce);
		    throw cdce;
		} catch (CalculationDefinitionNotFoundException cdnfe) {
		    log.fatal("CalculationDefinitionNotFoundException has Occured", cdnfe);
			throw cdnfe;
		} catch (RemoteException re) {
			log.fatal("RemoteException has Occured", re);
			throw re;
		}
	}

	public final void destroyObject(Object obj, Object obj1)
			throws Exception {
		// Nothing to do here.
	}

	/**
	 * Always true, so the pool never discards a definition on validation.
	 */
	public final boolean validateObject(Object obj, Object obj1) {
	    return true;
	}

	public final void activateObject(Object obj, Object obj1)
			throws Exception {
		// Nothing to do here.
	}

	public final void passivateObject(Object obj, Object obj1)
			throws Exception {
		// Nothing to do here.
	}
}
