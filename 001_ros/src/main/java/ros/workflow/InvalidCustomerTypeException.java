/*
 * Keeps no state itself. Its four constructors match ValueException's and forward every argument
 * without change.
 */
package ros.workflow;

public class InvalidCustomerTypeException extends ValueException
{
    public InvalidCustomerTypeException()
    {
        super();
    }

    public InvalidCustomerTypeException(String sMessage)
    {
        super(sMessage);
    }

    public InvalidCustomerTypeException(Object obj)
    {
        super(obj);
    }

    public InvalidCustomerTypeException(String sMessage, Object obj)
    {
        super(sMessage, obj);
    }
}
