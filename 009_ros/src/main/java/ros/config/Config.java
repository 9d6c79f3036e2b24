package ros.config;

import ros.utils.Log;

/** 
 * Config IOI.
 * <p>Creates an ConfigProvider element and controls it.</p> 
 */


final public class Config 
{

		private static Log log = Log.getLog(ros.config.Config.class);

		private ConfigProvider configProvider;
		private static String sConfigFile = null;


		/** 
		 *	Constructor for the Config object.
		 *	Reads the configuration file and switches to the LDAP provider when it is configured.
		 */
		public Config( String sConfigFile ) 
		{
				configProvider = new ConfigFile( sConfigFile );
				log.info("config() sConfigFile="+sConfigFile);
				try 
				{
						configProvider.init();
						/*It tries to initialize the LDAP configurator first. If successful, this substitute the file configurator*/
						String initialContextFactory = configProvider.get("/LDAP/InitialContextFactory");
						String url = configProvider.get("/LDAP/URL");
						String principal = configProvider.get("/LDAP/Principal");
						String principalCredentials = configProvider.get("/LDAP/PrincipalCredentials");
						String principalAuthentication = configProvider.get("/LDAP/PrincipalAuthentication");
						String sReloadInterval = configProvider.get("/Configuration/reloadInterval");
						// The interval is in seconds. A non-numeric value throws here and lands in
						// the outer catch, so LDAP is never tried and the file provider stays.
						int reloadInterval = (sReloadInterval==null) ? 60 : Integer.parseInt(sReloadInterval);
						if (initialContextFactory!=null && url!=null && principal!=null && principalCredentials!=null && principalAuthentication!=null) 
						{
								ConfigDirectory configDirectory = new ConfigDirectory (initialContextFactory, url, principal, principalCredentials, principalAuthentication, reloadInterval); 
								try 
								{
										configDirectory.init();
										// The swap happens only when init() returns without
										// throwing; otherwise the file provider read above stays
										// in use.
										configProvider = configDirectory;
								}
								catch(Exception e) 
								{
										log.info("ros.config.Config: Problem accessing LDAP server. Trying file");
										log.error("Error:: Exception",e);
								}
						}
				}
				catch (Exception e) 
				{
						log.info("ros.config.Config: Problem reading configuration file");
						log.error("Error:: Exception",e);
				}
		}


		/** 
		 *	Reads the only instance of the configuration object.
		 *	@return Configuration object.
		 */

		private static Config defaultConfig = null;


		/**
		 * Call setConfigName (or set ros.config.path) before the first call. Later name changes do not affect an instance
		 * that already exists. A null result lets the next call try again.
		 */
		public synchronized static Config getInstance() 
		{

				if(defaultConfig == null) 
				{
						try 
						{
								// With no name set, the file is ros.properties in the folder named by the
								// ros.config.path property, as PropertiesFileParameterProvider reads it.
								defaultConfig = new Config(sConfigFile != null ? sConfigFile
										: System.getProperty("ros.config.path") + "/" + ConfigConstants.ROS_PROPERTIES_FILE);
						}
						catch(Exception e) 
						{
								log.error("Error:: Exception e",e);
								defaultConfig = null;
						}
				}

				return defaultConfig;

		}


		/** 
		 *	Reads a parameter from the Configuration object.
		 *	@param what Name of the parameter to be read.
		 *	@return String with the value of the parameter.
		 */
		public String get(String what) 
		{
				return configProvider.get( what );
		}


		/** 
		 *	Sets a parameter from the Configuration object.
		 *	@param what Name of the parameter to be set.
		 *	@param newValue Value of the parameter.
		 */
		public void set(String what, String newValue) 
		{
				configProvider.set( what, newValue );
		}

		/**
		*	Sets a configuration file name before getting an Instance
		*	@param sProviderName File name 
		*/
		public static void setConfigName(String sProviderName) 
		{
				sConfigFile = sProviderName;
		}
}
