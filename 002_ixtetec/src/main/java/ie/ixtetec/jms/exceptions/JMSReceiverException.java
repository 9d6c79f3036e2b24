package ie.ixtetec.jms.exceptions;

public class JMSReceiverException extends JMSRuntimeException
{
    private static final long serialVersionUID = 1L;
	
	/**
	 * Label constants for values attached to receiver exceptions.
	 */
	public static final String PROCESSOR_NAME ="Processor Name";
    
    public static final String TRANSACTION_ID ="Transaction ID";

	/**
	 * Used by the no-argument constructor only.
	 */
	private static final String defaultDescription = "JMSReceiverException encountered processing message.";

	/**
	 * Constructor using the default description.
	 */
	public JMSReceiverException()
	{
		super(defaultDescription);
	}

    /**
     * Constructor. The description will be a summary of the key error codes.
     * It should provide unique information for each exception. Where possible 
     * this should be provided by this constructor, rather than using the default.
     * 
     * @param description Should be a summary of the key error codes.
     */
	public JMSReceiverException(String description)
	{
        super(description);
    }

    /**
     * Constructor. 
     * 
     * @param description Should be a summary of the key error codes.
     * 
     * @param cause The initial cause of this exception.
     */
	public JMSReceiverException(String description, Exception cause)
	{
        super (description, cause);
    }

    /**
     * Redefinition of equals()
     * @param obj
     * @return
     */
    public boolean equals(Object obj)
    {   
        // Checks identity, then type, then defers to the superclass comparison. hashCode is not
        // redefined here.
        if (this == obj)
        {
            return true;
        }
            if (! (obj instanceof JMSReceiverException))
        {
            return false;
        }
            return super.equals(obj);
    }
}
