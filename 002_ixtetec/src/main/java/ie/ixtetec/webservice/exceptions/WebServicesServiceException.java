package ie.ixtetec.webservice.exceptions;

/**
 * Represents an internal server error.
 *
 */
public class WebServicesServiceException extends WebServicesRuntimeException
{
    /** Serial UID. */
    private static final long serialVersionUID = 1L;

    /** specific exception information. */
    public static final String SERVICE_NAME = "Service Name";

    /** default description. */
    public static final String defaultDescription = "WebServicesServiceException encountered invoking upon Web Service.";

    /**
     * Constructor.
     */
    public WebServicesServiceException()
    {
        // This is the same text WebServiceExceptionLoggingAdapter passes when it wraps a runtime
        // exception. It is public so callers can compare against it.
        super(defaultDescription);
    }

    /**
     * Constructor.
     * @param description A description of the exception.
     */
    public WebServicesServiceException(final String description)
    {
        super(description);
    }

    /**
     * Constructor.
     * @param description A description of the exception.
     * @param cause The causing exception.
     */
    public WebServicesServiceException(final String description, final java.lang.Exception cause)
    {
        super(description, cause);
    }

    @Override
    public boolean equals(final Object object)
    {
        if (this == object)
        {
            return true;
        }
        // Only WebServicesServiceException instances or subclasses pass this check. Whether two
        // such exceptions are equal is then decided by the parent classes.
        if (!(object instanceof WebServicesServiceException))
        {
            return false;
        }
        return super.equals(object);
    }
}
