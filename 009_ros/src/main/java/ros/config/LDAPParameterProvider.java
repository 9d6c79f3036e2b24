package ros.config;

import java.io.IOException;
import java.io.PrintStream;
import java.util.Date;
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
* ParameterProvider that reads the configuration from the LDAP tree.
**/

public class LDAPParameterProvider implements ParameterProvider, ConfigConstants 
{

		private static Log log = Log.getLog(ros.config.ParameterProvider.class);
		private String parameterBasePath = "";

	  private DirContext context;
	  private Hashtable cache;
	  private Hashtable descriptionCache;

/**
 * Creates a new instance of LDAPParameterProvider
 * @param basePath Base path of the parameters
 */
		public LDAPParameterProvider(String basePath) 
		{
				// The slash-form base path becomes a DN, so "/ROS/Params" gives
				// "cn=Params,cn=ROS". An empty basePath throws here.
				this.parameterBasePath = getLdapParameterName(basePath, "");
				cache = new Hashtable(100);
				descriptionCache = new Hashtable(100);
				// ROS_LDAP_RELOAD_INTERVAL is in seconds; each cleaner gets its own table.
				new CacheCleaner(cache, ROS_LDAP_RELOAD_INTERVAL, "ROS_LDAP: Refreshing LDAP parameter values from cache").start();
				new CacheCleaner(descriptionCache, ROS_LDAP_RELOAD_INTERVAL, "ROS_LDAP: Refreshing description cache").start();
		}


/**
 *  Initializes the communication with the Directory Server
 */
		public void init () throws IOException 
		{
				try 
				{
						Hashtable env = new Hashtable(5);
						env.put(Context.INITIAL_CONTEXT_FACTORY, ROS_LDAP_INITIAL_CONTEXT_FACTORY);
						env.put(Context.PROVIDER_URL, ROS_LDAP_URL);
						env.put(Context.SECURITY_PRINCIPAL, ROS_LDAP_PRINCIPAL);
						env.put(Context.SECURITY_CREDENTIALS, ROS_LDAP_PRINCIPAL_CREDENTIALS);
						env.put(Context.SECURITY_AUTHENTICATION, ROS_LDAP_PRINCIPAL_AUTHENTICATION);

						// On a naming error the failure is only logged. init then returns normally
						// and context keeps its previous value.
						context = new InitialDirContext(env);
				}
				catch (NamingException e) 
				{
						log.error("Error contacting the LDAP Server", e);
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
						log.error("CONFIG:WARNING: Ldap description"+getLdapParameterName(parameterName,"")+" not found");
						return null;
				}
				catch (NamingException e) 
				{
						log.error("Error::", e);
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
						log.error("CONFIG:WARNING: Ldap parameter "+getLdapParameterName(parameterName,"")+" not found ");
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
						key.clear();
						key.add(newValue);
						context.modifyAttributes(LDAPParameterProvider.getLdapParameterName(parameterName, parameterBasePath),DirContext.REPLACE_ATTRIBUTE, keys);
				}
				catch (NameNotFoundException e) 
				{
						log.error("CONFIG:WARNING: Ldap parameter "+getLdapParameterName(parameterName,"")+" not found ");
				}
				catch (NamingException e) 
				{
						log.error("Error:: ", e);
				}
		}


/**
 *  Prints the known configuration parameters with their descriptions.
 * @param out PrintStream where to print the parameter list.
 */
		public void print(PrintStream out) 
		{
				try 
				{
						out.println("# ROS CONFIGURATION PARAMETER LIST");
						out.println("# Automatically generated from the LDAP server "+ROS_LDAP_URL);
						out.println("# on "+ new Date());
						out.println();
						for(int i = 0; i< PARAMETER_NAMES.length; i++)
						{
								out.println("# "+getDescription(PARAMETER_NAMES[i]));
								out.println(PARAMETER_NAMES[i] + "=" + get(PARAMETER_NAMES[i]));
						}
						out.println();
				}
				catch(Exception e) 
				{
						log.error("Error::", e);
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


}
