package ie.ixtetec.util.jaxb.exceptions;

/**
 * This exception is thrown while marshalling an XML document when marshalling
 * a new document has failed for some reason.
 * </p>
 */
public class MarshallJAXBException extends JAXBTechException {
	/**
	 * Default description for this Exception
	 */
	private static final String defaultDescription = "An XML marshalling exception has been encountered";

    /**
     * Label constant for this exception. Nothing in this class reads it.
     */
    public static final String JAXBMESSAGE = "Exception Message";
	
	/**
     * Creates an <code>MarshallJAXBException</code> with a default description.
     */
    public MarshallJAXBException(){
    	// Falls back to the fixed marshalling text when the caller has no detail to give.
    	super(defaultDescription);
    }

	/**
     * Creates an <code>MarshallJAXBException</code> with the specified
     * description.
     *
     * @param description the description of this exception
     */
    public MarshallJAXBException(String description){
    	super(description);
    }

    /**
     * Creates an <code>MarshallJAXBException</code> with the specified description
     * and nested exception.
     *
     * @param description The description of this exception
     * @param cause Exception containing details of the failure
     */
    public MarshallJAXBException(String description, Exception cause){
    	// The cause is kept so the original marshalling error stays reachable.
    	super(description, cause);
    }

    /**
     * Overriden equals method to check for equility
     * 
     * @param object
     * @return if the object is equal to this MarshallJAXBException
     */
	public boolean equals(Object object){
		// The same instance is always equal.
		if (this == object){
			return true;
		}
		// Any other JAXBTechException type is never equal to this one. Subclasses still pass.
		if (!(object instanceof MarshallJAXBException)){
			//not an exception of this type at all
			return false;
		}
		return super.equals(object);
	}
}
