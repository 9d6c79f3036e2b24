/*
 * A ValueException subtype; each constructor only forwards to its parent, so it carries the same
 * optional message and return value under its own type.
 */
package ros.workflow;

public class TaxNotDueException extends ros.workflow.ValueException 
{
    public TaxNotDueException()
    {
        super();
    }


    public TaxNotDueException(String sMessage)
    {
        super(sMessage);
    }


    public TaxNotDueException(Object obj)
    {
        super(obj);
    }


    public TaxNotDueException(String sMessage, Object obj)
    {
        super(sMessage, obj);
    }

}
