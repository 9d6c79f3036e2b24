package ros.config;

import java.io.IOException;
import java.util.Hashtable;
import java.util.StringTokenizer;

import javax.naming.Context;
import javax.naming.NameNotFoundException;
import javax.naming.NamingException;
import javax.naming.directory.Attribute;
import javax.naming.directory.Attributes;
import javax.naming.directory.DirContext;
import javax.naming.directory.InitialDirContext;

import ros.utils.Log;

/**
 * ConfigProvider that reads the configuration from the LDAP tree.
 */

public class ConfigDirectory implements ConfigProvider 
{

		private static Log log = Log.getLog(ConfigDirectory.class);
		/**
		 * Stays empty, so entry names are resolved relative to the base given in the provider URL.
		 */
		private String parameterBasePath = "";
		private DirContext context;
	  private Hashtable cache;
	  private Hashtable descriptionCache; // cache for the descriptions of the parameters
		private String initialContextFactory;
		private String url;
		private String principal;
		private String principalCredentials;
		private String principalAuthentication;
		private int reloadInterval;


/**
 * Creates a new instance of ConfigDirectory
 */

		public ConfigDirectory(String initialContextFactory, String url, String principal, String principalCredentials, String principalAuthentication, int reloadInterval ) 
		{
			this.initialContextFactory=initialContextFactory;
			this.url=url;
			this.principal=principal;
			this.principalCredentials=principalCredentials;
			this.principalAuthentication=principalAuthentication;
			this.reloadInterval=reloadInterval;

			cache = new Hashtable(100);
			descriptionCache = new Hashtable(100);
			// Each cleaner gets its own cache table and the same interval in seconds.
			new ConfigCleaner(cache, reloadInterval, "ROS_LDAP: Refreshing LDAP parameter values from cache").start();
			new ConfigCleaner(descriptionCache, reloadInterval, "ROS_LDAP: Refreshing description cache").start();
		}


/**
 *  Initializes the communication with the Directory Server
 */
		public void init () throws IOException 
		{

				try 
				{

						Hashtable env = new Hashtable(5);
						env.put(Context.INITIAL_CONTEXT_FACTORY, initialContextFactory);
						env.put(Context.PROVIDER_URL, url);
						env.put(Context.SECURITY_PRINCIPAL, principal);
						env.put(Context.SECURITY_CREDENTIALS, principalCredentials);
						env.put(Context.SECURITY_AUTHENTICATION, principalAuthentication);
						// On a naming error the failure is only logged. init then returns normally
						// and context keeps its previous value.
						context = new InitialDirContext(env);
				}
				catch (NamingException e) 
				{
						log.error("Error contacting the LDAP server", e);
				}

		}


/**
 * Returns the description of a parameter
 * @param parameterName the parameter to be described
 * @return The description of the parameter
 */
		public String getDescription( String parameterName ) 
		{
				Object value=descriptionCache.get(parameterName);

				if (value!=null)
						return (String)value;

				try 
				{
						Attributes key = context.getAttributes(getLdapParameterName(parameterName, parameterBasePath));
						String value1 = (String)key.get("description").get();
						descriptionCache.put(parameterName, value1);
						return value1;
				}
				catch (NameNotFoundException e) 
				{
						log.error("CONFIG:WARNING: Ldap description"+getLdapParameterName(parameterName,"")+" not found ", e);
						return null;
				}
				catch (NamingException e) 
				{
						log.error("Error:: ", e);
						return null;
				}

		}


/**
 * Returns the value of the key.
 * @param parameterName the key to be defined
 * @return The value of the key
 */
		public String get( String parameterName ) 
		{

				Object value=cache.get(parameterName);

				if (value!=null)
						return (String)value;

				try 
				{
						Attributes key = context.getAttributes(getLdapParameterName(parameterName, parameterBasePath));
						String value1 = (String)key.get("parameterValue").get();
						cache.put(parameterName, value1);
						return value1;
				}
				catch (NameNotFoundException e) 
				{
						log.error("CONFIG:WARNING: Ldap parameter "+getLdapParameterName(parameterName,"")+" not found ", e);
						return null;
				}
				catch (NamingException e) 
				{
						log.error("Error:: ", e);
						return null;
				}

		}

/**
 * Saves the new value of the key parameter.
 * @param parameterName key to be set
 * @param newValue value of the key 
 */

		public void set(String parameterName, String newValue) 
		{

				try 
				{
						// The cache is updated before the directory write, so get returns newValue
						// even when the write below fails.
						cache.put(parameterName, newValue);
						Attributes keys = context.getAttributes(getLdapParameterName(parameterName, parameterBasePath));
						Attribute key = keys.get("parameterValue");
						// The read attribute is reused with its value replaced, then written back
						// with REPLACE_ATTRIBUTE.
						key.clear();
						key.add(newValue);
						context.modifyAttributes(ConfigDirectory.getLdapParameterName(parameterName, parameterBasePath),DirContext.REPLACE_ATTRIBUTE, keys);
				}
				catch (NameNotFoundException e) 
				{
						log.error("CONFIG:WARNING: Ldap parameter "+getLdapParameterName(parameterName,"")+" not found", e);
				}
				catch (NamingException e) 
				{
						log.error("Error:: ", e);
				}

		}


/**
 *  Translates the parameter name of the LDAP Server
 * @param key The key to be translated
 * @param parameterBasePath The base path 
 * @return the LDAPdirectory key of the parameter
 */
		public static String getLdapParameterName(String key, String parameterBasePath) 
		{

				StringTokenizer st = new StringTokenizer(key, "/");
				StringBuffer sb =  new StringBuffer();
				StringBuffer sbaux =  new StringBuffer();

				while(st.hasMoreTokens()) 
				{
						// Each new token goes in front of what was built so far, so the last path
						// segment comes first.
						sbaux.append("cn=").append(st.nextToken()).append(",").append(sb);
						sb=sbaux;
						sbaux = new StringBuffer();
				}

				String s = sb.toString();
				// Drops the trailing comma. A key that is empty or only slashes leaves s empty,
				// and this throws StringIndexOutOfBoundsException.
				s = s.substring(0, s.length() - 1);
				if (!parameterBasePath.trim().equals("")) 
				{
						return s +","+ parameterBasePath;
				}
				else 
				{
						return s;
				}
		}
/**
 * Has no effect for the directory provider.
 * @param sProviderName 
 */
		public void setProviderName( String sProviderName) 
		{
		}
}
