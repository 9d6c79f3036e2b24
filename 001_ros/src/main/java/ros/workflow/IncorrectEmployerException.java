/*
 * No state beyond ValueException. Each constructor form, from empty to message plus object, simply
 * calls its superclass twin.
 */
package ros.workflow;

public class IncorrectEmployerException extends ValueException
{
    public IncorrectEmployerException()
    {
        super();
    }

    public IncorrectEmployerException(String sMessage)
    {
        super(sMessage);
    }

    public IncorrectEmployerException(Object obj)
    {
        super(obj);
    }

    public IncorrectEmployerException(String sMessage, Object obj)
    {
        super(sMessage, obj);
    }
}
