/*
 * No fields of its own. The four constructors mirror and call ValueException's.
 */
package ros.workflow;

public class RegisteredITAndCTException extends ValueException
{
    public RegisteredITAndCTException()
    {
        super();
    }

    public RegisteredITAndCTException(String sMessage)
    {
        super(sMessage);
    }

    public RegisteredITAndCTException(Object obj)
    {
        super(obj);
    }

    public RegisteredITAndCTException(String sMessage, Object obj)
    {
        super(sMessage, obj);
    }
}
