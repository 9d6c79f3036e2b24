package ie.ixtetec.util.xml;

import ie.ixtetec.exceptions.BaseException;

/**
 * Thrown when an XML document can not be parsed.
 */
public class ParserException extends BaseException {

    public ParserException(Throwable cause) {
        super(cause);
    }

    public ParserException(String message, Throwable cause) {
        super(message, cause);
    }
}
