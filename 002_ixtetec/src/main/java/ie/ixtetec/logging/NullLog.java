package ie.ixtetec.logging;

/**
 * NullLog does nothing i.e. all the standard log methods are empty the
 * advantage to using this is that performance is not impacted when calling a
 * logging method that does no logging. It is useful for the Trace method.
 *
 */
public final class NullLog extends Log {
    /**
     * Held only so getName can return it; no method in this class writes output.
     */
    private String name;

    /**
     * Constructor. Set the name of the logger. This string can be anything you
     * wish, it is returned by the {@link ie.ixtetec.logging.Log#getName getName()}
     * method
     *
     * @param name Name of the logger
     */
    protected NullLog(String name) {
        this.name = name;
    }

    /**
     * clazz must not be null; its class name becomes the log name.
     */
    protected NullLog(Class clazz) {
        this.name = clazz.getName();
    }

    /**
     * Every is*Enabled method returns false, so callers that check first skip building their
     * messages.
     */
    public boolean isDebugEnabled() {
        return false;
    }

    public String getName() {
        return name;
    }

    /**
     * Every log method ignores its arguments, including a null message, a null throwable or any
     * event id.
     */
    public void trace(String message) {
    }

    public void trace(String message, int eventId) {
    }

    public void trace(String message, Throwable th) {
    }

    public void trace(String message, Throwable th, int eventId) {
    }

    public void debug(String message) {
    }

    public void debug(String message, int eventId) {
    }

    public void debug(String message, Throwable th) {
    }

    public void debug(String message, Throwable th, int eventId) {
    }

    public void info(String message) {
    }

    public void info(String message, int eventId) {
    }

    public void info(String message, Throwable th) {
    }

    public void info(String message, Throwable th, int eventId) {

    }

    public void warn(String message) {
    }

    public void warn(String message, int eventId) {
    }

    public void warn(String message, Throwable th) {
    }

    public void warn(String message, Throwable th, int eventId) {
    }

    public void error(String message) {
    }

    public void error(String message, int eventId) {
    }

    public void error(String message, Throwable th) {
    }

    public void error(String message, Throwable th, int eventId) {
    }

    public void fatal(String message) {
    }

    public void fatal(String message, int eventId) {
    }

    public void fatal(String message, Throwable th) {
    }

    public void fatal(String message, Throwable th, int eventId) {
    }

    public boolean isInfoEnabled() {
        return false;
    }

    public boolean isTraceEnabled() {
        return false;
    }

    public boolean isErrorEnabled() {
        return false;
    }

    public boolean isFatalEnabled() {
        return false;
    }

    public boolean isWarnEnabled() {
        return false;
    }
}
