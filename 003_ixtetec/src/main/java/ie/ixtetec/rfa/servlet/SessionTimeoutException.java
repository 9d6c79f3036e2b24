/*
 * Signals that getSessionController found no usable controller for a request.
 */
package ie.ixtetec.rfa.servlet;

public class SessionTimeoutException extends Exception
{

  public SessionTimeoutException()
  {
    super();
  }

  public SessionTimeoutException(String sMessage)
  {
    super(sMessage);
  }

}
