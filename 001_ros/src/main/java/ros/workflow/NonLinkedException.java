/*
 * Thin ValueException subtype. Each constructor passes its arguments unchanged to the superclass.
 */
package ros.workflow;

public class NonLinkedException extends ValueException
{
    public NonLinkedException()
    {
        super();
    }

    public NonLinkedException(String sMessage)
    {
        super(sMessage);
    }

    public NonLinkedException(Object obj)
    {
        super(obj);
    }

    public NonLinkedException(String sMessage, Object obj)
    {
        super(sMessage, obj);
    }
}
