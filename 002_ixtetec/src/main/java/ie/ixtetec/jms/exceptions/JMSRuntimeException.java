package ie.ixtetec.jms.exceptions;

import ie.ixtetec.exceptions.TechnicalRuntimeException;

/**
 * A base Technical RuntimeException indicating that a request to JMS 
 * cannot be completed for some reason.
 */
public abstract class JMSRuntimeException extends TechnicalRuntimeException
{

	private static final long serialVersionUID = 1L;
	
	/**
	 * Used only by the no-argument constructor, which subclasses invoke with their own default
	 * text instead.
	 */
	private static final String defaultDescription = "JMSRuntimeException encountered invoking JMS functinality.";
	
	/**
	 * Label constants, shared by subclasses, for queue and message ID values attached to
	 * exceptions.
	 */
	public static final String QUEUE_NAME = "JMS Queue";
	public static final String JMSMESSAGE_ID = "JMS Message ID";
	
	   /**
     * Custom constructor calls super constructor with a default text description of the problem.
     * This constructor should only be used where the system is unable to easily provide meaningful information
     * to the client.
     */
	public JMSRuntimeException()
	{
		super(defaultDescription);
	}
	/**
     * Constructor. The description will be a technical summary of the 
     * error condition for support purposes.
     * 
     * @param description Should be a summary of the key error codes.
     */
	public JMSRuntimeException(String description)
	{
        super(description);
    }

    /**
     * Constructor. The message will be a technical summary of the 
     * error condition for support purposes.
     * 
     * @param message Should be a summary of the key error codes.
     * @param cause The initial cause of this exception.
     */
	public JMSRuntimeException(String message, Exception cause)
	{
        super (message, cause);
    }


    /*************************************************
     * <p>
     * Redefinition of equals().
     * </p>
     *
     * @param obj
     * @return
     */
    public boolean equals(Object obj)
    {   
        // Objects that are not JMSRuntimeExceptions never compare equal. Otherwise the decision is
        // left to TechnicalRuntimeException.
        if (this == obj)
        {
            return true;
        }
            if (! (obj instanceof JMSRuntimeException))
        {
            return false;
        }
            return super.equals(obj);
    }

	
	
}
