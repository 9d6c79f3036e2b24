/*
 * Keeps a properties file in memory as a Hashtable. get reloads the whole file once the ten-minute
 * deadline has passed, and set rewrites the whole file from the table. set needs the table, which
 * only init creates, so init or get must run before set.
 */
package ros.config;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.PropertyResourceBundle;
import java.util.ResourceBundle;

import ros.utils.Log;

public class ConfigFile implements ConfigProvider 
{

		private static Log log = Log.getLog(ConfigFile.class);

		private Hashtable cache;
		private String sProviderFile;
		private long nRefreshTime;
		/**
		 * 10 * 60 * 1000 = 600000 ms.
		 */
		final private long REFRESH_INTERVAL = 10 * 60 * 1000; //milliseconds. Minutes *60 * 1000 

		
/**
 * Creates a new instance of ConfigFile
 * @param sProviderFile File name of the file
 */
		public ConfigFile( String sProviderFile ) 
		{
				this.sProviderFile = sProviderFile;
		}


		public void init() 
		{
				try 
				{
						// If opening or parsing fails, neither cache nor nRefreshTime is replaced.
						// The old table keeps serving, and every later get tries the reload again.
						ResourceBundle b = new PropertyResourceBundle(new FileInputStream(sProviderFile));
						// A fresh table on each load means that keys removed from the file
						// disappear after the next reload.
						cache = new  Hashtable(100);
						for (Enumeration e = b.getKeys(); e.hasMoreElements();) 
						{
								String key = (String)e.nextElement();
								cache.put(key, b.getString(key));
						}
					nRefreshTime = System.currentTimeMillis() + REFRESH_INTERVAL;
				}
				catch (Exception e) 
				{
						log.error("Error :: ", e);
				}
		}


/**
 * Returns the value of the key
 * @param parameterName the key to be defined
 * @return The value of the key
 */
		public String get(String parameterName) 
		{
			// nRefreshTime starts at 0, so the first get loads the file even if init was never
			// called.
			if( System.currentTimeMillis() > nRefreshTime)
					this.init();
			Object o = cache.get(parameterName);
			return (String)o;
		}

/** 
 *	Saves the parameter in the file
 *  @param parameterName
 *  @param newValue
 */
		public void set(String parameterName, String newValue) 
		{
				try 
				{	
						cache.put(parameterName, newValue);
						String sWeblogicHome = System.getProperty("weblogic.system.home");
						// The file is truncated and written again as key=value lines in Hashtable
						// order, so its comments and line order are lost. Bytes use the platform
						// default charset.
						FileOutputStream fos = new FileOutputStream( sProviderFile);
						String sValue = null;
						String sKey = null;
						Enumeration oEnumKeys = cache.keys();
						Enumeration oEnumValues = cache.elements();
						while (oEnumValues.hasMoreElements()) 
						{
								sKey = (String)oEnumKeys.nextElement();
								sValue = (String) oEnumValues.nextElement();
								fos.write(sKey.getBytes());
								fos.write(new String("=").getBytes());
								fos.write(( (String) cache.get(sKey)).getBytes());
								fos.write('\n');
						}
						fos.close();
				}
				catch(IOException ex) 
				{
						log.error("Error ::",ex);
				}		
		}

}
