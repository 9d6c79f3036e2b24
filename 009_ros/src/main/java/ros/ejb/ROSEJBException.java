/*
 * Remote exception that can carry a second throwable and reports it alongside its own output.
 * toString appends the carried throwable's text. The stream and writer forms of printStackTrace
 * print it after a separator line, while the no-argument form sends it to the class logger at
 * debug level instead.
 */
package ros.ejb;

import java.io.PrintStream;
import java.io.PrintWriter;
import java.rmi.RemoteException;

import ros.utils.Log;

/**
 * An extension of the remote exception, chaining the throwable in it and managing
 * the propagation to the logger proper.
 */
public class ROSEJBException extends RemoteException
{
  private static Log log = Log.getLog( ROSEJBException.class );

  /**
   * Set only by the constructors that take a Throwable; when it is null, every override behaves
   * like plain RemoteException.
   */
  private Throwable chainedThrowable;

  public ROSEJBException()
  {
    super();
  }

  public ROSEJBException(String message)
  {
    super(message);
  }

  public ROSEJBException(String message, Throwable t)
  {
    super(message);
    chainedThrowable = t;
  }

  public ROSEJBException(Throwable t)
  {
    super();
    chainedThrowable = t;
  }

  public String toString()
  {
    return super.toString() + (chainedThrowable != null ? chainedThrowable.toString() : "");
  }

  public void printStackTrace()
  {
    super.printStackTrace();
    if (chainedThrowable != null)
    {
      log.debug( "With nested exception::", chainedThrowable );
    }
  }

  public void printStackTrace(PrintStream ps)
  {
    super.printStackTrace(ps);
    if (chainedThrowable != null)
    {
      ps.println("With nested exception::");
      chainedThrowable.printStackTrace(ps);
    }
  }

  public void printStackTrace(PrintWriter pw)
  {
    super.printStackTrace(pw);
    if (chainedThrowable != null)
    {
      pw.println("With nested exception::");
      chainedThrowable.printStackTrace(pw);
    }
  }

  public Throwable getChainedThrowable()
  {
    return chainedThrowable;
  }

}
