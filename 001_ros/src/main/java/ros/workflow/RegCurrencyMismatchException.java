/*
 * Plain ValueException subtype. All four constructors, empty through message plus object, forward
 * their arguments without change.
 */
package ros.workflow;

public class RegCurrencyMismatchException extends ValueException
{
    public RegCurrencyMismatchException()
    {
        super();
    }

    public RegCurrencyMismatchException(String sMessage)
    {
        super(sMessage);
    }

    public RegCurrencyMismatchException(Object obj)
    {
        super(obj);
    }

    public RegCurrencyMismatchException(String sMessage, Object obj)
    {
        super(sMessage, obj);
    }
}
