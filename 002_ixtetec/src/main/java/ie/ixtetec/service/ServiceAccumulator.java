package ie.ixtetec.service;

import ie.ixtetec.logging.Log;
import ie.ixtetec.service.sql.DataSource;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Date;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

/**
 * The Service Accumulator accumulates data to be executed at the
 * Service layer all at once.
 * This allows for bulk database operations, reducing the number of 
 * connections and instructions that need to be executed
 * 
 */
public final class ServiceAccumulator 
{
    private static Log log = Log.getLog(ServiceAccumulator.class);
    
    /**
     * This internal class provides a storage class for a statement
     * and it's arguments.
     * An accumulator can have a number of these elements, grouped
     * by the SQL Statement itself.
     * 
     */
    private class StatementData
    {
        public DataSource ds;
        public String sName;
        public String sSQL;
        public List lstArguments;
        public int isolationLevel;
        
        public StatementData(DataSource ds, String sName, String sSQL)
        {
            this.ds = ds;
            this.sName = sName;
            this.sSQL = sSQL;
            this.lstArguments = new Vector();
            this.isolationLevel = Connection.TRANSACTION_READ_UNCOMMITTED;
        }
        
        public StatementData(DataSource ds, String sName, String sSQL, int isolationLevel)
        {
            this.ds = ds;
            this.sName = sName;
            this.sSQL = sSQL;
            this.lstArguments = new Vector();
            this.isolationLevel = isolationLevel;
        }
    }
    
    private Hashtable htStatements = new Hashtable();
    
    /**
     * This method is used to accumulate a statement and corresponding 
     * data into this accumulator   
     * @param ds The data source to execute the statement on
     * @param sName The name of the statement
     * @param sSQL The statement itself
     * @param aArguments The arguments required by the statement
     */
    public void accumulate(
            DataSource ds, 
            String sName, 
            String sSQL, 
            Object[] aArguments)
    {
        StatementData data = (StatementData)htStatements.get(sSQL);
        if (data == null)
        {
            data = new StatementData(ds, sName, sSQL);
            htStatements.put(sSQL, data);
        }
        
        data.lstArguments.add(aArguments);
    }
    
    /**
     * This method is used to accumulate a statement and corresponding 
     * data into this accumulator.  You can provide the required isolation level
     * of the transaction.  This is only valid if you have not specified a connection key 
     * in the execute() method
     * @param ds The data source the execute the statement on
     * @param sName The name of the statement
     * @param sSQL The statement itself
     * @param aArguments The arguments required by the statement
     * @param isolationLevel The Transaction isolation leve required
     */
    public void accumulate(
            DataSource ds, 
            String sName, 
            String sSQL, 
            Object[] aArguments, 
            int isolationLevel)
    {
        StatementData data = (StatementData)htStatements.get(sSQL);
        if (data == null)
        {
            data = new StatementData(ds, sName, sSQL, isolationLevel);
            htStatements.put(sSQL, data);
        }
        
        data.lstArguments.add(aArguments);
    }
    
    /**
     * This method is called to execute all the accumulated statements
     * @return An array of results from the bulk statement execution
     * @throws SQLException
     */
    public int[] execute() throws SQLException
    {
        return execute(null);
    }
    
    /**
     * This method is called to execute all the accumulated statements in the transaction
     * associated with the given connection key
     * @param sConnectionID The connection key to use
     * @return An array of results from the bulk statement execution
     * @throws SQLException
     */
    public int[] execute(String sConnectionID)
        throws SQLException
    {
        int count = 0;
        int[] ret = null;
        Iterator iter = this.htStatements.keySet().iterator();
        while(iter.hasNext())
        {
            StatementData data = (StatementData)htStatements.get(iter.next());
            DataSource source = data.ds;
            long lTime = System.currentTimeMillis(); 
            DataSource.ReturnBatch result = source.executeBatch(
                    data.sName, 
                    data.sSQL, 
                    data.lstArguments, 
                    data.isolationLevel, 
                    sConnectionID);
            lTime = System.currentTimeMillis() - lTime;
            if (lTime > 500)
                log.warn("Poorly performing batch SQL (" + lTime + "ms) on " + new Date(System.currentTimeMillis()) + ": " + toString());
            
            // cleanup
            try { if (result.statement != null) result.statement.close(); } catch (Exception e) {}
            try { if (result.connection != null) result.connection.close(); } catch (Exception e) {}
            
            // only a single accumulated statement yields a result array
            if (count++ == 0)
                ret = result.result;
            else
                ret = null;
        }
        return ret;
    }
}
