/*
 * Carries only what ValueException stores. Its four constructors mirror the superclass forms one
 * to one.
 */
package ros.workflow;

public class ErrorOnFormException extends ValueException
{
    public ErrorOnFormException()
    {
        super();
    }

    public ErrorOnFormException(String sMessage)
    {
        super(sMessage);
    }

    public ErrorOnFormException(Object obj)
    {
        super(obj);
    }

    public ErrorOnFormException(String sMessage, Object obj)
    {
        super(sMessage, obj);
    }
}
