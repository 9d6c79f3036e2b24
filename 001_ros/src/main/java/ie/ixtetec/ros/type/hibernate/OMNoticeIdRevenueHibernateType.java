/*
 * Maps an OMNoticeId value onto three columns (language, notice id and account type) so Hibernate
 * can read and write it as one component. nullSafeGet and nullSafeSet hand the first and third
 * columns to the language and account type Hibernate types and handle the notice id as a plain
 * string. The column order is shared by SQL_TYPES, PROPERTY_NAMES, PROPERTY_TYPES and the POSITION
 * constants. The value is treated as immutable, so copying, caching and merging pass the same
 * instance through and setting a property throws.
 */
package ie.ixtetec.ros.type.hibernate;

import ie.ixtetec.ros.type.Language;
import ie.ixtetec.ros.type.OMNoticeId;
import ie.ixtetec.type.AccountType;
import ie.ixtetec.type.hibernate.AccountTypeRevenueHibernateType;

import java.io.Serializable;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.Properties;

import org.hibernate.HibernateException;
import org.hibernate.engine.SessionImplementor;
import org.hibernate.type.CustomType;
import org.hibernate.type.StringType;
import org.hibernate.type.Type;
import org.hibernate.usertype.CompositeUserType;

public class OMNoticeIdRevenueHibernateType implements CompositeUserType  {

  /**
   * Column order is language, notice id, account type; the POSITION constants index this array,
   * the names array and the column aliases in the same order.
   */
  private static final int[] SQL_TYPES = { Types.CHAR, Types.CHAR, Types.SMALLINT };

  private static final String[] PROPERTY_NAMES = { "language", "noticeId", "accountType" };

  private static final Type[] PROPERTY_TYPES = { new CustomType(LanguageRevenueHibernateType.class, new Properties()), new StringType(), new CustomType(AccountTypeRevenueHibernateType.class, new Properties()) };

  private static final int POSITION_LANGUAGE = 0;
  private static final int POSITION_NOTICE_ID = 1;
  private static final int POSITION_ACCOUNT_TYPE = 2;

  /**
   * These instances do the actual column reads and writes, apart from the CustomType wrappers that
   * only describe the properties.
   */
  private final LanguageRevenueHibernateType languageTypeType = new LanguageRevenueHibernateType();
  private final AccountTypeRevenueHibernateType accountTypeType = new AccountTypeRevenueHibernateType();

  // types for the custom fields
  public int[] sqlTypes() {
    return SQL_TYPES;
  }

  // class returned by get
  public Class returnedClass() {
    return OMNoticeId.class;
  }

  // compares two objects
  public boolean equals(Object x, Object y) throws HibernateException {
    if (x == y) {
      return true;
    }
    if (x == null || y == null) {
      return false;
    }
    return x.equals(y);
  }

  public int hashCode(Object x) throws HibernateException {
    return x.hashCode();
  }

  public Object nullSafeGet(ResultSet resultSet, String[] names, SessionImplementor session, Object owner) throws HibernateException, SQLException {
    // names holds one column alias per property in position order, and each delegate gets a
    // one-element array holding just its own alias.
    Language language = (Language) languageTypeType.nullSafeGet(resultSet, new String[] { names[POSITION_LANGUAGE] }, owner);
    String noticeId = resultSet.getString(names[POSITION_NOTICE_ID]);
    AccountType accountType = (AccountType) accountTypeType.nullSafeGet(resultSet, new String[] { names[POSITION_ACCOUNT_TYPE] }, owner);

    OMNoticeId omNoticeId = new OMNoticeId(language, noticeId, accountType);
    return omNoticeId;
  }

  public void nullSafeSet(PreparedStatement statement, Object value, int index, SessionImplementor session) throws HibernateException, SQLException {
    OMNoticeId omNoticeId = (OMNoticeId) value;

    // The three values are bound at consecutive parameters; for example, index 4 binds language at
    // 4, notice id at 5 and account type at 6.
    languageTypeType.nullSafeSet(statement, omNoticeId.getLanguage(), index);
    statement.setString(index + 1, omNoticeId.getNoticeId());
    accountTypeType.nullSafeSet(statement, omNoticeId.getAccountType(), index + 2);
  }

  public Object deepCopy(Object value) throws HibernateException {
    // Handing back the same instance relies on isMutable returning false and setPropertyValue
    // refusing every change.
    return value;
  }

  public boolean isMutable() {
    return false;
  }

  public Serializable disassemble(Object value, SessionImplementor session) throws HibernateException {
    // The cast needs the cached OMNoticeId to be Serializable, or it fails with a
    // ClassCastException.
    return (Serializable) value;
  }

  public Object assemble(Serializable cached, SessionImplementor session, Object owner) throws HibernateException {
    return cached;
  }

  public Object replace(Object original, Object target, SessionImplementor session, Object owner) throws HibernateException {
    return original;
  }

  public String[] getPropertyNames() {
    return PROPERTY_NAMES;
  }

  public Type[] getPropertyTypes() {
    return PROPERTY_TYPES;
  }

  public Object getPropertyValue(Object component, int index) throws HibernateException {
    OMNoticeId omNoticeId = (OMNoticeId) component;
    Object retValue = null;

    switch (index) {
    case POSITION_LANGUAGE:
      retValue = omNoticeId.getLanguage();
      break;
    case POSITION_NOTICE_ID:
      retValue = omNoticeId.getNoticeId();
      break;
    case POSITION_ACCOUNT_TYPE:
      retValue = omNoticeId.getAccountType();
      break;
    // An index outside 0 to 2 returns null.
    default:
      break;
    }
    return retValue;
  }

  /**
   * Always throws because OMNoticeId is immutable.
   */
  public void setPropertyValue(Object component, int property, Object value) throws HibernateException {
    throw new HibernateException("The OMNoticeId class is immutable!");
  }

}
