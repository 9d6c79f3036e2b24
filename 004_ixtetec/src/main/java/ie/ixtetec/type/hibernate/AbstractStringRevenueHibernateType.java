/*
 * Implements Hibernate's UserType for a single VARCHAR column mapped to String. Because values are
 * treated as immutable, deepCopy, assemble and replace return what they receive and disassemble
 * only casts. Subclasses override the SQL type and the read or write methods for other columns or
 * value types.
 */
package ie.ixtetec.type.hibernate;

import java.io.Serializable;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;

import org.hibernate.HibernateException;
import org.hibernate.usertype.UserType;

/**
 * Base of the String user types: one VARCHAR column read and written as an immutable String.
 */
public abstract class AbstractStringRevenueHibernateType implements UserType {

	/**
	 * One shared array is returned from sqlTypes, so callers must not change it.
	 */
	private static final int[] SQL_TYPES = {Types.VARCHAR};

	public int[] sqlTypes() {
		return SQL_TYPES;
	}

	public Class returnedClass() {
		return String.class;
	}

	public boolean equals(Object x, Object y) throws HibernateException {
		// Same reference or both null is equal; exactly one null is not.
		if (x == y)
			return true;
		else if (x == null || y == null)
			return false;
		else
			return x.equals(y);
	}

	public int hashCode(Object x) throws HibernateException {
		return x.hashCode();
	}

	public Object nullSafeGet(ResultSet resultSet, String[] names, Object owner) throws HibernateException, SQLException {
		// getString returns null for SQL NULL, which passes straight through.
		return resultSet.getString(names[0]);
	}

	public void nullSafeSet(PreparedStatement statement, Object value, int index) throws HibernateException, SQLException {
		statement.setString(index, (String) value);
	}

	public Object deepCopy(Object value) throws HibernateException {
		// No copy is needed because isMutable reports false and String cannot change.
		return value;
	}

	public boolean isMutable() {
		return false;
	}

	public Serializable disassemble(Object value) throws HibernateException {
		return (Serializable) value;
	}

	public Object assemble(Serializable cached, Object owner) throws HibernateException {
		return cached;
	}

	/**
	 * Immutable values can be returned as given rather than merged into the target.
	 */
	public Object replace(Object original, Object target, Object owner) throws HibernateException {
		return original;
	}
}
