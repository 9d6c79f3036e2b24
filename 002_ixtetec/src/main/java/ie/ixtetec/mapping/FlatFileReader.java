package ie.ixtetec.mapping;

import ie.ixtetec.logging.Log;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.Reader;
import java.util.Iterator;

/**
 * This class is responsible for reading flat records from an input flat file.
 */

public class FlatFileReader {
	
	public static final Log log = Log.getLog(FlatFileReader.class);
	
	private static final String HEAD = "HEAD";
	
	private FileMapping mapping;
	private BufferedReader reader;
	private FlatRecord bufferedRecord;
	private boolean bDynamicMapping;

	public FlatFileReader(Reader reader) throws FileNotFoundException {
		this(reader, null);
	}
	
	public FlatFileReader(Reader reader, FileMapping mapping) throws FileNotFoundException {
			
		this.reader = new BufferedReader(reader);
		if (mapping == null) {
			this.bDynamicMapping = true;
		}
		else {
			this.mapping = mapping;
		}
	}

	/**
	 * Returns null at end of input, at the file trailer, or for a record type with no record
	 * mapping. Each of these ends readFlatFile().
	 */
	public FlatRecord readRecord(boolean bReadHeader) throws Exception {
		
		String sRecord = this.reader.readLine();
		
		if (sRecord == null) {
			return null;
		}
		
		// if we are doing dynamic mapping and we haven't read the header, then we should try and
		// get a mapping from the MappingManager class
		
		if (this.bDynamicMapping && !bReadHeader) {
			// retrieve the header
			int nHeadIndex = sRecord.indexOf(HEAD); 
			
			if (nHeadIndex != -1) {
				// The header type is everything up to and including "HEAD". For example,
				// "ABCHEAD..." gives "ABCHEAD".
				String sHeaderType = sRecord.substring(0, nHeadIndex + HEAD.length());
				this.mapping = MappingManager.getInstance().getMapping(sHeaderType);
			}
			else if (this.mapping == null) {
				throw new Exception("File must include a HEAD type to enable mapping resolution");
			}
		}
		
		// The type field is the first getRecordTypeLength() characters, trimmed. The line must be
		// at least that long.
		String sType = sRecord.substring(0, this.mapping.getRecordTypeLength()).trim();

		if (this.mapping == null) {
			this.mapping = MappingManager.getInstance().getMapping(sType);
		}
		
		if (this.mapping.getTrailerType() != null && sType.equals(this.mapping.getTrailerType())) {
			return null;
		}
		
		if (log.isTraceEnabled()) log.trace("Raw record: <" + sRecord + "> (length=" + sRecord.length() + ")");
		
		RecordMapping recordMapping = this.mapping.getRecordMappingByType(sType);
		
		FlatRecord record = null;
		
		if (recordMapping != null) {
			
			record = new FlatRecord(recordMapping);
				
			if (log.isDebugEnabled()) log.debug("beginning <" + sType + ">");
			
			// Fields are read back to back after the type field, in iterator order. With type
			// length 4 and fields of widths 3 and 5, they cover 4-7 and 7-12. A line shorter than
			// that throws.
			int curr = this.mapping.getRecordTypeLength();
			
			// extract data from the records
			Iterator iter = record.getFieldIterator();
			while (iter.hasNext()) {
				FlatField flatField = (FlatField) iter.next();
				

				if (log.isDebugEnabled()) log.debug("mapping pos " + curr 
						+ " to " + (curr + flatField.getFieldMapping().getLength()));
				
				String sRawFieldValue = sRecord.substring(curr, curr += flatField.getFieldMapping().getLength());
				flatField.setFlatValue(sRawFieldValue);
				if (log.isDebugEnabled()) log.debug("raw value <" + sRawFieldValue + ">");
				
			
			}
			if (log.isDebugEnabled()) log.debug("ending <" + sType + ">");
		}
		return record;
	}

	/**
	 * Returns null when no record is read. A type-2 record met after the header is held in
	 * bufferedRecord, so the next call starts the next file with it.
	 */
	public FlatFile readFlatFile() throws Exception {
		FlatFile flatFile = null;
		
		FlatRecord record = null;
		
		boolean bReadHeader = false;
		while ((record = readRecord(bReadHeader)) != null) {
			
			if (flatFile == null) {
				flatFile = new FlatFile(this.mapping);
			}
			
			// Once a header has been read, a record of mapping type 2 marks the start of the next
			// file.
			if (bReadHeader && record.getMapping().getMappingType() == 2) {
				this.bufferedRecord = record;
				break;
			}
			
			// When the header is read, the file boundaries need to be respected.
			// Therefore, if bReadHeader = true, then when the next record is read, if it's another
			// record header then it isn't added, otherwise it is.
			if (this.bufferedRecord != null) {
				flatFile.addFlatRecord(this.bufferedRecord);
				// set the buffer to null
				this.bufferedRecord = null;
				bReadHeader = true;
			}
			
			// Detect whether record is header. This will change the way we read
			// the file.
			
			flatFile.addFlatRecord(record);
			
			if (flatFile.getHeaderRecord() != null) {
				bReadHeader = true;
			}
			
		}
			
		return flatFile;
	}

	public void close() throws IOException {
		this.reader.close();
	}

}
