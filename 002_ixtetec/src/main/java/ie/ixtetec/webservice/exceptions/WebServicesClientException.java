package ie.ixtetec.webservice.exceptions;

/**
 * Indicates an exception on the client side of a Web Service
 *
 */
public class WebServicesClientException extends WebServicesRuntimeException
{
    /** default description */
    private static final String defaultDescription = "WebServicesClientException encountered invoking upon Web Service.";
    
    /** specific exception information */
    public static final String ENDPOINT = "Endpoint";
    /**
     * These are keys for values attached to the exception. Their text is the key itself,
     * misspelling included, so changing it changes where the value is stored.
     */
    public static final String USERNAME = "Username";
    public static final String ENCRYPTION_YN= "Encypted Flag";
    public static final String TIMEOUT= "Timeout Value";
    public static final String ENABLEDUSERNAMETOKEN_YN= "User Token Flag";
    public static final String OPERATIONNAMESPACE = "RPC Operation Namespace";
    public static final String OPERATIONNAME = "RPC Operation Name";


	/**
	 * Constructor
	 */
    public WebServicesClientException()
    {
        // The default description is used when the caller gives none.
        super(defaultDescription);
    }

	/**
	 * Constructor
     * @param description of the exception
     */
    public WebServicesClientException(final String description)
    {
        super(description);
    }

    /**
     * Constructor
     * @param description the description of the exception
     * @param cause the causing exception
     */
    public WebServicesClientException(final String description, final java.lang.Exception cause)
    {
        super(description, cause);
    }

    /**
     * Returns any Server Exception
     * @return null if no Server Exception else the causing WebServicesServiceException.
     */
     public WebServicesServiceException getServiceException()
     {
         // This returns the cause only when it is a WebServicesServiceException; any other cause,
         // or none, gives null.
         Throwable cause = super.getCauseException();
         WebServicesServiceException retVal = null;

         if (cause instanceof WebServicesServiceException)
         {
             retVal = (WebServicesServiceException)cause;
         }
         return retVal;
     }

     @Override
     public boolean equals(Object object)
     {
         // Only WebServicesClientException instances, including subclasses, can be equal; the rest
         // of the comparison is left to the parent class.
         if (this == object) return true;
         if (!(object instanceof WebServicesClientException)) return false;
         return super.equals(object);
     }
}
