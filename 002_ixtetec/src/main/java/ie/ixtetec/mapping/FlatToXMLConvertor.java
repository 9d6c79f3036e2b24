/*
 * Converts a parsed flat file into a DOM document by writing each field's value at an XPath built
 * from the sequence of records. prepareFlatFileFields walks the records in file order and moves
 * the IndexedXPathStack to each record's full path, so repeated sibling records get [n] positions.
 * It then gives every field an absolute path made of that indexed prefix plus the field mapping's
 * full path. toXML sorts the file mapping's field parents by order and, for each field mapping,
 * takes the matching prepared fields and sets them through JXPath, creating nodes as needed. The
 * stack is per-instance state and is reset at the start of each toXML call.
 */
package ie.ixtetec.mapping;

import ie.ixtetec.logging.Log;
import ie.ixtetec.util.jxpath.JXPathUtils;
import ie.ixtetec.util.xml.XPathUtils;

import java.io.OutputStream;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Stack;
import java.util.Vector;

import org.apache.commons.jxpath.JXPathContext;
import org.w3c.dom.Document;

public class FlatToXMLConvertor {
    private static final Log log = Log.getLog(FlatToXMLConvertor.class);
    
    /**
     * Supplies the document element, namespace and ordered field parents; the no-arg constructor
     * leaves it null.
     */
    private FileMapping mapping;
    
    /**
     * Indexing state written by prepareFlatFileFields and read by prepareFlatRecordFields; because
     * toXML replaces it on every call, one instance should not run two conversions at once.
     */
    private IndexedXPathStack stack = new IndexedXPathStack();
    
    public FlatToXMLConvertor() {
    }

    /**
     * Rejects a null mapping with IllegalArgumentException and a mapping with no document element
     * with MappingException, because toXML builds its root from that element.
     */
    public FlatToXMLConvertor(FileMapping mapping) throws MappingException {
        this();
        
        if (mapping == null) {
            throw new IllegalArgumentException("FileMapping cannot be null");
        }
        if (mapping.getDocumentElement() == null) {
            throw new MappingException("Document element not specified in Mapping configuration.");
        }
        
        this.mapping = mapping;
        
        stack = new IndexedXPathStack();
    }
    
    /**
     * Order matters here: the stack must be moved to a record's path before that record's fields
     * read getIndexedPath, and records must arrive in file order for sibling indexes to count
     * correctly. Records with no mapping are skipped and leave the stack unchanged.
     */
    private List prepareFlatFileFields(FlatFile flatFile) throws Exception {
        List flatFields = new Vector();
        
        for(Iterator iter = flatFile.getFlatRecordIterator(); iter.hasNext();) { // iterate through the records
            FlatRecord record = (FlatRecord) iter.next();

            if (record.getMapping() == null) { 
                continue;
            }
            
            if (log.isDebugEnabled()) {
                log.debug("preparing record: "+record.getMapping().getPath());
            }

            // Add the current path state to the Stack. This stack indexes last resolved children of 
            // associated nodes. The following lines allow for the detection of new sibling nodes and 
            // sets the index correctly.
            stack.setCurrentPath(record.getMapping().getFullPath());
            
            flatFields.addAll(prepareFlatRecordFields(record));
        }
    
        return flatFields;
    }

    /**
     * Each field's absolute path is the stack's current indexed path followed directly by its
     * mapping's full path, with nothing inserted between them. The path is stored on the field
     * itself, and the fields are returned in record order.
     */
    private List prepareFlatRecordFields(FlatRecord flatRecord) {
        List flatFields = new Vector();
        
        for(Iterator iter = flatRecord.getFieldIterator(); iter.hasNext();) {
            FlatField field = (FlatField) iter.next();
            
            StringBuffer sb = new StringBuffer()
                .append(stack.getIndexedPath())
                .append(field.getFieldMapping().getFullPath());
            
            if (log.isDebugEnabled()) { 
                log.debug("absolute path: "+sb.toString());
            }
            
            field.setAbsolutePath(sb.toString());
            flatFields.add(field);
        }
        
        return flatFields;
    }

    public Document toXML(FlatFile flatFile) throws MappingException {
        try {
            // A fresh stack per call means sibling indexes never carry over from a previously
            // converted file.
            stack = new IndexedXPathStack(); // initialse stack
        
            JXPathContext cxt = JXPathUtils.newDOMJXPathContext(mapping.getDocumentElement(), mapping.getDocumentNS());
    
            // Writing happens per field parent in ascending order value, not per record, so node
            // creation follows the mapping's order while positions come from the absolute paths
            // already fixed.
            List fieldParents = flatFile.getMapping().getOrdered();
            // Fields must be prepared, with their paths fixed, before any value is written.
            List fields = prepareFlatFileFields(flatFile);
            
            Collections.sort(fieldParents, OrderComparator.getInstance());
            
            for(Iterator iter = fieldParents.iterator(); iter.hasNext();) {
                FieldParentMapping mapping = (FieldParentMapping) iter.next();
                
                doFieldParentMapping(cxt, mapping, fields);
            }
                
            return (Document) cxt.getContextBean();
        } catch (Exception e) {
            // Any failure above is wrapped in MappingException, including the out-of-order record
            // error raised by the stack.
            throw new MappingException(e);
        }
    }
    
