package ie.ixtetec.calc.impl.module;

import java.io.Serializable;

/**
 * Parameter encapsulates an object used to identify parameters available
 * to the calculation modules.
 * 
 * <p>A Parameter may store values of different types. For example:</p>
 * 
 * <ul><li>A single value
 * <li>A vector of values
 * <li>A custom defined collection of values, e.g. a Map
 * </ul>
 * 
 * The interpretation is the responsibility of the consuming module.
 * 
 *
 */
public interface Parameter extends Serializable, Cloneable
{
	
	/**
	 * Sets the value of this object.
	 * 
	 * @param value The value to set.
	 */
	void setValue(Object value);
	
	/**
	 * Gets the value held by this object.
	 * 
	 * @return The value.
	 */
	Object getValue();
 
}
