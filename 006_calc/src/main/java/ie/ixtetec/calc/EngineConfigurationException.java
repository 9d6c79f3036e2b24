package ie.ixtetec.calc;

/**
 * Thrown when the engine or a provider is not configured; a sibling of the definition create and
 * not-found exceptions, not their supertype.
 */
public final class EngineConfigurationException extends EngineRuntimeException {
	public EngineConfigurationException(String message) {super(message);}
	public EngineConfigurationException(String message, Throwable throwable) {super(message, throwable);}
}
