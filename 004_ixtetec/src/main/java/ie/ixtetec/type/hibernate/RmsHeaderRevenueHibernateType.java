/*
 * Maps a string column that holds an RMS header. Reads trim the stored text. Writes use the header
 * from RmsHeaderLogging when no value is given. setParameterValues reads mapping properties that
 * decide whether a given value gives way to the logging header.
 */
package ie.ixtetec.type.hibernate;

import ie.ixtetec.logging.RmsHeaderLogging;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Properties;

import org.hibernate.usertype.ParameterizedType;

/**
 * Designed to store the RMS Header associated with a particular transaction.
 * 
 *
 */
public class RmsHeaderRevenueHibernateType extends AbstractStringRevenueHibernateType implements ParameterizedType {
	private boolean overWriteSuppliedWithThreadValue = false;
	private boolean overWriteWithDataBaseValue = false;

	public void setParameterValues(Properties parameters) {
		if(parameters != null) {
			// Boolean.valueOf(String) gives true only for "true", in any case, so a missing
			// property leaves the flag false.
			overWriteSuppliedWithThreadValue = Boolean.valueOf(parameters.getProperty("overWriteSuppliedWithThreadValue"));
			overWriteWithDataBaseValue = Boolean.valueOf(parameters.getProperty("overWriteWithDataBaseValue"));
		}
	}
	
	@Override
	public Object nullSafeGet(ResultSet resultSet, String[] names, Object owner) throws SQLException {
		String value = resultSet.getString(names[0]);
		// Surrounding whitespace is dropped, so "ABC  " reads back as "ABC"; a null column stays
		// null.
		return (value == null) ? null : value.trim();
	}

	@Override
	public void nullSafeSet(PreparedStatement statement, Object value, int index) throws SQLException {
		Object persistValue = value;
		// A null value takes whatever RmsHeaderLogging returns, without checking isRmsHeaderSet.
		if(persistValue == null) {
			persistValue = RmsHeaderLogging.getRmsHeader();
		} else if(overWriteSuppliedWithThreadValue && RmsHeaderLogging.isRmsHeaderSet()) {
			// A given value is replaced only when the flag is on and a header is set; otherwise it
			// is written unchanged.
			persistValue = RmsHeaderLogging.getRmsHeader();
		}
		statement.setString(index, (String) persistValue);
	}
}
