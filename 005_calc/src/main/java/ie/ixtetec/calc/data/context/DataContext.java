package ie.ixtetec.calc.data.context;

import java.io.Serializable;
import java.util.Date;
import java.util.Iterator;

/**
 * Path-based read and write access to a data tree. DataContextFactory builds instances, so an
 * implementing class needs a public constructor taking a single Object.
 */
public interface DataContext extends Serializable
{

	/**
	 * Sets A Value at the specified path.
	 * @param xpath  The path to the value to set.
	 * @param newValue  The new Value.
	 */
	public void setValue(String xpath, Object newValue);
	
	/**
	 * Gets the value from context.
	 * 
	 * @param expression the expression
	 * 
	 * @return Object
	 */
	public Object getValue(String expression);
	
	/**
	 * Retrieves value as a String; the JXPath implementation returns null when no value is found.
	 */
	public String getValueAsString( String expression );
	
	/**
	 * Retrieves the find value as a number object
	 * @param expression a valid XPath expressions
	 * @return a number value for the expression, 0 if the expression has no result
	 */
	public Number getValueAsNumber(String expression );
	
	/**
	 * Retrieves value as a primitive integer
	 * @param expression the expression
	 * @return will return the integer value, 0 if the expression returns no result. 
	 */
	public int getValueAsInt(String expression);
	
	/**
	 * Retrieves value as a primitive double
	 * @param expression the expression
	 * @return will return the value as a double, zero otherwise 
	 */
	public double getValueAsDouble(String expression);

	/**
	 * Retrieves value as a boolean
	 * @param expression the expression
	 * @return will return the primitive boolean value, will return false if the expression returns null
	 */	
	public boolean getValueAsBoolean(String expression);
	
	/**
	 * Returns the value pointed to by the expression as a Boolean Object. The method will resolve to Null where the expression returns null
	 * @param expression the expression
	 * @return the Boolean value as pointed by the expression, null if the expression returns no result.
	 */
	public Boolean getValueAsBooleanObject(String expression);
	
	/**
	 * Retrieve value as short date. The method throws a Runtime Exception if the date cannot be parsed
	 * @param expression the expression
	 * @return a date object parsed using the short date format
	 * @throws EngineRuntimeException
	 *    if the set date value cannot be parsed. 
	 */
	
	public Date getValueAsShortDate(String expression);
	
	/**
	 * Counts the number of nodes pointed to the by the expression
	 * @param expression
	 * @return an integer count of the nodes, 0 if no nodes point to the expression. 
	 */
	public int count( String expression);
	
	/**
	 * Will return the context remembered by the DataContext. The type will depend on the context
	 * the DataContext was created with.
	 * @return the context being used
	 */
	public Object getContext();
	
	/**
	 * Returns an iterator over all the pointers for a particular path.
	 * @param xpath  The path to collect pointers for.
	 *
	 * @return  An iterator of Pointers.
	 */
	public Iterator iteratePointers( String xpath );

	/**
	 * As with the JXPath method, this method creates the path and sets the value   
	 * @param path
	 * @param value 
	 */
	public void createPathAndSetValue(String path, Object value);
	
	/**
	 * Retrieves the pointer for the specific expression
	 * @param expression
	 */
	public Pointer getPointer( String expression );
	
	/**
	 * Creates a path within the dataContext
	 * @param path
	 */
	public void createPath(String path);
	
}
