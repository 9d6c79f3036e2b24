package ie.ixtetec.calc.impl.module;

import ie.ixtetec.calc.impl.Variables;

import java.util.Map;

/**
 * CalculationModule interface encapsulates a task in a larger process. 
 * 
 * <p>All CalculationModule objects must implement this interface to be usable
 * by the Revenue Calculator.</p>
 * 
 * <p>CalculationModule objects are configurable by definition, with Rules 
 * and Parameters.</p>
 * 
 * <p>Rules allow the system to determine if a module should run or not, this
 * is set by the module definition, either {@link IfRule IfRule} or 
 * {@link UnlessRule UnlessRule} or both.</p>
 * 
 * <p>Additionally a CalculationModule may be configured with pre-defined 
 * Parameter objects, via the  {@link ParameterParent ParameterParent} 
 * operation.</p>
 * 
 *  
 * @see ParameterParent
 */
public interface CalculationModule extends Calculation
{	
	/**
	 * Tells the calculation module to determine if it can execute.
	 *
	 * @return true if this module should run, else false.
	 */
	boolean canCalculate();
	
	/**
	 * Identifies where this module puts it's results, as a target of 
	 * processing rules.
	 * 
	 * @return The target name if applicable, else null.
	 */
	String getTarget();
	
	/**
	 * Gets a collection of all the {@link Parameter Parameter} objects 
	 * associated with this CalculationModule. 
	 * 
	 * @return The Parameter map for this CalculationModule, else
	 * null if none exist.
	 * 
	 * @see ParameterParent#addParameter(String, Parameter)
	 */
	Map getParameters();

	/**
	 * Identifies if this CalculationModule has parameters.
	 * 
	 * @return true if this CalculationModule has any pre-defined parameters.
	 */
	boolean hasParameters();

	/**
	 * Gets a specific {@link Parameter Parameter}.
	 * 
	 * @param paramName The name of the Parameter requested.
	 * @return The requested Parameter, or null if no such parameter exists.
	 */
	Parameter getParameter(String paramName);

	/**
	 * Gets the variables collection for this session.
	 * 
	 * @return The variables collection.
	 */
	Variables getVariables();
	
}
