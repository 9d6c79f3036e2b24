/*
 * A thin ValueException subtype. All four constructors hand their arguments straight to the
 * superclass and keep nothing locally.
 */
package ros.workflow;

public class IncorrectCurrencyException extends ValueException
{
    public IncorrectCurrencyException()
    {
        super();
    }

    public IncorrectCurrencyException(String sMessage)
    {
        super(sMessage);
    }

    public IncorrectCurrencyException(Object obj)
    {
        super(obj);
    }

    public IncorrectCurrencyException(String sMessage, Object obj)
    {
        super(sMessage, obj);
    }
}
