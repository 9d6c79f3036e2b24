package ie.ixtetec.calc.impl;

import ie.ixtetec.calc.Engine;
import ie.ixtetec.calc.EngineFactory;

/**
* Default implementation of the EngineFactory
*/
public class OnlineEngineFactoryImpl extends EngineFactory {
	/*
	* (non-Javadoc)
	* @see ie.ixtetec.calc.EngineFactory#newEngine()
	*/
	public final Engine newEngine() {
		// Each call builds a new engine, and with it a new definition pool.
		return new OnlineEngineImpl();
	}

}
