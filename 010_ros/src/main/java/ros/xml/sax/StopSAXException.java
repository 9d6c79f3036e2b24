/*
 * Thrown from inside a handler to end parsing early.
 */
package ros.xml.sax;

import org.xml.sax.SAXException;

public class StopSAXException extends SAXException {
	
	/**
	 * XMLReaderSAX.parse catches this exception and returns normally.
	 */
	public StopSAXException(){
		super("Request made to stop parsing");
	}

}
