package ie.ixtetec.type.hibernate;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Properties;

import org.hibernate.HibernateException;
import org.hibernate.usertype.ParameterizedType;

/**
 * Provides a way to truncate a char attribute should it
 * be of a length greater than the max length specified.
 * 
 */
@SuppressWarnings("serial")
public class MaxLengthCharRevenueHibernateType extends CharRevenueHibernateType 
	implements ParameterizedType {
	/**
	 * Max length property key lookup
	 */
	private static final String MAX_LENGTH = "maxLength";
	/**
	 * Max length specified by property lookup
	 */
	private int maxLength;
	/*
	 * Reads the value and truncates it to maxLength characters.
	 */
	@Override
	public Object nullSafeGet(ResultSet resultSet, String[] names, Object owner) throws HibernateException, SQLException {
    	String value = resultSet.getString(names[0]);
		if (value != null){
			int valueTrueLength = value.length();
			// substring leaves a value of exactly maxLength unchanged, so only longer values are
			// cut. Truncation happens when reading.
			if(valueTrueLength >= maxLength){
				value = value.substring(0, maxLength);
			}
		} else {
			value = null;
		}
		return value;
    }
	/* (non-Javadoc)
	 * @see org.hibernate.usertype.ParameterizedType#setParameterValues(java.util.Properties)
	 */
	public void setParameterValues(Properties props) {
		  String maxLengthString = props.getProperty(MAX_LENGTH);

		  if(maxLengthString == null){
			  throw new IllegalArgumentException("Property " + MAX_LENGTH + " is required for this type.");
		  }
		  
		  // maxLength stays 0 until this runs, which would cut every value read to an empty
		  // string. A non-numeric property throws NumberFormatException. A negative one makes
		  // substring throw on read.
		  this.maxLength = Integer.valueOf(maxLengthString);
	}
}
