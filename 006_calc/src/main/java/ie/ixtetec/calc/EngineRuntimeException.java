/*
 * Passes message and cause through to BaseRuntimeException; EngineConfigurationException is one
 * subclass.
 */
package ie.ixtetec.calc;

import ie.ixtetec.exceptions.BaseRuntimeException;

/**
 * Unchecked base of the engine's errors.
 */
public class EngineRuntimeException extends BaseRuntimeException {
	/**
	 * Allows an exception with neither message nor cause.
	 */
	public EngineRuntimeException() {}
	public EngineRuntimeException(String message) {super(message);}
	public EngineRuntimeException(Throwable throwable) {super(throwable);}
	public EngineRuntimeException(String message, Throwable throwable) {super(message, throwable);}
}
