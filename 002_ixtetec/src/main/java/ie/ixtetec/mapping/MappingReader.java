/*
 * Parses a mapping XML document into a FileMapping tree with Commons Digester. The root mapping
 * element becomes the FileMapping, and the file and trailer attributes set its properties.
 * fieldTypeDef elements become FieldType objects through FieldTypeFactory. headerRecord and record
 * elements become header and iterating record mappings, whose fields and groups are built through
 * FieldMappingFactory and attached to their parents as each element closes. read builds a fresh
 * Digester on every call and turns parse failures into MappingException.
 */
package ie.ixtetec.mapping;

import ie.ixtetec.logging.Log;

import java.io.IOException;
import java.io.InputStream;

import org.apache.commons.digester.AbstractObjectCreationFactory;
import org.apache.commons.digester.Digester;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * This is a thread-safe object.
 */
public class MappingReader {    
    private static Log log = Log.getLog(MappingReader.class);
    
    /**
     * An IOException is wrapped. A SAXException carrying a MappingException is unwrapped and
     * rethrown as it is, and any other SAXException is wrapped with its message and nested cause,
     * which may be null.
     */
    public final FileMapping read(InputStream inputStream) throws MappingException {
        FileMapping mapping = null;
        
        try {
            mapping = (FileMapping) createDigester().parse(inputStream);
            
            if (log.isDebugEnabled()) {
                log.debug("Parsed mapping: " + mapping);
            }
            
            return mapping;
        } catch (IOException e) {
            throw new MappingException("Error reading mapping", e);
        } catch (SAXException e) {
            Throwable t = e.getException();
            
            if (t instanceof MappingException) { // its already a MappingException, so just throw it
                throw (MappingException) t;
            } else { // this will nest the exception in a MappingException
                throw new MappingException(e.getMessage(), t);
            }
        }
    }
	   
    /**
     * Each addSetProperties call maps one XML attribute to one bean property on the object at the
     * top of the stack; for example, the mapOrder attribute of a record sets its order property.
     * No object is created for file or trailer, so their attributes land on the FileMapping.
     */
    private Digester createDigester() {
    	Digester digester = new Digester();
    	
    	digester.addObjectCreate ("mapping", FileMapping.class);
    	digester.addSetProperties("mapping", "documentElement", "documentElement");
        digester.addSetProperties("mapping", "documentNS", "documentNS");
        digester.addSetProperties("mapping/file/trailer", "type", "trailerType");
    	digester.addSetProperties("mapping/file", "recordTypeLength", "recordTypeLength");
        digester.addSetProperties("mapping/file", "recordLength", "recordLength");
        digester.addSetProperties("mapping/file", "system", "eolDelimiter");
    	
        // FieldType objects are added to the FileMapping when each fieldTypeDef element ends, and
        // fields look up their types as they are created. So every fieldTypeDef must come earlier
        // in the document than any field that names it.
        digester.addFactoryCreate ( "mapping/fieldTypeDef", new FieldTypeFactory());
        digester.addSetNext( "mapping/fieldTypeDef", "addFieldType" );	    
    	
    	digester.addObjectCreate ("mapping/headerRecord", HeaderRecordMapping.class);
    	digester.addSetProperties("mapping/headerRecord", "type", "type");
        digester.addSetProperties("mapping/headerRecord", "trailer", "trailer");
    	
    	digester.addFactoryCreate ( "mapping/headerRecord/field", new FieldMappingFactory());
    	digester.addSetNext( "mapping/headerRecord/field", "addFieldMapping" );
    	// The setNext for a header or record fires when its element ends, after its fields and
    	// groups have already been attached to it.
    	digester.addSetNext( "mapping/headerRecord", "addRecordMapping" );
    	
    	digester.addObjectCreate ("mapping/headerRecord/group", GroupMapping.class);
    	digester.addSetProperties("mapping/headerRecord/group", "mapPath", "path");
        digester.addSetProperties("mapping/headerRecord/group", "mapOrder", "order");
            	
    	digester.addFactoryCreate ( "mapping/headerRecord/group/field", new FieldMappingFactory());
    	digester.addSetNext( "mapping/headerRecord/group/field", "addFieldMapping" );
    	digester.addSetNext( "mapping/headerRecord/group", "addGroupMapping" );
    	
    	digester.addObjectCreate ("mapping/record", IteratingRecordMapping.class);
    	digester.addSetProperties("mapping/record", "type", "type");
        digester.addSetProperties("mapping/record", "trailer", "trailer");
    	digester.addSetProperties("mapping/record", "mapPath", "path");
    	digester.addSetProperties("mapping/record", "mapOrder", "order");
    	
    	digester.addFactoryCreate ( "mapping/record/field", new FieldMappingFactory());
    	digester.addSetNext( "mapping/record/field", "addFieldMapping" );
    	
    	digester.addObjectCreate ("mapping/record/group", GroupMapping.class);
    	digester.addSetProperties("mapping/record/group", "mapPath", "path");
        digester.addSetProperties("mapping/record/group", "mapOrder", "order");
            	
    	digester.addFactoryCreate ( "mapping/record/group/field", new FieldMappingFactory());
    	digester.addSetNext( "mapping/record/group/field", "addFieldMapping" );
    	digester.addSetNext( "mapping/record/group", "addGroupMapping" );
    	
    	digester.addSetNext( "mapping/record", "addRecordMapping" );
    	
    	return digester;
    }
    
