/*
 * Holds, in order, the records read from or to be written to one flat file, together with the
 * FileMapping that describes them. The first record in the list serves as the header record.
 */
package ie.ixtetec.mapping;

import ie.ixtetec.logging.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class FlatFile {

	private static Log log = Log.getLog(FlatFile.class);
	private static String eOL = System.getProperty("line.separator");
	
	private HashMap visitedRecords = new HashMap();
	private List flatRecords = new ArrayList();
	private FileMapping mapping;
	
	public FlatFile(FileMapping mapping) {
		this.mapping = mapping;
	}
	
	public final void addFlatRecord(FlatRecord record) {
		flatRecords.add(record);
	}
	
	/**
	 * Returns the list itself, so changes made through it change this file's records.
	 */
	public final List getFlatRecords() {
		return flatRecords;
	}
	
	public final Iterator getFlatRecordIterator() {
		return flatRecords.iterator();
	}
	
	public final void setFlatRecords(List list) {
		flatRecords = list;
	}
	
	public final String toString() {
		StringBuffer sb = new StringBuffer();
		for (int i=0; i<flatRecords.size(); i++) {
			sb.append(flatRecords.get(i)).append('\n');			
		}
		return sb.toString();
	} 
	
	/**
	 * Null when the file has no records yet.
	 */
	public final FlatRecord getHeaderRecord() {
		FlatRecord record = null;
		if (flatRecords.size() > 0) {
			record = (FlatRecord) flatRecords.get(0);
		}
		return record;
	}

	public FileMapping getMapping() {
		return mapping;
	}
}