    private void doFieldParentMapping(JXPathContext cxt, FieldParentMapping mapping, List allFlatFields) {
        for(Iterator iter = mapping.getFieldMappings().iterator(); iter.hasNext();) {
            FieldMapping fieldMapping = (FieldMapping) iter.next();
            
            doFieldMapping(cxt, fieldMapping, allFlatFields);
        }
    }
    
    private void doFieldMapping(JXPathContext cxt, FieldMapping mapping, List allFlatFields) {
        // Claiming the matching fields also removes them from the shared list passed down from
        // toXML.
        List flatFields = getFlatFieldsWithMapping(allFlatFields, mapping);
        
        for(Iterator iter = flatFields.iterator(); iter.hasNext();) {
            FlatField field = (FlatField) iter.next();
            
            // Skips a field whose mapping has no path. A blank value is skipped unless
            // outputIfEmpty is set: a value of "  " is dropped when outputIfEmpty is false and
            // written as "" when it is true.
            if (field.getFieldMapping().getPath() == null 
                    || !(field.getFieldMapping().isOutputIfEmpty()  
                            || ( field.getValue() != null && field.getValue().trim().length() > 0 ))
                    ) {                
                if (log.isDebugEnabled()) {
                    log.debug("path empty <"+field.getAbsolutePath()+">");
                }
                
                continue;
            } 
            
            if (log.isDebugEnabled()) { 
                log.debug("setting path <"+field.getAbsolutePath()+"> to value <"+field.getValue().trim()+">");
            }
            
            // double hit to ensure attribute exists -- weird but works !!
            if (XPathUtils.isAttributePath(field.getAbsolutePath())) {
                // For an attribute path, the path XPathUtils derives from it is created first, and
                // then the attribute itself is created and set. Other paths are created and set in
                // one call, and the value is trimmed in both cases.
                String sPathToAttribute = XPathUtils.getRelativePath(field.getAbsolutePath(), 
                        XPathUtils.getAttributePath(field.getAbsolutePath()));
                cxt.createPath(sPathToAttribute);
                cxt.createPathAndSetValue(field.getAbsolutePath(), field.getValue().trim());
            } else {
                cxt.createPathAndSetValue(field.getAbsolutePath(), field.getValue().trim());
            }
        }
    }
    
    /**
     * Linear scan matching on FieldMapping.equals. Matches are removed through the iterator, so
     * each prepared field is written at most once and later scans get shorter. Returns an empty
     * list when nothing matches.
     */
    private List getFlatFieldsWithMapping(List allFlatFields, FieldMapping mapping) {
        List flatFields = new Vector();
        
        for(Iterator iter = allFlatFields.iterator(); iter.hasNext();) {
            FlatField flatField = (FlatField) iter.next();
            
            if (flatField.getFieldMapping().equals(mapping)) {
                flatFields.add(flatField);
                iter.remove();
            }
        }
                
        return flatFields;
    }
    
    public void write(FlatFile flatFile, OutputStream os) throws MappingException {
        
    }
    
    /**
     * Stack of path segments, each with a 1-based sibling index, that mirrors the record path last
     * seen; printing its nodes in order gives the indexed prefix for field paths.
     */
    private static final class IndexedXPathStack extends Stack {        
        private Node currentNode;

        private final static Node FILLER_NODE = new Node("");
        
        private static class Node {
            public String sName;
            public int index;
            
            /**
             * Every node starts at index 1, the first sibling.
             */
            public Node(String sName) {
                if (sName == null) {
                    throw new IllegalArgumentException("Node name cannot be null");
                }
                this.sName = sName;
                this.index = 1;
            }
            
            public String toString() {
                // For example, name b prints as b at index 1 and as b[3] at index 3.
                if (index == 1) {  // only add index to indexed branches
                    return sName;
                } else {
                    StringBuffer sb = new StringBuffer();
                    return sb.append(sName).append('[').append(index).append(']').toString();
                }
            }
            
            /**
             * Equality uses the name alone; the index is ignored.
             */
            public boolean equals(Object obj) {
                if (obj == null) {
                    return false;
                }
                
                Node rhd = (Node) obj;
                
                if (this.sName != null) {
                    return this.sName.equals(rhd.sName);
                } else {
                    return rhd.sName == null;
                }
            }
        } // END Node Inner Class
        
