package ie.ixtetec.mapping;

import ie.ixtetec.exceptions.BaseException;

/**
 * Thrown when a conversion between flat file and XML fails.
 */
public class MappingException extends BaseException {

	public MappingException(String message) {
		super(message);
	}

	public MappingException(Throwable cause) {
		super(cause);
	}

	public MappingException(String message, Throwable cause) {
		super(message, cause);
	}
}
