/*
 * Binds an H2 in-memory pool in the shared in-memory JNDI table and points Config at it through
 * three settings: context factory, JNDI mode and data source name. It then runs a parameterised
 * query through DataSourceDataSource.
 */
package ie.ixtetec.service.sql;

import static org.junit.Assert.assertEquals;

import ie.ixtetec.naming.InMemoryContextFactory;
import ie.ixtetec.config.Config;
import ie.ixtetec.config.PropertiesProvider;

import java.sql.Connection;
import java.util.Properties;

import org.h2.jdbcx.JdbcDataSource;
import org.junit.After;
import org.junit.Test;

public class DataSourceDataSourceTest {

	@After
	public void unbind() {
		// BOUND is one static table shared by every context the factory makes, so it is emptied
		// after each test.
		InMemoryContextFactory.BOUND.clear();
	}

	@Test
	public void queriesThePoolNamedInTheSettings() throws Exception {
		JdbcDataSource pool = new JdbcDataSource();
		pool.setURL("jdbc:h2:mem:pool");
		// The key must match the datasource setting below, because the lookup is by that name.
		InMemoryContextFactory.BOUND.put("jdbc/ROSDS", pool);
		Properties p = new Properties();
		p.put("ie.ixtetec.service.sql.DataSourceDataSource.context", InMemoryContextFactory.class.getName());
		p.put("ie.ixtetec.service.sql.DataSourceDataSource.jndi", "local");
		p.put("ie.ixtetec.service.sql.DataSourceDataSource.datasource", "jdbc/ROSDS");
		Config.setInstance(new Config(new PropertiesProvider(p)));

		// The single argument 41 fills the placeholder, so the first column of the first row is 41
		// + 1 = 42.
		DataSource.ReturnQuery result = new DataSourceDataSource().executeQuery("ONE", "SELECT ? + 1", new Object[] {new Integer(41)},
				Connection.TRANSACTION_READ_COMMITTED, null);
		result.resultset.next();
		assertEquals(42, result.resultset.getInt(1));
		// The query result hands back its connection, and closing it is left to the caller.
		result.connection.close();
	}
}
