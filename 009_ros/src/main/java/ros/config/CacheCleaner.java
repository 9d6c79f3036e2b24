package ros.config;

import java.util.Hashtable;

import ros.utils.Log;

/**
 * Background-running cache cleaner.
 */


public class CacheCleaner extends Thread 
{

	/**
	 * Created by LDAPParameterProvider, one for each of its two caches.
	 */
	private static Log log = Log.getLog(ros.config.CacheCleaner.class);
	private int refreshIntervalInSecs = 60;
	private Hashtable cache = null;
	private String message; //message to show in the case of an error


	/**
	 * Creates a new instance of CacheCleaner
	 */
	public CacheCleaner(Hashtable cache, int refreshIntervalInSecs, String message) 
	{
			this.cache = cache;
			this.refreshIntervalInSecs = refreshIntervalInSecs;
			this.message = message;
	}


	public void run () 
	{

		while(true)
		{
				try 
				{
						// The interval is in seconds, so 60 gives 60000 ms; the first clear comes
						// only after one full interval.
						sleep(refreshIntervalInSecs*1000);
						cache.clear();
				}
				catch (Throwable e) 
				{
						log.error(message);
				}
		}

	}

}
