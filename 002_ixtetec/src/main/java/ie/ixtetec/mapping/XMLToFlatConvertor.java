package ie.ixtetec.mapping;

import ie.ixtetec.logging.Log;
import ie.ixtetec.util.StringUtils;

import java.util.Stack;

import org.xml.sax.Attributes;
import org.xml.sax.ContentHandler;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Convertor that extends DefaultHandler
 * and implements the SAX content handler interface.
 */
public class XMLToFlatConvertor extends DefaultHandler implements ContentHandler
{
    private static Log log = Log.getLog( XMLToFlatConvertor.class );
    private FileMapping fileMapping;
    private XPathStack xpathStack;
    private FlatFile flatFile;
    private Stack processingStack;
    private Stack mappingStack;
    private Stack recordStack;
    private StringBuffer sbChars = new StringBuffer();
    private FlatRecord currentRecord = null;
    private FieldParentMapping currentMapping = null;
    
    /**
     * Initialise the data structures used during conversion. The current
     * record is set to the base (root) document record in startDocument.
     * 
     * @param fileMapping
     * @throws MappingException
     */
    public XMLToFlatConvertor( FileMapping fileMapping ) throws MappingException
    {
        // A document element is required up front. A missing root record ("/") is only detected
        // later, in startDocument.
        if( null == fileMapping ) throw new IllegalArgumentException( "FileMapping cannot be null" );
        if( null == fileMapping.getDocumentElement() )
            throw new MappingException( "Document element not specified in Mapping configuration." );
        this.fileMapping = fileMapping;
        xpathStack = new XPathStack();
        processingStack = new Stack();
        mappingStack = new Stack();
        flatFile = new FlatFile( fileMapping );
        recordStack = new Stack();
    }

    /**
     * Entry point for processing of elements, this XPathStack is pushed with the
     * element name and checks are made for matching elements. If the current 
     * element matches a record type contained in the mapping, then the current 
     * record is added to a stack and a new current record is constructed. Likewise,
     * if the current element matches a group type contained in the mapping of the
     * current record, then the current group is added to a stack and a new Group 
     * is set to current. Then the attribute elements are then processed for this element.
     * There is a check at the endElement method to determine if the current Group or
     * current Record should be popped off the stack as the current object.
     * 
     * @param namespaceURI
     * @param localName
     * @param qName
     * @param attributes
     * @throws SAXException
     */
    public final void startElement( String namespaceURI, String localName, String qName, Attributes attributes )
            throws SAXException
    {
        // The element is pushed before matching, so every path below already includes it.
        xpathStack.pushElement( qName );
        if( log.isDebugEnabled() ) log.debug( "startElement <" + qName + ">" );
        // currentRecord is set in startDocument. A new record is looked for only when this path
        // differs from the current record's path. A record match takes priority over a group match
        // for the same path.
        if( !currentRecord.getMapping().getPath().equals( xpathStack.getPathFromBaseElement() ) )
        {
            RecordMapping recordMapping = fileMapping.getRecordMappingByPath( xpathStack.getPathFromBaseElement() );
            if( recordMapping != null )
            {
                // Entering a record saves both the record and the mapping. Entering a group below
                // saves only the mapping.
                processingStack.push( currentRecord );
                mappingStack.push( currentMapping );
                currentRecord = new FlatRecord( recordMapping );
                currentMapping = recordMapping;
                // Records are kept in the order they start, which is document order.
                recordStack.push( currentRecord );
                if( log.isDebugEnabled() ) log.debug( "-> record match <" + recordMapping.getPath() + ">" );
            }
            else
            {
                // Group paths are relative to the current record. For example, with elements root,
                // a, b and record path "/a", the group path looked up is "/b".
                GroupMapping groupMapping = currentRecord.getMapping().getGroupMappingByPath(
                        xpathStack.getRelativePath( currentRecord.getMapping().getPath() ) );
                if( groupMapping != null )
                {
                    mappingStack.push( currentMapping );
                    currentMapping = groupMapping;
                    if( log.isDebugEnabled() ) log.debug( "-> group match <" + groupMapping.getPath() + ">" );
                }
            }
        }
        // Attributes are handled after matching, so they resolve against the record or group this
        // element may have just started.
        processAttributes( attributes );
    }

    /**
     * Process the attributes for the current element. The XPathStack is pushed with the attribute
     * name and set to be current. This allows the normal field processing to occur with the 
     * attribute name. The leaf is then popped off the XPathStack.
     * 
     * @param attrs
     * @throws SAXException
     */
    private void processAttributes( Attributes attrs ) throws SAXException
    {
        for( int i = 0; i < attrs.getLength(); i++ )
        {
            // Each attribute is matched like a child element with the leaf "/@name". It is then
            // popped, so the stack holds only elements again.
            xpathStack.pushAttribute( attrs.getQName( i ) );
            if( log.isDebugEnabled() ) log.debug( "processAttributes <" + attrs.getQName( i ) + ">" );
            doField( attrs.getValue( i ) );
            xpathStack.pop();
        }
    }

