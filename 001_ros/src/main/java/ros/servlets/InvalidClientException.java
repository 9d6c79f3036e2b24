package ros.servlets;

/**
 * Checked exception: throwers must declare it. The no-argument form leaves the message null.
 */
@SuppressWarnings("common-java:DuplicatedBlocks")
public class InvalidClientException extends Exception {
    public InvalidClientException() {
    }

    /**
     This constructor takes a string argument to indicate the reason
     for the rejection.

     @param sMsg
     String provided to provide more
     information about the exception
     */
    public InvalidClientException(String sMsg) {
        super(sMsg);
    }
}
