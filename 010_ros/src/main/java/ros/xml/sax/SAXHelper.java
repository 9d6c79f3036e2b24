/*
 * Tracks the stack of open element names and gathers the character data seen since the most recent
 * start.
 */
package ros.xml.sax;

import java.util.Stack;

public class SAXHelper {

	private Stack elementStack = new Stack();
	StringBuffer currentValue = new StringBuffer();

	
	public void startElement(String elementName) {
		elementStack.push(elementName);
		// The buffer is reset only when an element starts. After a child element ends, it still
		// holds the child's text plus any text that follows.
		currentValue = new StringBuffer();
	}
	
	
	public String getCurrentElement(){
		return (String)elementStack.peek();
	}
	
	
	/**
	 * Searches the whole stack, so the open element itself also counts.
	 */
	public boolean hasParentElement(String elementName){
		return elementStack.contains(elementName);
	}
	
	
	public void characters( char[] ch, int start, int length) {
		currentValue.append(ch, start, length);
	}
	
	
	public String getElementValue(){
		return currentValue.toString();
	}
	
	
	public void endElement() {
		elementStack.pop();
	}
}
