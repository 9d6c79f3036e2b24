/*
 * Defines no fields. The four constructors mirror ValueException's and forward their arguments
 * directly.
 */
package ros.workflow;

public class IncorrectYearException extends ValueException
{
    public IncorrectYearException()
    {
        super();
    }

    public IncorrectYearException(String sMessage)
    {
        super(sMessage);
    }

    public IncorrectYearException(Object obj)
    {
        super(obj);
    }

    public IncorrectYearException(String sMessage, Object obj)
    {
        super(sMessage, obj);
    }
}
