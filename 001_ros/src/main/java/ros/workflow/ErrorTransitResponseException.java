/*
 * ValueException subtype without added fields. Each constructor forwards its arguments unchanged
 * to the matching superclass constructor.
 */
package ros.workflow;

public class ErrorTransitResponseException extends ValueException
{
    public ErrorTransitResponseException()
    {
        super();
    }

    public ErrorTransitResponseException(String sMessage)
    {
        super(sMessage);
    }

    public ErrorTransitResponseException(Object obj)
    {
        super(obj);
    }

    public ErrorTransitResponseException(String sMessage, Object obj)
    {
        super(sMessage, obj);
    }
}
