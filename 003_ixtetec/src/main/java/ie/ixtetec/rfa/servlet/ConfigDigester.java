package ie.ixtetec.rfa.servlet;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import org.apache.commons.digester.Digester;
import org.xml.sax.ErrorHandler;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

/**
 * Parses the configuration file.
 */
public final class ConfigDigester implements ErrorHandler
	{
	/**
	 * Public identifier that the config files' DOCTYPE must use for the bundled DTD to be applied.
	 */
	private static final String FORM_CONFIG_DTD_ID = "-//Revenue Comissioners//DTD Revenue Forms Architecture 1.0//EN";
	private static final String FORM_CONFIG_DTD = "/ie/ixtetec/rfa/servlet/form-config.dtd";
	private static final String FORM_CONFIG = "form-config";
	private static final String PLUGGABLE_FORM_CONFIG = "pluggable-form-config";
	
	/**
	 * Read the configuration file and return an object representing it.
	 * @throws SAXException   if something went wrong while parsing the file. Wraps any
	 *                        exceptions.
	 * @throws IOException    if something went wrong while reading the file. 
	 */
	public FormConfig readConfig (InputStream is) throws IOException, SAXException
		{	
		// Always validates, so any DTD violation aborts parsing through error().
		return (FormConfig)makeConfigDigester (true).parse (is);
		}
	 
	/**
	 * Read the configuration file and return an object representing it.
	 * @throws SAXException   if something went wrong while parsing the file. Wraps any
	 *                        exceptions.
	 * @throws IOException    if something went wrong while reading the file. 
	 */
	public PluggableFormConfig readPluggableConfig (InputStream is) throws IOException, SAXException
		{	
		return (PluggableFormConfig)makePluggableConfigDigester (true).parse (is);
		}
	 
	 // Creates a digester, configured with a a reference to the DTD
	 private Digester makeBaseDigester (boolean bValidate)
		{
		Digester digester = new Digester ();

		// Maps the public identifier to the DTD on the classpath, so validation reads the DTD from
		// there.
		if (bValidate)
			{
			URL url = getClass ().getResource (FORM_CONFIG_DTD);
			digester.register (FORM_CONFIG_DTD_ID, url.toString ());
			}
		
		digester.setValidating (bValidate);
		// Routes parse problems to error, fatalError and warning below.
		digester.setErrorHandler (this);
		return digester;
		}

	/* Creates a digester configured properly for this kind of configuration file */
	private Digester makeConfigDigester (boolean bValidate)
		{
		Digester digester = makeBaseDigester (bValidate);
					
		// The FormConfig class is looked up once and cached in a static field.
		digester.addObjectCreate (FORM_CONFIG, formConfigClass == null ? (formConfigClass = classForName ("ie.ixtetec.rfa.servlet.FormConfig")) 
			: formConfigClass);
		// When a request-processor element ends, addRequestProcessor receives the text of its path
		// and processor-class children, in that order.
		digester.addCallMethod (FORM_CONFIG+"/request-processor", "addRequestProcessor", 2);
		digester.addCallParam (FORM_CONFIG+"/request-processor/path", 0);
		digester.addCallParam (FORM_CONFIG+"/request-processor/processor-class", 1);
		// With zero parameters, the element's body text is passed, for example "authenticated".
		digester.addCallMethod (FORM_CONFIG+"/session-required", "setSessionLevel", 0);
		
		return digester;
		}
	
	/* Creates a digester configured properly for this kind of configuration file */
	private Digester makePluggableConfigDigester (boolean bValidate)
		{
		Digester digester = makeBaseDigester (bValidate);
					
		digester.addObjectCreate (PLUGGABLE_FORM_CONFIG, pluggableFormConfigClass == null ? (pluggableFormConfigClass = classForName ("ie.ixtetec.rfa.servlet.PluggableFormConfig")) 
			: pluggableFormConfigClass);
		digester.addCallMethod (PLUGGABLE_FORM_CONFIG+"/request-processor", "addRequestProcessor", 2);
		digester.addCallParam (PLUGGABLE_FORM_CONFIG+"/request-processor/path", 0);
		digester.addCallParam (PLUGGABLE_FORM_CONFIG+"/request-processor/processor-class", 1);

		digester.addCallMethod (
			PLUGGABLE_FORM_CONFIG+"/end-processor", "setEndProcessor", 1);
		digester.addCallParam (PLUGGABLE_FORM_CONFIG+"/end-processor/processor-class", 0);
		digester.addCallMethod (
			PLUGGABLE_FORM_CONFIG+"/start-processor", "addStartProcessor", 2);
		digester.addCallParam (PLUGGABLE_FORM_CONFIG+"/start-processor/action", 0);
		digester.addCallParam (PLUGGABLE_FORM_CONFIG+"/start-processor/processor-class", 1);
		
		// A ValidationConfig is pushed for each validators element. When the element ends,
		// addSetNext hands it to the parent's addValidationConfig.
		digester.addObjectCreate (PLUGGABLE_FORM_CONFIG+"/validators", validationConfigClass == null
			? (validationConfigClass = classForName ("ie.ixtetec.rfa.servlet.ValidationConfig")) : validationConfigClass);
		// Body text of each child element is passed straight to the setter.
		digester.addCallMethod (PLUGGABLE_FORM_CONFIG+"/validators/form-class", "setFormClass", 0);
		digester.addCallMethod (PLUGGABLE_FORM_CONFIG+"/validators/validator-class", "addValidator", 0);
		digester.addSetNext (PLUGGABLE_FORM_CONFIG+"/validators", "addValidationConfig");
		
		digester.addCallMethod (PLUGGABLE_FORM_CONFIG+"/parameter", "addParameter", 2);
		digester.addCallParam (PLUGGABLE_FORM_CONFIG+"/parameter/name", 0);
		digester.addCallParam (PLUGGABLE_FORM_CONFIG+"/parameter/value", 1);
		
		return digester;
		}
	
	/**
	 * Turning validation errors into exceptions stops the parse instead of letting it continue.
	 */
	public void error (SAXParseException e) throws SAXException
		{
		throw new SAXException (e);
		}

	public void fatalError (SAXParseException e) throws SAXException
		{
		throw new SAXException (e);
		}


	/**
	 * Warnings never fail a parse.
	 */
	public void warning (SAXParseException exception) throws SAXException
		{
		// Just ignore warnings
		}

	/**
	  * Get the class object for the specified name. 
	  * @param className the class name.
	 * @return Class instance for the class of the specified name.
	  */	 
	static final Class classForName (String className)
		{
		try
			{
			return Class.forName (className);
			}
		catch (ClassNotFoundException e)
			{
			// A missing config class is a deployment error, so it becomes an unchecked Error
			// instead of a checked exception.
			throw new NoClassDefFoundError (e.getMessage());
			}
		}
 
	/**
	 * Null until first use, then reused by later digesters.
	 */
	private static Class formConfigClass;
	private static Class pluggableFormConfigClass;
	private static Class validationConfigClass;
	}
