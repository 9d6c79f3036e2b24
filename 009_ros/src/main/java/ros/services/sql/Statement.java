/*
 * Wraps one SQL text as a reusable template; forArguments makes runnable copies bound to an
 * argument array, and only those copies execute. Queries and updates go through
 * DataSource.getInstance(), and the instance keeps the returned Connection and Statement so that
 * close() can release them. A positive cache timeout makes each query store a CachingResultSet per
 * argument array. That Cache is shared by the template and all its copies, and later hits are
 * served from copies. Inserts, updates and deletes may be handed to a ServiceAccumulator instead.
 */
package ros.services.sql;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Date;

import ie.ixtetec.service.sql.CachingResultSet;

import ros.services.ServiceAccumulator;
import ros.utils.Cache;
import ros.utils.Log;

/**
 * The prototype for a SQL statement. <p/> It may have parameters ?, ?, ?, ?,
 * etc and can be run any number of times with an array of arguments given.
 */
public class Statement {
	private static Log log = Log.getLog(Statement.class);

	/** Name of the query, used in log output */
	private String sName;

	private String sSQL;

	/** Object an instance array of parameters */
	private Object[] aArguments;

	/** Is this a template or a runnable statement */
	private boolean bCanRun;
	/**
	 * JDBC isolation constant passed through to DataSource; constructors without it default to
	 * READ_UNCOMMITTED.
	 */
	private int isolationLevel;

	/** Technically these should not be here, used by executeQuery() and executeUpdate() */
	private Connection connection;

	private java.sql.Statement statement;

	/** Cache timeout */
	private long nCacheTimeoutSecs;

	private Cache cache;

	/**
	 * Cache timeouts are in seconds, so one day is 24 × 60 × 60 = 86400.
	 */
	public static long CACHE_ONE_MINUTE = 60;

	public static long CACHE_TEN_MINUTES = 10 * CACHE_ONE_MINUTE;

	public static long CACHE_ONE_HOUR = 60 * CACHE_ONE_MINUTE;

	public static long CACHE_ONE_DAY = 24 * CACHE_ONE_HOUR;

	/**
	 * Passed as maxRows; zero means no row limit.
	 */
	public static final int ALL_ROWS = 0;

	public Statement(String sName, String sSQL) {
		this(sName, 0, sSQL);
	}

	public Statement(String sName, String sSQL, int isolationLevel) {
		this(sName, 0, sSQL, isolationLevel);
	}

	public Statement(String sName, long nCacheTimeoutSecs, String sSQL) {
		this.sName = sName;
		this.sSQL = sSQL;
		this.nCacheTimeoutSecs = nCacheTimeoutSecs;
		this.isolationLevel = Connection.TRANSACTION_READ_UNCOMMITTED;
		bCanRun = false;
		cache = new Cache();
	}

	public Statement(String sName, long nCacheTimeoutSecs, String sSQL,
			int isolationLevel) {
		this.sName = sName;
		this.sSQL = sSQL;
		this.nCacheTimeoutSecs = nCacheTimeoutSecs;
		this.isolationLevel = isolationLevel;
		bCanRun = false;
		cache = new Cache();
	}

	public Statement forArguments(Object[] aArguments) {
		// The copy takes this template's cache in place of the one its constructor made, so every
		// runnable copy of a template reads and fills the same cache.
		Statement st = new Statement(this.sName, this.nCacheTimeoutSecs,
				this.sSQL, this.isolationLevel);
		st.aArguments = aArguments;
		st.cache = this.cache;
		st.bCanRun = true;
		st.isolationLevel = this.isolationLevel;
		return st;
	}

	public ResultSet select() throws SQLException {
		return executeQuery();
	}

	public ResultSet select(int maxRows) throws SQLException {
		return executeQuery(maxRows);
	}

	public ResultSet selectFirstX(int maxRows) throws SQLException {
		// Rewrites this instance's SQL in place, so toString and any later run of the same
		// instance use the rewritten text.
		sSQL = addFirstXClauseToQuery(sSQL, maxRows);
		return executeQuery(maxRows);
	}

	/** Adds a "First n" clause after the first select, unless one is already there */
	private static String addFirstXClauseToQuery(String sql, int maxRows) {
		// A null SQL or a limit below 1 returns the text unchanged.
		if (sql != null && maxRows >= 1) {
			// This check is case-insensitive, so SQL that already has the clause is left alone.
			// Otherwise only the first "select" is replaced, e.g. maxRows 5 turns "select a from
			// t" into "Select First 5 a from t".
			if (sql.toLowerCase().indexOf("select first") != -1) {
				return sql;
			}
			return sql.replaceFirst("(?i)select", "Select First " + maxRows);
		}
		return sql;
	}

	public int insert() throws SQLException {
		return executeUpdate();
	}

	public int insert(ServiceAccumulator accumulator) throws SQLException {
		// With an accumulator the statement is only recorded for later execution, and 0 is
		// returned in place of a row count.
		if (accumulator != null) {
			accumulator.accumulate(sName, sSQL, aArguments, isolationLevel);
			return 0;
		} else {
			return executeUpdate();
		}
	}

