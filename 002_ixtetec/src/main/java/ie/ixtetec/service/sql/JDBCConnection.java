package ie.ixtetec.service.sql;

import java.sql.Connection;
import java.sql.Driver;
import java.sql.SQLException;
import java.util.Properties;

/**
 * Each connect() opens a new connection directly through the driver instance, without going
 * through DriverManager.
 */
public class JDBCConnection {
  private Driver drvDatabase;
  private Properties propsUsernameAndPassword;
  private String sConnectionString;

  /**
   * Construct a JDBCConnection
   *
   * @param sClass            JDBC driver class to create
   * @param sUsername         Database user name
   * @param sPassword         Database user password
   * @param sConnectionString Database connection string
   * @throws ClassNotFoundException if the driver does not exist
   * @throws InstantiationException if we cannot create the driver
   * @throws IllegalAccessException if we cannot access the driver
   * @see java.lang.Class
   */
  public JDBCConnection(String sClass, String sUsername, String sPassword, String sConnectionString)
      throws ClassNotFoundException, InstantiationException, IllegalAccessException {
    // The driver class needs an accessible no-argument constructor. The cast fails with
    // ClassCastException if the class is not a java.sql.Driver.
    drvDatabase = (Driver) Class.forName(sClass).newInstance();
    propsUsernameAndPassword = new Properties();
    // Properties is a Hashtable, so a null user name or password throws NullPointerException here.
    propsUsernameAndPassword.put("user", sUsername);
    propsUsernameAndPassword.put("password", sPassword);
    this.sConnectionString = sConnectionString;
  }

  /**
   * Connect to the database
   *
   * @return a connection
   * @throws SQLException when a connection cannot be made
   * @see java.sql.Connection, java.sql.SQLException
   */
  public final Connection connect() throws SQLException {
    // Driver.connect returns null when the driver does not accept this URL, so callers can receive
    // null.
    Connection connection = drvDatabase.connect(sConnectionString, propsUsernameAndPassword);
    return connection;
  }

  /**
   * Retrieve the internal connection string
   *
   * @returns internal connection string
   */
  public final String getConnectionString() {
    return this.sConnectionString;
  }

}
