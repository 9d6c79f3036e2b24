/*
 * Keeps per-form parameter tables (FormInfo) in a lazily built singleton. getInstance reads the
 * XML file named by the /FormConfig/FormConfigFile entry of Config, and FormConfigReader builds
 * the instance from it. The set overloads store a FormInfo under a form type, with or without a
 * version, and the matching get overload returns one parameter from it. Versioned and unversioned
 * entries use separate key classes, so they live side by side in the same map.
 */
package ros.config;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Hashtable;

import ros.utils.Log;
import ros.xml.sax.XMLException;
import ros.xml.XMLReader;
import ros.xml.config.FormConfigReader;

/**
 * Form Configuration IOI.
 * <p>Controls and got data from the FormConfiguration XML. </p>
 * <p><b>Use:</b></p>
 * <pre>
 * FormConfig fc = FormConfig.getInstance();
 * String myParam = fc.get(cdTypeForm,param);
 * </pre>
 */

final public class FormConfig 
{

		public static Log log = Log.getLog(ros.config.FormConfig.class);
		private Hashtable cache = new Hashtable ();
		private static FormConfig  formConfig  = null;

		/**
		 * When reading fails, only the message is rethrown and formConfig stays null, so the next
		 * call tries again.
		 */
		public synchronized static FormConfig  getInstance() throws Exception
		{
				if(formConfig  == null)
				{
					try
					{
						String configFileName = Config.getInstance().get("/FormConfig/FormConfigFile");
						File configFile = new File(configFileName);
						XMLReader reader = new XMLReader(new FileInputStream(configFile));
						FormConfigReader configreader= new FormConfigReader (reader);
						formConfig = configreader.read();
					}
					catch(IOException e)
					{
							log.error("Problem reading Form Configuration File",e);
							throw new Exception(e.getMessage());
					}
					catch(XMLException e)
					{
							log.error("Problem reading Form Configuration File",e);
							throw new Exception(e.getMessage());
					}
				}
				return formConfig  ;
		}

		/**
		 * Returns null when nothing is stored for this form and version, or when the FormInfo
		 * lacks the parameter.
		 */
		public String get(int cdTypeForm, int version, String parameter)
		{
				VersionedFormInfoKey key = new VersionedFormInfoKey();
				key.cdTypeForm = cdTypeForm;
				key.version = version;
				String paramvalue = null;
				FormInfo info = (FormInfo)cache.get(key);
				if (info!=null)
						paramvalue = info.get(parameter);
				return paramvalue;
		}

		public String get(int cdTypeForm, String parameter)
		{
				FormInfoKey key = new FormInfoKey();
				key.cdTypeForm = cdTypeForm;
				String paramvalue = null;
				FormInfo info = (FormInfo)cache.get(key);
				if (info!=null)
						paramvalue = info.get(parameter);
				return paramvalue;
		}


		public void set(int cdTypeForm, int version, FormInfo info)
		{
				VersionedFormInfoKey key = new VersionedFormInfoKey();
				key.cdTypeForm = cdTypeForm;
				key.version = version;
				cache.put(key, info);
		}


		public void set(int cdTypeForm, FormInfo info)
		{
				FormInfoKey key = new FormInfoKey();
				key.cdTypeForm = cdTypeForm;
				cache.put(key, info);
		}


		private static class VersionedFormInfoKey
		{
				public int cdTypeForm;
				public int version;

				public boolean equals( Object obj )
				{
						// Both fields must match and the object must be a VersionedFormInfoKey, so
						// an unversioned FormInfoKey for the same form never matches.
						return (obj instanceof VersionedFormInfoKey) && (((VersionedFormInfoKey)obj).cdTypeForm == cdTypeForm)&& (((VersionedFormInfoKey)obj).version == version);
				}


				public int hashCode()
				{
						// Example: form 12, version 3 gives 120003. Pairs such as (1,10000) and
						// (2,0) share the hash 20000, but equals still tells them apart.
						return cdTypeForm*10000 + version;
				}
		}


		private static class FormInfoKey
		{
				public int cdTypeForm;

				public boolean equals( Object obj )
				{
						return (obj instanceof FormInfoKey) && (((FormInfoKey)obj).cdTypeForm == cdTypeForm);
				}


				public int hashCode()
				{
						// Form 12 hashes to 120000, the same as version 0 of the versioned key,
						// but equals keeps the two apart.
						return cdTypeForm*10000;
				}
		}

}
