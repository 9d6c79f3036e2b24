package ie.ixtetec.rfa.servlet;

import java.util.Map;

import org.apache.commons.collections.FastHashMap;

/**
 * Stores the configuration directives of the FormController. Objects of this class are
 * built by the config file reading code only.
 */
public final class FormConfig
	{	
	/**
	 * A later entry with the same path replaces an earlier one.
	 */
	public void addRequestProcessor (String sPath, String sProcessorClass)
		{
		requestProcessors.put (sPath, sProcessorClass);
		}
	
	/**
	 * Get the processor class for the specified path. Looks in the pluggable config first.
	 */
	public String getRequestProcessor (String sPath)
		{
		// The pluggable config takes precedence. It must be set before this is called.
		String processor = pluggableConfig.getRequestProcessorClass (sPath);
		if (processor == null)
			processor = (String)requestProcessors.get (sPath);
		return processor;
		}
	
	public PluggableFormConfig getPluggableConfig ()
		{
		return pluggableConfig;
		}

	public void setPluggableConfig (PluggableFormConfig config)
		{
		pluggableConfig = config;
		}
	
	/** Code can be none (2), unauthenticated (1) or authenticated (0) */
	public void setSessionLevel (String sSessionLevel) throws FormConfigException
		{
		if (sSessionLevel != null)
			{
			if (sSessionLevel.equalsIgnoreCase ("none"))
				nSessionLevel = 2;
			else if (sSessionLevel.equalsIgnoreCase ("unauthenticated"))
				nSessionLevel = 1;
			else if (sSessionLevel.equalsIgnoreCase ("authenticated"))
				nSessionLevel = 0;
			else
				throw new FormConfigException ("Invalid parameter for <session-required> element");
			}
		else
			throw new FormConfigException ("Invalid parameter for <session-required> element");
		}
	
	public int getSessionLevel ()
		{
		return nSessionLevel;
		}

	private Map requestProcessors = new FastHashMap ();
	private PluggableFormConfig pluggableConfig;
	/**
	 * Stays 0 (authenticated) when no session-required element is given.
	 */
	private int nSessionLevel;
	}
