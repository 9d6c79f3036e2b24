/*
 * Adds nothing to ValueException. Constructors take no argument, a message, an object or both, and
 * pass them straight up.
 */
package ros.workflow;

public class InvalidCustomerException extends ValueException
{
    public InvalidCustomerException()
    {
        super();
    }

    public InvalidCustomerException(String sMessage)
    {
        super(sMessage);
    }

    public InvalidCustomerException(Object obj)
    {
        super(obj);
    }

    public InvalidCustomerException(String sMessage, Object obj)
    {
        super(sMessage, obj);
    }
}
