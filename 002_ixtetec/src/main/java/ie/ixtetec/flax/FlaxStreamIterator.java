/*
 * Splits a character stream into blocks, each starting at a line beginning with "!FLAX-". It keeps
 * one line of look-ahead: the constructor reads the first line, and each next call consumes lines
 * until the next marker or end of input. That marker line is left waiting for the following call.
 * Each block holds the text after the marker as its ID and the lines in between as its document.
 */
package ie.ixtetec.flax;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.Reader;
import java.util.Iterator;

public class FlaxStreamIterator implements Iterator {

	public static class FlaxBlock {

		private FlaxBlock(final String iDeclarationID, final String iDocument) {
			declarationID = iDeclarationID;
			document = iDocument;
		}

		private String document;
		private String declarationID;

		public String getDeclarationID() {
			return declarationID;
		}

		public String getDocument() {
			return document;
		}

	}

	private static final String LINE_SEPARATOR = System.getProperty("line.separator");

	private static final String FLAX_BLOCK_MARKER = "!FLAX-";

	private BufferedReader input;
	/**
	 * Look-ahead line: either the next marker line, a non-marker line, or null at end of input.
	 */
	private String line;

	public FlaxStreamIterator(final Reader iReader) throws IOException {
		if(iReader == null)
			throw new IllegalArgumentException();
		input = new BufferedReader(iReader);
		line = input.readLine();
	}

	public boolean hasNext() {
		// Iteration ends at end of input, and also when the current line is not a marker, so text
		// before the first marker yields no blocks.
		return line != null && line.startsWith(FLAX_BLOCK_MARKER);
	}

	public Object next() {
		if(!hasNext())
			throw new IllegalStateException();
		String header = line.substring(FLAX_BLOCK_MARKER.length());
		StringBuffer growing = new StringBuffer();
		// TODO optimise for performance (storing line.length() for check first?)
		boolean firstLine = true;
		try {
			// Lines are joined with the platform separator and no separator follows the last one.
			// For example, "!FLAX-A", "x", "y", "!FLAX-B" gives block "A" with document
			// "x"+separator+"y", and "!FLAX-B" is left in line.
			while((line = input.readLine()) != null && !line.startsWith(FLAX_BLOCK_MARKER)) {
				if(firstLine) {
					firstLine = false;
				} else {
					growing.append(LINE_SEPARATOR);
				}
				growing.append(line);
			}
		} catch(final IOException e) {
			// IOException is wrapped because Iterator.next cannot declare checked exceptions.
			throw new RuntimeException(e);
		}
		return new FlaxBlock(header, growing.toString());
	}

	public void remove() throws UnsupportedOperationException {
		throw new UnsupportedOperationException();
	}

}
