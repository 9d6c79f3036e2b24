/*
 * Builds calculation definitions by loading a definition XML from a JAR directory and merging
 * properties from registered sources. The file name comes from configuration and defaults to
 * calc-def.xml. The JAR path is mandatory, so construction fails without it.
 * createCalculationDefinition opens a fresh class loader on that path, reads the XML under a
 * folder named by the URI, parses it with ParserHelper and attaches the merged properties. Sources
 * must be added through addPropertiesSource before a definition is created, or their values are
 * not included.
 */
package ie.ixtetec.calc.impl;

import ie.ixtetec.calc.CalculationDefinition;
import ie.ixtetec.calc.CalculationDefinitionCreateException;
import ie.ixtetec.calc.CalculationDefinitionNotFoundException;
import ie.ixtetec.calc.CalculationDefinitionProvider;
import ie.ixtetec.calc.EngineConfigurationException;
import ie.ixtetec.calc.EngineRuntimeException;
import ie.ixtetec.calc.PropertiesSource;
import ie.ixtetec.calc.impl.xml.ParserHelper;
import ie.ixtetec.config.Config;
import ie.ixtetec.logging.Log;
import ie.ixtetec.util.JARClassLoader;
import ie.ixtetec.util.LockedProperties;

import java.io.InputStream;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;
import java.util.Vector;

import org.xml.sax.InputSource;

public class CalculationDefinitionProviderImpl implements CalculationDefinitionProvider {

    private static Log log = Log.getLog(CalculationDefinitionProviderImpl.class);
	private static final String DEFAULT_FILE = "calc-def.xml";
	private static String sURI;

	private String definitionFile = Config.getInstance().get(
						"ie.ixtetec.calc.impl.CalculationDefinitionProviderImpl.definitionFile");

	private String jarPath;

	private List props; // a list of PropertiesSource items

	public CalculationDefinitionProviderImpl() {
		if (definitionFile == null) {
			definitionFile = DEFAULT_FILE;
		}

		jarPath = Config.getInstance().get(
		"ie.ixtetec.calc.impl.CalculationDefinitionProviderImpl.jarPath");

		if(jarPath == null) {
			throw new EngineConfigurationException( "No Calculation Definition JAR path set" );
		}
		this.props = new Vector();
	}

	public final CalculationDefinition createCalculationDefinition(String sURI, Properties properties) {
		ClassLoader loader = null;
		ParserHelper helper = new ParserHelper();
		InputStream is = null;
		try {
			// A new loader is built on every call, and that same loader serves both the XML lookup
			// and the parser.
			loader = new JARClassLoader(jarPath);
			helper = new ParserHelper();
			if (sURI != null) {
				helper.setURI(sURI);
			}
			helper.setClassLoader(loader);
			is = loader.getResourceAsStream(sURI+"/"+definitionFile);
			if (is == null) {
				throw new CalcDefXMLNotFoundException(definitionFile);
			}
			try {
				helper.parse(new InputSource(is));
			} catch (CalculationDefinitionNotFoundException e) {
				if(log.isErrorEnabled()) {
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
		// Sources are merged in the order they were added, so a later source overrides an earlier
		// one. If the first gives rate=1 and the second gives rate=2, the result holds rate=2.
		Properties allProps = new Properties();

		Iterator iter = this.props.iterator();
		while(iter.hasNext()) {
			PropertiesSource source = (PropertiesSource) iter.next();
			Properties tmpProps = source.loadProperties(sURI);
			// A source that returns null contributes nothing.
			if (tmpProps == null) {
				continue;
			}

			Enumeration enumerator = tmpProps.keys();
			while (enumerator.hasMoreElements()) {
				String key = (String) enumerator.nextElement();
				allProps.put(key, (String) tmpProps.get(key));
			}
		}

		return new LockedProperties(allProps);
	}
}
