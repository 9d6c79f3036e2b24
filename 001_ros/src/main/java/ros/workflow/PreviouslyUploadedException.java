/*
 * ValueException subtype with no state. Its four constructors forward their arguments directly to
 * the superclass.
 */
package ros.workflow;

public class PreviouslyUploadedException extends ValueException
{
    public PreviouslyUploadedException()
    {
        super();
    }

    public PreviouslyUploadedException(String sMessage)
    {
        super(sMessage);
    }

    public PreviouslyUploadedException(Object obj)
    {
        super(obj);
    }

    public PreviouslyUploadedException(String sMessage, Object obj)
    {
        super(sMessage, obj);
    }
}
