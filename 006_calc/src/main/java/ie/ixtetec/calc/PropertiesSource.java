package ie.ixtetec.calc;

import java.util.Properties;

/**
 * PropertiesSource is an object that is able to obtain configuration information 
 * (properties) for a calculationdefinition.
 * 
 * 
 * 
 * @see CalculationDefinitionProvider
 * @see Properties
 * 
 * 
 * 
 */
public interface PropertiesSource {
	/**
	 * Declares Exception, so callers must handle any loading failure.
	 */
	public Properties loadProperties(String discriminator) throws Exception;
}
