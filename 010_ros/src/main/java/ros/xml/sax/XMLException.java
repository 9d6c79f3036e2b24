/*
 * Checked exception for parse failures that can keep the exception it wraps.
 */
package ros.xml.sax;

public class XMLException extends Exception {
	
	Exception exception;
	
	public XMLException(String s){
		super(s);
	}
	
	public XMLException(Exception e){
		super(e.getMessage());
		exception = e;
	}
	
	/**
	 * Returns null when the exception was built from a message only.
	 */
	public Exception getException(){
		return exception;
	}
}
