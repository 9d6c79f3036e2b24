/*
 * Persists an UpdateAudit as a Hibernate composite of three columns: a time through
 * DateTimeRevenueHibernateType, a user string and an integer reason. nullSafeGet and nullSafeSet
 * handle the columns in the order time, user, reason. That order matches the property name array,
 * the type array and the position constants, so all four must stay aligned. deepCopy builds a new
 * UpdateAudit, and disassemble, assemble and replace all go through it, so cached or merged values
 * are separate UpdateAudit instances.
 */
package ie.ixtetec.type.hibernate;

import ie.ixtetec.type.UpdateAudit;

import java.io.Serializable;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Date;
import java.util.Properties;

import org.hibernate.HibernateException;
import org.hibernate.engine.SessionImplementor;
import org.hibernate.type.CustomType;
import org.hibernate.type.IntegerType;
import org.hibernate.type.StringType;
import org.hibernate.type.Type;
import org.hibernate.usertype.CompositeUserType;

/**
 * Updated Audit type class in charge of persisting all instances that make use of this class.
 * 
 *
 */
public class UpdateAuditRevenueHibernateType implements CompositeUserType {
	private static final String[] PROPERTY_NAMES = new String[]{"time", "user", "reason"};
	/**
	 * Entry i gives the Hibernate type for PROPERTY_NAMES[i]; time uses the same decimal date
	 * encoding as dateTimeType.
	 */
	private static final Type[] PROPERTY_TYPES = new Type[]{
		new CustomType(DateTimeRevenueHibernateType.class, new Properties()), 
		new StringType(), 
		new IntegerType()};
	private static final int POSITION_TIME = 0;
	private static final int POSITION_USER = 1;
	private static final int POSITION_REASON = 2;
	
	/**
	 * A single instance reads and writes the time column; its only field is a fixed divisor, so
	 * repeated calls share no row state.
	 */
	private final DateTimeRevenueHibernateType dateTimeType = new DateTimeRevenueHibernateType();
	
	public Class returnedClass() {
		return UpdateAudit.class;
	}

	public boolean equals(Object x, Object y) throws HibernateException {
		if(x == y){
			return true;
		} else if(x == null || y == null){
			return false;
		} else {
			return x.equals(y);
		}
	}

	public int hashCode(Object x) throws HibernateException {
		return x.hashCode();
	}

	public Object nullSafeGet(ResultSet resultSet, String[] names, SessionImplementor session, Object owner) throws HibernateException, SQLException {
		UpdateAudit audit = new UpdateAudit();
		
		// The date type returns null when the column is null, zero or unparsable, and ignores the
		// owner argument passed here.
		audit.setTime((java.util.Date) dateTimeType.nullSafeGet(resultSet, new String[]{names[POSITION_TIME]}, audit));
		audit.setUser(resultSet.getString(names[POSITION_USER]).trim());
		// JDBC getInt returns 0 when the reason column is null.
		audit.setReason(resultSet.getInt(names[POSITION_REASON]));
		
		return audit;
	}

	public void nullSafeSet(PreparedStatement statement, Object value, int index, SessionImplementor session) throws HibernateException, SQLException {
		UpdateAudit audit = (UpdateAudit) value;
		
		// The columns take consecutive parameter slots from index: with index 5, time goes to 5,
		// user to 6 and reason to 7; a null time is written as zero.
		dateTimeType.nullSafeSet(statement, audit.getTime(), index);
		statement.setString(index+1, audit.getUser());
		statement.setInt(index+2, audit.getReason());
	}

	public Object deepCopy(Object value) throws HibernateException {
		UpdateAudit orig = (UpdateAudit) value;
		UpdateAudit audit = new UpdateAudit();
		
		audit.setTime(orig.getTime());
		audit.setUser(orig.getUser());
		audit.setReason(orig.getReason());
		
		return audit;
	}

	public boolean isMutable() {
		return true;
	}

	public Serializable disassemble(Object value, SessionImplementor session) throws HibernateException {
		return (Serializable) deepCopy(value);
	}

	public Object assemble(Serializable cached, SessionImplementor session, Object owner) throws HibernateException {
		return deepCopy(cached);
	}

	public Object replace(Object original, Object target, SessionImplementor session, Object owner) throws HibernateException {
		return deepCopy(original);
	}

	public String[] getPropertyNames() {
		return PROPERTY_NAMES;
	}

	public Type[] getPropertyTypes() {
		return PROPERTY_TYPES;
	}

	public Object getPropertyValue(Object component, int index) throws HibernateException {
		UpdateAudit audit = (UpdateAudit) component;
		Object retValue = null;
		
		// An index outside 0 to 2 matches no case, so null is returned.
		switch(index){
			case POSITION_TIME : retValue = audit.getTime(); 
			break;
			case POSITION_USER :retValue = audit.getUser(); 
			break;
			case POSITION_REASON :retValue =  audit.getReason(); 
			break;
		}

		return retValue;
	}

	public void setPropertyValue(Object component, int index, Object value) throws HibernateException {
		UpdateAudit audit = (UpdateAudit) component;
		
		// An index outside 0 to 2 matches no case and leaves the audit unchanged.
		switch(index){
			case POSITION_TIME : audit.setTime((java.util.Date) value); 
			break;
			case POSITION_USER : audit.setUser((String) value); 
			break;
			case POSITION_REASON : audit.setReason((Integer) value); 
			break;
		}
	}
}
