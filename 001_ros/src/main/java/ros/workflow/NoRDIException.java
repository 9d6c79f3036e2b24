/*
 * No own members. All four constructors forward straight to ValueException.
 */
package ros.workflow;

public class NoRDIException extends ValueException
{
    public NoRDIException()
    {
        super();
    }

    public NoRDIException(String sMessage)
    {
        super(sMessage);
    }

    public NoRDIException(Object obj)
    {
        super(obj);
    }

    public NoRDIException(String sMessage, Object obj)
    {
        super(sMessage, obj);
    }
}
