/*
 * Keeps nothing itself. Empty, message, object and combined constructors all delegate to
 * ValueException.
 */
package ros.workflow;

public class NotSameCompanyException extends ValueException
{
    public NotSameCompanyException()
    {
        super();
    }

    public NotSameCompanyException(String sMessage)
    {
        super(sMessage);
    }

    public NotSameCompanyException(Object obj)
    {
        super(obj);
    }

    public NotSameCompanyException(String sMessage, Object obj)
    {
        super(sMessage, obj);
    }
}
