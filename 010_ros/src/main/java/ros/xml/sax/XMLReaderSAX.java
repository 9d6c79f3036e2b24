/*
 * Parses one XML input with a SAX1 parser, with external general and parameter entities turned
 * off. It acts as the parser's document handler, so every event passes through DelegatingHandler's
 * routing to the registered element readers. On the root element it records the language, form
 * version, period start, period end and product attributes. Calling stop or readHeaderOnly sets a
 * flag. At the next element start, the reader then sends endDocument to every handler and throws
 * StopSAXException, which parse swallows.
 */
package ros.xml.sax;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.util.Stack;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.AttributeList;
import org.xml.sax.InputSource;
import org.xml.sax.Parser;
import org.xml.sax.SAXException;

public class XMLReaderSAX extends DelegatingHandler {

	protected int nFormVersion = 0;
	protected  String sLanguage = null;
	protected boolean bStop = false;
	protected boolean bStarted = false;
	protected boolean bHeaderOnly = false;
	protected Parser reader;
	protected InputSource source; 
	protected String sPeriodEnd; 
	protected String sPeriodStart;
	protected String sProduct;


	public XMLReaderSAX(InputStream is) 
			throws XMLException {
		this(new InputSource(is));
	}

	public XMLReaderSAX(Reader r) 
			throws XMLException {
		this(new InputSource(r));
	}

	public XMLReaderSAX(String s) 
			throws XMLException {
		// The string is encoded with the platform's default charset before the parser sees it.
		this(new InputSource(new ByteArrayInputStream(s.getBytes())));
	}

	public XMLReaderSAX(InputSource source) 
			throws XMLException {
		try{
			SAXParserFactory factory = SAXParserFactory.newInstance();
			// do not resolve external entities
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			// getParser returns the older SAX1 Parser interface, which is what the DocumentHandler
			// callbacks here rely on.
			reader = factory.newSAXParser().getParser();
			reader.setDocumentHandler(this);
			this.source = source;
		}catch(SAXException e){
			throw new XMLException(e);
		} catch (ParserConfigurationException e) {
			throw new XMLException(e);
		}
	}
	
	public XMLReaderSAX(InputSource source, boolean isNameSpaceAware) 
			throws XMLException {
		try{
			
			SAXParserFactory s = SAXParserFactory.newInstance();
			s.setNamespaceAware(isNameSpaceAware);
			// do not resolve external entities
			s.setFeature("http://xml.org/sax/features/external-general-entities", false);
			s.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			
			reader = s.newSAXParser().getParser();
			reader.setDocumentHandler(this);
			this.source = source;
		}catch(SAXException e){
			throw new XMLException(e);
		} catch (ParserConfigurationException e) {
			throw new XMLException(e);
		}
	}

	public void startElement( String name, AttributeList attributes ) throws SAXException {
		// The stack is empty only before the root is pushed by the superclass call below, so only
		// root attributes are read.
		if(stkElements.size() == 0){
			String s;
			if((s = attributes.getValue("language")) != null)
				sLanguage = s;
			if((s = attributes.getValue("formversion")) != null){
				try{
					// A form version that is not a number leaves the earlier value, which starts
					// at 0.
					nFormVersion = Integer.parseInt(s);
				}catch(NumberFormatException e){;}
			}
			if((s = attributes.getValue("periodend")) != null)
				sPeriodEnd = s;
			if((s = attributes.getValue("periodstart")) != null)
				sPeriodStart = s;		
			if((s = attributes.getValue("product")) != null)
				sProduct = s;			
			
		}
		
		// In header-only mode, stopping happens at the root itself, after its attributes are read,
		// so no delegate receives even the root start.
		bStop |= bHeaderOnly;
		
		if(bStop){
			endDocument();
			throw new StopSAXException();
		}
		
		super.startElement(name, attributes);
	}
	
	public boolean isStarted(){
		return bStarted;
	}

	public Stack getElementStack(){
		// A copy is returned so callers cannot change the stack that drives delegation.
		return (Stack)stkElements.clone();
	}

	public void parse() 
			throws XMLException, IOException {
		// A second call returns at once; one reader instance parses its source only once.
		if(bStarted)
			return;
		bStarted = true;
		try {
			reader.parse(source);
		} catch(StopSAXException e){
		}catch (SAXException e) {
			throw new XMLException(e);
		}
	}

	public void stop(){
		// The stop takes effect at the next element start, not at once.
		bStop = true;
	}
	
	public int getFormVersion(){
		return nFormVersion;
	}

	public String getLanguage(){
		return sLanguage;
	}
	
	public void readHeaderOnly()
			throws XMLException, IOException {
		bHeaderOnly = true;
		parse();
	}

	public String getSPeriodEnd() {
		return sPeriodEnd;
	}

	public String getSPeriodStart() {
		return sPeriodStart;
	}
	
	public String getSProduct(){
		return sProduct;
	}
}
