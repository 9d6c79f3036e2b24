/*
 * Fills an in-memory H2 database with rows in the rate, band and date tables, runs
 * PropertiesFileCreator for the demo URI, and reads back the properties file it writes.
 */
package ie.ixtetec.calc.impl.tools;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.io.FileInputStream;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;
import java.util.Properties;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * J14: the properties file of a definition URI is written from the rate, band and date tables.
 */
public class PropertiesFileCreatorTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void writesPropertiesFromTables() throws Exception {
		// DB_CLOSE_DELAY=-1 keeps the named in-memory database alive, so the creator's own
		// connection sees the same tables.
		String url = "jdbc:h2:mem:ctit;DB_CLOSE_DELAY=-1";
		Connection conn = DriverManager.getConnection(url, "sa", "");
		Statement st = conn.createStatement();
		st.execute("RUNSCRIPT FROM 'classpath:/ie/ixtetec/calc/impl/tools/ctit-schema.sql'");
		st.execute("INSERT INTO CTITRATE VALUES ('" + MainTest.URI + "', 'tax.rate', 20)");
		st.execute("INSERT INTO CTITBDAL VALUES ('" + MainTest.URI + "', 'band.single', 42000)");
		st.execute("INSERT INTO CTITDATE VALUES ('" + MainTest.URI + "', 'period.end', '20241231')");
		// A row for another URI, which must not reach the file.
		st.execute("INSERT INTO CTITRATE VALUES ('other/uri', 'tax.rate', 40)");

		PropertiesFileCreator.main(new String[] {"-uri", MainTest.URI, "-outputDir", tmp.getRoot().getPath(),
				"-dbURL", url, "-dbUserName", "sa", "-dbPassword", "", "-dbDriver", "org.h2.Driver"});
		conn.close();

		Properties props = new Properties();
		// The file name is expected to be PROPS followed by the last two URI segments.
		FileInputStream in = new FileInputStream(new File(tmp.getRoot(), "PROPSdemov1.properties"));
		props.load(in);
		in.close();
		// Only the three rows for the URI are written.
		assertEquals(3, props.size());
		// Numbers get two decimals, so 20 becomes 20.00.
		assertEquals("20.00", props.getProperty("tax.rate"));
		assertEquals("42000.00", props.getProperty("band.single"));
		// The date 20241231 is rewritten as 31/12/2024.
		assertEquals("31/12/2024", props.getProperty("period.end"));
	}
}
