/*
 * Implements every Log call as a no-op and keeps only the logger name, taken either as given or
 * from a class.
 */
package ros.utils;

/**
 * Log that does nothing, used by Log when the Log4j classes are not in the classpath.
 */
public class NullLog extends Log
{
    private String name;

    protected NullLog(String name)
    {
        this.name = name;
    }

    /**
     * Uses the class's fully qualified name as the logger name.
     */
    protected NullLog(Class clazz)
    {
        this.name = clazz.getName();
    }

    /**
     * Always false, so a caller that checks this before debug skips building the message.
     */
    public boolean isDebugEnabled() { return false; }
    public String getName() { return name; }
    public void debug(String message) {}
    public void debug(String message, Throwable th) {}
    public void info(String message) {}
    public void info(String message, Throwable th) {}
    public void warn(String message) {}
    public void warn(String message, Throwable th) {}
    public void error(String message) {}
    public void error(String message, Throwable th) {}
    public void fatal(String message) {}
    public void fatal(String message, Throwable th) {}
}
