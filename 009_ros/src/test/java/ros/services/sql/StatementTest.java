/*
 * Loads the shipped schema into a named in-memory H2 database and binds its data source in
 * InMemoryContextFactory's map. It points Config's JNDI and data-source settings at that binding,
 * so Statement finds the pool by name. Two inserts are queued on a ServiceAccumulator and run
 * together, then a cached select reads the rows back. The bound names are cleared after each test
 * so no binding leaks into the next.
 */
package ros.services.sql;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.io.File;
import java.sql.Connection;
import java.sql.ResultSet;

import ie.ixtetec.naming.InMemoryContextFactory;

import org.h2.jdbcx.JdbcDataSource;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import ros.config.Config;
import ros.services.ServiceAccumulator;

/**
 * ros.services.sql on an in-memory H2 database holding the shipped schema, its pool bound in an
 * in-memory JNDI context under the name ros.config.Config gives.
 */
public class StatementTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@After
	public void unbind() {
		InMemoryContextFactory.BOUND.clear();
	}

	@Test
	public void batchesThenSelectsThroughTheConfiguredPool() throws Exception {
		JdbcDataSource pool = new JdbcDataSource();
		// DB_CLOSE_DELAY=-1 keeps the in-memory database alive after its last connection closes,
		// so the schema loaded next is still there when the pool hands out new connections after
		// this one is closed.
		pool.setURL("jdbc:h2:mem:ros;DB_CLOSE_DELAY=-1");
		Connection connection = pool.getConnection();
		connection.createStatement().execute("RUNSCRIPT FROM 'classpath:ie/ixtetec/service/schema.sql'");
		connection.close();
		// The key must equal the /JDBC/DataSource value set below.
		InMemoryContextFactory.BOUND.put("jdbc/ROSDS", pool);
		File props = tmp.newFile("ros.properties");
		Config.setConfigName(props.getPath());
		Config.getInstance().set("/JNDI/InitialCtx", InMemoryContextFactory.class.getName());
		Config.getInstance().set("/JNDI/ProviderURL", "local");
		Config.getInstance().set("/JDBC/DataSource", "jdbc/ROSDS");

		ServiceAccumulator accumulator = new ServiceAccumulator();
		Statement insert = new Statement("INSERT_TBID", "INSERT INTO TBID VALUES (?, ?, ?, ?)");
		// Each forArguments call binds one row's four values and insert adds it to the
		// accumulator; execute returns one update count per queued row, here 1 and 1.
		insert.forArguments(new Object[] {new Integer(2001), new Integer(1), new Integer(20), "1234567T"}).insert(accumulator);
		insert.forArguments(new Object[] {new Integer(2002), new Integer(1), new Integer(20), "7654321A"}).insert(accumulator);
		assertArrayEquals(new int[] {1, 1}, accumulator.execute());

		Statement select = new Statement("GET_ID", Statement.CACHE_ONE_HOUR,
				"SELECT ID_INTERNAL FROM TBID WHERE CD_TYPE_ACCT = ? ORDER BY ID_INTERNAL");
		// The test expects exactly one row back, with ID_INTERNAL 2001.
		ResultSet rs = select.forArguments(new Object[] {new Integer(20)}).select(1);
		rs.next();
		assertEquals(2001, rs.getInt(1));
		assertFalse(rs.next());
	}
}
