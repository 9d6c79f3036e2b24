package ie.ixtetec.mapping;

import ie.ixtetec.exceptions.BaseException;

/**
 * There is no mapping for the given section.
 */
public class NoSuchMappingException extends BaseException {	    
	public NoSuchMappingException(String uri) {
		// For example, type "X" gives "Mapping <X> does not exist".
		super("Mapping <" + uri + "> does not exist");
	}
}
