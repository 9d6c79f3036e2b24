package ros.servlets;

/**
 This is the exception that is thrown if an Unauthorised Client
 is detected by the Server

 */
@SuppressWarnings("common-java:DuplicatedBlocks")
public class NoClientPermissionException extends Exception {
	/**
	 No argument constructor.
	 Simply calls the default constructor in the superclass.
	 */
	@SuppressWarnings({"unused"})
	public NoClientPermissionException() {
	}

	/**
	 This constructor takes a string argument to indicate the reason
	 for the rejection.

	 @param sMsg
	 String provided to provide more
	 information about the exception
	 */
	public NoClientPermissionException(String sMsg) {
		// Passes the reason to Exception, so it shows in getMessage() and in stack traces printed
		// for this exception.
		super(sMsg);
	}
}
