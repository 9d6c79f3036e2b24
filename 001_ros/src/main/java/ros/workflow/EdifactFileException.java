/*
 * ValueException subtype that also keeps its own copy of the message.
 */
package ros.workflow;

public class EdifactFileException extends ValueException {
    String sErrMessage;
    
    public EdifactFileException() {
        super();
    }
 
    public EdifactFileException(String sMessage) {
        super(sMessage);
        sErrMessage = sMessage;
    }
 
    public EdifactFileException(Object obj) {
        super(obj);
    }
 
    public EdifactFileException(String sMessage, Object obj) {
        super(sMessage, obj);
    }
    
    /**
     * Only the single-String constructor fills sErrMessage, so after any other constructor this
     * returns null.
     */
    public String getErrorMessage() {
    	return sErrMessage;
    }
    
}
