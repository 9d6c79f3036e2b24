/*
 * Abstract entry point for running parameterised SQL, with one process-wide instance chosen from
 * configuration. Each execute method returns a small holder that carries the open Connection and
 * Statement alongside the result, so the caller decides when to close them.
 */
package ros.services.sql;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;

import ros.config.Config;

/**
 * The DataSource is the interface wrapping all data retrieval and
 * persistence
 */
public abstract class DataSource {
	/** Lazily created singleton instance */
	private static DataSource instance;

	/**
	 * Carries the live ResultSet with the statement and connection it depends on; closing either
	 * ends the result set.
	 */
	public static class ReturnQuery {
		public Connection connection;

		public java.sql.Statement statement;

		public ResultSet resultset;
	}

	public static class ReturnUpdate {
		public Connection connection;

		public java.sql.Statement statement;

		public int result;
	}

	public static class ReturnBatch {
		public Connection connection;

		public java.sql.Statement statement;

		public int[] result;
	}

	/** Uses the configured class, falling back to JDBCDataSource */
	public static DataSource getInstance() {
		// Any failure, whether in the config lookup, class loading, instantiation or a class that
		// is not a DataSource, falls back to JDBCDataSource. The choice is made once and then
		// kept.
		if (instance == null) {
			try {
				instance = (DataSource) Class.forName(Config.getInstance()
						.get("/JDBC/DataSourceClass")).newInstance();
			} catch (Exception e) {
				instance = new JDBCDataSource();
			}
		}
		return instance;
	}

	public abstract ReturnQuery executeQuery(String sName, String sSQL,
			Object[] aArguments, int isolationLevel, int maxRows)
			throws SQLException;

	public abstract ReturnUpdate executeUpdate(String sName, String sSQL,
			Object[] aArguments, int isolationLevel) throws SQLException;

	public abstract ReturnBatch executeBatch(String sName, String sSQL,
			List lstArguments, int isolationLevel) throws SQLException;
}
