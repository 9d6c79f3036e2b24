/*
 * Counts how many times each element name has been started in a run. The counts are cleared when a
 * new name follows an element whose accumulated text was not empty.
 */
package ros.xml.sax;

import java.util.TreeMap;

public class SAXElementTree {
	
	private TreeMap htElements = new TreeMap();
	private String currentElement = "";
	boolean currentElementHasValue = false;
	StringBuffer currentValue = new StringBuffer();
	
	
	public void addElement(String elementName){
		// For example, the sequence a, a, a with no text between them gives a count of 3. If a
		// holds text and then b starts, the counts are cleared, so b counts 1 and a is gone.
		if(currentElementHasValue)
			if(!currentElement.equals(elementName)) htElements = new TreeMap();
		if(htElements.containsKey(elementName)) {
			int numOccurences = ((Integer)htElements.get(elementName)).intValue();
			numOccurences++;
			htElements.put(elementName, new Integer(numOccurences));	
		} else {
			htElements.put(elementName, new Integer(1));
		}
		currentElement = elementName;
		currentElementHasValue = false;
		currentValue = new StringBuffer();
	}
	
	
	public int getNumberOfOccurences(String elementName){
		// Throws NullPointerException for a name not counted, so check contains first.
		return ((Integer)htElements.get(elementName)).intValue();
	}
	
	
	public int getCurrentElementOccurences(){
		return ((Integer)htElements.get(currentElement)).intValue();
	}
	
	
	public String getCurrentElement(){
		return currentElement;
	}
	
	
	public boolean contains(String elementName){
		return htElements.containsKey(elementName);
	}
	
	
	public void setCurrentValue(String value){
		// Text accumulates across calls until the next addElement, and the flag is set once the
		// accumulated text is not empty.
		currentValue.append(value);
		if(!getCurrentValue().equals("")) currentElementHasValue = true;
	}
	
	
	public String getCurrentValue(){
		return currentValue.toString();
	}
}
