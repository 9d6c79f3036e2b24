/*
 * Holds the schema of a fixed-width flat file: named field types, an ordered list of record
 * mappings, the record type and record lengths, an optional trailer token and the document element
 * that forms the root path. Record mappings are checked against the declared lengths when added
 * and are made children of this mapping. The type length and record length must therefore be set
 * before any record mapping is added. Readers and writers look records up by type or path, and the
 * first record added is returned as the header.
 */
package ie.ixtetec.mapping;

import ie.ixtetec.logging.Log;

import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

/**
 * This class provides an object mapping to a Filemap mapping. It is responsible for holding all of the 
 * configuration/definition data for a given mapping.
 * 
 * FlatFiles must always reference a FileMapping to act as their schema definition.
 */

public class FileMapping implements Mapping {
	
	private static Log log = Log.getLog(FileMapping.class);
	public final static String UNIX = "unix";
	public final static String DOS = "dos";
	
	/**
	 * Keyed by FieldType name, so a type added later under the same name replaces the earlier one.
	 * Hashtable rejects a null name.
	 */
	private Map fieldTypes = new Hashtable();
	private List recordFormats = new Vector();
	private String sTrailerType; // the token used to represent a trailer (e.g. "**EOF")
	private int nRecordLength; // the length of the whole record in characters
	private int nRecordTypeLength; // the length of the record type field
	private String sEolDelimiter; // the EOL string (i.e. "\r\n" or "\n")
	private String sDocumentElement;
	private String sDocumentNS;
	
	
	/**
	 * Returns the first record mapping, or null if there is none.
	 */
	
	public RecordMapping getHeaderRecordMapping() {
		RecordMapping recordFormat = null;
		
		if (recordFormats.size() > 0) {
			recordFormat = (RecordMapping) recordFormats.get(0);
		}
		
		return recordFormat;
	}
	
	public final void addFieldType(FieldType type) {
		fieldTypes.put(type.getName(), type);
	}
	
	/**
	 * A null mapping is ignored. With type length 4 and record length 80, a record of type ABC
	 * whose fields total 70 passes (70 + 4 = 74), while fields totalling 77 fail (81 > 80). A
	 * record length of 0 turns the second check off. A type length of 0 rejects any non-empty
	 * type.
	 */
	public final void addRecordMapping(RecordMapping recordFormat) throws MappingException {
		
		if (recordFormat != null) {
			if (recordFormat.getType().length() > nRecordTypeLength) {
				throw new MappingException("Record type length is greater than the declared type length");
			}
			else if (nRecordLength > 0 && recordFormat.getTotalFieldLength() + nRecordTypeLength > nRecordLength) {
				throw new MappingException("Record length is greater than the declared record length");
			}
			
			// the parent mapping is always the FileMapping
			recordFormat.setParentMapping(this);
			recordFormats.add(recordFormat);
		}
	}
	
	/**
	 * Returns the first record mapping, in the order added, whose type equals sType. Returns null
	 * when none matches or sType is null.
	 */
	public final RecordMapping getRecordMappingByType(String sType) {
		if (sType == null) {
			return null;
		}
		Iterator iter = getRecordFormatIterator();
		
		while (iter.hasNext()) {
			RecordMapping mapping = (RecordMapping) iter.next();
			if (mapping.getType().equals(sType)) {
				return mapping;
			}
		}
		
		return null;
	}
	
	
	
	public final RecordMapping getRecordMappingByPath(String sPath) {
		
		if (sPath == null) {
			return null;
		}
		
		RecordMapping recordFormat = null;
		
		Iterator iter = getRecordFormatIterator();
		
		while (iter.hasNext()) {
			RecordMapping curr = (RecordMapping) iter.next();
			
			// Records without a path are skipped rather than compared.
			if (curr.getPath() != null && curr.getPath().equals(sPath)) {
				recordFormat = curr;
				break;
			}
		}
		
		return recordFormat;
	}
	
	public final Iterator getRecordFormatIterator() {
		return recordFormats.iterator();
	}
	
	/**
	 * Concatenates each record mapping's own ordered list, keeping the order in which the records
	 * were added.
	 */
	public final List getOrdered() {
		List ordered = new Vector();
		Iterator iter = this.recordFormats.iterator();
		while (iter.hasNext()) {
			ordered.addAll(((RecordMapping)iter.next()).getOrdered());
		}
		return ordered;
	}
	
	public final FieldType getFieldType(String sName) {
		return (FieldType) fieldTypes.get(sName);
	}

	public final String toString() {
		StringBuffer b = new StringBuffer();
		
		
		b.append("trailer: " + sTrailerType).append(", ");
		b.append("record type length: " + nRecordTypeLength).append(", ");
		b.append("record length: " + nRecordLength).append("\n");
		b.append("type defs [").append('\n');
		Iterator iter = fieldTypes.entrySet().iterator();
		while (iter.hasNext()) {
			b.append(iter.next().toString()).append('\n');
		}
		b.append("]").append('\n');
		b.append("record mappings [").append('\n');
		Iterator iter1 = recordFormats.iterator();
		while (iter1.hasNext()) {
			b.append(iter1.next().toString()).append('\n');
		}
		b.append("]").append('\n');
		return b.toString();
	}

	public String getTrailerType() {
		return sTrailerType;
	}

	public void setTrailerType(String trailerType) {
		sTrailerType = trailerType;
	}

	public int getRecordLength() {
		return nRecordLength;
	}
	
	public int getTotalRecordLength() {
		return nRecordLength;
	}

	public void setRecordLength(int recordLength) {
		nRecordLength = recordLength;
	}


	public int getRecordTypeLength() {
		return nRecordTypeLength;
	}

	public void setRecordTypeLength(int len) {
		nRecordTypeLength = len;
	}

	public String getDocumentElement() {
		return sDocumentElement;
	}

	public void setDocumentElement(String documentElement) {
		sDocumentElement = documentElement;
	}

	public String getFullPath() {
		return getPath();
	}

	public int getMappingType() {
		return 1;
	}

	/**
	 * The document element must be set first, because String.concat throws NullPointerException on
	 * a null argument; getFullPath depends on this too.
	 */
	public String getPath() {
		return "/".concat(sDocumentElement);
	}

	public String getDocumentNS() {
		return sDocumentNS;
	}

	public void setDocumentNS(String sDocumentNS) {
		this.sDocumentNS = sDocumentNS;
	}
}
