package ie.ixtetec.service.sql;

import ie.ixtetec.logging.Log;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Iterator;

/**
 * Internal implementation of an iterator over a result set of SQL data
 *
 * Implements {@link java.util.Iterator} and is a convenience wrapper around a
 * {@link java.sql.ResultSet}
 *
 * @see java.sql.ResultSet, java.util.Iterator
 */
public final class ResultSetIterator implements Iterator {
  private static Log log = Log.getLog(ResultSetIterator.class);
  private ResultSet rs;

  /**
   * Create a new iterator over a result set
   *
   * @param rs Result set from the query
   * @see java.sql.ResultSet, java.util.Iterator
   */
  public ResultSetIterator(ResultSet rs) {
    this.rs = rs;
  }

  /**
   * Mark the current row as deleted
   */
  public void remove() {
    try {
      // Only works on an updatable result set. Otherwise the failure is logged and the row stays.
      rs.deleteRow();
    } catch (SQLException e) {
      log.warn("Can't remove row", e);
    }
  }

  /**
   * Are there more rows that have not been visited with {@link #next()}?
   *
   * @return true if there are rows remaining otherwise false
   */
  public boolean hasNext() {
    try {
      // Relies on ResultSet.isLast, so the cursor type must support it. Any SQLException ends
      // iteration by returning false.
      return !rs.isLast();
    } catch (SQLException e) {
      log.warn("Can't check if there is another row", e);
      return false;
    }
  }

  /**
   * Advance the iterator to the next row and then return all data in the row
   *
   * @return An array of objects of undetermined type
   */
  public Object next() {
    try {
      // The cursor moves before the row is read, so the first call returns the first row. The
      // boolean from rs.next() is not checked, and errors give null rather than an exception.
      rs.next();
      return DBUtils.toArray(rs);
    } catch (SQLException e) {
      log.warn("Can't get next row", e);
      return null;
    }
  }
}
