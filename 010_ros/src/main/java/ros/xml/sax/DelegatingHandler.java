/*
 * Routes SAX1 document events to handlers registered under element names. A handler receives
 * element and text events for every element whose stack of open element names contains its
 * registered name, so it sees that element and all of its descendants. The stack is pushed on each
 * start and popped on each end, and the working handler list is rebuilt after each change.
 * Character data therefore reaches the handlers of the innermost open context. Document-level
 * events and the locator go to every registered handler once.
 */
package ros.xml.sax;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Stack;
import java.util.Vector;

import org.xml.sax.AttributeList;
import org.xml.sax.DocumentHandler;
import org.xml.sax.Locator;
import org.xml.sax.SAXException;

public class DelegatingHandler implements DocumentHandler {

	/**
	 * Names of the currently open elements, with the outermost at the bottom.
	 */
	protected Stack stkElements = new Stack();
	/**
	 * Maps an element name to a Vector of the handlers registered for it.
	 */
	protected Hashtable htDelegates = new Hashtable();
	/**
	 * Handlers for the current stack of open elements, cached so that text and end events need no
	 * lookup.
	 */
	private Vector vWorkingDelegates = null;

	/**
	 * Adding the same handler twice under one name stores it twice, but getDelegates and
	 * getAllDelegates pass on only one copy of it.
	 */
	public void addHandler(String name, DocumentHandler handler){
		Vector v = (Vector)htDelegates.get(name);
		if(v == null)
			v = new Vector(1);
		v.add(handler);
		htDelegates.put(name, v);
	}
	
	/**
	 * Gathers the handlers of every name, removing duplicates, so document-wide events reach each
	 * handler once even if it is registered under several names.
	 */
	protected Vector getAllDelegates(){
		Vector v = new Vector(5);
		DocumentHandler delegate;
		Vector vDelegates;
		Enumeration oEnum = htDelegates.elements();
		while(oEnum.hasMoreElements()){
			vDelegates = (Vector)oEnum.nextElement();
			if(vDelegates != null){
				Enumeration oEnumDelegates = vDelegates.elements();
				while(oEnumDelegates.hasMoreElements()){
					delegate = (DocumentHandler)oEnumDelegates.nextElement();
					if(!v.contains(delegate)){
						v.addElement(delegate);
					}
				}
			}
		}
		return v;
	}
	
	
	/**
	 * Walks the open names from the outermost element inward. For example, with open elements
	 * Form, Item registered to handler A and Value registered to handler B, the result is A then
	 * B, and A also gets events inside Value.
	 */
	protected Vector getDelegates(){
		Vector v = new Vector(5);
		DocumentHandler delegate;
		Vector vDelegates;
		String name;
		Enumeration oEnum = stkElements.elements();
		while(oEnum.hasMoreElements()){
			name = (String)oEnum.nextElement();
			vDelegates = (Vector)htDelegates.get(name);
			if(vDelegates != null){
				Enumeration oEnumDelegates = vDelegates.elements();
				while(oEnumDelegates.hasMoreElements()){
					delegate = (DocumentHandler)oEnumDelegates.nextElement();
					if(!v.contains(delegate)){
						v.addElement(delegate);
					}
				}
			}
		}
		return v;
	}
	
	
	public void startElement( String name, AttributeList attributes ) throws SAXException {
		// The name is pushed before the handlers are looked up, so handlers registered for this
		// element's own name receive its start event.
		stkElements.push(name);
		vWorkingDelegates = getDelegates();
		Enumeration oEnumDelegates = vWorkingDelegates.elements();
		while(oEnumDelegates.hasMoreElements()){
			((DocumentHandler)oEnumDelegates.nextElement()).startElement(name, attributes);
		}
	}

	public void endElement( String name ) throws SAXException {
		// End goes to the same handlers that saw this element's content, because the list still
		// includes this element's name.
		Enumeration oEnumDelegates = vWorkingDelegates.elements();
		while(oEnumDelegates.hasMoreElements()){
			((DocumentHandler)oEnumDelegates.nextElement()).endElement(name);
		}
		stkElements.pop();
		// The list is rebuilt after the pop, so handlers registered only for the closed element
		// stop getting events.
		vWorkingDelegates = getDelegates();
	}

	public void characters( char[] ch, int start, int length ) throws SAXException {
		Enumeration oEnumDelegates = vWorkingDelegates.elements();
		while(oEnumDelegates.hasMoreElements()){
			((DocumentHandler)oEnumDelegates.nextElement()).characters(ch, start, length);
		}
	}
	
	public void ignorableWhitespace(char[] ch, int start, int length) throws SAXException {
		Enumeration oEnumDelegates = vWorkingDelegates.elements();
		while(oEnumDelegates.hasMoreElements()){
			((DocumentHandler)oEnumDelegates.nextElement()).ignorableWhitespace(ch, start, length);
		}
	}
	

	public void startDocument( ) throws SAXException {
		// A fresh list of all handlers is built, because document events do not depend on which
		// elements are open.
		Enumeration oEnumDelegates = getAllDelegates().elements();
		while(oEnumDelegates.hasMoreElements()){
			((DocumentHandler)oEnumDelegates.nextElement()).startDocument();
		}
	}

	public void endDocument( ) throws SAXException {
		Enumeration oEnumDelegates = getAllDelegates().elements();
		while(oEnumDelegates.hasMoreElements()){
			((DocumentHandler)oEnumDelegates.nextElement()).endDocument();
		}
	}

	public void processingInstruction( String target, String data ) throws SAXException {
		Enumeration oEnumDelegates = getAllDelegates().elements();
		while(oEnumDelegates.hasMoreElements()){
			((DocumentHandler)oEnumDelegates.nextElement()).processingInstruction(target, data);
		}
	}
	
	public void setDocumentLocator(Locator locator) {
		Enumeration oEnumDelegates = getAllDelegates().elements();
		while(oEnumDelegates.hasMoreElements()){
			((DocumentHandler)oEnumDelegates.nextElement()).setDocumentLocator(
				locator);
		}
	}

}
