/*
 * Exception type with no state of its own. Each of its four constructors passes nothing, a
 * message, an object or both straight to ValueException.
 */
package ros.workflow;

public class AmendSuppTaxNotDueException extends ValueException
{
    public AmendSuppTaxNotDueException()
    {
        super();
    }

    public AmendSuppTaxNotDueException(String sMessage)
    {
        super(sMessage);
    }

    public AmendSuppTaxNotDueException(Object obj)
    {
        super(obj);
    }

    public AmendSuppTaxNotDueException(String sMessage, Object obj)
    {
        super(sMessage, obj);
    }
}
