/*
 * Iterates over the flat files in one input by asking a FlatFileReader for the next file each time
 * hasNext runs.
 */
package ie.ixtetec.mapping;

import java.io.FileNotFoundException;
import java.io.Reader;
import java.util.Iterator;

public final class FlatFileIterator implements Iterator {

		private FlatFileReader reader;
		private FlatFile bufferedFlatFile;
		
	    public FlatFileIterator(Reader reader) throws FileNotFoundException {
	    	this(reader, null);
	    }
		
	    public FlatFileIterator(Reader reader, FileMapping mapping) throws FileNotFoundException {
	     	this.reader = new FlatFileReader(reader, mapping);
	    }

    	public void remove() {
	       throw new UnsupportedOperationException();
    	}

	    // reads the next flat file ahead; next() returns it
	    public boolean hasNext() {
		try {
	    		bufferedFlatFile = this.reader.readFlatFile();
	    	}
	    	catch (Exception e) {
	    		// Checked read errors are wrapped so that hasNext can keep the Iterator signature.
	    		throw new RuntimeException(e);
	    	}

	    	return (bufferedFlatFile != null);
   	}

	    /**
	     * Call hasNext exactly once before each next, because a second hasNext reads another file
	     * and replaces the buffered one.
	     */
	    public Object next() {
    		return bufferedFlatFile;
    	}
}
