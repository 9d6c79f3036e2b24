package ie.ixtetec.util;

import java.util.HashMap;
import java.util.Map;

/**
 * Utility class to parse command line args and extract required and/or optional switches from it. 
 *
 */
public class CommandLineSwitches
{
	/**
	 * Exception for missing required switches.
	 */
	public class MissingArgumentException extends Exception
	{
		private String switchName;
		
		public MissingArgumentException(String iSwitchName)
		{
			switchName = iSwitchName;
		}
		
		public String getSwitchName()
		{
			return switchName;
		}
	};
	
	private Map switches;
	
	/**
	 * Constructor.
	 * 
	 * @param iArgs Command line args (must *NOT* be null)
	 * @throws IllegalArgumentException if command has an invalid format
	 */
	public CommandLineSwitches(String[] iArgs)
	{
		if (iArgs == null)
		{
			throw new IllegalArgumentException();
		}
		
		switches = new HashMap();
		// Arguments are read in pairs of "-name value". For example {"-in","a.txt","-v","1"} gives
		// in=a.txt and v=1. A repeated name keeps its last value.
		for (int i=0; i < iArgs.length; i++)
		{
			try
			{
				// A token in a name position must start with a dash and have at least one more
				// character. A lone "-" is rejected.
				if (!iArgs[i].startsWith("-") || iArgs[i].length() == 1)
				{
					throw new IllegalArgumentException();
				}
				// The ++i consumes the value, so the loop moves on to the next name. The value is
				// not checked, so it may itself start with a dash.
				switches.put(iArgs[i].substring(1), iArgs[++i]);
			}
			catch (ArrayIndexOutOfBoundsException e) // from iArgs[++i]
			{
				// A trailing name with no value ends up here.
				throw new IllegalArgumentException();
			}
		}
	}
	
	/**
	 * Returns the value pertaining to an optional switch if present. Returns null if not present.
	 * 
	 * @param iSwitchName The switch name (without the leading dash)
	 * @return The value pertaining to an optional switch if present. Returns null if not present. 
	 */
	public String getOptionalSwitch(String iSwitchName)
	{
		return getOptionalSwitch(iSwitchName, null);
	}
	
	/**
	 * Returns the value pertaining to an optional switch if present. Returns iDefault if not 
	 * present.
	 * 
	 * @param iSwitchName The switch name (without the leading dash)
	 * @param iDefault The default value if the optional switch is not present
	 * @return The value pertaining to an optional switch if present. Returns iDefault if not
	 * present.
	 */
	public String getOptionalSwitch(String iSwitchName, String iDefault)
	{
		// Names are matched case-sensitively and without the leading dash.
		String switchValue = (String)switches.get(iSwitchName);
		return (switchValue == null)? iDefault: switchValue;
	}
	
	/**
	 * Returns the value pertaining to a required switch. Throws MissingArgumentException if not
	 * present.
	 * 
	 * @param iSwitchName The switch name (without the leading dash)
	 * @return the value pertaining to a required switch.
	 * @throws MissingArgumentException if not present.
	 */
	public String getRequiredSwitch(String iSwitchName) throws MissingArgumentException
	{
		String switchValue = (String)switches.get(iSwitchName);
		if (switchValue == null)
		{
			throw new MissingArgumentException(iSwitchName);
		}
		return switchValue;
	}
}
