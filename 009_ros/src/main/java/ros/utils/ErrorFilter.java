/*
 * Reads each log file named on the command line and groups each header line with the lines after
 * it that carry exception or stack-frame markers. It then counts identical groups across all the
 * files. Counts are kept in exceptionMap, keyed by the grouped text. Once all files are read, the
 * counts go into a TreeMap keyed by the negated count, so writeToOutput prints the most frequent
 * groups first and lists ties together.
 */
package ros.utils;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Summarises the errors contained in one or more log files.
 * 
 */
public class ErrorFilter {
	public static Log log = Log.getLog(ErrorFilter.class);
	private String sourceFile = "";
	private HashMap exceptionMap = new HashMap(4000);
	
	public ErrorFilter(String[] sourceFiles) {

		// A line is a header if it starts with optional digits and spaces followed by a bracketed
		// part; the later groups may be empty.
		Pattern p = Pattern.compile("^([0-9]*)\\s*(\\[.*\\])\\s*(\\S*)\\s*(\\S*)\\s*(.*)$");
		for (int i=0; i< sourceFiles.length; i++) {
			this.sourceFile = sourceFiles[i];
			
			try{
				BufferedReader reader = new BufferedReader(new FileReader(this.sourceFile));
				String line;
				LogMessage message = null;
				while( (line = reader.readLine()) != null ){ 
					Matcher m = p.matcher(line);
					if(m.find()) {
						// A new header closes the previous message, which is added to the counts.
						if (message != null) {
							flushMessage(message);
						}
						message = new LogMessage(m.group(1),m.group(2),m.group(3),m.group(4),m.group(5));
				
					} else {
						if (message != null) {
							// Other lines are kept only if they contain one of these markers, so
							// differing unrelated lines do not split identical errors; lines
							// before the first header are dropped.
							if ((line.indexOf("Exception") != -1)||(line.indexOf("jsp_servlet") != -1)||
								(line.indexOf("at ros") != -1)||(line.indexOf("at baltimore") != -1)||(line.indexOf("at ie.ixtetec") != -1)) {
								message.addLine(line);
							}
						}
					}
				}
				// the last message of the file has no following header to flush it
				if (message != null) {
					flushMessage(message);
				}
				reader.close();			
			}catch (IOException e){
				// A read failure is logged and the loop goes on to the next file, keeping the
				// counts from earlier files.
				log.error("Could not read Log", e);
			}
		}
		TreeMap sorted = new TreeMap();
		Set keys = this.exceptionMap.keySet();
		Iterator keyIt = keys.iterator();
		while (keyIt.hasNext()) {
			String errKey = (String)keyIt.next();
			// Negating the count makes the TreeMap's ascending order put the largest counts first.
			BigInteger errCount = ((BigInteger) this.exceptionMap.get(errKey)).negate();
			if (sorted.containsKey(errCount)) {
				ArrayList errs = (ArrayList) sorted.get(errCount);
				errs.add(errKey);
				sorted.put(errCount,errs);
			} else {
				ArrayList errs = new ArrayList();
				errs.add(errKey);
				sorted.put(errCount,errs);
			}
		}
		writeToOutput(sorted);
	}
		
	private void addToExceptionMap(String key) {
		if (this.exceptionMap.containsKey(key)) {
			BigInteger count = (BigInteger) this.exceptionMap.get(key);
			// Counts are BigInteger values; a new key starts at one.
			count = count.add(new BigInteger("1"));
			this.exceptionMap.put(key,count);
		} else {
			BigInteger count = new BigInteger("1");
			this.exceptionMap.put(key,count);
		}
		
	}
		
	private void flushMessage(LogMessage message) {
		String key = "";
		// The whole grouped text is the key, so two messages merge only when category, message and
		// kept lines match exactly.
		key = key + message.getCategory() + " " + message.getMessage() + "\n";
		Iterator it = message.getLines().iterator();
			while (it.hasNext()) {
				key = key + (String) it.next() + "\n";
		}
		addToExceptionMap(key);
		message = null;
	}

	private void writeToOutput(Map sorted){
		Set sortedkeys = sorted.keySet();
		Iterator sortedIt = sortedkeys.iterator();
		while (sortedIt.hasNext()) {
			BigInteger x = (BigInteger) sortedIt.next();
			List l = (List) sorted.get(x);
			// Negating again restores the positive count for printing.
			System.out.println("Number of occurences: " + x.negate());
			System.out.println("=======================================");
			
			Iterator lit = l.iterator();
			while (lit.hasNext()) {
				System.out.println(lit.next() + "\n");
			}
			System.out.println("\n");
		}
	}
	
	public static void main(String[] args){
		
		// All reading, counting and printing happen in the constructor.
		new ErrorFilter(args);
	}

}
