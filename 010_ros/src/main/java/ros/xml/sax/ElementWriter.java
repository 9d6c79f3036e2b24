/*
 * Keeps a stack of started element names. Ending an element and adding an attribute do nothing
 * here.
 */
package ros.xml.sax;

import java.util.Stack;
import java.util.Vector;

public class ElementWriter {
	
	Stack stkElements = new Stack();

	Vector vAttributes;

	protected void startElement(String name){
		stkElements.push(name);
	}
	
	protected void endElement(String name){
	}
	
	protected void addAttribute(String name, String value){};
	
	
}
