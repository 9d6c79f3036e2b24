package ie.ixtetec.service.sql;

import ie.ixtetec.logging.Log;
import ie.ixtetec.service.ServiceAccumulator;
import ie.ixtetec.util.Cache;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Convenience class representing an SQL statement
 *
 * Allows us to specify an SQL query having just the template fields
 * then repeatedly execute the query by supplying appropriate parameters of the
 * right type to match the fields.
 *
 */
public final class Statement {
  private static Log log = Log.getLog(Statement.class);
  /**
   * Shared by every Statement. When true, close() keeps connections open and only drops this
   * object's reference to them.
   */
  private static boolean bKeepConnectionAlive = false;
  private String sDatabase = DataSource.DEFAULT_DATABASE;
  private String sName;
  private String sSQL;
  private Object[] aArguments;
  private boolean bCanRun;
  private int isolationLevel;
  private Connection connection;
  private java.sql.Statement statement;
  private long nCacheTimeoutSecs;
  private Cache cache;

  /**
   * Cache timeouts are in seconds, e.g. CACHE_ONE_DAY = 24 * 60 * 60 = 86400. These fields are
   * public and not final.
   */
  public static long CACHE_ONE_MINUTE = 60L;
  public static long CACHE_TEN_MINUTES = 10L * CACHE_ONE_MINUTE;
  public static long CACHE_ONE_HOUR = 60L * CACHE_ONE_MINUTE;
  public static long CACHE_ONE_DAY = 24L * CACHE_ONE_HOUR;


  /**
   * Create a new statement
   *
   * @param sName Name for debug purposes
   * @param sSQL  Template for the statement
   */
  public Statement(String sName, String sSQL) {
    // Constructors without a timeout pass 0, which turns result caching off.
    this(sName, 0, sSQL);
  }

  /**
   * Create a new statement
   *
   * @param sDatabase Name of databasee
   * @param sName     Name for debug purposes
   * @param sSQL      Template for the statement
   */
  public Statement(String sDatabase, String sName, String sSQL) {
    this(sDatabase, sName, 0, sSQL);
  }

  /**
   * Create a new statement, specifying the isolation level
   *
   * @param sName           Name for debug purposes
   * @param sSQL            Template for the statement
   * @param isolationLevel  Isolation level for JDBC
   */
  public Statement(String sName, String sSQL, int isolationLevel) {
    this(sName, 0, sSQL, isolationLevel);
  }

  /**
   * Create a new statement, specifying the isolation level
   *
   * @param sDatabase       Name of database
   * @param sName           Name for debug purposes
   * @param sSQL            Template for the statement
   * @param isolationLevel  Isolation level for JDBC
   */
  public Statement(String sDatabase, String sName, String sSQL, int isolationLevel) {
    this(sDatabase, sName, 0, sSQL, isolationLevel);
  }

  /**
   * Create a new statement with caching and database pooling
   *
   * @param sName            Name of statement
   * @param nCacheTimeoutSecs Cache timeout in seconds
   * @param sSQL             Template for the statement
   */
  public Statement(String sName, long nCacheTimeoutSecs, String sSQL) {
    this.sName = sName;
    this.sSQL = sSQL;
    this.nCacheTimeoutSecs = nCacheTimeoutSecs;
    // READ_UNCOMMITTED is the default whenever no isolation level is given.
    this.isolationLevel = java.sql.Connection.TRANSACTION_READ_UNCOMMITTED;
    // A template cannot run. Only the bound copy made by forArguments() can execute.
    this.bCanRun = false;
    // Each template has one cache, and every copy made by forArguments() shares it.
    this.cache = new Cache();
  }

