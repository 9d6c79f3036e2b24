package ie.ixtetec.io;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;

/**
 * The lexer assumes that the entire record is on one line in the file
 */
public class LineRecordLexer implements RecordLexer
{

	private BufferedReader reader;

	/* (non-Javadoc)
	 * @see ie.ixtetec.io.RecordLexer#nextRecord()
	 */
	public Object nextRecord() throws IOException
	{
		// Returns the whole line without its terminator, or null at end of input.
		String sLine = reader.readLine();

		if (sLine == null)
		{
			return null;
		}

		return sLine;
	}

	/**
	 * Constructor that parses the file specified by the parameter
	 * sFileName
	 *
	 * @param sFileName name of the file to parse
	 */
	public LineRecordLexer(String sFileName) throws FileNotFoundException
	{
		this(new FileReader(sFileName));
	}

	/**
	 * Constructor. Set the lexer to parse the data from reader
	 *
	 * @param reader Reader
	 */
	public LineRecordLexer(Reader reader) {
		// Only a reader whose runtime class is exactly BufferedReader is reused; other readers are
		// wrapped.
		if (!reader.getClass().isAssignableFrom(BufferedReader.class)) {
			this.reader = new BufferedReader(reader);
		} else {
			this.reader = (BufferedReader)reader;
		}
	}

}
