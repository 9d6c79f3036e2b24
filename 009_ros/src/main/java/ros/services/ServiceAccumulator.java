package ros.services;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import ros.services.sql.DataSource;
import ros.utils.Log;

/**
 * Tiny framework to batch SQL (collect statements and execute them as
 * batch SQL).
 * The mechanism is transparent to application: At call time, the statement
 * is cached in the accumulator and sent to execution later.
 */
public class ServiceAccumulator {

  private static Log log = Log.getLog(ServiceAccumulator.class);

  // Inner private class that caches SQL statements in the accumulator.
  private class StatementData {
    public StatementData(String sName, String sSQL) {
      this.sName = sName;
      this.sSQL = sSQL;
      this.lstArguments = new Vector();
      // Statements accumulated without a level run at READ_UNCOMMITTED.
      this.isolationLevel = Connection.TRANSACTION_READ_UNCOMMITTED;
    }

    public StatementData(String sName, String sSQL, int isolationLevel) {
      this.sName = sName;
      this.sSQL = sSQL;
      this.lstArguments = new Vector();
      this.isolationLevel = isolationLevel;
    }
      public String sName, sSQL;
      public List lstArguments;
      public int isolationLevel;
  }

  // Hashtable used to check if a SQL has already been cached or not.
  private Hashtable htStatements = new Hashtable();

  // Maintain the order of SQL statements.
  private java.util.List lstStatements = new ArrayList();

  // Add a statement to the accumulator:
  // SQL string used as a key for a Map, and new args added to a vector if required.
  public void accumulate(String sName, String sSQL, Object[] aArguments) {
    // Statements are grouped by exact SQL text. The name and isolation level from the first call
    // for that text are kept, and later calls only add an argument row.
    StatementData data = (StatementData) htStatements.get(sSQL);
    if (data == null) {
      data = new StatementData(sName, sSQL);
      htStatements.put(sSQL, data);
      // Hashtable keeps no order, so this list records first-seen order and execute() follows it.
      lstStatements.add(sSQL);
    }
    // A null row is accepted. On failure it is logged as template form.
    data.lstArguments.add(aArguments);
  }

  public void accumulate(String sName, String sSQL, Object[] aArguments, int isolationLevel) {
    // As above, a level passed for SQL that is already present is ignored.
    StatementData data = (StatementData) htStatements.get(sSQL);
    if (data == null) {
      data = new StatementData(sName, sSQL, isolationLevel);
      htStatements.put(sSQL, data);
      lstStatements.add(sSQL);
    }
    data.lstArguments.add(aArguments);
  }

  // Responsible for dispatching the batch SQL
  public int[] execute() throws SQLException {
    DataSource source = DataSource.getInstance();
    StatementData data;
    int count = 0;
    int[] ret = null;
    try {
      for (Iterator iter = lstStatements.iterator(); iter.hasNext(); ) {
        data = (StatementData) htStatements.get(iter.next());
        // Each distinct SQL text runs as its own batch, with its own statement and connection.
        // Both are closed straight after, and close errors are ignored.
        DataSource.ReturnBatch result = source.executeBatch(data.sName, data.sSQL, data.lstArguments, data.isolationLevel);
        try {
          if (result.statement != null) {
            result.statement.close();
          }
        }
        catch(Exception e)
        {

        }
        try {
          if (result.connection != null) {
            result.connection.close();
          }
        }
        catch(Exception e)
        {

        }
        // The counts are returned only when exactly one distinct SQL text was accumulated. A
        // second pass sets ret back to null, and an empty accumulator returns null.
        ret = ((count++) == 0) ? result.result : null;
      }
      // Nothing is cleared here, so calling execute() again resends every accumulated row.
      return ret;
    }
    catch(Exception e) {
      // Log the failing statement with its arguments and throw an SQLException
      log.warn("Exception running batch SQL for " + lstStatements.get(count), e);
      // count goes up only after a batch succeeds, so it indexes the failing statement.
      List lstArguments = ((StatementData)(htStatements.get(lstStatements.get(count)))).lstArguments;
      for(Iterator iter = lstArguments.iterator(); iter.hasNext();) {
        StringBuffer sb = new StringBuffer();
        Object[] aArguments = (Object[])iter.next();
        if(aArguments != null) {
          for(int i = 0; i < aArguments.length; i++) {
            sb.append(aArguments[i]);
            if(i < aArguments.length-1) {
              sb.append(", ");
            }
          }
        } else {
          sb.append(" in template form, i.e. no arguments ");
        }
        log.warn("With parameters " + sb.toString(), e);
      }
      // The caught exception is not chained. It appears only in the warnings logged above.
      throw new SQLException("Exception being thrown during testing");
    }
  }
}
