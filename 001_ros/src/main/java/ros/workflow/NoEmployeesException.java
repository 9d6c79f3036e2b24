/*
 * Adds nothing beyond ValueException. The four constructors delegate their message and object
 * arguments directly.
 */
package ros.workflow;

public class NoEmployeesException extends ValueException
{
    public NoEmployeesException()
    {
        super();
    }

    public NoEmployeesException(String sMessage)
    {
        super(sMessage);
    }

    public NoEmployeesException(Object obj)
    {
        super(obj);
    }

    public NoEmployeesException(String sMessage, Object obj)
    {
        super(sMessage, obj);
    }
}
