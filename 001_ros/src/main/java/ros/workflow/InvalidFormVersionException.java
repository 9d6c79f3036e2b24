/*
 * Pure ValueException subtype. The empty, message, object and combined constructors each make one
 * superclass call.
 */
package ros.workflow;

public class InvalidFormVersionException extends ValueException
{
    public InvalidFormVersionException()
    {
        super();
    }

    public InvalidFormVersionException(String sMessage)
    {
        super(sMessage);
    }

    public InvalidFormVersionException(Object obj)
    {
        super(obj);
    }

    public InvalidFormVersionException(String sMessage, Object obj)
    {
        super(sMessage, obj);
    }
}
