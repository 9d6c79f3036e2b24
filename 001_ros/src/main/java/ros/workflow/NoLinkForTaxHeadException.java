/*
 * Extends Exception directly rather than ValueException. It offers the standard message and cause
 * constructors, so an underlying exception can be chained.
 */
package ros.workflow;

public class NoLinkForTaxHeadException extends Exception
{
    public NoLinkForTaxHeadException()
    {
        super();
    }

    public NoLinkForTaxHeadException(String message)
    {
        super(message);
    }

    public NoLinkForTaxHeadException(String message, Throwable cause)
    {
        super(message, cause);
    }

    public NoLinkForTaxHeadException(Throwable cause)
    {
        super(cause);
    }
}
