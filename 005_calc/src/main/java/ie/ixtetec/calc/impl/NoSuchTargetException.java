package ie.ixtetec.calc.impl;

import ie.ixtetec.calc.EngineRuntimeException;

/**
* Thrown when an attempt is made to retrieve a non-existent calculation
* target.
*/
public final class NoSuchTargetException extends EngineRuntimeException {
	/**
	* Construct NoSuchTargetException for the specified target name
	*
	* @param target Name of the non-existent calculation target
	*/
	public NoSuchTargetException(String target) {
		// The message text comes from the NoSuchTarget entry, with the target name as its
		// argument.
		super(Messages.getString("NoSuchTarget", target));
	}
}
