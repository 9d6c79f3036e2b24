package ie.ixtetec.util.jaxb;

import javax.xml.bind.ValidationEvent;
import javax.xml.bind.ValidationEventHandler;
import javax.xml.bind.ValidationEventLocator;

/**
 * Event handler that is used in during validation of an message against an XML (XSD) schema.
 */
public class JAXBValidationEventHandler implements ValidationEventHandler {
    
    private static final ie.ixtetec.logging.Log log = ie.ixtetec.logging.Log.getLog(JAXBWrapper.class);
    
    /**
     * Log some details of the validation error.
     */
	public boolean handleEvent(ValidationEvent validationEvent) {
		ValidationEventLocator locator = validationEvent.getLocator();
		log.info("Validation Exception: " + validationEvent.getMessage());
		log.info("Validation Exception Location: Line: " + locator.getLineNumber() + " Column:" +
        		locator.getColumnNumber());
		// Returning false tells JAXB to stop the current marshal or unmarshal at the first
		// validation event, whatever its severity.
		return false;
	}

}
