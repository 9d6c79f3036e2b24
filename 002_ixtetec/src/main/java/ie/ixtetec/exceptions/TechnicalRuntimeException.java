package ie.ixtetec.exceptions;

/**
 * Base class of technical (system level) runtime exceptions. The context details and the cause
 * come from RevBaseRuntimeException.
 */
public abstract class TechnicalRuntimeException extends RevBaseRuntimeException {

    public TechnicalRuntimeException(String description) {
        super(description);
    }

    public TechnicalRuntimeException(String description, Exception causeException) {
        super(description, causeException);
    }
}