        /**
         * Returns null for a position at or above the size instead of throwing.
         */
        public Node getNode(int index) {
            if (index > size() - 1) {
                return null;
            }
            
            return (Node) get(index);
        }

        /**
         * Synchronise the status of this stack with the given path.
         * Please note - this method is very dependant on the order of the
         * fields in the flat file being correctly ordered. An exception will be
         * thrown if this requirement is not met.
         * 
         * @param sPath The full path of the transaction. This must all be enumerated
         * elements (no '*'s).
         * 
         * @throws Exception
         */
        public void setCurrentPath(String sPath) throws Exception {
            boolean bIdenticalPath;
            
            try {
                List list = XPathUtils.splitPath(sPath);
                // Walks to the longer of the path and the stack, so that every level is added,
                // replaced, dropped or kept.
                int greatestSize = list.size() > size() ? list.size() : size();
                
                // Stays true only while every level so far matches by name; only then is the
                // deepest path level incremented.
                bIdenticalPath = true;
                
                // Trace from an empty stack: path [a,b] adds a and b at index 1. The same path
                // again keeps a and raises b to 2, printing a then b[2]. Path [a,c] replaces b
                // with c at index 1. Path [a] then raises a to 2 and drops c from the top.
                for (int i=0; i < greatestSize;i++) {
                    if (i > list.size() - 1) {  // list is shortest and so is obsolete
                        // Removes from the top, so a path shorter by two or more levels drops
                        // each deeper level in turn.
                        Object removedNode = remove(size() - 1);
                        
                        if (log.isDebugEnabled()) {
                            log.debug("removing node: "+removedNode);
                        }
                        
                        bIdenticalPath = false;
                    } else if (i > size() - 1) {  // this stack is shortest
                        String sNodeName = (String) list.get(i);
                        
                        if (log.isDebugEnabled()) { 
                            log.debug("adding node: "+sNodeName);
                        }

                        add(new Node(sNodeName));  // add the new node

                        bIdenticalPath = false;
                    } else { // list and stack have corresponding entries
                        String sNodeName = (String) list.get(i);
                        
                        // A different name at this level starts a new branch with a new node at
                        // index 1, and deeper levels whose names match are then reset to 1.
                        if (!((Node)get(i)).sName.equals(sNodeName)) { // not the same name, replace obsolete nodes
                            set(i, new Node(sNodeName));
                            
                            if (log.isDebugEnabled()) {
                                log.debug("replacing node: "+sNodeName);
                            }
                            bIdenticalPath = false;
                        } else if (list.size() == i+1 && bIdenticalPath) { // identical names at same level so increment
                            ((Node)get(i)).index++;
                            
                            if (log.isDebugEnabled()) {
                                log.debug("incrementing node: "+sNodeName);
                            }
                        } else { // nothing to do apart from reset indexes
                            // Resets happen only below an earlier change; while the path still
                            // matches, ancestor indexes are kept.
                            if (!bIdenticalPath) {
                                ((Node)get(i)).index = 1;
                            }
                            
                            if (log.isDebugEnabled()) {
                                log.debug("ignoring node: "+sNodeName);
                            }
                        }
                    }
                    
                    this.currentNode = (Node) this.peek();
                }
           } catch (ArrayIndexOutOfBoundsException e) {
               // Index errors from the underlying Vector calls come out as a checked Exception,
               // which toXML wraps in MappingException.
               throw new Exception("Records are not in the expected type order");
           }
        }
        
        /**
         * Appends the shared empty-name node once for each value from index up to count - 1, and
         * none when count <= index; fillers print as empty text in both path methods.
         */
        public void fill(int index, int count) {
            for (int i=index;i<count;i++) {
                add(FILLER_NODE);
            }
        }
        
        /**
         * Joins each node's toString, so repeated siblings appear with [n]; nothing is inserted
         * between nodes.
         */
        public String getIndexedPath() {
            StringBuffer sb = new StringBuffer();
           
            for(Iterator iter = iterator(); iter.hasNext(); ) {
                sb.append(iter.next());
            }
            
            return sb.toString();
        }
        
        /**
         * Same walk as getIndexedPath, but uses names only, with no positions.
         */
        public String getPath() {
            StringBuffer sb = new StringBuffer();
           
            for(Iterator iter = iterator(); iter.hasNext(); ) {
                sb.append(((Node) iter.next()).sName);
            }
            
            return sb.toString();
        }

        /**
         * Empties the stack and clears currentNode.
         */
        public void reset() {
            this.currentNode = null;
            
            super.clear();
        }
    } // END --INNER CLASS-- IndexedXPathStack
} // END class FlatToXMLConvertor
