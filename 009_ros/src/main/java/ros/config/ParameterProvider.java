/*
 * The contract for parameter sources, which LDAPParameterProvider implements. It adds print, which
 * writes the known parameters with their descriptions.
 */
package ros.config;

import java.io.IOException;
import java.io.PrintStream;

/**
* Generic interface for Parameter Providers.
*/


public interface ParameterProvider 
{
		public void init() throws IOException ;
		public String get(String parameterName);
		public void set(String parameterName, String newValue);
		public void print(PrintStream out);
}
