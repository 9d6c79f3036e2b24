/*
 * Opens connections straight through a JDBC driver, with no pooling. The constructor reads four
 * required properties and builds a JDBCConnection. Each getConnection call opens a new connection
 * and sets the requested isolation level on it.
 */
package ie.ixtetec.service.sql;

import ie.ixtetec.config.Config;
import ie.ixtetec.logging.Log;

import java.sql.Connection;
import java.sql.SQLException;

/**
 * JDBC connection.
 *
 * We do not keep a connection open if we can help it
 */
public class JDBCDataSource extends AbstractJDBCDataSource {
  private static Log log = Log.getLog(JDBCDataSource.class);
  private final static String PROPERTY_PREFIX = JDBCDataSource.class.getName();
  /**
   * Stays null if the driver class cannot be loaded or instantiated; getConnection then fails with
   * NullPointerException.
   */
  private JDBCConnection conn;

  /**
   * Construct a datasource to a JDBC connection
   */
  public JDBCDataSource() {
    String sDriver = Config.getInstance().getRequired(PROPERTY_PREFIX + ".driver");
    String sUserName = Config.getInstance().getRequired(PROPERTY_PREFIX + ".userName");
    String sUserPassword = Config.getInstance().getRequired(PROPERTY_PREFIX + ".userPassword");
    String sUrl = Config.getInstance().getRequired(PROPERTY_PREFIX + ".url");
    try {
      conn = new JDBCConnection(sDriver, sUserName, sUserPassword, sUrl);
    } catch (Exception e) {
      log.warn("Couldn't create JDBCDataSource", e);
    }
  }

  protected Connection getConnection(int isolationLevel, String sConnectionID) throws SQLException {
    Connection connection = conn.connect();
    // Every connection is new, so the isolation level must be applied on each call.
    connection.setTransactionIsolation(isolationLevel);
    connection.getAutoCommit();
    return connection;
  }

}
