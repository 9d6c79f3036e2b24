package ros.servlets;

/**
 This is the default exception that is thrown if an unauthorised registration
 is detected by the Server

 */
public class NoRegistrationPermissionException extends Exception {
  /**
   No argument constructor.
   Simply calls the default constructor in the superclass.
   */
  @SuppressWarnings({"unused"})
  public NoRegistrationPermissionException() {
  }

  /**
   This constructor takes a string argument to indicate the reason
   for the rejection.

   @param sMsg
   String provided to provide more
   information about the exception
   */
  public NoRegistrationPermissionException(String sMsg) {
    // The reason is stored by Exception and returned unchanged by getMessage(). No cause is
    // attached, so getCause() returns null.
    super(sMsg);
  }
}
