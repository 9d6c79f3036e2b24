/*
 * The contract that Config uses for both ConfigFile and ConfigDirectory, so that the two can be
 * swapped.
 */
package ros.config;

import java.io.IOException;

public interface ConfigProvider 
{
		public void init() throws IOException ;
		public String get(String parameterName);
		public void set(String parameterName, String newValue);
}
