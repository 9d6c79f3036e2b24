package ros.config;

import java.util.Hashtable;

import ros.utils.Log;

/**
 * Information about a given form.
 */

public class FormInfo 
{

		public static Log log = Log.getLog(ros.config.FormInfo.class);
		private Hashtable cache = new Hashtable();


// Returns the value of the key

		public String get(String parameter )
		{
				return (String)cache.get(parameter);
		}


/**
 * Updates the value of a given key in the hashtable
 * @param parameter Key
 * @param value value
 */

		public void set(String parameter, String value )
		{
				cache.put(parameter,value);
		}

}
