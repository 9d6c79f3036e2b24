package ie.ixtetec.pipeline.xml;

import ie.ixtetec.xml.XMLException;

import java.io.OutputStream;
import java.io.Writer;

/**
 * This is the interface that specifies a XMLWriter
 * XMLWriters implement this interface and translates an object into
 * an XML string that will be written to the specified output stream
 * 
 */
public interface IXMLWriter {

	/**
	 * Write the give object to the given OuputStream
	 * @param oData The object to write
	 * @param os The OutputStream to write to
	 * @throws XMLException
	 */
	public void write(Object oData, OutputStream os)
		throws XMLException;

	/**
	 * Write the give object to the give Writer
	 * @param oData The object to write
	 * @param w The Writer to write to
	 * @throws XMLException
	 */
	public void write(Object oData, Writer w)
		throws XMLException;

	/**
	 * Initialize the XMLWriter
	 * @param oArgs The arguments required by the XMLWriter
	 * @throws XMLException
	 */
	public void init(Object[] oArgs)
		throws XMLException;
	
}