    /**
     * This factory class creates a new FieldMapping object from a set of attributes on a field element.  The
     * fieldTypeDef specified in the attributes is resolved by asking the FileMapping object enclosing the
     * Digester for the fieldType.  If the fieldTypeDef is not defined then an exception is thrown, invalidating
     * the mapping.
     */
    private static final class FieldMappingFactory extends AbstractObjectCreationFactory {
        public static final String TYPE_ATTR = "type";
        public static final String LENGTH_ATTR = "length"; 
        public static final String PATH_ATTR = "mapPath";
        public static final String OUTPUT_IF_EMPTY = "outputIfEmpty";        
        
        /**
         * peek(n) counts down from the top, so count - 1 reaches the bottom. For a field inside
         * mapping/record/group, the stack holds the FileMapping, the record and the group, so
         * count is 3 and peek(2) is the FileMapping.
         */
        public Object createObject(Attributes attrs) throws Exception {
            // The FileMapping holding the field types sits at the bottom of the digester stack
            int mappingObjCount = getDigester().getCount() - 1;
            
            String sFieldType = attrs.getValue(TYPE_ATTR);
            FieldType fieldType = ((FileMapping)getDigester().peek(mappingObjCount)).getFieldType(sFieldType);
            
            // A type name with no registered FieldType fails the whole parse through the Digester.
            if (fieldType == null) {
                throw new Exception("field: type <"+sFieldType+" not defined");
            }
            
            // length is required and must be a decimal integer; otherwise a NumberFormatException
            // aborts the parse.
            int nLength = Integer.parseInt(attrs.getValue(LENGTH_ATTR));
            String sPath = attrs.getValue(PATH_ATTR);
            
            FieldMapping fieldMapping = new FieldMapping(nLength, fieldType, sPath);
            
            String sOutputIfEmpty = attrs.getValue(OUTPUT_IF_EMPTY);
            
            // new Boolean(String) is true only for "true" in any case, so any other text gives
            // false; when the attribute is absent, the mapping keeps its own default.
            if (sOutputIfEmpty != null) {
                fieldMapping.setOutputIfEmpty(new Boolean(sOutputIfEmpty));
            }
            
            return fieldMapping;
        }
    }    

    private static final class FieldTypeFactory extends AbstractObjectCreationFactory {
        public static final String NAME_ATTR = "name";
        public static final String FILLER_ATTR = "filler";
        public static final String TYPE_ATTR = "fillerType";
        public static final String DECIMAL_PLACES_ATTR = "decimalPlaces";
        
        public static final String LEADING = "leading";
        public static final String TRAILING = "trailing";
        
        /* (non-Javadoc)
         * @see org.apache.commons.digester.AbstractObjectCreationFactory#createObject(org.xml.sax.Attributes)
         */
        public Object createObject(Attributes attrs) throws Exception {
            FieldType fieldType = new FieldType();
            fieldType.setName(attrs.getValue(NAME_ATTR));
            
            String sFiller = attrs.getValue(FILLER_ATTR);
            
            // filler is required and must be exactly one character, for example "0" or " ".
            if (sFiller != null && sFiller.length() == 1) {
                fieldType.setFiller(sFiller.charAt(0));
            } else {
                throw new Exception("fieldTypeDef: 'filler' must be a single character");
            }
            
            String sLeading = attrs.getValue(TYPE_ATTR);
            
            if (sLeading != null) {
                // Only the exact value "leading" sets leading; "trailing" or any other non-null
                // value stores false.
                fieldType.setLeading(sLeading.equals(LEADING));
            } else {
                throw new Exception("fieldTypeDef: 'fillerType' must be 'leading' or 'trailing'");
            }
            
            String sDecimalPlaces = attrs.getValue(DECIMAL_PLACES_ATTR);
            
            // decimalPlaces is optional; when present it must parse as an integer, such as "2", or
            // the definition is rejected.
            if (sDecimalPlaces != null) {
                int nDecimalPlaces = 0;
                
                try {
                    nDecimalPlaces = Integer.parseInt(sDecimalPlaces);
                } catch (NumberFormatException e) {
                    throw new Exception("fieldTypeDec: 'decimalPlaces' must be an integer");
                }

                fieldType.setDecimalPlaces(nDecimalPlaces);
            }
            
            return fieldType;
        }
    }
}
