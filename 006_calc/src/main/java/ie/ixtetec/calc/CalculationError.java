/*
 * The type ErrorHandler.error receives, built only from a message string.
 */
package ie.ixtetec.calc;

public final class CalculationError extends EngineRuntimeException {
    public CalculationError(String message) { super(message);}
}