  /**
   * Create a new statement with caching and database pooling
   *
   * @param sDatabase        Name of database
   * @param sName            Name of statement
   * @param nCacheTimeoutSecs Cache timeout in seconds
   * @param sSQL             Template for the statement
   */
  public Statement(String sDatabase, String sName, long nCacheTimeoutSecs, String sSQL) {
    this.sDatabase = sDatabase;
    this.sName = sName;
    this.sSQL = sSQL;
    this.nCacheTimeoutSecs = nCacheTimeoutSecs;
    this.isolationLevel = java.sql.Connection.TRANSACTION_READ_UNCOMMITTED;
    this.bCanRun = false;
    this.cache = new Cache();
  }

  /**
   * Create a new statement with caching and database pooling
   *
   * @param sName            Name of statement
   * @param nCacheTimeoutSecs Cache timeout in seconds
   * @param sSQL             Template for the statement
   * @param isolationLevel   Isolation level for JDBC
   */
  public Statement(String sName, long nCacheTimeoutSecs, String sSQL, int isolationLevel) {
    this.sName = sName;
    this.sSQL = sSQL;
    this.nCacheTimeoutSecs = nCacheTimeoutSecs;
    this.isolationLevel = isolationLevel;
    this.bCanRun = false;
    this.cache = new Cache();
  }

  /**
   * Create a new statement with caching and database pooling
   *
   * @param sDatabase        Name of database
   * @param sName            Name of statement
   * @param nCacheTimeoutSecs Cache timeout in seconds
   * @param sSQL             Template for the statement
   * @param isolationLevel   Isolation level for JDBC
   */
  public Statement(String sDatabase, String sName, long nCacheTimeoutSecs, String sSQL, int isolationLevel) {
    this.sDatabase = sDatabase;
    this.sName = sName;
    this.sSQL = sSQL;
    this.nCacheTimeoutSecs = nCacheTimeoutSecs;
    this.isolationLevel = isolationLevel;
    this.bCanRun = false;
    this.cache = new Cache();
  }

  /**
   * Return an actual statement constructed from the template by replacing
   * ? with the actual arguments
   *
   * @param aArguments Array of arguments in the correct order with the correct type
   *
   * @return Actual statement
   */
  public Statement forArguments(Object[] aArguments) {
    // The template itself stays unrunnable, and each call returns a separate runnable copy. The
    // argument array is the cache key, so what counts as a hit depends on how Cache compares
    // arrays.
    Statement st = new Statement(sDatabase, sName, nCacheTimeoutSecs, sSQL, isolationLevel);
    // The array is stored, not copied, so changing it afterwards changes the bound values and the
    // cache key.
    st.aArguments = aArguments;
    st.cache = this.cache;
    st.bCanRun = true;
    st.isolationLevel = this.isolationLevel;

    return st;
  }

  /**
   * Call this when you are performing a SELECT statement
   */
  public ResultSet select() throws SQLException {
    return executeQuery(null);
  }

  /**
   * Call this when you are performing a SELECT statement in a database connection
   *
   * @param sConnectionID  String connection id
   */
  public ResultSet select(String sConnectionID) throws SQLException {
    return executeQuery(sConnectionID);
  }

  /**
   * Call this when you are performing an insert statement
   */
  public int insert() throws SQLException {
    return executeUpdate(null);
  }

  /**
   * Call this when you are performing an insert statement in a database connection
   *
   * @param sConnectionID  String connection id
   */
  public int insert(String sConnectionID) throws SQLException {
    return executeUpdate(sConnectionID);
  }

  /**
   * Call this when you are performing an insert statement via accumulation
   *
   * @param accumulator  Service accumulator for delayed updates
   */
  public int insert(ServiceAccumulator accumulator) throws SQLException {
    // With an accumulator, the statement is handed over for delayed execution and 0 is returned
    // instead of a row count. Without one, it runs immediately.
    if (accumulator != null) {
      DataSource ds = DataSource.getInstance(sDatabase);
      accumulator.accumulate(ds, sName, sSQL, aArguments, isolationLevel);
      return 0;
    }
    return executeUpdate(null);
  }

