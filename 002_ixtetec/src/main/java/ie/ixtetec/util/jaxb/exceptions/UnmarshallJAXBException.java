package ie.ixtetec.util.jaxb.exceptions;

/**
 * This exception is thrown while unmarshalling an XML document when unmarshalling
 * an XML document has failed for some reason.
 * </p>
 */
public class UnmarshallJAXBException extends JAXBTechException {
	/**
	 * Default description for this Exception
	 */
	private static final String defaultDescription = "An XML unmarshalling exception has been encountered.";

	/**
     * Creates an <code>UnmarshallJAXBException</code> with a default description.
     */
    public UnmarshallJAXBException(){
    	// Falls back to the fixed unmarshalling text when the caller has no detail to give.
    	super(defaultDescription);
    }

	/**
     * Creates an <code>UnmarshallJAXBException</code> with the specified
     * description.
     *
     * @param description the description of this exception
     */
    public UnmarshallJAXBException(String description){
    	super(description);
    }

    /**
     * Creates an <code>UnmarshallJAXBException</code> with the specified description
     * and nested exception.
     *
     * @param description The description of this exception
     * @param cause Exception containing details of the failure
     */
    public UnmarshallJAXBException(String description, Exception cause){
    	// The cause is kept so the original unmarshalling error stays reachable.
    	super(description, cause);
    }

    /**
     * Overriden equals method to check for equility
     * 
     * @param object
     * @return if the object is equal to this UnmarshallJAXBException
     */
	public boolean equals(Object object){
		// The same instance is always equal.
		if (this == object){
			return true;
		}
		// Any other JAXBTechException type is never equal to this one. Subclasses still pass.
		if (!(object instanceof UnmarshallJAXBException)){
			//not an exception of this type at all
			return false;
		}
		return super.equals(object);
	}

}
