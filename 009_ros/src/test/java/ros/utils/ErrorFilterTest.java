/*
 * Writes two logs into a temporary folder, runs ErrorFilter.main on both with System.out captured,
 * and compares the report. The expected text counts identical messages across both files. It lists
 * the most frequent first, each under its count and a rule line, leaves out the leading number and
 * thread, and ends each group with blank lines.
 */
package ros.utils;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileWriter;
import java.io.PrintStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ErrorFilterTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void groupsErrorsOfAllFilesMostFrequentFirst() throws Exception {
		String boom = "100 [main] ERROR ros.Foo - boom\njava.lang.IllegalStateException: boom\n"
				+ "\tat java.lang.Thread.run(Thread.java:1)\n\tat ros.Foo.run(Foo.java:10)\n";
		// The first line comes before any message and does not appear in the report; boom occurs
		// twice here and once in b.log, giving the count of 3, while the other message occurs
		// once.
		File log1 = write("a.log", "noise before the first message\n" + boom
				+ "200 [main] ERROR ros.Bar - other\n" + boom);
		File log2 = write("b.log", boom);

		PrintStream stdout = System.out;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		System.setOut(new PrintStream(out, true));
		try {
			ErrorFilter.main(new String[] {log1.getPath(), log2.getPath()});
		} finally {
			// Restored in finally so a failing main does not leave System.out redirected for other
			// tests.
			System.setOut(stdout);
		}
		// The java.lang.Thread stack line is absent from the expected text while the ros.Foo one
		// stays; CRLF is turned into LF so the comparison holds where println writes CRLF.
		assertEquals("Number of occurences: 3\n=======================================\n"
				+ "ros.Foo - boom\njava.lang.IllegalStateException: boom\n\tat ros.Foo.run(Foo.java:10)\n\n\n\n\n"
				+ "Number of occurences: 1\n=======================================\n"
				+ "ros.Bar - other\n\n\n\n\n", out.toString().replace("\r\n", "\n"));
	}

	private File write(String name, String text) throws Exception {
		File f = new File(tmp.getRoot(), name);
		FileWriter w = new FileWriter(f);
		w.write(text);
		w.close();
		return f;
	}
}
