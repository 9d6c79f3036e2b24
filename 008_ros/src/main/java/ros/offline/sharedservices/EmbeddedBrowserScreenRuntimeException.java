package ros.offline.sharedservices;

/**
 * A custom runtime exception for use by the embedded browser classes.
 */
@SuppressWarnings("serial")
public class EmbeddedBrowserScreenRuntimeException extends RuntimeException {

  /**
   * Unchecked, so browser screen code can throw it without declaring it on the BrowserScreen
   * methods.
   */
  public EmbeddedBrowserScreenRuntimeException() {
    super();
  }

  public EmbeddedBrowserScreenRuntimeException(String message) {
    super(message);
  }

  public EmbeddedBrowserScreenRuntimeException(String message, Throwable cause) {
    super(message, cause);
  }

  public EmbeddedBrowserScreenRuntimeException(Throwable cause) {
    super(cause);
  }

}
