package ie.ixtetec.io;

import java.io.IOException;

/**
 * Extracts the next set of data from a stream
 *
 *
 */
public interface RecordLexer {

	/**
	 * Extracts the next record from a stream and returns it.
	 *
	 * @return null if no more data, else returns the record read.
	 * @throws IOException
	 */
	Object nextRecord() throws IOException;
}
