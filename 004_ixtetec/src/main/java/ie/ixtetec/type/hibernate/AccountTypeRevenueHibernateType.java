/*
 * Maps an AccountType to its integer code in a SMALLINT column, turning SQL NULL into a null
 * reference and back. The other UserType methods come from the String base and work on the
 * AccountType reference.
 */
package ie.ixtetec.type.hibernate;

import ie.ixtetec.type.AccountType;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;

import org.hibernate.HibernateException;

/**
 * Stores an AccountType as its code in a SMALLINT column.
 */
public class AccountTypeRevenueHibernateType extends AbstractStringRevenueHibernateType {

	private static final int[] SQL_TYPES = {Types.SMALLINT};

	public int[] sqlTypes() {
		return SQL_TYPES;
	}

	public Class returnedClass() {
		return AccountType.class;
	}

	public Object nullSafeGet(ResultSet resultSet, String[] names, Object owner) throws HibernateException, SQLException {
		int code = resultSet.getInt(names[0]);
		// getInt returns 0 for SQL NULL, so wasNull decides between null and a lookup by code.
		return resultSet.wasNull() ? null : AccountType.forCode(code);
	}

	public void nullSafeSet(PreparedStatement statement, Object value, int index) throws HibernateException, SQLException {
		if (value == null) {
			statement.setNull(index, Types.SMALLINT);
		} else {
			// The code is narrowed to short for SMALLINT, which assumes it fits in 16 bits.
			statement.setShort(index, (short) ((AccountType) value).code());
		}
	}
}
