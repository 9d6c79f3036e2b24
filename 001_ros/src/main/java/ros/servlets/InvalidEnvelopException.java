package ros.servlets;

/**
 This is the default exception that is thrown if an invalid envelope
 is detected by the Server

 */
public class InvalidEnvelopException extends Exception {
  /**
   No argument constructor.
   Simply calls the default constructor in the superclass.
   */
  @SuppressWarnings({"unused"})
  public InvalidEnvelopException() {
  }

  /**
   This constructor takes a string argument to indicate the reason
   for the rejection.

   @param sMsg
   String provided to provide more
   information about the exception
   */
  public InvalidEnvelopException(String sMsg) {
    // The text given here is what getMessage() returns. Passing null leaves the message null,
    // which callers printing it must handle.
    super(sMsg);
  }
}
