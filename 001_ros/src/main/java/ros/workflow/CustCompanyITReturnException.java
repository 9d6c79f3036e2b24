/*
 * Exception with no message or cause; only a no-argument constructor exists.
 */
package ros.workflow;

public class CustCompanyITReturnException extends Exception
{
    public CustCompanyITReturnException()
    {

    }
}
