/*
 * Batch exception with optional message, plus five nested exception types. The nested types take
 * no message and extend Exception directly, not this class, so catching this type does not catch
 * them.
 */
package ros.workflow;

public class GeneralBatchExceptions extends Exception
{
    public GeneralBatchExceptions()
    {
        super();
    }

    public GeneralBatchExceptions(String sMessage)
    {
        super(sMessage);
    }

    public static class InvalidRegistrationException extends Exception
    {
    }

    public static class NoPermissionException extends Exception
    {
    }

    public static class NoRegistrationPermissionException extends Exception
    {
    }

    public static class InvalidClientException extends Exception
    {
    }

    public static class NoClientPermissionException extends Exception
    {
    }

}
