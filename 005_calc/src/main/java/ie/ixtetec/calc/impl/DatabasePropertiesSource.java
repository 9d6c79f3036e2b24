package ie.ixtetec.calc.impl;

import ie.ixtetec.calc.PropertiesSource;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Properties;

/**
 * This class reads properties from a database.
 */
public class DatabasePropertiesSource implements PropertiesSource {

	/** The SQL query to get the properties of a URI from the database. */
	private static final String SQL_GET_PROPERTIES =
			"select " +
			"   rfcalcprop.tx_prop_name, " +
			"   rfcalcprop.tx_prop_value " +
			"from " +
			"   rfcalcuri, " +
			"  rfcalcprop " +
			"where " +
			"   rfcalcuri.tx_uri = ? " +
			"   and rfcalcuri.id_uri_group = rfcalcprop.id_uri_group";



	private String sURL;
	private String sUsername;
	private String sPassword;

	/** Wraps the exception that prevented the properties from
	  * being loaded and forwards it to the calling code. */
	public static class CannotLoadDBPropertiesException extends Exception {

		/**
		 * Keeps the original error as the cause so callers can inspect it.
		 */
		public CannotLoadDBPropertiesException(Throwable cause) {
			super(cause);
		}
	}

	/** Thrown when a JDBC Driver <class name> is bad or not in the CLASSPATH */
	public static class DriverNotFoundException extends Exception {
		private String driverName;

		/**
		 * Carries no message; the driver class name is only available through getDriverName.
		 */
		public DriverNotFoundException(String driverName) {
			this.driverName = driverName;
		}

		public String getDriverName() {
			return this.driverName;
		}
	}

	/** Initialize this provider with dbURL and dbDriver values */
	public DatabasePropertiesSource(String url, String username, String password, String driver) throws DriverNotFoundException {
		// Loading the driver class lets DriverManager find it when loadProperties connects.
		this(url, username, password);
		try {
			Class.forName(driver);
		} catch(ClassNotFoundException e) {
			throw new DriverNotFoundException(driver);
		}
	}

	/** Initialize this provider with dbURL and dbDriver values */
	public DatabasePropertiesSource(String url, String username, String password, String driver, ClassLoader classLoader) throws DriverNotFoundException {
		this(url, username, password);
		try {
		    // A null loader falls back to Class.forName's default loader. Otherwise the driver is
		    // loaded and initialised through the given loader, which matters when it lives outside
		    // this class's loader.
		    if(classLoader == null) {
				Class.forName(driver);
			} else {
				// this second parameter will load the JDBC driver
				// using our classloader !
				Class.forName(driver, true, classLoader);
			}
		} catch(ClassNotFoundException e) {
			throw new DriverNotFoundException(driver);
		}
	}

	/** Initialize this provider with dbURL, username and password. */
	public DatabasePropertiesSource(String url, String username, String password) {
        // Loads no driver; DriverManager must already be able to serve this URL.
        this.sUsername = username;
		this.sPassword = password;
		this.sURL = url;
	}

	/** Loads global-properties from the database.
	  * @exception CannotLoadDBPropertiesException wrapping any error raised while reading the database */
	public Properties loadProperties(String uri) throws CannotLoadDBPropertiesException {
		// Opens a new connection per call and closes it in finally. A URI with no rows gives empty
		// properties, not null.
		Properties props = new Properties();
		PreparedStatement stProps = null;
		Connection connDB = null;
		ResultSet rsProps = null;

		try {
			connDB = DriverManager.getConnection(sURL, sUsername, sPassword);

			//Retrieval of the properties
			stProps = connDB.prepareStatement(SQL_GET_PROPERTIES);
			// The only bind parameter is the calculation-definition URI.
			stProps.setString(1, uri);		// the given calculation-definition
			rsProps = stProps.executeQuery();
			while (rsProps.next()) {
				// Names and values are trimmed. A null column throws and is wrapped. For a
				// repeated name, the last row read wins.
				props.setProperty(rsProps.getString(1).trim(), rsProps.getString(2).trim());
			}
			return props;
		} catch (Exception e) {
			// Every failure, including SQL and driver errors, reaches the caller as
			// CannotLoadDBPropertiesException.
			throw new CannotLoadDBPropertiesException(e);
		} finally {
			// closing the result set, prepared statement and connection.
			try {
				// Closed in reverse order of opening. Close failures are ignored so they cannot
				// hide the result or the original error.
				if (rsProps != null) {
					rsProps.close();
				}
			} catch (SQLException e) {
				// do nothing
			}
			try {
				if (stProps != null) {
					stProps.close();
				}
			} catch (SQLException e) {
				// do nothing
			}

			try {
				if (connDB != null) {
					connDB.close();
				}
			} catch (SQLException e) {
				// do nothing
			}
		}
	}
}
