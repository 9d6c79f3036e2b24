package ros.utils;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Iterator;

public class JavaRSJXConvert {

	// input source csv file name
	private String source;
	// output target csv file name
	private String target;
	private static final String [] NAMESPACE_ARRAY = { "http://www.ros.ie/schemas/form11/v8/",
													   "http://www.ros.ie/schemas/rostypes/",
													 };

	private final ArrayList namespacePrefixes = new ArrayList();


	/**
	 * The constructor performs the whole conversion. A failure to create the target is ignored
	 * here and surfaces when the file is opened for writing.
	 */
	public JavaRSJXConvert(String source, String target) {
		this.source = source;
		this.target = target;
		// Check File
		File targetFile = new File(target);
		try {
			if (!targetFile.exists()) {
				targetFile.createNewFile();
			}
		} catch (Exception e) {
		} // ok was there or its not writable will trow an exception later

		long start = System.currentTimeMillis();
		reFormatAndASCIIEncode();
		long end = System.currentTimeMillis();
		// Integer division truncates, so a run under one second reports 0 secs.
		System.out.println("Time taken to do job " + (end - start) / 1000 + " secs");
	}

	private void reFormatAndASCIIEncode() {
		// Input is read as UTF-8 and written as US-ASCII. Characters outside ASCII come out as
		// '?'.
		try {

			// Allocate a Buffered Reader to read the input csv file
			// We make sure we use the UTF-8 encoding here.
			BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(source), "UTF-8")); // input
																										// UTF-8
																										// file

			// Allocate a Print Writer for the output file
			// Make sure we write ASCII -
			// this is the bit that creates an ASCII file from the input file
			// which might contain UTF-8.
			//
			// Be information loss for values outside the ASCII range, best keep
			// to 7-bit values from the original file.
			PrintWriter writer = new PrintWriter(new BufferedWriter(new OutputStreamWriter(
					new FileOutputStream(target, false), "US-ASCII"))); // output
																		// ASCII
																		// file

			String line = null; // to hold the line read in
			// Plain-text lines are collected here, joined with no separator.
			StringBuffer buffer = new StringBuffer(); // this where we collect
														// the lines in between

			// We are doing something like this with data
			// <parent>
			// <tag1>data</tag1>
			// some plaintext here that can be on one or more lines
			// <tag2>data</tag2>
			// <parent>
			//
			// We try to combine the plain text data on a single line to
			// hopefully create a readable
			// CSV file from the input file

			while ((line = reader.readLine()) != null) {
				// remove the form 11 namespace declarations and prefixes
				line = removeForm11Namespaces(line);

				// lines that start or end a record are written out as they are
				if (line.startsWith("HROSACCOUNTS") || 
					line.startsWith("TROSACCOUNTS") || 
					line.startsWith("</Ct1>") || 
					line.startsWith("</Form") || 
					line.endsWith("</Ct1>") || 
					line.endsWith("</Form11>") || 
					line.endsWith("</Form1>")) {
					// if the buffer is not empty then we have saved up some
					// plain text - write this out first
					if (buffer.length() != 0) {
						// Buffered text is printed without a newline, so it ends up on the same
						// output line as the record line that follows.
						writer.print(buffer.toString()); // write out the plain
															// text
					}

					// then print this tag line
					writer.println(line);

					// reset the buffer
					buffer = new StringBuffer();
				} else {
					// not a tag
					if (line.length() > 0) {
						final char endChar = line.charAt(line.length() - 1);
						// Only one trailing control character is dropped, such as a tab. readLine
						// has already removed the line terminator.
						if (Character.getType(endChar) == Character.CONTROL) {
							// remove the control character at the end of the line
							// and append the rest of the line to buffer
							final String lineWithoutControlChar = line.substring(0, line.length() - 1);
							buffer.append(lineWithoutControlChar);
						} else {
							buffer.append(line);
						}

					}

				}

			}
			// tidy up
			reader.close();
			writer.close();
		} catch (FileNotFoundException fne) {
			// Errors are printed, not rethrown, so a caller cannot tell a failed conversion from a
			// successful one.
			System.out.println("Could not locate file " + fne.toString());
		} catch (IOException ioe) {
			System.out.println("IOException " + ioe.toString());
		} catch (Exception e) {
			System.out.println("Exception " + e.toString());
		}
	}
	
   public String removeForm11Namespaces(String line) {	
	   // Splits on single spaces only. Any token containing a listed namespace is treated as an
	   // xmlns declaration.
	   final String[] textSequenceArray = line.split(" ");	   
	   final int finalTextLength = textSequenceArray.length;

	   for (int i = 0; i < finalTextLength; i++) {
		   boolean endTag = false;
		   boolean startTag = false;
		   //strip text of any <> characters
		   String text = textSequenceArray[i];

		   if(text.indexOf("<") > -1)
		   {
			   startTag = true;
			   text = text.replaceAll("<","");
		   }
		   else if(text.indexOf(">") > -1)
		   {
			   endTag = true;
			   text = text.replaceAll(">","");
		   }

		   //find ros namespaces
		   for(int j = 0; j < NAMESPACE_ARRAY.length; j++)
		   {
			   String namespace = NAMESPACE_ARRAY[j];
			   if(text.indexOf(namespace) > -1)
			   {
				   // Removing the quoted namespace, "xmlns:" and "=" leaves the prefix, so a
				   // declaration of prefix f11 yields "f11".
				   String prefix = text.replaceAll("\""+namespace+"\"","").replaceAll("xmlns:","").replaceAll("=","");
				   if(!text.equals(""))// catches the empty element in textSequenceArray
				   {
					   // Prefixes accumulate on the instance, so those found on earlier lines are
					   // also stripped from every later line.
					   namespacePrefixes.add(prefix);
					   //remove the xmlns=namespace text sequence from line
					   if(endTag)
					   {
						   // When the token had a trailing '>', the preceding space is removed so
						   // the '>' stays. Otherwise the trailing space is removed.
						   line = line.replaceAll(" "+text,"");
					   }
					   else
					   {
						   line = line.replaceAll(text+" ","");
					   }
				   }
			   }
		   }   
	   }

	   //remove the prefixes
	   for(Iterator i = namespacePrefixes.iterator(); i.hasNext();)
	   {
		   String prefix = (String)i.next();
		   // Removes "prefix:" everywhere in the line, so <f11:Name> becomes <Name>.
		   line = line.replaceAll(prefix+":","");
	   }
	   return line;
   }	

	public static void main(String[] args) {
		// Expects the source path first, then the target path.
		final String sourceFile = args[0];
		final String targetFile = args[1];
		new JavaRSJXConvert(sourceFile, targetFile);

	}
}
