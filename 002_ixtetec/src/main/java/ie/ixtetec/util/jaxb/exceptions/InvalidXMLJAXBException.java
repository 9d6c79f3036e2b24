package ie.ixtetec.util.jaxb.exceptions;

/**
 * This exception is thrown while unmarshalling an XML document which does 
 * not validate against its schema.
 * It is assumed that an XML document sent to the application must be sent to
 * the unmarshaller to covert it to a POJO.  When this happens it is validated
 * against its schema.  If it is not valid then this exception is thrown.
 * </p>
 */
public class InvalidXMLJAXBException extends JAXBTechException {
	/**
	 * Default description for this Exception
	 */
	private static final String defaultDescription = "An XML document has been recieved that does not validate against its schema.";

    /**
     * Label constants for this exception. Nothing in this class reads them.
     */
    public static final String LINE = "Line";
    public static final String COLUMN = "Column";
    public static final String MESSAGE = "Invalidity";	

	/**
     * Creates an <code>InvalidXMLJAXBException</code> with a default description.
     */
    public InvalidXMLJAXBException(){
    	// Falls back to the fixed schema-invalid text when the caller has no detail to give.
    	super(defaultDescription);
    }
	
    /**
     * Creates an <code>InvalidXMLJAXBException</code> with the specified description.
     *
     * @param description the description of this exception
     */
    public InvalidXMLJAXBException(String description){
    	super(description);
    }

    /**
     * Creates an <code>InvalidXMLJAXBException</code> with the specified description
     * and nested exception.
     *
     * @param description The description of this exception
     * @param cause Exception containing details of the failure
     */
    public InvalidXMLJAXBException(String description, Exception cause){
    	// The cause is kept so the underlying validation error stays reachable from the exception
    	// chain.
    	super(description, cause);
    }

    /**
     * Overriden equals method to check for equility
     * 
     * @param object
     * @return if the object is equal to this InvalidXMLJAXBException
     */
	public boolean equals(Object object){
		// The same instance is always equal, whatever the superclass comparison would say.
		if (this == object){
			return true;
		}
		// Subclasses of this type also pass this check; any further comparison is left to the
		// superclass.
		if (!(object instanceof InvalidXMLJAXBException)){
			//not an exception of this type at all
			return false;
		}
		return super.equals(object);
	}
}
