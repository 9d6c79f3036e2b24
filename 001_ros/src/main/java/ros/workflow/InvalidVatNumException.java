/*
 * Thin ValueException subtype. Message and object arguments reach the superclass exactly as given.
 */
package ros.workflow;

public class InvalidVatNumException extends ValueException
{
    public InvalidVatNumException()
    {
        super();
    }

    public InvalidVatNumException(String sMessage)
    {
        super(sMessage);
    }

    public InvalidVatNumException(Object obj)
    {
        super(obj);
    }

    public InvalidVatNumException(String sMessage, Object obj)
    {
        super(sMessage, obj);
    }
}
