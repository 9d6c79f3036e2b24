package ros.utils;

/**
 * The AppendPDFException class is used to indicate error conditions
 * during the append process.
 *
 */
public class AppendPDFException extends Exception {
    
    // Error message constants
    public static final String APPEND_FAILED = "Append Failed";
    
    /** Creates a new instance of AppendPDFException with the given detail message 
     * @param message THe detailed error/ detail message 
    */
    public AppendPDFException(String message) {
        // Carries one of the message constants, such as APPEND_FAILED, which AppendPDF uses when
        // the external tool exits non-zero.
        super(message);
    }
}
