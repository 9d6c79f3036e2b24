package ros.servlets;

/**
 This is the default exception that is thrown if an Invalid Register
 is detected by the Server

 */
@SuppressWarnings("common-java:DuplicatedBlocks")
public class InvalidRegistrationException extends Exception {
	/**
	 No argument constructor.
	 Simply calls the default constructor in the superclass.
	 */
	@SuppressWarnings({"unused"})
	public InvalidRegistrationException() {
	}

	/**
	 This constructor takes a string argument to indicate the reason
	 for the rejection.

	 @param sMsg
	 String provided to provide more
	 information about the exception
	 */
	public InvalidRegistrationException(String sMsg) {
		// The reason becomes the exception message, read through getMessage(). A null reason gives
		// a null message.
		super(sMsg);
	}
}
