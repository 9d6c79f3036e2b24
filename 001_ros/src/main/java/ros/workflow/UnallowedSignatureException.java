/*
 * A separate ValueException type; its four constructors forward unchanged, so it keeps the
 * parent's optional message and attached return value.
 */
package ros.workflow;

public class UnallowedSignatureException extends ros.workflow.ValueException
{
    public UnallowedSignatureException()
    {
        super();
    }


    public UnallowedSignatureException(String sMessage)
    {
        super(sMessage);
    }


    public UnallowedSignatureException(Object obj)
    {
        super(obj);
    }


    public UnallowedSignatureException(String sMessage, Object obj)
    {
        super(sMessage, obj);
    }
}
