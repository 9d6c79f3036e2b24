package ie.ixtetec.calc;

import java.rmi.RemoteException;
import java.util.Properties;

/**
 * CalculationDefinitionProvider is a  factory for creating 
 * CalculationDefinitions.
 * 
 * uri is used to locate a source for the calculation.
 * 
 * 
 * @see CalculationDefinition
 * 
 *
 */
public interface CalculationDefinitionProvider {
	/**
	 * Declares RemoteException so the source located by uri may be remote.
	 */
	public CalculationDefinition createCalculationDefinition(String uri, Properties properties
        ) throws CalculationDefinitionCreateException, CalculationDefinitionNotFoundException, RemoteException;
	/**
	 * Registers another PropertiesSource for loading configuration.
	 */
	public void addPropertiesSource(PropertiesSource p );  
}