    /**
     * Get the field mapping for the last path name on the XPathStack for the current
     * mapping in the scope of the last record and group matches and if it is found set
     * its value in the current record. 
     * 
     * @param sValue
     */
    private void doField( String sValue )
    {
        // The field path is relative to the current record or group. For example, group "/b" with
        // full path "/root/a/b/c" gives "/c".
        String sFieldPath = xpathStack.getRelativePath( currentMapping.getPath() );
        FieldMapping fieldMapping = currentMapping.getFieldMappingByPath( sFieldPath );
        // Elements and attributes with no field mapping are ignored.
        if( fieldMapping != null )
        {
            currentRecord.getFlatField( fieldMapping ).setValue( StringUtils.delete( sValue, "\n\r" ) );
            if( log.isDebugEnabled() ) log.debug( "-> field match <" + fieldMapping.getPath() + ">" );
        }
    }

    /**
     * The remaining character data is handled here first for the current Element. Then the
     * current Group or Record is then checked to be the same path as the ending XPathStack 
     * leaf and if true then the last known object (Document/Group) of the same type is popped
     * off the stack and set as the current mapping. Then the XPathStack leaf is popped off 
     * the stack.
     * 
     * @param namespaceURI
     * @param localName
     * @param qName
     * @throws SAXException
     */
    public final void endElement( String namespaceURI, String localName, String qName ) throws SAXException
    {
        if( log.isDebugEnabled() ) log.debug( "endElement <" + qName + ">" );
        // handle the remaining element (only character data)
        if( sbChars.length() > 0 )
        {
            doField( sbChars.toString() );
            sbChars = new StringBuffer();
        }
        // 5 = group mapping
        if( currentMapping.getMappingType() == 5 )
        {
            // A group ends when the closing element's path, relative to the record, equals the
            // group path. The mapping reverts to the record's own mapping rather than to
            // mappingStack.
            if( currentMapping.getPath().equals( xpathStack.getRelativePath( currentRecord.getMapping().getPath() ) ) )
            {
                if( log.isDebugEnabled() ) log.debug( "end group match <" + currentMapping.getPath() + ">" );
                currentMapping = currentRecord.getMapping();
            }
        }
        else
        {
            if( currentMapping.getPath().equals( xpathStack.getPathFromBaseElement() ) )
            {
                if( log.isDebugEnabled() ) log.debug( "end record match <" + currentRecord.getMapping().getPath() + ">" );
                // Ending the root record finds nothing saved below it, so the current record and
                // mapping stay as they are.
                if( !processingStack.isEmpty() )
                {
                    currentRecord = (FlatRecord)processingStack.pop();
                }
                if( !mappingStack.isEmpty() )
                {
                    currentMapping = (FieldParentMapping)mappingStack.pop();
                }
            }
        }
        xpathStack.pop();
    }

    /**
     * The base Document has ended, the flat file is complete
     */
    public final void endDocument() throws SAXException
    {
        super.endDocument();
        if( log.isDebugEnabled() ) log.debug( "endDocument" );
        // Added in start order: the root first, then its records in document order.
        for( int i = 0; i < recordStack.size(); i++ )
        {
            flatFile.addFlatRecord( (FlatRecord)recordStack.get( i ) );
        }
    }

    public final FlatFile getFlatFile()
    {
        return flatFile;
    }

    public final void characters( char[] ch, int start, int length ) throws SAXException
    {
        // Whitespace-only chunks are dropped. Other chunks are appended untrimmed, so their inner
        // and edge spacing is kept.
        String sCharData = new String( ch, start, length ).trim();
        if( sCharData.length() == 0 ) return;
        sbChars.append( ch, start, length );
    }

    /**
     * The base Document is starting, set the current record to 
     * be the root record.
     */
    public void startDocument() throws SAXException
    {
        super.startDocument();
        // The root record mapping must have the path "/". If it is absent, parsing fails, and
        // XMLConvertor wraps that failure as a MappingException.
        RecordMapping rm = fileMapping.getRecordMappingByPath( "/" );
        if( null == rm )
        {
            throw new SAXException( "Must be record match for root" );
        }
        setCurrentRecord(new FlatRecord( rm ));
        recordStack.push( currentRecord );
    }
    
    private void setCurrentRecord(FlatRecord fr){
        currentRecord = fr;
        currentMapping = fr.getMapping();
    }
}
