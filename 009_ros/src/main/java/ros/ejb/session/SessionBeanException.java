/*
 * Exception that wraps another throwable under a bean name and hands message and stack-trace
 * output to the wrapped throwable.
 */
package ros.ejb.session;

import java.io.PrintStream;
import java.io.PrintWriter;
import java.io.Serializable;

public class SessionBeanException
    extends Exception
    implements Serializable
{
    Throwable anotherException;

    public SessionBeanException( String beanName, Throwable anotherException )
    {
        // getMessage returns the wrapped throwable's own message, not this combined text.
        super( beanName + " " + anotherException );
        this.anotherException = anotherException;
    }

    public Throwable fillInStackTrace()
    {
        // The superclass constructor calls this before anotherException is assigned, so the
        // delegated call fails on null and the catch falls back to a normal trace.
        try
        {
            return anotherException.fillInStackTrace();
        } catch(Throwable e)
        {
            return super.fillInStackTrace();
        }
    }


    public String getLocalizedMessage()
    {
        return anotherException.getLocalizedMessage();
    }


    public String getMessage()
    {
        return anotherException.getMessage();
    }


    public void printStackTrace()
    {
        anotherException.printStackTrace();
    }


    public void printStackTrace(PrintStream s)
    {
        anotherException.printStackTrace(s);
    }


    public void printStackTrace(PrintWriter s)
    {
        anotherException.printStackTrace(s);
    }
}
