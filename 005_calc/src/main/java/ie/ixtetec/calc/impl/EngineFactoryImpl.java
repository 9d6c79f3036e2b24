/*
 * Engine factory whose newEngine returns a fresh EngineImpl on every call.
 */
package ie.ixtetec.calc.impl;

import ie.ixtetec.calc.Engine;
import ie.ixtetec.calc.EngineFactory;

public class EngineFactoryImpl extends EngineFactory {

	/** Create new {@link ie.ixtetec.calc.Engine} */
	public final Engine newEngine() {
		return new EngineImpl();
	}
}
