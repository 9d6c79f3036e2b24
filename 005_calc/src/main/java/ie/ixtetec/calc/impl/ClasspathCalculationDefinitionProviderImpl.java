package ie.ixtetec.calc.impl;

import ie.ixtetec.calc.CalculationDefinition;
import ie.ixtetec.calc.CalculationDefinitionCreateException;
import ie.ixtetec.calc.CalculationDefinitionNotFoundException;
import ie.ixtetec.calc.CalculationDefinitionProvider;
import ie.ixtetec.calc.EngineRuntimeException;
import ie.ixtetec.calc.PropertiesSource;
import ie.ixtetec.calc.impl.xml.ParserHelper;
import ie.ixtetec.config.Config;
import ie.ixtetec.logging.Log;
import ie.ixtetec.util.LockedProperties;

import java.io.InputStream;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;
import java.util.Vector;

import org.xml.sax.InputSource;

public class ClasspathCalculationDefinitionProviderImpl implements CalculationDefinitionProvider {

	private static Log log = Log.getLog(ClasspathCalculationDefinitionProviderImpl.class);
	private static final String DEFAULT_FILE = "calc-def.xml";

        /**
         * This shares its configuration key with the JAR-based provider, so one setting names the
         * file for both.
         */
        private String definitionFile = Config.getInstance().get(
			"ie.ixtetec.calc.impl.CalculationDefinitionProviderImpl.definitionFile");

	private List props; // a list of PropertiesSource items
	private static String sURI;

	public ClasspathCalculationDefinitionProviderImpl() {
		if (definitionFile == null) {
			definitionFile = DEFAULT_FILE;
		}
		this.props = new Vector();
	}

	public final CalculationDefinition createCalculationDefinition(String sURI, Properties properties) {
		ParserHelper helper = new ParserHelper();
		InputStream is = null;
		try {
			if(log.isDebugEnabled()){
                log.debug("Definition Provider for 1.1.8");
            }
			helper = new ParserHelper();
			if (sURI != null) {
				helper.setURI(sURI);
			}
			is = this.getClass().getResourceAsStream("/"+sURI+"/"+definitionFile);
			if (is == null) {
				throw new CalcDefXMLNotFoundException(definitionFile);
			}
			try {
				// A missing-definition error is logged and swallowed; the null check below then
				// raises the create exception.
				helper.parse(new InputSource(is));
			} catch (CalculationDefinitionNotFoundException e) {
				if(log.isErrorEnabled()){
                    log.error(((EngineRuntimeException) e).getMessage());
                }
			}
			if (helper.getCalculationDefinition() == null) {
				throw new CalculationDefinitionCreateException("Error creating Calculation Definition");
			}
			CalculationDefinitionImpl calcdef = new CalculationDefinitionImpl();
			calcdef= helper.getCalculationDefinition();
			calcdef.setProperties(loadAllProperties(sURI));
			return calcdef;
		} catch(CalculationDefinitionCreateException e) {
			// Create exceptions are rethrown unchanged; any other exception, including a failure
			// from a properties source, is wrapped.
			throw e;
		} catch(Exception e) {
			throw new CalculationDefinitionCreateException(e);
		}
	}

	public final void addPropertiesSource(PropertiesSource source) {
		this.props.add(source);
	}

	/** Load all properties from all sources. */
	private LockedProperties loadAllProperties(String sURI) throws Exception {
		// Later sources win on duplicate keys: if the first source sets rate=1 and the second sets
		// rate=2, the merged value is rate=2.
		Properties allProps = new Properties();

		Iterator iter = this.props.iterator();
		while(iter.hasNext()) {
			PropertiesSource source = (PropertiesSource) iter.next();
			Properties tmpProps = source.loadProperties(sURI);
			if (tmpProps == null) {
				// A null result is logged at fatal level with the URI and skipped, rather than
				// failing the load.
				log.fatal("-----------------------------------"+"Null props for this uri "+sURI);
				continue;
			}

			Enumeration enumerator = tmpProps.keys();
			while (enumerator.hasMoreElements()) {
				String key = (String) enumerator.nextElement();
				allProps.put(key, (String) tmpProps.get(key));
			}
		}

		// The merged set is wrapped in LockedProperties before it is attached to the definition.
		return new LockedProperties(allProps);
	}
}
