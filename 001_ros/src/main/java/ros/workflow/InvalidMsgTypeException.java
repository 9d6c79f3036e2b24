/*
 * No fields of its own. Each of the four constructors hands its arguments directly to the matching
 * ValueException constructor.
 */
package ros.workflow;

public class InvalidMsgTypeException extends ValueException
{
    public InvalidMsgTypeException()
    {
        super();
    }

    public InvalidMsgTypeException(String sMessage)
    {
        super(sMessage);
    }

    public InvalidMsgTypeException(Object obj)
    {
        super(obj);
    }

    public InvalidMsgTypeException(String sMessage, Object obj)
    {
        super(sMessage, obj);
    }
}
