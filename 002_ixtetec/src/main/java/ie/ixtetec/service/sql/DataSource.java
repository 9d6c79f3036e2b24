/*
 * Keeps one DataSource per database name in a shared static map, creating each on first lookup and
 * caching it. Subclasses run queries, updates and batches, and return a holder with the Connection
 * and Statement used, which the caller closes afterwards.
 */
package ie.ixtetec.service.sql;

import ie.ixtetec.config.Config;
import ie.ixtetec.logging.Log;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

/**
 * This is the base datasource class.  All datasources will 
 * extend this.
 * 
 */
public abstract 
class DataSource 
{
	private static Log log = Log.getLog(DataSource.class);
	public static final String DEFAULT_DATABASE = new String("");
	private static Map dataSources = new Hashtable();
    
    /**
     * These are inner, non-static classes, so each needs an enclosing DataSource, hence this.new
     * ReturnQuery() in subclasses.
     */
    public abstract 
    class ReturnBase
    {
        public Connection connection;
        public java.sql.Statement statement;       
    }
    
	public 
    class ReturnQuery
        extends ReturnBase
    {
        public ResultSet resultset;
    }
    
    public 
    class ReturnUpdate
        extends ReturnBase
    {
        public int result;
    }
    
    public 
    class ReturnBatch
        extends ReturnBase
    {
        public int[] result;
    }
    
    /**
     * Overwrites the default entry, so later getInstance() calls return ds without reading the
     * configuration.
     */
    public synchronized static void setInstance(DataSource ds)
    {
    	dataSources.put(DEFAULT_DATABASE, ds);	
    }
    
    public static DataSource getInstance() 
    {
    	return getInstance(DEFAULT_DATABASE);
    }
    
    public static DataSource getInstance(String database) 
    {
    	 if (dataSources.get(database) == null)
         {
    	 	DataSource ds = null;
    	 	
    	 	// First look for the default
    	 	if (database.equals(DEFAULT_DATABASE))
    	 	{
    	 		// Any failure here, such as a missing config entry or a class that cannot load,
    	 		// falls back to a JDBCDataSource, which is then cached.
    	 		try {
					String className = Config.getInstance().get(DataSource.class.getName());
					ds = (DataSource)Class.forName(className).newInstance();
				} catch (Exception e) {
					ds = new JDBCDataSource();
				}
    	 	}
    	 	else
    	 	{
    	     	// Named databases need a config entry naming a class with a public String
    	     	// constructor; on failure null is returned and nothing is cached, so the next call
    	     	// tries again.
    	     	String className = Config.getInstance().get(DataSource.class.getName() + "." + database + ".class");     	     	
                try {
                	ds = (DataSource)Class.forName(className).getConstructor(String.class).newInstance(database);
                } catch (Exception e) {
                    log.error("Could not create DataSource for " + className, e);
                    return null;
                }    	 		
    	 	}
    		
            dataSources.put(database, ds);
         }    	
        
        return (DataSource)dataSources.get(database);
    }
    
	public abstract ReturnQuery executeQuery(
		String sName, 
		String sSQL, 
		Object[] aArguments,
		int isolationLevel,
		String sConnectionID)
        throws SQLException;
    
    public abstract ReturnUpdate executeUpdate(
		String sName, 
		String sSQL, 
		Object[] aArguments,
		int isolationLevel,
		String sConnectionID)
        throws SQLException;
    
    /**
     * Each element of lstArguments is one Object[] bound as one batch entry, and result holds one
     * count per entry.
     */
    public abstract ReturnBatch executeBatch(
		String sName, 
		String sSQL, 
		List lstArguments, 
		int isolationLevel,
		String sConnectionID)
    	throws SQLException;
}
