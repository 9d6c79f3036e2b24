/*
 * Adds nothing to ValueException. The empty, message, object and message-with-object constructors
 * all delegate directly.
 */
package ros.workflow;

public class FlatFileException extends ValueException
{
    public FlatFileException()
    {
        super();
    }

    public FlatFileException(String sMessage)
    {
        super(sMessage);
    }

    public FlatFileException(Object obj)
    {
        super(obj);
    }

    public FlatFileException(String sMessage, Object obj)
    {
        super(sMessage, obj);
    }
}
