package ie.ixtetec.service.sql;

import java.math.BigDecimal;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.sql.Types;
import java.text.NumberFormat;

/**
 * This class is a number of utility functions that can be used
 * when using the DAOs with JDBC
 * 
 */
public final class DBUtils 
{
	private DBUtils()
	{
	}

    /**
     * Populates the preparedStatement object with the parameters from the arguments array 
     * @param st The PreparedStatement to populate
     * @param aArguments The array of arguments to populate the statement with
     * @return The populated PreparedStatement object
     * @throws java.sql.SQLException
     */
    public static PreparedStatement populateStatement(
            PreparedStatement st, 
            Object[] aArguments) 
        throws SQLException 
    {
        if (aArguments == null)
            return st;

        int index = 0;
        for (int i = 0; i < aArguments.length; i++) 
        {
            Object o = aArguments[i];
            index = i + 1;
            if (o == null)
                st.setNull(index, Types.NULL);
            else if (Integer.class.isAssignableFrom(o.getClass()))
                st.setInt(index, ((Integer)o).intValue());
            else if (Long.class.isAssignableFrom(o.getClass()))
                st.setLong(index, ((Long)o).longValue());
            else if (String.class.isAssignableFrom(o.getClass()))
                st.setString(index, (String) o);
            else if (Double.class.isAssignableFrom(o.getClass())) {
                NumberFormat nf = NumberFormat.getInstance();
                nf.setMaximumFractionDigits(2);
                nf.setMinimumFractionDigits(2);
                nf.setGroupingUsed(false);
                st.setDouble(index, Double.parseDouble(nf.format(((Double)o).doubleValue())));
            }
            else if (Date.class.isAssignableFrom(o.getClass()))
                st.setDate(index, (Date)o);
            else if (BigDecimal.class.isAssignableFrom(o.getClass()))
                st.setBigDecimal(index, (BigDecimal)o);
            else if (Timestamp.class.isAssignableFrom(o.getClass()))
                st.setTimestamp(index, (Timestamp)o);
        }
        return st;
    }

    /**
     * Strips a result set into an object array
     * @param rs The resultset to strip
     * @return The array of objects created from the result set
     * @throws java.sql.SQLException
     */
    public static Object[] toArray(ResultSet rs) 
        throws SQLException 
    {

        if ( rs == null ) 
            return null;

        ResultSetMetaData rsMetaData = rs.getMetaData();
        Object[] arrayRS = new Object[rsMetaData.getColumnCount()];

        for (int i = 0; i < rsMetaData.getColumnCount(); i++) 
        {
            // JDBC column indexes start at 1
            arrayRS[i] = rs.getObject(i + 1);
        }
        return arrayRS;
    }
}
