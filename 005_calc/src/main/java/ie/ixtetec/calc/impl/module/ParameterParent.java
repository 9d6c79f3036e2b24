package ie.ixtetec.calc.impl.module;

/**
 * ParameterParent is a base interface implemented by objects that 
 * allow themselves to be configured by the application of parameters.
 * 
 * <p>A CalculationModule, e.g., may implement this interface and so be 
 * configurable by the addition of Parameter objects</p>
 * 
 * @see CalculationModule
 *
 */
public interface ParameterParent
{
	
	/**
	 * Adds the given parameter by name to the child collection of this parent.
	 * 
	 * @param name The name of this parameter.
	 * @param p The parameter itself.
	 * 
	 * @see Parameter
	 */
	void addParameter(String name,Parameter p);
	
}
