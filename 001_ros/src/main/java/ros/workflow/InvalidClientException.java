/*
 * ValueException subtype with no members of its own. Every constructor delegates to the superclass
 * form with the same arguments.
 */
package ros.workflow;

public class InvalidClientException extends ValueException
{
    public InvalidClientException()
    {
        super();
    }

    public InvalidClientException(String sMessage)
    {
        super(sMessage);
    }

    public InvalidClientException(Object obj)
    {
        super(obj);
    }

    public InvalidClientException(String sMessage, Object obj)
    {
        super(sMessage, obj);
    }
}
