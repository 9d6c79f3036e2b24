package ie.ixtetec.calc;

/**
 * CalculationDefinition is an object containing meta information
 * about a calculation, such as description and uri.  
 *  
 * 	A list of CalculationDefinitions may be built, where each
 * element contains meta information about a calculation.  A caller
 * may provide a CalculationDefinition to select a particular calculatio
 * definition when creating a CalculationDefinitionSession instance. 
 * 
 *  @see CalculationDefinitionSession
 *  
 */
public interface CalculationDefinition {
	/**
	 * Read-only metadata; a session is selected by URI string, as in
	 * Engine.createCalculationDefinitionSession.
	 */
	public String getDescription();
	public String getURI();
}
