package ie.ixtetec.mapping;

import ie.ixtetec.logging.Log;

import java.util.Iterator;
import java.util.List;
import java.util.Vector;

/**
 * Use this object to represent a record read from a flat source, i.e. a comma, space, colon, whatever delimited
 * field. All data from one record is contained in the fields; no state is kept outside of this object.
 */
public class FlatRecord {
    
    private static Log log = Log.getLog(FlatRecord.class);
    
    private RecordMapping mapping;
    
    private List children;

/////////////////////////////////////////  begin constructors / init methods ///////////////////////////////////////////    

    public FlatRecord(RecordMapping mapping) {
        // The fields are built once, from the mapping given here. A later setMapping does not
        // rebuild them.
        this.mapping = mapping;
        initialiseFields();
    }
    
    /**
     * Creates one FlatField per field mapping, in the order getAllFieldMappings returns them. A
     * null mapping fails here with a NullPointerException.
     */
    private void initialiseFields()  {        
        this.children = new Vector();
        
        for(Iterator iter = this.mapping.getAllFieldMappings().iterator(); iter.hasNext();) {
            FieldMapping fieldFormat = (FieldMapping) iter.next();
            
            children.add(new FlatField(fieldFormat));
        }
    }
    
/////////////////////////////////////////// begin get /set, toString ///////////////////////////////////////////
    
    public final Iterator getFieldIterator() {
        return children.iterator();
    }
    
    /**
     * Get all the fields belonging to this record.
     * 
     * @return All fields belonging to this record.
     */    
    public final List getFields() {
        // Returns the record's own list, so changes made through it change this record.
        return this.children;
    }
    
    /**
     * Get the field that is mapped by the given mapping.
     * 
     * @param fieldMapping
     * @return The field that is mapped by the mapping, null if it cannot be found.
     */
    public final FlatField getFlatField(FieldMapping fieldMapping) {
        if (fieldMapping == null) {
            return null;
        }
        
        for(Iterator iter = getFieldIterator(); iter.hasNext();)  {
            FlatField flatField = (FlatField) iter.next();
            
            // A linear scan where the first field whose mapping is equal wins.
            if (flatField.getFieldMapping().equals(fieldMapping)) {
                return flatField;
            }
        }

        return null;
    }
        
    public String toString() {
        StringBuffer sb = new StringBuffer();
        
        // Throws NullPointerException if the mapping has been set to null.
        sb.append("record mapping [").append(mapping.toString()).append("]");
        sb.append("children: ").append('\n');
        for(Iterator iter = children.iterator(); iter.hasNext();) {
            sb.append(iter.next()).append('\n');
        }
        
        return sb.toString();
    }

    public RecordMapping getMapping() {
        return mapping;
    }

    /**
     * Only replaces the mapping reference and leaves the existing fields as they are.
     * FlatToXMLConvertor skips records whose mapping is null.
     */
    public void setMapping(RecordMapping mapping) {
        this.mapping = mapping;
    }
}
