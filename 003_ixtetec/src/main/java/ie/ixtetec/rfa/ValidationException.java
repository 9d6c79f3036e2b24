package ie.ixtetec.rfa;

import ie.ixtetec.exceptions.BaseException;

/**
 * Thrown when a form or one of its validators cannot reach a validation decision.
 */
public class ValidationException extends BaseException
	{
	}
