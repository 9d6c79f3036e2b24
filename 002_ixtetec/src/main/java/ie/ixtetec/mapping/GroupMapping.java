/*
 * Holds one group of field mappings under a record: a path, an order used by OrderComparator, a
 * link back to its record, and a running total of its fields' lengths. MappingReader creates a
 * group from each group element, sets path and order from the mapPath and mapOrder attributes, and
 * attaches fields through addFieldMapping.
 */
package ie.ixtetec.mapping;

import java.util.Iterator;
import java.util.List;
import java.util.Vector;

public class GroupMapping implements FieldParentMapping {

    private List fieldMappings = new Vector();
    private String sPath;
    private int nOrder;
    private int nTotalFieldLength;
    
    private RecordMapping parentMapping;
    
    public GroupMapping() {
        
    }
    
    public void setParentMapping(RecordMapping parentMapping) {
        this.parentMapping = parentMapping;
    }
    
    public final String toString() {
        StringBuffer buffer = new StringBuffer();
        
        buffer.append("path = ").append(sPath).append(", ");
        buffer.append("order = ").append(nOrder).append(", ");
        buffer.append("fields: ").append('\n');
        
        for(Iterator iter = fieldMappings.iterator(); iter.hasNext();) {
            buffer.append(iter.next().toString()).append('\n');
        }
        
        return buffer.toString();
    }

    public void setPath(String sPath) {
        this.sPath = sPath;
    }
    
    public String getPath() {
        return sPath;
    }
        
    public List getFieldMappings() {
        return fieldMappings;
    }

    public int getOrder() {
        return nOrder;
    }

    /**
     * Sets the field's parent to this group and adds its length to the total before storing it.
     * Fields added straight to the getFieldMappings list skip both steps, and the total never goes
     * down.
     */
    public void addFieldMapping(FieldMapping fieldMapping) {
        fieldMapping.setParentMapping(this);
        
        nTotalFieldLength += fieldMapping.getLength();
        
        this.fieldMappings.add(fieldMapping);
    }

    public FieldMapping getFieldMappingByPath(String sPath) {
        return (FieldMapping) Utils.getMappingByPath(fieldMappings, sPath);
    }
    
    public int getTotalFieldLength() {
        return nTotalFieldLength;
    }

    public void setOrder(int order) {
        nOrder = order;
    }
    
    /* (non-Javadoc)
     * @see ie.ixtetec.mapping.Mapping#getMappingType()
     */
    public int getMappingType() {
        return Mapping.GROUP;
    }

    public RecordMapping getParentMapping() {
        return parentMapping;
    }

    /* (non-Javadoc)
     * @see ie.ixtetec.mapping.Mapping#getFullPath()
     */
    public String getFullPath() {
        // Only this group's own path; no ancestor path is put in front of it.
        StringBuffer sb = new StringBuffer();
        
        return sb.append(getPath()).toString();
    }
}
