package ie.ixtetec.pipeline.xml;

import ie.ixtetec.xml.XMLException;

import java.io.InputStream;
import java.io.Reader;

/**
 * This is the interface that defines a generic XML Reader.
 * An XMLReader will be used to translate XML into sensible java
 * objects (i.e. Map)
 * 
 */
public interface IXMLReader {
	
	/**
	 * Read the given XML from a Reader
	 * @param reader The reader to read from
	 * @return The object that contains the read in values
	 * @throws XMLException
	 */
	public Object read(Reader reader)
		throws XMLException;
		
	/**
	 * Read the given XML from an InputStream
	 * @param is The InputStream to read from
	 * @return The object that contains the read in values
	 * @throws XMLException
	 */
	public Object read(InputStream is)
		throws XMLException;
	
	/**
	 * Initialize the XML reader
	 * @param oArgs Arguments required by the XML reader 
	 * @throws XMLException
	 */
	public void init(Object[] oArgs)
		throws XMLException;

}
