/*
 * Plain ValueException subtype. Message and object arguments, alone or together, go unchanged to
 * the superclass constructors.
 */
package ros.workflow;

public class IncorrectFileCurrencyException extends ValueException
{
    public IncorrectFileCurrencyException()
    {
        super();
    }

    public IncorrectFileCurrencyException(String sMessage)
    {
        super(sMessage);
    }

    public IncorrectFileCurrencyException(Object obj)
    {
        super(obj);
    }

    public IncorrectFileCurrencyException(String sMessage, Object obj)
    {
        super(sMessage, obj);
    }
}
