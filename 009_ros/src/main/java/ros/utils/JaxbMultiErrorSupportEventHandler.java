package ros.utils;

import java.util.ArrayList;

import javax.xml.bind.ValidationEvent;
import javax.xml.bind.ValidationEventHandler;

/**
 * Adds the message of every validation event to the given list and carries on, so that all the
 * errors of a document are reported together.
 */
public class JaxbMultiErrorSupportEventHandler implements ValidationEventHandler {

	private ArrayList<String> errors;

	public JaxbMultiErrorSupportEventHandler(ArrayList<String> errors) {
		this.errors = errors;
	}

	public boolean handleEvent(ValidationEvent event) {
		errors.add(event.getMessage());
		return true;
	}
}
