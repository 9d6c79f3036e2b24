/*
 * Loads the schema into a named H2 in-memory database, points Config at it through JDBCDataSource,
 * and inserts the test rows before any test. One test looks up a registration and a customer name.
 * The other reads return details, deletes the form row, and shows that a second read still returns
 * the old details.
 */
package ie.ixtetec.service;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import ie.ixtetec.config.Config;
import ie.ixtetec.config.PropertiesProvider;
import ie.ixtetec.service.data.AccountPK;
import ie.ixtetec.service.data.ReturnDetails;
import ie.ixtetec.service.sql.Statement;

import java.sql.Connection;
import java.sql.DriverManager;
import java.util.Properties;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * CustomerService and TaxService on an in-memory H2 database holding the shipped schema,
 * configured through ie.ixtetec.config.Config as the JDBCDataSource reads it.
 */
public class CustomerServiceTest {

	/**
	 * DB_CLOSE_DELAY=-1 keeps the in-memory database alive after the setup connection closes, so
	 * every test sees the same schema and rows.
	 */
	private static final String URL = "jdbc:h2:mem:ixtetec;DB_CLOSE_DELAY=-1";

	@BeforeClass
	public static void database() throws Exception {
		Connection connection = DriverManager.getConnection(URL, "sa", "-");
		// The schema script is read from the class path, so it must be on the test class path.
		connection.createStatement().execute("RUNSCRIPT FROM 'classpath:ie/ixtetec/service/schema.sql'");
		connection.close();
		Properties p = new Properties();
		p.put("ie.ixtetec.service.sql.DataSource", "ie.ixtetec.service.sql.JDBCDataSource");
		p.put("ie.ixtetec.service.sql.JDBCDataSource.driver", "org.h2.Driver");
		p.put("ie.ixtetec.service.sql.JDBCDataSource.url", URL);
		p.put("ie.ixtetec.service.sql.JDBCDataSource.userName", "sa");
		p.put("ie.ixtetec.service.sql.JDBCDataSource.userPassword", "-");
		// Config is a global instance, so every service call after this uses these settings.
		Config.setInstance(new Config(new PropertiesProvider(p)));

		// rows go in as one batch per statement through the accumulator
		ServiceAccumulator accumulator = new ServiceAccumulator();
		new Statement("INSERT_TBID", "INSERT INTO TBID VALUES (?, ?, ?, ?)").forArguments(new Object[] {new Integer(1001), new Integer(1), new Integer(11), "00001234T"}).insert(accumulator);
		// The name row's two date columns are set from today's integer date and 99991231, so the
		// row does not depend on a fixed calendar day.
		int today = ServiceUtils.getSystemDateAsInt();
		new Statement("INSERT_TBNAME", "INSERT INTO TBNAME VALUES (?, 1, ?, ?, ?, ?, ?, ?)").forArguments(new Object[] {
				new Integer(1001), new Integer(today - 10000), new Integer(99991231), "Mary ", "Murphy", "Ms", null}).insert(accumulator);
		new Statement("INSERT_CTTFORM", "INSERT INTO CTTFORM VALUES (?, ?, ?, ?)").forArguments(new Object[] {
				new Integer(11), new Integer(40), "VAT3 ", "http://www.ros.ie/schemas/vat3/"}).insert(accumulator);
		// The queued inserts are written here, before any test reads them.
		accumulator.execute();
	}

	@Test
	public void findsRegistrationAndName() throws Exception {
		// the number is padded to nine places before the query
		AccountPK pk = CustomerService.getRegistration("1234T", 11);
		assertEquals(1001, pk.idInternal);
		assertEquals(1, pk.idTypeSeq);
		assertEquals(11, pk.cdTypeAcct);
		// Only account type 11 is on the row, so type 30 finds nothing and gives null.
		assertNull(CustomerService.getRegistration("1234T", 30));
		// "Mary " comes back trimmed as "Mary", and the null last column comes back as an empty
		// string.
		assertArrayEquals(new String[] {"Mary", "Murphy", "Ms", ""}, CustomerService.getCustomerNameAsArray(1001));
	}

	@Test
	public void returnDetailsAreCachedForADay() throws Exception {
		ReturnDetails details = TaxService.getReturnDetails("http://www.ros.ie/schemas/vat3/");
		assertEquals(11, details.nCdTypeAcct);
		assertEquals(40, details.nCdTypeForm);
		// The stored "VAT3 " comes back trimmed to "VAT3".
		assertEquals("VAT3", details.sDcTypeForm);
		assertEquals("http://www.ros.ie/schemas/vat3/", TaxService.getDocumentNamespace(40));

		// Deleted straight away without an accumulator, so the next read would find no row if it
		// reached the database.
		new Statement("DELETE_CTTFORM", "DELETE FROM CTTFORM WHERE CD_TYPE_FORM = ?").forArguments(new Object[] {new Integer(40)}).delete();
		// Still "VAT3" after the delete, so the details come from the cache filled by the first
		// read.
		assertEquals("VAT3", TaxService.getReturnDetails("http://www.ros.ie/schemas/vat3/").sDcTypeForm);
		// No form 41 was ever inserted, so its namespace is null.
		assertNull(TaxService.getDocumentNamespace(41));
	}
}
