/*
 * Converts a UTF-8 export into an ASCII target file; the export has a header line, an XML body
 * over several lines and a trailer. The expected file keeps the header and trailer lines and puts
 * the XML on one line without namespace declarations or the rt prefix. It has '?' for the one
 * non-ASCII character.
 */
package ros.utils;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class JavaRSJXConvertTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void convertsExportToAsciiRecordLines() throws Exception {
		File src = tmp.newFile("accounts.txt");
		Files.write(src.toPath(), ("HROSACCOUNTS|2026\n"
				+ "<Form11 xmlns=\"http://www.ros.ie/schemas/form11/v8/\" xmlns:rt=\"http://www.ros.ie/schemas/rostypes/\">\n"
				+ "<Name>Se\u00e1n</Name>\n"
				+ "<rt:Amount>10</rt:Amount>\n"
				+ "</Form11>\n"
				+ "TROSACCOUNTS|1\n").getBytes("UTF-8"));
		File tgt = new File(tmp.getRoot(), "accounts.csv");

		JavaRSJXConvert.main(new String[] {src.getPath(), tgt.getPath()});

		// Each output line ends with the platform separator, so the expected text is built with
		// it.
		String nl = System.getProperty("line.separator");
		assertEquals("HROSACCOUNTS|2026" + nl
				+ "<Form11><Name>Se?n</Name><Amount>10</Amount></Form11>" + nl
				+ "TROSACCOUNTS|1" + nl, new String(Files.readAllBytes(tgt.toPath()), "US-ASCII"));
	}
}
