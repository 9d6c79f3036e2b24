package ie.ixtetec.type.hibernate;

import ie.ixtetec.logging.Log;
import ie.ixtetec.util.DateUtils;

import java.io.Serializable;
import java.math.BigDecimal;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.hibernate.HibernateException;
import org.hibernate.engine.SessionImplementor;
import org.hibernate.usertype.UserType;
import org.hibernate.usertype.UserVersionType;

/**
 * Stores a Date as a DECIMAL value: the date (yyyyMMdd) forms the integer part
 * and the time (HHmmssSS) forms the 8 decimal digits.
 */
public class DateTimeRevenueHibernateType implements UserType,
		UserVersionType {
	/**
	 * Logger
	 */
	private static Log log = Log
			.getLog(DateTimeRevenueHibernateType.class);
	/**
	 * Date/time format printing/parsing string. SSS is always three digits of milliseconds; the
	 * first two are the hundredths stored.
	 */
	private static final String DT_TM_UPDATE_FORMAT = "yyyyMMddHHmmssSSS";
	/**
	 * Date/time format printing/parsing string; the two stored hundredths digits get a 0 appended
	 * to read as milliseconds.
	 */
	private static final String DT_TM_UPDATE_FORMAT_DECIMAL = "yyyyMMdd.HHmmssSSS";
	/**
	 * Map of the Date/time to SQL types.
	 */
	private static int[] SQL_TYPES = {Types.DECIMAL};
	/**
	 * Dividing the 16-digit yyyyMMddHHmmssSS number by 10^8 moves the last eight digits (the time)
	 * after the decimal point.
	 */
	private BigDecimal divisor;
	public DateTimeRevenueHibernateType() {
		divisor = new BigDecimal(100000000);
	}
	/* (non-Javadoc)
	 * @see org.hibernate.usertype.UserType#sqlTypes()
	 */
	public int[] sqlTypes() {
		// A date is held in one DECIMAL column.
		return SQL_TYPES;
	}

	/* (non-Javadoc)
	 * @see org.hibernate.usertype.UserType#returnedClass()
	 */
	public Class returnedClass() {
		return java.util.Date.class;
	}

	/* (non-Javadoc)
	 * @see org.hibernate.usertype.UserType#equals(java.lang.Object, java.lang.Object)
	 */
	public boolean equals(Object x, Object y) throws HibernateException {
		if (x == y)
			return true;
		else if (x == null || y == null)
			return false;
		else
			return x.equals(y);
	}

	/* (non-Javadoc)
	 * @see org.hibernate.usertype.UserType#hashCode(java.lang.Object)
	 */
	public int hashCode(Object x) throws HibernateException {
		return x.hashCode();
	}

	/* (non-Javadoc)
	 * @see org.hibernate.usertype.UserType#nullSafeGet(java.sql.ResultSet, java.lang.String[], java.lang.Object)
	 */
	public Object nullSafeGet(
			ResultSet resultSet,
			String[] names,
			Object owner)
			throws HibernateException, SQLException {
		java.util.Date date = null;
		java.math.BigDecimal dbvalueBD = resultSet.getBigDecimal(names[0]);
		
		// Zero is read as no date, matching the zero that nullSafeSet writes for null. A value
		// that fails to parse is also returned as null, with no error raised.
		if (dbvalueBD != null && dbvalueBD.doubleValue() != 0) {
			String datetimeBD = dbvalueBD.toPlainString();
			// A new formatter is made on each call because SimpleDateFormat instances are not
			// thread-safe.
			SimpleDateFormat dformat = new SimpleDateFormat(DT_TM_UPDATE_FORMAT_DECIMAL);
			try {
				date = dformat.parse(datetimeBD + "0");
			} catch (ParseException ignore) {
			}
		}
		return date;
	}

	/* (non-Javadoc)
	 * @see org.hibernate.usertype.UserType#nullSafeSet(java.sql.PreparedStatement, java.lang.Object, int)
	 */
	public void nullSafeSet(
			PreparedStatement statement,
			Object value,
			int index)
			throws HibernateException, SQLException {
		if(value == null){
			//a null date is stored as zero
			statement.setBigDecimal(index, BigDecimal.valueOf(0));
		} else {
			SimpleDateFormat df = new SimpleDateFormat(DT_TM_UPDATE_FORMAT);
			// The text is 17 characters long; only the first 16 are kept, so the last millisecond
			// digit is dropped and hundredths remain.
			String nostringdec = df.format(value).substring(0,16);
			BigDecimal bd = new BigDecimal(nostringdec);
			// Scale 8 keeps all eight time digits, so 1234567812345678 becomes 12345678.12345678.
			// Dividing an integer by 10^8 at scale 8 is exact, so the rounding mode never applies.
			statement.setBigDecimal(index, bd.divide(divisor,8,BigDecimal.ROUND_HALF_UP));
		}
	}

	/* (non-Javadoc)
	 * @see org.hibernate.usertype.UserType#deepCopy(java.lang.Object)
	 */
	public Object deepCopy(Object value) throws HibernateException {
		/**
		 * The value is treated as immutable, so the same instance is returned.
		 */
		return value;
	}

	/* (non-Javadoc)
	 * @see org.hibernate.usertype.UserType#isMutable()
	 */
	public boolean isMutable() {
		// The type is declared immutable, so deepCopy, disassemble, assemble and replace all
		// return the value itself.
		return false;
	}

	/* (non-Javadoc)
	 * @see org.hibernate.usertype.UserType#disassemble(java.lang.Object)
	 */
	public Serializable disassemble(Object value)
			throws HibernateException {
		return (Serializable) value;
	}

	/* (non-Javadoc)
	 * @see org.hibernate.usertype.UserType#assemble(java.io.Serializable, java.lang.Object)
	 */
	public Object assemble(Serializable cached, Object owner)
			throws HibernateException {
		return cached;
	}

	/* (non-Javadoc)
	 * @see org.hibernate.usertype.UserType#replace(java.lang.Object, java.lang.Object, java.lang.Object)
	 */
	public Object replace(Object original, Object target, Object owner)
			throws HibernateException {
		return original;
	}
	
	public Object next(Object object,
			SessionImplementor sessionImplementor) {
		// Version values are always the current time from DateUtils.now(). Seed and next both
		// ignore the previous value.
		return next();
	}

	public Object seed(SessionImplementor sessionImplementor) {
		log.debug("seed method");
		Object rtnObj = next();
		return rtnObj;
	}

	public Object next() {
		log.debug("Enter next: " + Thread.currentThread().getName());
		Date now = DateUtils.now();
		return now;
	}
	
	/**
	 * Used to compare 2 java.util.Date objects. This is to support UserVersionType.
	 */
	public int compare(Object o1, Object o2) {
		log.debug("Enter compare");
		if (!(o1 instanceof Date) && !(o2 instanceof Date)) {
			throw new ClassCastException();
		}
		log.debug("Exit compare");
		// Both arguments are cast to Date, and a non-Date argument raises ClassCastException.
		return (((Date) o1).compareTo((Date) o2));
	}
}
