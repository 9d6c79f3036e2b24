package ie.ixtetec.jms.exceptions;

/**
 * Unchecked, so send failures reach callers without a throws clause.
 */
public class JMSSenderException extends JMSRuntimeException
{

	private static final String defaultDescription = "JMSSenderException encountered.";
	
	/**
	 * Labels for values attached with addValue. Only DESTINATION is used by the sender.
	 */
	public static final String HOST = "HOST";
	/**
	 * Key under which populateSenderException records the target destination name.
	 */
	public static final String DESTINATION ="Destination";
	public static final String SECURITY ="Security Authentication";     
	public static final String USER ="User Name";      
	/**
	 * Custom constructor calls super constructor with a default text description of the problem.
	 * This constructor should only be used where the system is unable to easily provide meaningful information
	 * to the client.
	 */
	public JMSSenderException()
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
	public JMSSenderException(String description)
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
	public JMSSenderException(String description, Exception cause)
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
        if (this == obj)
        {
            return true;
        }
            // A JMSSenderException equals only another JMSSenderException, after the superclass
            // comparison also agrees.
            if (! (obj instanceof JMSSenderException))
        {
            return false;
        }
            return super.equals(obj);
    }

    
}
