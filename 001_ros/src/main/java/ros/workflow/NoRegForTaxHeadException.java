/*
 * Extends Exception directly, unlike the ValueException subtypes here. Its message and cause
 * constructors let a lower-level failure be chained.
 */
package ros.workflow;

public class NoRegForTaxHeadException extends Exception
{
    public NoRegForTaxHeadException()
    {
        super();
    }

    public NoRegForTaxHeadException(String message)
    {
        super(message);
    }

    public NoRegForTaxHeadException(String message, Throwable cause)
    {
        super(message, cause);
    }

    public NoRegForTaxHeadException(Throwable cause)
    {
        super(cause);
    }
}
