/*
 * ValueException subtype with four forwarding constructors and no added state.
 */
package ros.workflow;

public class NonLinkNonRegException extends ValueException
{
    public NonLinkNonRegException()
    {
        super();
    }

    public NonLinkNonRegException(String sMessage)
    {
        super(sMessage);
    }

    public NonLinkNonRegException(Object obj)
    {
        super(obj);
    }

    public NonLinkNonRegException(String sMessage, Object obj)
    {
        super(sMessage, obj);
    }
}
