package ie.ixtetec.webservice.exceptions;

import ie.ixtetec.exceptions.TechnicalRuntimeException;

/**
 * Web Services Exception default implementation.
 *
 */
public class WebServicesRuntimeException extends TechnicalRuntimeException
{
    /** Serial UID. */
    private static final long serialVersionUID = 1L;

    /** default description. */
    private static final String defaultDescription = "WebServicesRuntimeException encountered invoking upon Web Service.";

    /**
     * Constructor.
     */
    public WebServicesRuntimeException()
    {
        // The default description is used when the caller gives none.
        super(defaultDescription);
    }

    /**
     * Constructor.
     * @param description A description of the exception.
     */
    public WebServicesRuntimeException(final String description)
    {
        super(description);
    }

    /**
     * Constructor.
     * @param description A description of the exception.
     * @param cause The causing exception.
     */
    public WebServicesRuntimeException(final String description, final java.lang.Exception cause)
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
        // Only WebServicesRuntimeException instances or subclasses pass this check. Equality of
        // the carried values is then decided by TechnicalRuntimeException.
        if (!(object instanceof WebServicesRuntimeException))
        {
            return false;
        }
        return super.equals(object);
    }
}
