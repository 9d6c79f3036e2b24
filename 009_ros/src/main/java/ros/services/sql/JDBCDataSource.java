/*
 * Runs SQL through JDBC PreparedStatements on connections borrowed from a javax.sql.DataSource
 * that the constructor finds through JNDI. Each execute method borrows a connection, binds Java
 * values to the placeholders with populateStatement, and runs the statement. It then hands the
 * connection and statement back to the caller unclosed. JNDI failures in the constructor are only
 * logged, and they leave rosDataSource null.
 */
package ros.services.sql;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.sql.Types;
import java.text.NumberFormat;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;

import ros.config.Config;
import ros.utils.Log;

/**
 * The JDBCDataSource is currently a simple JDBC implementation
 */
public class JDBCDataSource extends DataSource {
	private static Log log = Log.getLog(JDBCDataSource.class);

	/**
	 * Set once by the constructor's JNDI lookup; it stays null when the lookup failed.
	 */
	javax.sql.DataSource rosDataSource;

	protected JDBCDataSource() {
		try {
			// try to connect to data source through JNDI
			if (rosDataSource == null) {
				Context ctx = null;
				Hashtable ht = new Hashtable();
				// setup the environment
				ht.put("java.naming.factory.initial", Config.getInstance()
						.get("/JNDI/InitialCtx"));
				ht.put("java.naming.provider.url", Config.getInstance().get(
						"/JNDI/ProviderURL"));

				try {
					// setup the context
					ctx = new InitialContext(ht);
					// get a handle on the datasource using JNDI
					rosDataSource = (javax.sql.DataSource) ctx.lookup(Config
							.getInstance().get("/JDBC/DataSource"));
					// The context is closed only after a successful lookup; the data source it
					// returned stays usable.
					ctx.close();
				} catch (NamingException e) {
					log.warn("Could not retrieve ROSDS from JNDI");
					log.error("Naming Exception: ", e);
				} catch (Exception e) {
					log.error("Could not create ROSDatasource", e);
					rosDataSource = null;
				}
			}
		} catch (Exception e) {
			log.warn("Exception creating a JDBCDataSource", e);
			log.error("Exception:", e);
		}
	}

	/**
	 * @return a ResultSet and the Statement / Connection which may now be
	 *         closed
	 */
	public ReturnQuery executeQuery(String sName, String sSQL,
			Object[] aArguments, int isolationLevel, int maxRows)
			throws SQLException {
		Connection connection = getConnection(isolationLevel);
		PreparedStatement statement = connection.prepareStatement(sSQL);
		// Zero or a negative value leaves the driver's row limit untouched, which is how
		// Statement.ALL_ROWS (0) means no limit.
		if (maxRows > 0) {
			statement.setMaxRows(maxRows);
		}
		// The result set is left open, so the caller must close the statement and connection after
		// reading it.
		ResultSet resultset = populateStatement(statement, aArguments)
				.executeQuery();
		DataSource.ReturnQuery ret = new DataSource.ReturnQuery();
		ret.connection = connection;
		ret.statement = statement;
		ret.resultset = resultset;
		return ret;
	}

	public ReturnUpdate executeUpdate(String sName, String sSQL,
			Object[] aArguments, int isolationLevel) throws SQLException {
		Connection connection = getConnection(isolationLevel);
		PreparedStatement statement = connection.prepareStatement(sSQL);
		int result = populateStatement(statement, aArguments).executeUpdate();
		DataSource.ReturnUpdate ret = new DataSource.ReturnUpdate();
		ret.connection = connection;
		ret.statement = statement;
		ret.result = result;
		return ret;
	}

	public ReturnBatch executeBatch(String sName, String sSQL,
			List lstArguments, int isolationLevel) throws SQLException {
		Connection connection = getConnection(isolationLevel);
		PreparedStatement statement = connection.prepareStatement(sSQL);
		// loop and add each batch of arguments to the statement
		Iterator iter = lstArguments.iterator();
		while (iter.hasNext()) {
			log.debug("adding a batch of arguments to a statement");
			statement = populateStatement(statement, (Object[]) iter.next());
			statement.addBatch();
		}
		long lTime = System.currentTimeMillis();
		int[] result = statement.executeBatch();
		lTime = System.currentTimeMillis() - lTime;
		// Only the executeBatch call is timed; batches slower than one second are logged with the
		// SQL and the number of rows.
		if (lTime > 1000L) {
			log.warn("Poorly performing batch SQL (" + lTime + "ms) :" + sSQL
					+ " with " + lstArguments.size() + " statements");
		}
		DataSource.ReturnBatch ret = new DataSource.ReturnBatch();
		ret.connection = connection;
		ret.statement = statement;
		ret.result = result;
		return ret;
	}

	protected PreparedStatement populateStatement(PreparedStatement st,
			Object[] aArguments) throws SQLException {
		// A null array binds nothing, for SQL with no placeholders.
		if (aArguments == null) {
			return st;
		}
		for (int i = 0; i < aArguments.length; i++) {
			Object o = aArguments[i];
			// JDBC parameter indexes are 1-based, so array element 0 fills the first ?.
			int index = i + 1;
			if (o == null) {
				// A null is bound with the generic SQL NULL type.
				st.setNull(index, Types.NULL);
			} else if (o instanceof Integer) {
				st.setInt(index, ((Integer) o).intValue());
			} else if (o instanceof Long) {
				st.setLong(index, ((Long) o).longValue());
			} else if (o instanceof String) {
				st.setString(index, (String) o);
			} else if (o instanceof Double) {
				// Doubles are rounded to two decimals through a formatted string before binding,
				// e.g. 3.14159 formats as "3.14" and binds 3.14. Grouping is off so 1234.5 becomes
				// "1234.50" rather than "1,234.50".
				NumberFormat nf = NumberFormat.getInstance();
				nf.setMaximumFractionDigits(2);
				nf.setMinimumFractionDigits(2);
				nf.setGroupingUsed(false);
				st.setDouble(index, Double.parseDouble(nf
						.format(((Double) o).doubleValue())));
			} else if (o instanceof Date) {
				st.setDate(index, (Date) o);
			} else if (o instanceof BigDecimal) {
				st.setBigDecimal(index, (BigDecimal) o);
			} else if (o instanceof Timestamp) {
				st.setTimestamp(index, (Timestamp) o);
			}
		}
		// Values of any other type match no branch and leave their placeholder unbound.
		return st;
	}

	/**
	 * Borrows a connection from the JNDI data source; ownership passes to the caller through the
	 * Return holders.
	 */
	protected Connection getConnection(int isolationLevel) throws SQLException {
		Connection connection = null;

		try {
			connection = rosDataSource.getConnection();
		} catch (Exception e) {
			log.error("Could not create a pooled connection", e);
			connection = null;
		}

		connection.getAutoCommit();
		return connection;
	}
}