  /**
   * Call this when you are performing an insert statement via accumulation in a database connection
   *
   * @param accumulator  Service accumulator for delayed updates
   * @param sConnectionID  String connection id
   */
  public int insert(ServiceAccumulator accumulator, String sConnectionID) throws SQLException {
    if (accumulator != null) {
      DataSource ds = DataSource.getInstance(sDatabase);
      accumulator.accumulate(ds, sName, sSQL, aArguments, isolationLevel);
      return 0;
    }
    return executeUpdate(sConnectionID);
  }

  /**
   * Call this when you are performing an update statement
   */
  public int update() throws SQLException {
    return executeUpdate(null);
  }

  /**
   * Call this when you are performing an update statement in a database connection
   *
   * @param sConnectionID  String connection id
   */
  public int update(String sConnectionID) throws SQLException {
    return executeUpdate(sConnectionID);
  }

  /**
   * Call this when you are performing an update statement via accumulation
   *
   * @param accumulator  Service accumulator for delayed updates
   */
  public int update(ServiceAccumulator accumulator) throws SQLException {
    if (accumulator != null) {
      DataSource ds = DataSource.getInstance(sDatabase);
      accumulator.accumulate(ds, sName, sSQL, aArguments, isolationLevel);
      return 0;
    }
    return executeUpdate(null);
  }

  /**
   * Call this when you are performing an update statement via accumulation in a database connection
   *
   * @param accumulator  Service accumulator for delayed updates
   * @param sConnectionID  String connection id
   */
  public int update(ServiceAccumulator accumulator, String sConnectionID) throws SQLException {
    if (accumulator != null) {
      DataSource ds = DataSource.getInstance(sDatabase);
      accumulator.accumulate(ds, sName, sSQL, aArguments, isolationLevel);
      return 0;
    }
    return executeUpdate(sConnectionID);
  }

  /**
   * Call this when you are performing an delete statement
   */
  public int delete() throws SQLException {
    return executeUpdate(null);
  }

  /**
   * Call this when you are performing a delete statement in a database connection
   *
   * @param sConnectionID  String connection id
   */
  public int delete(String sConnectionID) throws SQLException {
    return executeUpdate(sConnectionID);
  }

  /**
   * Call this when you are performing a delete statement via accumulation
   *
   * @param accumulator  Service accumulator for delayed updates
   */
  public int delete(ServiceAccumulator accumulator) throws SQLException {
    if (accumulator != null) {
      DataSource ds = DataSource.getInstance(sDatabase);
      accumulator.accumulate(ds, sName, sSQL, aArguments, isolationLevel);
      return 0;
    }
    return executeUpdate(null);
  }

  /**
   * Call this when you are performing a delete statement via accumulation in a database connection
   *
   * @param accumulator  Service accumulator for delayed updates
   * @param sConnectionID  String connection id
   */
  public int delete(ServiceAccumulator accumulator, String sConnectionID) throws SQLException {
    if (accumulator != null) {
      DataSource ds = DataSource.getInstance(sDatabase);
      accumulator.accumulate(ds, sName, sSQL, aArguments, isolationLevel);
      return 0;
    }
    return executeUpdate(sConnectionID);
  }

