package ie.ixtetec.io;

import ie.ixtetec.logging.Log;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Iterator;

/**
 * Iterates over a file and extracts all the fields or the full record,
 * depending on the RecordLexer instance used. Provides an implementation for
 * Iterator interface.
 */
public class FileIterator implements Iterator {

	private static Log log = Log.getLog(FileIterator.class);

	private BufferedReader reader;

	private RecordLexer lexer;

	private Object record;

	/**
	 * Public constructor receives the Lexer instance used for extracting the
	 * fieds from the next record and returning it
	 */
	public FileIterator(RecordLexer lexer) throws FileNotFoundException {
		this.lexer = lexer;
	}

	/**
	 * Returns the data after parsing the next record from stream
	 *
	 * The lexer instance provided to the Iterator will do the actual work of
	 * extracting the next record.
	 *
	 * One can iterate over a file using the following snippet
	 *
	 * <code>
	 * FileIterator i = new FileIterator( new DSVRecordLexer("Works.dat"));
	 *
	 * while ( i.hasNext()) {
	 *     Object nextRecord = i.next();
	 * }
	 * </code>
	 *
	 * Each instance of DSVRecordLexer will return an String array containing
	 * the tokens parsed by it
	 *
	 */
	public Object next() {
		// Returns the record read by the last hasNext(), or null if hasNext() was never called. It
		// does not advance.
		return record;
	}

	/**
	 * Checks if a next record is avaliable for processing
	 *
	 * @return true, if next record is selected, else returns false
	 *
	 */
	public boolean hasNext() {

		try {

			// Each call consumes one record from the lexer, so call hasNext() exactly once before
			// every next().
			this.record = lexer.nextRecord();

			if (this.record == null) {
				return false;
			}

		} catch (IOException e) {
			// A read error ends the iteration as if the input were exhausted; only a warning is
			// logged.
			log.warn("Can't check if there is another record", e);
			return false;
		}

		return true;
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see java.util.Iterator#remove()
	 */
	public void remove() {
		throw new UnsupportedOperationException();
	}

}
