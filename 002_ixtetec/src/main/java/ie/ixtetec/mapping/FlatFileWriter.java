/*
 * Writes a FlatFile as fixed-width text. Each record becomes one line: the record type padded to
 * the file's type length, each field's flat value, space filler up to the file's record length, an
 * optional per-record trailer and a line break. The file's trailer line follows the last record if
 * one is set.
 */
package ie.ixtetec.mapping;

import ie.ixtetec.logging.Log;
import ie.ixtetec.util.StringUtils;

import java.io.BufferedWriter;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.Writer;
import java.util.Iterator;

/**
 * This class is responsible for writing flat records to an output flat file.
 */

public class FlatFileWriter {
	
	public static final Log log = Log.getLog(FlatFileWriter.class);
	
	private BufferedWriter writer;

	public FlatFileWriter(Writer writer) throws FileNotFoundException {
		
		// Wrapping is skipped for a BufferedWriter. In both cases close also closes the writer
		// passed in.
		if (BufferedWriter.class.isInstance(writer)) {
			// no need to do anything,
			// we don't need to wrap the writer in another buffer
			this.writer = (BufferedWriter) writer;
		}
		else {
			this.writer = new BufferedWriter(writer);
		}
	}
	
	public void writeFlatFile(FlatFile file) throws IOException {
		
		Iterator iter = file.getFlatRecordIterator();
		while (iter.hasNext()) {
			writeFlatRecord(file.getMapping(), (FlatRecord) iter.next());
		}
		writeTrailer(file.getMapping());
	}

	protected void writeTrailer(FileMapping mapping) throws IOException {
		if (mapping.getTrailerType() != null) {
			if (log.isDebugEnabled()) log.debug("writing trailer <" + mapping.getTrailerType() + ">");
			this.writer.write(mapping.getTrailerType());
			
			// With a record length of 80 and a five-character trailer, 75 spaces follow the
			// trailer. A record length of 0 writes the trailer unpadded.
			if (mapping.getRecordLength() > 0) {
				int nFillerLen = mapping.getRecordLength() - mapping.getTrailerType().length();
				char[] filler = StringUtils.makeFiller(' ', nFillerLen);
				this.writer.write(filler);
			}
			
			this.writer.newLine();
		}
	}

	public void writeFlatRecord(FileMapping mapping, FlatRecord record) throws IOException {
		if (log.isDebugEnabled()) log.debug("writing record <" + record.getMapping().getType() + ">");
		String sPaddedType = StringUtils.padEnd(record.getMapping().getType(), mapping.getRecordTypeLength());
			
		if (log.isDebugEnabled()) log.debug("writing type <" + sPaddedType + ">");
		this.writer.write(sPaddedType);
		
		Iterator iter = record.getFieldIterator();
		while (iter.hasNext()) {
			FlatField field = (FlatField) iter.next();
			String sFlatValue = field.getFlatValue();
			if (log.isDebugEnabled()) log.debug("writing field value <" + sFlatValue + ">");
			this.writer.write(sFlatValue);
		}
		
		if (mapping.getRecordLength() > 0) {
			// The filler is the file's record length minus the record mapping's total record
			// length, so 100 - 90 gives 10 spaces. Nothing is padded when the record length is 0.
			int nFillerLen = mapping.getRecordLength() - record.getMapping().getTotalRecordLength();
			char[] filler = StringUtils.makeFiller(' ', nFillerLen);
			this.writer.write(filler);
			if (log.isDebugEnabled()) log.debug("writing filler <" + nFillerLen + ">");
		}
		
		if (record.getMapping().getTrailer() != null) {
			this.writer.write(record.getMapping().getTrailer());
			if (log.isDebugEnabled()) log.debug("writing trailer <" + record.getMapping().getTrailer() + ">");
		}
		
		// BufferedWriter.newLine writes the platform line separator, not an ending taken from the
		// mapping.
		this.writer.newLine();
		if (log.isDebugEnabled()) log.debug("ending record <" + record.getMapping().getType() + ">");
	}
	
	public void close() throws IOException {
		this.writer.close();
	}
}
