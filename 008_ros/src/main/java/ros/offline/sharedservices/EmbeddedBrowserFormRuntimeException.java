package ros.offline.sharedservices;

/**
 * A custom runtime exception for use by the embedded browser form classes.
 */
@SuppressWarnings("serial")
public class EmbeddedBrowserFormRuntimeException extends RuntimeException {

  /**
   * Unchecked, so BrowserForm methods can declare it while callers need not catch it.
   */
  public EmbeddedBrowserFormRuntimeException() {
    super();
  }

  public EmbeddedBrowserFormRuntimeException(String message) {
    super(message);
  }

  public EmbeddedBrowserFormRuntimeException(String message, Throwable cause) {
    super(message, cause);
  }

  public EmbeddedBrowserFormRuntimeException(Throwable cause) {
    super(cause);
  }

}
