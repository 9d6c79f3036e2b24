package ie.ixtetec.util.jaxb.exceptions;

import ie.ixtetec.exceptions.TechnicalRuntimeException;

/**
 * This is a base class for JAXB Exceptions.  It wraps any exception when 
 * either marshalling or unmarshalling an XML document to/from POJOs.
 * </p>
 */
public class JAXBTechException extends TechnicalRuntimeException {
	/**
	 * Default description for this Exception
	 */
	private static final String defaultDescription = "JAXB technical exception encountered.";

	/**
	 * This is the class being generated, on a Context Exception
	 */
    public static final String CLASSCONTEXT  = "Context to be generated";
	/**
	 * This is the XML Schema being used in validation
	 */
    public static final String XMLSCHEMA = "XML Schema Name";
    
    /**
     * Creates an <code>JAXBTechException</code> with a default description.
     */
    public JAXBTechException(){
    	// Used when no description is given, so a message is always present.
    	super(defaultDescription);
    }

	/**
     * Creates an <code>JAXBTechException</code> with the specified description.
     *
     * @param description the description of this exception
     */
    public JAXBTechException(String description){
    	super(description);
    }

    /**
     * Creates an <code>JAXBTechException</code> with the specified description
     * and info about specific exception.
     *
     * @param description The description of this exception
     * @param cause Exception containing details of the failure
     */
    public JAXBTechException(String description, Exception cause){
    	// Wraps the marshalling or unmarshalling failure as the cause, so callers catch one
    	// runtime type instead of each JAXB checked exception.
    	super(description, cause);
    }

    /**
     * Overriden equals method to check for equility
     * 
     * @param object
     * @return if the object is equal to this JAXBTechException
     */
	public boolean equals(Object object){
		// The same instance is always equal, whatever the superclass comparison would say.
		if (this == object){
			return true;
		}
		// Every subclass passes this check, so an InvalidXMLJAXBException can compare equal to a
		// plain JAXBTechException here if the superclass agrees.
		if (!(object instanceof JAXBTechException)){
			//not an exception of this type at all
			return false;
		}
		return super.equals(object);
	}
}
