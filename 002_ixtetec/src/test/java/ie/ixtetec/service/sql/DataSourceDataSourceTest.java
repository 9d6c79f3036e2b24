package ie.ixtetec.service.sql;

import static org.junit.Assert.assertEquals;

import ie.ixtetec.config.Config;
import ie.ixtetec.config.PropertiesProvider;

import java.sql.Connection;
import java.util.Properties;

import org.h2.jdbcx.JdbcDataSource;
import org.junit.After;
import org.junit.Test;
import org.springframework.mock.jndi.SimpleNamingContextBuilder;

public class DataSourceDataSourceTest {

	private SimpleNamingContextBuilder jndi;

	@After
	public void unbind() {
		jndi.deactivate();
	}

	@Test
	public void queriesThePoolNamedInTheSettings() throws Exception {
		JdbcDataSource pool = new JdbcDataSource();
		pool.setURL("jdbc:h2:mem:pool");
		jndi = SimpleNamingContextBuilder.emptyActivatedContextBuilder();
		jndi.bind("jdbc/ROSDS", pool);
		Properties p = new Properties();
		// the in-memory context answers whatever factory is named while it is active
		p.put("ie.ixtetec.service.sql.DataSourceDataSource.context", "org.springframework.mock.jndi.SimpleNamingContextBuilder");
		p.put("ie.ixtetec.service.sql.DataSourceDataSource.jndi", "local");
		p.put("ie.ixtetec.service.sql.DataSourceDataSource.datasource", "jdbc/ROSDS");
		Config.setInstance(new Config(new PropertiesProvider(p)));

		DataSource.ReturnQuery result = new DataSourceDataSource().executeQuery("ONE", "SELECT ? + 1", new Object[] {new Integer(41)},
				Connection.TRANSACTION_READ_COMMITTED, null);
		result.resultset.next();
		assertEquals(42, result.resultset.getInt(1));
		result.connection.close();
	}
}
