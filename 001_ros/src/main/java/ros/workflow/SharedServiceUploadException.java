/*
 * A ValueException subtype whose four constructors each forward unchanged to the parent, so
 * catchers get a separate type with the same message and return value.
 */
package ros.workflow;

public class SharedServiceUploadException extends ros.workflow.ValueException
{
    public SharedServiceUploadException()
    {
        super();
    }


    public SharedServiceUploadException(String sMessage)
    {
        super(sMessage);
    }


    public SharedServiceUploadException(Object obj)
    {
        super(obj);
    }


    public SharedServiceUploadException(String sMessage, Object obj)
    {
        super(sMessage, obj);
    }
}
