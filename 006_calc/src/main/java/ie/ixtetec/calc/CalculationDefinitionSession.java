package ie.ixtetec.calc;

import java.util.Map;

/**
 *  CalculationDefinitionSession is a calculation engine session.  The session
 *  is created with a CalculationDefinition which may then be executed using the
 *  invoke method.
 * 
 * 
 *  @see CalculationDefinition
 *  
 */
public interface CalculationDefinitionSession {
	/**
	 * Errors are reported to the handler only if one is registered.
	 */
	public void setErrorHandler(ErrorHandler error);
	public ErrorHandler getErrorHandler();
	public Map invoke(Map input);
	/**
	 * invoke the session passing filter to be added to the execution flow.  
	 * 
	 * @param input argument to the calculation
	 * @param filter filters added to the execution flow
	 * @return result of the calculation
	 */
	public Map invoke(Map input, Filter[] filter);
	/**
	 * After a fatal error, call reset before invoking this session again.
	 */
	public void reset();
	public void end();
}
