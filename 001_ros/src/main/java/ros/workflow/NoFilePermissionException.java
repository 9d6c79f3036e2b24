/*
 * Plain subtype of ValueException. Each constructor calls the superclass form taking the same
 * arguments and keeps nothing here.
 */
package ros.workflow;

public class NoFilePermissionException extends ValueException
{
    public NoFilePermissionException()
    {
        super();
    }

    public NoFilePermissionException(String sMessage)
    {
        super(sMessage);
    }

    public NoFilePermissionException(Object obj)
    {
        super(obj);
    }

    public NoFilePermissionException(String sMessage, Object obj)
    {
        super(sMessage, obj);
    }
}
