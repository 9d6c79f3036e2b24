package ie.ixtetec.mapping;

import ie.ixtetec.logging.Log;
import ie.ixtetec.util.xml.SAXUtils;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

import org.w3c.dom.Document;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public class XMLConvertor
{
    private static Log log = Log.getLog( XMLConvertor.class );

    /**
     * Maps a FlatFile (mapping and values) to an XML Dom Document
     * 
     * @param flatFile
     * @return a Document corresponding to the FlatFile
     * @throws MappingException
     */
    public Document flatToXML( FlatFile flatFile ) throws MappingException
    {
        FlatToXMLConvertor writer = new FlatToXMLConvertor( flatFile.getMapping() );
        return writer.toXML( flatFile );
    }

    /**
     * Maps an XML String to a Flat File using the supplied mapping
     * 
     * @param sXML
     * @param mapping
     * @return a FlatFile corresponding to the XML String
     * @throws MappingException
     */
    public FlatFile xmlToFlat( String sXML, FileMapping mapping ) throws MappingException
    {
        // sXML must not be null. It is turned into bytes with the platform default charset before
        // parsing.
        return xmlToFlat( new ByteArrayInputStream( sXML.getBytes() ), mapping );
    }

    /**
     * Maps an XML document to a Flat File using the supplied mapping
     * 
     * @param is
     * @param mapping
     * @return a FlatFile corresponding to the XML document
     * @throws MappingException
     */
    public FlatFile xmlToFlat( InputStream is, FileMapping mapping ) throws MappingException
    {
        if( null == mapping ) throw new IllegalArgumentException( "Mapping is null" );
        FlatFile flatFile = null;
        if( log.isDebugEnabled() ) log.debug( "XML -> Flat" );
        try
        {
            XMLReader parser = SAXUtils.getXMLReader();
            XMLToFlatConvertor handler = new XMLToFlatConvertor( mapping );
            parser.setContentHandler( handler );
            // The handler is also the error handler. It does not override DefaultHandler's error
            // methods, so warnings and recoverable errors are ignored and only fatal errors stop
            // the parse.
            parser.setErrorHandler( handler );
            parser.parse( new InputSource( is ) );
            // The flat file only holds its records after endDocument has run, which happens before
            // parse returns.
            flatFile = handler.getFlatFile();
        }
        catch( SAXException e )
        {
            e.getException();
            // This also covers SAXExceptions raised by the handler itself, such as a missing root
            // record mapping.
            throw new MappingException( "Error in conversion From XML", e );
        }
        catch( MappingException e )
        {
            // Rethrown unchanged so it is not wrapped a second time by the generic catch below.
            throw e;
        }
        catch( Exception e )
        {
            throw new MappingException( "Error in conversion From XML", e );
        }
        if( log.isDebugEnabled() ) log.debug( "Mapping complete" );
        return flatFile;
    }
}
