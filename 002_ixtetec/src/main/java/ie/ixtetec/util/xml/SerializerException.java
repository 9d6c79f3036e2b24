package ie.ixtetec.util.xml;

import ie.ixtetec.exceptions.BaseException;

/**
 * Thrown when a DOM node can not be serialized.
 */
public class SerializerException extends BaseException {

    public SerializerException(String message) {
        super(message);
    }

    public SerializerException(Throwable cause) {
        super(cause);
    }

    public SerializerException(String message, Throwable cause) {
        super(message, cause);
    }
}
