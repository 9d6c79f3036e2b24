package ie.ixtetec.service.sql;

import ie.ixtetec.logging.Log;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * The BatchJDBCDataSource Allows you to register JDBC Connections and execute statements 
 * against them via a connection lookup key.  This is useful if you want to bulk data
 * and sen it to a database in one go.  
 * *NOTE* - If you register a connection with this datasource, then it is up to you to unregister
 * or close the connection. This is done through the static methods 
 * 	- public static synchronized void closeAndRemoveAllConnections();
 *  - public static synchronized void closeAndRemoveConnection(String sID);
 * 
 */
public final class BatchJDBCDataSource extends AbstractJDBCDataSource {
	private static Log log = Log.getLog(BatchJDBCDataSource.class);
	private static Map connections = new Hashtable();
	
	public BatchJDBCDataSource() 
    {
	}
    
    /**
     * @param sID The connection ID to register
     * @param jdbcConnection The connection details to connect with
	 * @throws java.lang.Exception
     */
    public static synchronized void addConnection(String sID, JDBCConnection jdbcConnection)
        throws Exception
    {
        Connection connection = jdbcConnection.connect();
        if (connection == null)
        {
            throw new Exception("Cannot connect to database: " + 
                jdbcConnection.getConnectionString());
        }
        connection.setTransactionIsolation(Connection.TRANSACTION_READ_COMMITTED);
        connections.put(sID, connection);
    }
    
    public static synchronized void closeAndRemoveConnection(String sID)
    {
        Connection connection = (Connection)connections.remove(sID);
        if (connection != null)
        {
            try 
            {
                connection.close();
            } 
            catch (SQLException e) 
            {
            }
        }
    }
    
    public static synchronized void closeAndRemoveAllConnections()
    {
        Iterator iter = connections.keySet().iterator();
        Connection connection = null;
        while(iter.hasNext())
        {
            connection = (Connection)connections.get(iter.next());
            if (connection != null)
            {
                try 
                {
                    connection.close();
                } 
                catch (SQLException e) 
                {
            }
            }
        }
        connections.clear();
    }

   
	/* (non-Javadoc)
	 * @see ie.ixtetec.service.sql.AbstractJDBCDataSource#getConnection(int, java.lang.String)
	 */
	public Connection getConnection(int nIsolationLevel, String sID) 
		throws SQLException 
	{
		if (sID == null)
			throw new IllegalArgumentException("Key cannot be null");
        Connection connection = (Connection)connections.get(sID);
        if (connection == null)
            throw new SQLException(sID + " does not correspond to a registered connection");
        return (Connection)connection;
	}
    
	/* (non-Javadoc)
	 * @see ie.ixtetec.service.sql.DataSource#executeBatch(java.lang.String, java.lang.String, java.util.List, int, java.lang.String)
	 */
	public ReturnBatch executeBatch(
		String sName, 
		String sSQL,
		List lstArguments, 
		int isolationLevel, 
		String sConnectionID) 
		throws SQLException 
	{
		return executeBatch(sName, sSQL, lstArguments, getConnection(isolationLevel, sConnectionID));
	}

	/* (non-Javadoc)
	 * @see ie.ixtetec.service.sql.DataSource#executeQuery(java.lang.String, java.lang.String, java.lang.Object[], int, java.lang.String)
	 */
	public ReturnQuery executeQuery(
		String sName, 
		String sSQL, 
		Object[] aArguments, 
		int isolationLevel, 
		String sConnectionID) 
		throws SQLException 
	{
		return executeQuery(sName, sSQL, aArguments, getConnection(isolationLevel, sConnectionID));
	}

	/* (non-Javadoc)
	 * @see ie.ixtetec.service.sql.DataSource#executeUpdate(java.lang.String, java.lang.String, java.lang.Object[], int, java.lang.String)
	 */
	public ReturnUpdate executeUpdate(
		String sName, 
		String sSQL, 
		Object[] aArguments, 
		int isolationLevel, 
		String sConnectionID) 
		throws SQLException 
	{
		return executeUpdate(sName, sSQL, aArguments, getConnection(isolationLevel, sConnectionID));
	}
}
