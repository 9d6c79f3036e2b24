/*
 * Unchecked counterpart of BaseException with the same four forwarding constructors;
 * ConfigException builds on it, so configuration failures need no throws clause.
 */
package ie.ixtetec.exceptions;

/**
 * Base class of the framework's unchecked exceptions.
 */
public class BaseRuntimeException extends RuntimeException {

    public BaseRuntimeException() {
        super();
    }

    public BaseRuntimeException(String message) {
        super(message);
    }

    public BaseRuntimeException(Throwable cause) {
        super(cause);
    }

    public BaseRuntimeException(String message, Throwable cause) {
        super(message, cause);
    }
}
