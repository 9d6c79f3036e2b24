package ie.ixtetec.type.hibernate;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;

import org.hibernate.HibernateException;

/**
 * A String held in a CHAR column; the padding is trimmed off on read.
 */
public class CharRevenueHibernateType extends AbstractStringRevenueHibernateType {

	private static final int[] SQL_TYPES = {Types.CHAR};

	@Override
	public int[] sqlTypes() {
		return SQL_TYPES;
	}

	@Override
	public Object nullSafeGet(ResultSet resultSet, String[] names, Object owner) throws HibernateException, SQLException {
		String value = resultSet.getString(names[0]);
		return (value == null) ? null : value.trim();
	}
}
