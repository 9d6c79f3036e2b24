/*
 * A distinct ValueException subtype; each of its four constructors passes straight to the matching
 * parent, keeping the optional message and return value.
 */
package ros.workflow;

public class RetrieveCertException extends ros.workflow.ValueException 
{
    public RetrieveCertException()
    {
        super();
    }


    public RetrieveCertException(String sMessage)
    {
        super(sMessage);
    }


    public RetrieveCertException(Object obj)
    {
        super(obj);
    }


    public RetrieveCertException(String sMessage, Object obj)
    {
        super(sMessage, obj);
    }
}
