package ie.ixtetec.calc.impl;

import ie.ixtetec.calc.CalculationDefinition;
import ie.ixtetec.calc.CalculationDefinitionCreateException;
import ie.ixtetec.calc.CalculationDefinitionNotFoundException;
import ie.ixtetec.calc.CalculationDefinitionProvider;
import ie.ixtetec.calc.EngineConfigurationException;
import ie.ixtetec.calc.EngineRuntimeException;
import ie.ixtetec.calc.PropertiesSource;
import ie.ixtetec.calc.impl.xml.ParserHelper;
import ie.ixtetec.logging.Log;
import ie.ixtetec.util.LockedProperties;

import java.io.InputStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;
import java.util.Vector;

import org.xml.sax.InputSource;

/**
* The default implementation of CalculationDefinitionProvider which
* contains URLs that point to locations containing CalculationDefinitions
*
*/
public class URLCalculationDefinitionProvider implements CalculationDefinitionProvider {
    /**
     * Loads each definition from a calc-def.xml found under the configured URLs and adds
     * properties from registered sources.
     */
    private static Log log =
        Log.getLog(
            ie.ixtetec.calc.impl.URLCalculationDefinitionProvider.class);
    private static final String DEFAULT_FILE = "calc-def.xml";
    private static String sURI;
    private String definitionFile = DEFAULT_FILE;
    private URL[] urls;
    private List props;
    /**
    * Construct the provider for CalculationDefinitions
    * @param urls A list of URLs that contain encoded calculation definitions
    */
    public URLCalculationDefinitionProvider(URL[] urls) {
        this.urls = urls;
        // Only a null array is rejected; an empty array is accepted and just finds no resources.
        if (urls == null) {
            throw new EngineConfigurationException("No Calculation Definition in URL set");
        }
        props = new Vector();
    }

    /**
     * Create a new calculation definition
     * @param sURI A textual identity  (a URI) for the Calculation Definition
     * @param properties A set of property values; not used here.
     * @throws CalculationDefinitionCreateException if the definition cannot be created
     * @return a newly created calculation definition
     * @see ie.ixtetec.calc.CalculationDefinitionProvider#createCalculationDefinition(java.lang.String, java.util.Properties)
     */
    public final CalculationDefinition createCalculationDefinition(
        String sURI,
        Properties properties)
        {
        ClassLoader loader = null;
        ParserHelper helper = new ParserHelper();
        InputStream is = null;

        try {
            // A loader over the configured URLs
            loader = new URLClassLoader(urls);
            // The helper actually does the work... creating the
            // CalculationDefinition therein
            helper = new ParserHelper();
            // Was a URI provided?
            if (sURI != null) {
                // Yep, helper will need it to create def
                helper.setURI(sURI);
            }
            helper.setClassLoader(loader);
            // Get the definition
            is = loader.getResourceAsStream(sURI + "/" + definitionFile);
            // Did we find anything in the class loader's path
            if (is == null) {
                // Nope..throw an exception
                throw new CalcDefXMLNotFoundException(definitionFile);
            }
            // Parse Stream building a Calculation Def
            try {
                // A not-found error during parsing is only logged; whether a definition was built
                // is checked next.
                helper.parse(new InputSource(is));
            } catch (CalculationDefinitionNotFoundException e) {
                if (log.isErrorEnabled()) {
                    log.error(((EngineRuntimeException) e).getMessage());
                }
            }
            // If ParserHelper couldn't create a Rules Def
            if (helper.getCalculationDefinition() == null) {
                // This is caught by the first catch below and rethrown unchanged.
                throw new CalculationDefinitionCreateException(
                    "Error creating Calculation Definition");
            }
            // Get the newly created rules def
            CalculationDefinitionImpl calcdef = new CalculationDefinitionImpl();
            calcdef = helper.getCalculationDefinition();
            // Set any Custom Properties Loaded
            calcdef.setProperties(loadAllProperties(sURI));
            return calcdef;
            // We already have these..just rethrow
        }
        catch (CalculationDefinitionCreateException e) {
            throw e;
            // Anything else on the other hand..
        } catch (Exception e) {
            // Any other exception becomes the cause of a CalculationDefinitionCreateException.
            throw new CalculationDefinitionCreateException(e);
        }
 
    }
    
    public final void addPropertiesSource(PropertiesSource source){
         // Sources are consulted in the order they were added.
         props.add(source);
    }

    /**
     * @param sURI
     * @return properties
     */
    private LockedProperties loadAllProperties(String sURI) throws Exception{
        //Create properties Object
        Properties allProps = new Properties();
        //Iterate through the props vector
        Iterator iter = props.iterator();
        // Later sources overwrite earlier ones on the same key: if A gives rate=20 and B gives
        // rate=40, the result holds 40.
        while(iter.hasNext()){
            //Get a PropertiesSource
            PropertiesSource source=(PropertiesSource)iter.next();
            Properties tmpProps = source.loadProperties(sURI);
            // A source returning null for this URI is skipped.
            if (tmpProps==null) continue;
            //Enumerate through the keys
            Enumeration enumerator = tmpProps.keys();
            while(enumerator.hasMoreElements()){
                //Copy Key and Values
                String key  = (String)enumerator.nextElement();
                // Keys and values must be Strings, or the casts throw ClassCastException.
                allProps.put(key, (String) tmpProps.get(key));
            }
        }//End of While there are props
        //Should now have all props created within the Provider
        //Stick them in a Locked Properties Object
        return new LockedProperties(allProps); 
    }
    
}
