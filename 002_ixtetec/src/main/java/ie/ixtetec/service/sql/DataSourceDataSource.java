/*
 * Obtains a pooled javax.sql.DataSource by JNDI lookup and hands out its connections, binding
 * prepared-statement arguments by their Java type. Either constructor reads the context factory,
 * provider URL and lookup name from Config and stores the result in ds once. If any step fails,
 * the error is only logged and ds stays null, so getConnection later returns null instead of
 * throwing.
 */
package ie.ixtetec.service.sql;

import ie.ixtetec.config.Config;
import ie.ixtetec.logging.Log;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Types;
import java.text.NumberFormat;
import java.util.Hashtable;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;

public class DataSourceDataSource extends AbstractJDBCDataSource {
  private static Log log = Log.getLog(DataSourceDataSource.class);
  private final static String PROPERTY_PREFIX = DataSourceDataSource.class.getName();
  /**
   * Stays null when the JNDI lookup fails.
   */
  private javax.sql.DataSource ds;

  // Can a pooled datasource be retrieved from JNDI?
  protected DataSourceDataSource() {
    try {
      // Ensure we initialise the properties
      Config.getInstance();

      Context ctx = null;
      Hashtable ht = new Hashtable();

      // Configure properties
      String initialContext = Config.getInstance().get(PROPERTY_PREFIX + ".context");
      String jndi = Config.getInstance().get(PROPERTY_PREFIX + ".jndi");
      String datasource = Config.getInstance().get(PROPERTY_PREFIX + ".datasource");
      // If a property is absent and get returns null, Hashtable.put throws NullPointerException;
      // the outer handler logs it and ds stays null.
      ht.put(Context.INITIAL_CONTEXT_FACTORY, initialContext);
      ht.put(Context.PROVIDER_URL, jndi);
      try {
        ctx = new InitialContext(ht);
        ds = (javax.sql.DataSource) ctx.lookup(datasource);
        // The context is closed only when the lookup succeeds.
        ctx.close();
      } catch (NamingException e) {
        log.warn("Could not retrieve DS from JNDI");
        log.error("Naming Exception: ", e);
      } catch (Exception e) {
        log.warn("Could not create Datasource", e);
      }
    } catch (Exception e) {
      log.warn("Exception creating a DataSourceDataSource", e);
      log.error("Exception:", e);
    }
  }


  // Can a pooled datasource be retrieved from JNDI?
  public DataSourceDataSource(String databaseName) {
    try {
      // Ensure we initialise the properties
      Config.getInstance();

      Context ctx = null;
      Hashtable ht = new Hashtable();

      // Configure properties
      String initialContext = Config.getInstance().get(DataSource.class.getName() + "." + databaseName + ".context");
      String jndi = Config.getInstance().get(DataSource.class.getName() + "." + databaseName + ".jndi");
      String datasource = Config.getInstance().get(DataSource.class.getName() + "." + databaseName + ".datasource");
      ht.put(Context.INITIAL_CONTEXT_FACTORY, initialContext);
      ht.put(Context.PROVIDER_URL, jndi);
      try {
        ctx = new InitialContext(ht);
        ds = (javax.sql.DataSource) ctx.lookup(datasource);
        ctx.close();
      } catch (NamingException e) {
        log.warn("Could not retrieve " + databaseName + " DS from JNDI");
        log.error("Naming Exception: ", e);
      } catch (Exception e) {
        log.warn("Could not create Datasource", e);
      }
    } catch (Exception e) {
      log.warn("Exception creating a DataSourceDataSource", e);
      log.error("Exception:", e);
    }
  }


  protected PreparedStatement populateStatement(PreparedStatement st, Object[] aArguments) throws SQLException {
    // No arguments supplied, so just return with the statement as it is
    if (aArguments == null) {
      return st;
    }
    // JDBC parameters are 1-based, so aArguments[0] binds to the first placeholder.
    for (int i = 0; i < aArguments.length; i++) {
      Object o = aArguments[i];
      int index = (i + 1);
      if (o == null) {
        st.setNull(index, Types.NULL);
      } else if (o instanceof Integer) {
        st.setInt(index, ((Integer) o).intValue());
      } else if (o instanceof Long) {
        st.setLong(index, ((Long) o).longValue());
      } else if (o instanceof String) {
        st.setString(index, (String) o);
      } else if (o instanceof Double) {
        // We do the conversion to the number of fractional digits this way to get around
        // the fact that "setDouble" understands no such parameter

        // Ensures that the fraction is correctly rounded to at most two fractional
        // digits (and at least two)
        NumberFormat nf = NumberFormat.getInstance();
        nf.setMaximumFractionDigits(2);
        nf.setMinimumFractionDigits(2);
        nf.setGroupingUsed(false);
        // Rounds to two decimals by formatting and parsing back, e.g. 3.14159 becomes "3.14" and
        // then 3.14; 5.0 becomes "5.00" and then 5.0. Grouping is off so that a value such as
        // 1234.5 is formatted without separators that parseDouble would reject.
        st.setDouble(index, Double.parseDouble(nf.format(((Double) o).doubleValue())));
      } else if (o instanceof java.sql.Date) {
        st.setDate(index, (java.sql.Date) o);
      } else if (o instanceof BigDecimal) {
        st.setBigDecimal(index, (BigDecimal) o);
      } else if (o instanceof java.sql.Timestamp) {
        st.setTimestamp(index, (java.sql.Timestamp) o);
      }
    }
    // Arguments of any type not listed above are skipped and leave their parameter unbound.
    return st;
  }

  protected Connection getConnection(int isolationLevel, String sConnectionID) throws SQLException {
    Connection connection = null;
    try {
      // Any failure here, including a null ds, is caught and logged. The method then returns null,
      // so callers must check for null rather than rely on an SQLException.
      connection = ds.getConnection();
      connection.getAutoCommit();
    } catch (Exception e) {
      log.error("Could not create a pooled connection", e);
      connection = null;
    }
    return connection;
  }


}
