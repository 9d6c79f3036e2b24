package ie.ixtetec.config;

import ie.ixtetec.exceptions.BaseRuntimeException;

/**
 * Thrown when configuration can not be read or is not valid.
 */
public class ConfigException extends BaseRuntimeException {

    public ConfigException(String message) {
        super(message);
    }

    public ConfigException(String message, Throwable cause) {
        super(message, cause);
    }
}
