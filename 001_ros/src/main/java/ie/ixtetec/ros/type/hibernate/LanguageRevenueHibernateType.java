/*
 * Maps a Language to and from its code text in a CHAR column for Hibernate, reading through the
 * parent CHAR type and writing the code directly.
 */
package ie.ixtetec.ros.type.hibernate;

import ie.ixtetec.ros.type.Language;
import ie.ixtetec.type.hibernate.CharRevenueHibernateType;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;

import org.hibernate.HibernateException;

/**
 * Stores a Language as its code in a CHAR column.
 */
public class LanguageRevenueHibernateType extends CharRevenueHibernateType {

  public Class returnedClass() {
    return Language.class;
  }

  public Object nullSafeGet(ResultSet resultSet, String[] names, Object owner) throws HibernateException, SQLException {
    // A null column value stays null; any other code goes to Language.forCode.
    String code = (String) super.nullSafeGet(resultSet, names, owner);
    return (code == null) ? null : Language.forCode(code);
  }

  public void nullSafeSet(PreparedStatement statement, Object value, int index) throws HibernateException, SQLException {
    if (value == null) {
      // Null is written as an SQL NULL of type CHAR.
      statement.setNull(index, Types.CHAR);
    } else {
      statement.setString(index, ((Language) value).code());
    }
  }
}