  /**
   * Throws unless this instance came from forArguments(). A cache hit returns without touching the
   * database.
   */
  public ResultSet executeQuery(String sConnectionID) throws SQLException {
    if (!bCanRun) {
      throw new SQLException("Must call forArguments() first");
    }

    // Retrieve the cached resultset if it exists
    if (nCacheTimeoutSecs > 0) {
      CachingResultSet crs = (CachingResultSet) cache.get(aArguments);

      // We found this in the cache, so we return it
      if (crs != null) {

        // TODO: Is there some way to cache closed resultsets and avoid having to wrap them around again?
        // TODO: It seems like a waste to have to constantly create wrappers to cached results
        return crs.copy();
      }
    }

    // Cache this result under these arguments if required
    long lTime = System.currentTimeMillis();
    DataSource.ReturnQuery result = DataSource.getInstance(sDatabase).executeQuery(sName, sSQL, aArguments, isolationLevel, sConnectionID);
    // The timing covers only the database call, not the cache lookup. Anything over 500 ms is
    // logged together with the SQL and its argument values.
    lTime = System.currentTimeMillis() - lTime;
    connection = result.connection;
    statement = result.statement;

    // Log a warning for poorly performing SQL queries
    if (lTime > 500) {
      log.warn("Poorly performing SQL (" + lTime + "ms) on " + new java.util.Date(System.currentTimeMillis()) + ": " + toString());
    }

    if (nCacheTimeoutSecs > 0) {

      // Free up the resultset, but we have cached it first!
      CachingResultSet crs = new CachingResultSet(result.resultset);
      // On the cached path, resources are released here. Without caching, the connection and
      // statement stay held by this instance until the caller calls close().
      close();  // Free up resultset, prepared statement and connection!
      cache.put(aArguments, crs, nCacheTimeoutSecs);

      // We now need to return a a caching resultset potentially containing a lot of data.
      // We handle this by returning a copy of the resultset.
      result.resultset = crs.copy();
    }

    // Return the (fresh) resultset we just cached
    return result.resultset;
  }

  public int executeUpdate(String sConnectionID) throws SQLException {
    if (!bCanRun) {
      throw new SQLException("Must call forArguments() first");
    }

    long lTime = System.currentTimeMillis();
    DataSource.ReturnUpdate result = DataSource.getInstance(sDatabase).executeUpdate(sName, sSQL, aArguments, isolationLevel, sConnectionID);
    lTime = System.currentTimeMillis() - lTime;
    connection = result.connection;
    statement = result.statement;

    // Log a warning for poorly performing SQL queries
    if (lTime > 500) {
      log.warn("Poorly performing SQL (" + lTime + "ms) on " + new java.util.Date(System.currentTimeMillis()) + ": " + toString());
    }

    // Return the result of the update to the caller
    close();
    return result.result;
  }

  /**
   * Convert this to a String
   *
   * @return the database statement as a String
   * @see java.lang.String
   */
  public String toString() {
    StringBuffer sb = new StringBuffer(sSQL.length() * 2);
    sb.append("Query ").append(sName).append("\n");
    sb.append("  SQL = ").append(sSQL);
    if (aArguments != null) {
      sb.append("\n");
      sb.append("  With parameters = ");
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
   * Return the connection and the statement to resources that can be reused
   */
  public void close() {
    try {
      if (statement != null) {
        // Failures while closing are ignored, so closing the connection is still attempted after
        // the statement fails to close.
        statement.close();
      }
      statement = null;
    } catch (Exception e) {
    }
    try {
      // A connection kept alive is still dropped from this object, so it will not be closed here
      // even if the flag is reset later.
      if ((connection != null) && !bKeepConnectionAlive) {
        connection.close();
      }
      connection = null;
    } catch (Exception e) {
    }
  }

  /**
   * Close underlying connection and resourced if not closed by the caller
   */
  public void finalize() {
    // Repeats close() for instances that are collected without having been closed.
    try {
      if (statement != null) {
        statement.close();
      }
      statement = null;
    } catch (Exception e) {
    }
    try {
      if ((connection != null) && !bKeepConnectionAlive) {
        connection.close();
      }
      connection = null;
    } catch (Exception e) {
    }
  }

  /**
   * Is this closing down the connection?
   *
   * @return true if the connection is kept alive, false otherwise
   */
  public static boolean isKeepConnectionAlive() {
    return bKeepConnectionAlive;
  }

  /**
   * Should we try to keep the connection alive?
   *
   * @param  bKeepAlive  true if we should keep the connection alive, false otherwise
   */
  public static void setKeepConnectionAlive(boolean bKeepAlive) {
    // Affects every Statement in the JVM, including ones that already hold an open connection.
    bKeepConnectionAlive = bKeepAlive;
  }


}
