package ie.ixtetec.service.sql;

import ie.ixtetec.logging.Log;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Iterator;
import java.util.List;

/**
 * Base class for JDBC data sources; subclasses supply the connection.
 */
public abstract class AbstractJDBCDataSource extends DataSource {
	private static Log log = Log.getLog(AbstractJDBCDataSource.class);
	
    protected AbstractJDBCDataSource() 
    {        
    }

	/**
	 * Executes a query on the given connection
	 */
	protected ReturnQuery executeQuery(
			String sName, 
			String sSQL, 
			Object[] aArguments, 
			Connection connection)
        throws SQLException
	{
        PreparedStatement statement = connection.prepareStatement(sSQL);
        ResultSet resultset = DBUtils.populateStatement(statement, aArguments).executeQuery();
        
        DataSource.ReturnQuery ret = (DataSource.ReturnQuery)this.new ReturnQuery();
        ret.connection = connection;
        ret.statement = statement;
        ret.resultset = resultset;
        return ret;
	}

	/**
	 * Executes an update on the given connection
	 */
	protected ReturnUpdate executeUpdate(
			String sName, 
			String sSQL, 
			Object[] aArguments, 
			Connection connection)
        throws SQLException
	{
        PreparedStatement statement = connection.prepareStatement(sSQL);
        int result = DBUtils.populateStatement(statement, aArguments).executeUpdate();
        DataSource.ReturnUpdate ret = (DataSource.ReturnUpdate)this.new ReturnUpdate();
        ret.connection = connection;
        ret.statement = statement;
        ret.result = result;
        return ret;
	}

	/**
	 * Executes a batch on the given connection, one batch entry per argument array
	 */
	protected ReturnBatch executeBatch(
			String sName, 
			String sSQL, 
			List lstArguments, 
			Connection connection)
        throws SQLException
	{
        PreparedStatement statement = connection.prepareStatement(sSQL);
        Iterator iter = lstArguments.iterator();
        Object[] aArguments = null;
        while(iter.hasNext())
        {
            if (log.isDebugEnabled())
                log.debug("adding a batch of arguments to a statement");
            aArguments = (Object[])iter.next();
            statement = DBUtils.populateStatement(statement, aArguments);
            statement.addBatch();
        }
        int[] result = statement.executeBatch();
        DataSource.ReturnBatch ret = (DataSource.ReturnBatch)this.new ReturnBatch();
        ret.connection = connection;
        ret.statement = statement;
        ret.result = result;
        return ret;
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
    
	/**
	 * @param nIsolationLevel The transaction isolation level required
	 * @param sID The connection key
	 * @return The connection to execute statements on
	 */
	protected abstract Connection getConnection(int nIsolationLevel, String sID) throws SQLException;
}
