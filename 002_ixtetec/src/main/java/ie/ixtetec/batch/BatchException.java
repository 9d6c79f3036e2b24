/*
 * Carries a process exit code and an optional cause; when BatchHarness.main catches one, it exits
 * with that code.
 */
package ie.ixtetec.batch;

import ie.ixtetec.exceptions.BaseException;

public class BatchException extends BaseException
{
    private int nExitCode;

    public BatchException(int nExitCode)
    {
        this.nExitCode = nExitCode;
    }

    public BatchException(int nExitCode, Throwable cause)
    {
        super(cause);
        this.nExitCode = nExitCode;
    }

    public int getExitCode()
    {
        return nExitCode;
    }
}
