package ie.ixtetec.io;

import ie.ixtetec.util.StringUtils;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.util.StringTokenizer;

import org.apache.commons.lang.StringEscapeUtils;

/**
 * The lexer extracts the next field. Expects each field to be separated by one
 * or more delimiters.
 *
 * Uses {@link StringTokenizer} to extract the fields. By default, '|' is used
 * as delimiter char
 */
public final class DSVRecordLexer implements RecordLexer {

	private static final String DEFAULT_DELIMITER = "|";

	private String sDelimiters;

	private boolean bUnescape;

	private BufferedReader reader;

	/**
	 * Constructor that parses the file specified by the parameter
	 * sFileName
	 *
	 * @param sFileName name of the file to parse
	 */
	public DSVRecordLexer(String sFileName) throws FileNotFoundException {
		this(new FileReader(sFileName));
	}

	/**
	 * Constructor. Set the lexer to parse the data from reader
	 *
	 * @param reader Reader
	 */
	public DSVRecordLexer(final Reader reader) {
		// Only a reader whose runtime class is exactly BufferedReader is used as is. Any other
		// reader, subclasses included, is wrapped.
		if (!reader.getClass().isAssignableFrom(BufferedReader.class)) {
			this.reader = new BufferedReader(reader);
		} else {
			this.reader = (BufferedReader) reader;
		}

		sDelimiters = DEFAULT_DELIMITER;
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see ie.ixtetec.io.RecordLexer#nextRecord()
	 */
	public Object nextRecord() throws IOException {
		String sLine = reader.readLine();

		// End of input. Null tells callers such as FileIterator to stop.
		if (sLine == null) {
			return null;
		}

		// Each character of sDelimiters is a separate delimiter, and a run of delimiters counts as
		// one. So empty fields are dropped and the array length varies from line to line.
		StringTokenizer st = new StringTokenizer(sLine, sDelimiters);

		String[] data = new String[st.countTokens()];

		int i = 0;
		while (st.hasMoreTokens()) {
			// Trailing spaces are stripped; leading spaces are kept.
			String sToken = StringUtils.stripEnd(st.nextToken(), ' ');

			if (bUnescape) {
				// Convert "\\u0123" to "\u0123"
				data[i] = StringEscapeUtils.unescapeJava(StringEscapeUtils.unescapeJava(sToken));
			} else {
				data[i] = sToken;
			}
			i++;
		}

		return data;
	}

	/**
	 * Allows to configure the delimiters used for tokenizing the record
	 *
	 * @param sDelimiters
	 */
	public void setDelimiters(String sDelimiters) {
		this.sDelimiters = sDelimiters;
	}

	/**
	 * Sets if lexer should unescape the token returned
	 *
	 * @param bUnescape
	 */
	public void setUnescape(boolean bUnescape) {
		this.bUnescape = bUnescape;
	}
}
