package ie.ixtetec.service.sql;

import java.sql.ResultSet;
import java.sql.SQLException;

import javax.sql.rowset.CachedRowSet;
import javax.sql.rowset.RowSetProvider;

/**
 * Holds all rows of a result set in memory, so it can be cached after the statement and
 * connection are closed. Each copy() is an independent result set over the same rows.
 */
public class CachingResultSet {

  private CachedRowSet rowSet;

  public CachingResultSet(ResultSet resultSet) throws SQLException {
    rowSet = RowSetProvider.newFactory().createCachedRowSet();
    rowSet.populate(resultSet);
  }

  public ResultSet copy() throws SQLException {
    return rowSet.createCopy();
  }
}
