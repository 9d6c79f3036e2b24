package ros.utils;

import ie.ixtetec.util.jaxb.exceptions.UnmarshallJAXBException;

import java.util.ArrayList;

/**
 * A simple extension of UnmarshallJAXBException which
 * allows a list of error messages to be passed in.
 */

public class JaxbMultiErrorSupportException extends UnmarshallJAXBException {

	private ArrayList<String> errors = null;


	/**
	 * The message-only constructors are private, so every instance is built through a constructor
	 * that takes an error list.
	 */
	private JaxbMultiErrorSupportException() {
		super();
	}

	private JaxbMultiErrorSupportException(String description) {
		super(description);
	}

	private JaxbMultiErrorSupportException(String message, Exception cause) {
		super(message, cause);
	}

	public JaxbMultiErrorSupportException(ArrayList<String> errors, String message) {
        super(message);
		this.errors = errors;
	}

    public JaxbMultiErrorSupportException(ArrayList<String> errors, String message, Exception cause) {
        super(message, cause);
        this.errors = errors;
    }

	/**
	 * @return true if there is at least one error
	 */
	public boolean hasErrors() {
		boolean e = true;
		// A null list and an empty list both count as no errors.
		if(errors == null || errors.isEmpty()){
			e = false;
		}
		return e;
	}

	public ArrayList<String> getErrors(){
		// Returns the list passed in, which may be null.
		return errors;
	}

}
