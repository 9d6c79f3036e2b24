package ie.ixtetec.calc.impl;

import ie.ixtetec.calc.EngineRuntimeException;

/**
 * Thrown when an attempt is made to set the current sequence to a sequence which does not exist.
 * */
public class NoSuchSequenceException extends EngineRuntimeException{
	
	public NoSuchSequenceException(String sequence){
		// The message comes from the NoSuchSequence entry, with the name as argument.
		super(Messages.getString("NoSuchSequence", sequence));
	}
}
