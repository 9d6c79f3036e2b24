package ie.ixtetec.calc.impl.module;

import ie.ixtetec.calc.data.context.DataContext;
import ie.ixtetec.calc.impl.Variables;
import ie.ixtetec.util.LockedProperties;

import java.io.Serializable;

/**
 * The Calculation interface defines the minimum operations on a Calculation 
 * module.
 * 
 * <p>All Calculation modules must implement this interface.</p>
 *
 */
public interface Calculation extends Serializable,Cloneable
{	
	/**
	 * Sets up the calculation module prior to <code>calculate()</code> being 
	 * called.
	 * 
	 * @param vars The variables collection for this session.
	 * @param props The configuration settings for this session.
	 * @param dataContext The input data for this session.
	 */
	void init(Variables vars, LockedProperties props, DataContext dataContext);
	
	/**
	 * Performs the calculation task this module is written for.
	 */
	void calculate();
	
	/**
	 * Resets the internal state of the object.
	 */
	void reset();
	
}