	public int update() throws SQLException {
		return executeUpdate();
	}

	public int update(ServiceAccumulator accumulator) throws SQLException {
		if (accumulator != null) {
			accumulator.accumulate(sName, sSQL, aArguments, isolationLevel);
			return 0;
		} else {
			return executeUpdate();
		}
	}

	public int delete() throws SQLException {
		return executeUpdate();
	}

	public int delete(ServiceAccumulator accumulator) throws SQLException {
		if (accumulator != null) {
			accumulator.accumulate(sName, sSQL, aArguments, isolationLevel);
			return 0;
		} else {
			return executeUpdate();
		}
	}

	public ResultSet executeQuery() throws SQLException {
		return executeQuery(0);
	}

	public ResultSet executeQuery(int maxRows) throws SQLException {
		// Templates refuse to run; forArguments sets bCanRun on the copy.
		if (!bCanRun) {
			throw new SQLException("Must call forArguments() first");
		}

		if (nCacheTimeoutSecs > 0) {
			// A hit returns a fresh copy, so each caller gets its own cursor over the cached rows
			// without touching the database.
			CachingResultSet crs = (CachingResultSet) cache.get(aArguments);
			if (crs != null) {
				return crs.copy();
			}
		}
		try {
			long lTime = System.currentTimeMillis();
			DataSource.ReturnQuery result = DataSource.getInstance()
					.executeQuery(sName, sSQL, aArguments, isolationLevel,
							maxRows);
			lTime = System.currentTimeMillis() - lTime;
			// Kept so close() can release them; without caching, the returned ResultSet stays tied
			// to this connection until the caller calls close().
			connection = result.connection;
			statement = result.statement;
			// Timing covers only the DataSource call; anything over 500 ms is logged with the SQL
			// and its arguments.
			if (lTime > 500) {
				log.warn("Poorly performing SQL (" + lTime + "ms) on "
						+ new Date(System.currentTimeMillis()) + ": "
						+ this.toString());
			}
			if (nCacheTimeoutSecs > 0) {
				CachingResultSet crs = new CachingResultSet(result.resultset);
				// The rows are read into the CachingResultSet first, so the connection can be
				// closed before anything is returned.
				close(); // close the query
				cache.put(aArguments, crs, nCacheTimeoutSecs);
				// re-run the query from the cache, rather than the db
				result.resultset = crs.copy();
			}
			return result.resultset;
		} catch (SQLException e) {
			log.error("Failing SQL:" + this.toString());
			throw e;
		}
	}

	public int executeUpdate() throws SQLException {
		if (!bCanRun) {
			throw new SQLException("Must call forArguments() first");
		}
		try {
			long lTime = System.currentTimeMillis();
			DataSource.ReturnUpdate result = DataSource.getInstance()
					.executeUpdate(sName, sSQL, aArguments, isolationLevel);
			lTime = System.currentTimeMillis() - lTime;
			connection = result.connection;
			statement = result.statement;
			if (lTime > 500) {
				log.warn("Poorly performing SQL (" + lTime + "ms) on "
						+ new Date(System.currentTimeMillis()) + ": "
						+ this.toString());
			}
			// An update needs nothing from the connection after executing, so it is released at
			// once.
			close(); // an update executed immediately closes the query
			return result.result;
		} catch (SQLException e) {
			log.error("Failing SQL:" + this.toString());
			throw e;
		}
	}

	public String toString() {
		// Arguments print in order separated by commas; a template with no arguments says so
		// instead.
		StringBuffer sb = new StringBuffer(sSQL.length() * 2);
		sb.append("Query ").append(sName).append("\n").append("  SQL = ")
				.append(sSQL);
		if (aArguments != null) {
			sb.append("\n  With parameters = ");
			for (int i = 0; i < aArguments.length; i++) {
				sb.append(aArguments[i]);
				if (i < aArguments.length - 1) {
					sb.append(", ");
				}
			}
		} else {
			sb.append(" in template form, i.e. no arguments ");
		}
		return sb.toString();
	}

	/**
	 * After running the ResultSet from an executeQuery(), you may choose to close()
	 * the query - note that this is called implicitly by executeUpdate()
	 */
	public void close() {
		try {
			// Exceptions are ignored so the connection is still closed after a failing statement
			// close. Each field is nulled after its own close succeeds, so a repeat call then does
			// nothing.
			if (statement != null) {
				statement.close();
			}
			statement = null;
		} catch (Exception e) {
		}
		try {
			if (connection != null) {
				connection.close();
			}
			connection = null;
		} catch (Exception e) {
		}
	}

	public void finalize() {
		// Runs the same release as close() when the garbage collector finalizes the object, for
		// callers that never closed it.
		try {
			if (statement != null) {
				statement.close();
			}
			statement = null;
		} catch (Exception e) {
		}
		try {
			if (connection != null) {
				connection.close();
			}
			connection = null;
		} catch (Exception e) {
		}
	}
}
