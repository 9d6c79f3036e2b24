/*
 * Signals missing or invalid command-line input; BatchHarness exits with code 38 on it.
 */
package ie.ixtetec.batch;

public class UsageException extends Exception
{
    public UsageException()
    {
    }

    public UsageException(String message)
    {
        super(message);
    }
}
