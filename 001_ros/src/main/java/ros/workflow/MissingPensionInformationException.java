/*
 * Declares no state and mirrors ValueException's four constructors. Each passes its arguments
 * through unchanged.
 */
package ros.workflow;

public class MissingPensionInformationException extends ValueException
{
    public MissingPensionInformationException()
    {
        super();
    }

    public MissingPensionInformationException(String sMessage)
    {
        super(sMessage);
    }

    public MissingPensionInformationException(Object obj)
    {
        super(obj);
    }

    public MissingPensionInformationException(String sMessage, Object obj)
    {
        super(sMessage, obj);
    }
}
