/*
 * Base class for readers that register with a shared XMLReaderSAX under one element name and
 * receive SAX events for that element and its descendants. Subclasses override the empty
 * callbacks, build objects while parsing and store them with addItem. Callers then page through
 * them with nextItem or get all of them with allItems. Helpers turn dd/MM/yyyy strings into dates
 * and whole hundredths into amounts.
 */
package ros.xml.sax;

import java.io.IOException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Enumeration;
import java.util.Vector;

import org.xml.sax.AttributeList;
import org.xml.sax.DocumentHandler;
import org.xml.sax.Locator;
import org.xml.sax.SAXException;

public abstract class ElementReader  implements DocumentHandler  {

	private String sName;
	private XMLReaderSAX reader;
	private Vector vItems;
	private Enumeration eItems;
	protected SimpleDateFormat frmtDate = new SimpleDateFormat("dd/MM/yyyy");


	/**
	 * Registering here means the reader gets events from the first parse, so readers must be
	 * created before go is called.
	 */
	public ElementReader(XMLReaderSAX reader, String sName){
		this.reader = reader;
		this.sName = sName;
		reader.addHandler(sName, this);
		vItems = new Vector();
	}

	public void go()  throws XMLException, IOException {
		// The shared reader parses only once, so after one registered reader has called go, a call
		// from another reader returns without parsing.
		reader.parse();
	}

	public void stop(){
		reader.stop();
	}

	protected void addItem(Object item){
		vItems.addElement(item);
	}

	/**
	 * The enumeration is created on the first call and kept, so the items are handed out in the
	 * order they were added, and null marks the end.
	 */
	protected Object nextItem(){
		if(eItems == null)
			eItems = vItems.elements();
		if(eItems.hasMoreElements())
			return eItems.nextElement();
		return null;
	}

	protected Vector allItems(){
		return vItems;
	}

	/**
	 * Clearing the enumeration lets the next nextItem call start again from the first item.
	 */
	public void reset(){
		vItems.removeAllElements();
		eItems = null;
	}

	public void startElement( String name, AttributeList attributes ) 
			throws SAXException {}

	public void startDocument(  ) throws SAXException {}

	public void endElement( String name ) throws SAXException {}

	public void endDocument(  ) throws SAXException {}

	public void characters( char[] ch, int start, int length ) 
			throws SAXException {}
	public void ignorableWhitespace( char[] ch, int start, int length ) 
			throws SAXException {}
	public void processingInstruction( String target, String data ) 
			throws SAXException {}
	public void setDocumentLocator(Locator locator) {}


	protected Date parseDate(String val){
		if(val == null)
			return null;
		ParsePosition pp = new ParsePosition(0);
		Date ret = frmtDate.parse(val, pp);
		// The whole string must be used, so trailing text after a valid date makes the result
		// null.
		if(pp.getIndex() != val.length())
			ret = null;
		return ret;
	}

	/**
	 * The input is a whole number of hundredths: "12345" gives 123.45. Null, a decimal point or
	 * any other non-integer text gives null.
	 */
	protected Double parseAmount(String val){
		Double ret = null;
		try{
			Long l = Long.valueOf(val);
			ret = new Double(l.doubleValue()/100);
		}catch(Exception e){;}
		return ret;
	}
	
	
}
