/*
 * Runs one calculation interactively on a Java 1.1.8 runtime: main refuses any other java.version,
 * readOptions prompts for files, mode, filter and URI, and run does the work. run builds a Config
 * from a Properties provider, parses the input XML, registers a definition for the chosen URI with
 * the shared Engine, opens a session and invokes it either with a target (mini calculation) or as
 * a full calculation, optionally through one Filter. The result document stored under "form-data"
 * is serialised to the output file. The instance fields hold the defaults and change only in
 * readOptions, so it must run before run.
 */
package ie.ixtetec.calc.impl.tools;

import ie.ixtetec.calc.CalculationDefinitionProvider;
import ie.ixtetec.calc.CalculationDefinitionSession;
import ie.ixtetec.calc.Engine;
import ie.ixtetec.calc.Filter;
import ie.ixtetec.calc.impl.FilePropertiesSource;
import ie.ixtetec.config.Config;
import ie.ixtetec.config.ConfigProvider;
import ie.ixtetec.config.PropertiesProvider;
import ie.ixtetec.exceptions.BaseException;
import ie.ixtetec.util.OptionsReader;
import ie.ixtetec.util.xml.DOMUtils;
import ie.ixtetec.util.xml.NonNSAwareXMLSerializerAdaptor;
import ie.ixtetec.util.xml.ParserException;
import ie.ixtetec.util.xml.Serializer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import org.w3c.dom.Document;

/**
 * Main Class for running under JDK 1.1.8
 * <p>
 */
public class JDK118Main {

	private static PrintStream err = System.err;
	/**
	 * Compared with equalsIgnoreCase against java.version, so only an exact "1.1.8" passes; a
	 * value such as "1.1.8_010" makes main exit with -1.
	 */
	private static final String JDK118 = "1.1.8";
	/**
	 * Stays empty unless mini mode is chosen; run treats a target of two characters or fewer as no
	 * target and runs the full calculation.
	 */
	private String target = "";
	private String engineProperties = "test.properties";
	private String definitionsProperties = "v5props.properties";
	private String miniOrFull = "F";
	private String inputXMLFile = "Test.f11";
	private String outputXMLFile = "Output.xml";
	/**
	 * Empty by default, which invokeMainCalc treats like "N": only a case-insensitive "Y" loads
	 * filterToUse.
	 */
	private String useFilterOrNot= "";
	private String filterToUse = "ie.ixtetec.calc.def.it.form11.v5.filter.TxLineItemFilter";
	private String uriToUse = "ie/ixtetec/calc/def/it/form11/v5";
	
	public static void main(String[] args) {

		// Any Throwable from the version check, the prompts or the run is reported through
		// printMessage and ends the process with status -1.
		try {
			JDK118Main main = new JDK118Main();
			printOut("Running JDK118 Main.");
			printOut("Running under Java ->["
					+ System.getProperty("java.version") + "]");
			if (!System.getProperty("java.version").equalsIgnoreCase(JDK118)) {
				printOut("**********************************************************");
				printOut("This is only for running under JDK1.1.8");
				printOut("Please set the JAVA_HOME variable to a version of JDK1.1.8");
				printOut("**********************************************************");
				System.exit(-1);
			}
			main.readOptions();
			main.run();
			printOut("Completed Running JDK118 Main.");
			printOut("Completed Running under Java ->["
					+ System.getProperty("java.version") + "]");
		} catch (Throwable t) {
			printMessage(t);
			System.exit(-1);
		}
	}

	private static void printMessage(Throwable t) {
		String msg = t.getMessage();
		t.printStackTrace();
		if (msg != null) {
			err.println(msg);
		}
		err.println("Calculation failed");
	}

	private void run() throws Exception {
		// ##################################
		//
		// Instantiate the configuration
		// using Properties to specify what
		// file to read in
		// ##################################

		Properties props = new Properties();
		// The definition provider is told to read calc-def.xml; this Properties object is the only
		// source the PropertiesProvider gets.
		props
				.put(
						"ie.ixtetec.calc.impl.CalculationDefinitionProviderImpl.definitionFile",
						"calc-def.xml");
		ConfigProvider provider = new PropertiesProvider(props);

		try {
			provider.init();
		} catch (Exception ce) {
			ce.printStackTrace();
		}

		Config config = new Config(provider);
		// Installed as the shared instance, so Config.getInstance() below sees this configuration.
		Config.setInstance(config);

		// ##################################
		// Read in XML file ...
		// ##################################
		printOut("Step 2 About to read in XML using this file ["
				+ inputXMLFile + "]");
		Document form = null;
		try {
			form = DOMUtils.documentFromFile(new File(inputXMLFile));
		} catch (ParserException pe) {
			pe.printStackTrace();
		}

		//
		// Ensure we are about to lookup the correct location
		//

		Config.getInstance().get(uriToUse);

		// ##################################
		// Get the Engine instance
		// ##################################
		printOut("Step 3 About to get engine");
		// The properties source and the created definition are both keyed by uriToUse, the same
		// key createCalculationDefinitionSession uses next, so the session opens on the definition
		// registered here.
		Engine engine = Engine.getEngine();
		CalculationDefinitionProvider calcProvider = engine
				.getCalculationDefinitionProvider(null);
		calcProvider.addPropertiesSource(new FilePropertiesSource(
				definitionsProperties, uriToUse));
		engine.registerCalculationDefinition(uriToUse, calcProvider
				.createCalculationDefinition(uriToUse, null));

		// Now get a calculation definition session.
		printOut("Step 4");

		CalculationDefinitionSession session = engine
				.createCalculationDefinitionSession(uriToUse);

		// Call the engine
		// Setup the parameters
		Map map = new HashMap();
		// The parsed input travels under "form-data", and both invoke helpers read the result
		// document back from the same key.
		map.put("form-data", form);

		printOut("Step 5:");
		printOut("Step 6: About to Invoke");
		Document resultDoc = null;

		// Example: in full mode target is "" with length 0 and takes invokeMainCalc; a mini target
		// such as "Tax" has length 3 and takes invokeMiniCalc.
		if (target.length() > 2) {
			resultDoc = invokeMiniCalc(target, session, map);
		} else {
			resultDoc = invokeMainCalc(session, map);
		}

		// Now write out the XML result

		printOut("ABOUT TO SERIALIZE NOW......................");
		Serializer serial = new NonNSAwareXMLSerializerAdaptor();
		serial.serialize(resultDoc, new FileOutputStream(outputXMLFile), true);
	}

	private Document invokeMiniCalc(String miniCalcTargetName,
			CalculationDefinitionSession session, Map inputMap) {
		Map retMap = null;

		// Adds the target to the caller's map itself, so the session receives form-data and target
		// in one input map.
		inputMap.put("target", miniCalcTargetName);

		retMap = session.invoke(inputMap);
		Document returnDoc = (Document) retMap.get("form-data");
		return returnDoc;

	}

	private Document invokeMainCalc(CalculationDefinitionSession session,
			Map inputMap) {

		Filter f = null;
		Map retMap = null;
		Document returnDoc = null;
		
		// The filter is created reflectively from filterToUse through its no-argument constructor
		// and passed as a one-element array.
		if (useFilterOrNot.equalsIgnoreCase("Y")) {
			try {
				Class c = Class.forName(filterToUse);
				f = (Filter) c.newInstance();
			} catch (ClassNotFoundException cnfe){
				cnfe.printStackTrace();
			} catch (IllegalAccessException iae) {
				iae.printStackTrace();
			} catch (InstantiationException ie1) {
				ie1.printStackTrace();
			}
	
			Filter[] filterArray = { f };
			retMap = session.invoke(inputMap, filterArray);
			returnDoc = (Document) retMap.get("form-data");
		} else {
			retMap = session.invoke(inputMap);
			returnDoc = (Document) retMap.get("form-data");
		}
		return returnDoc;
	}

	private static void printOut(Object o) {
		if (null == o) {
			System.out.println("null");
		} else {
			System.out.println(o.toString());
		}
	}

	/**
	 * Each prompt keeps its default when the reply has length 1; a longer reply loses its final
	 * character, so a reply of "M" plus one more character, length 2, becomes "M".
	 */
	private void readOptions() {
		String readString = null;
		if ((readString = OptionsReader.readString(
				"Location of Definitions Properties File [" + "v5props.properties"
						+ "] ?")).length() != 1) {
			definitionsProperties = readString.substring(0,
					readString.length() - 1);
		}
		if ((readString = OptionsReader.readString("[M]ini Calc or [F]ull Calculation ["
				+ "F" + "] ?")).length() != 1) {			
			miniOrFull = readString.substring(0, readString.length() - 1);
			System.out.println("Mini or full = [" +miniOrFull +"]");
		}

		// The target prompt appears only in mini mode and has no length check, so its reply is
		// always cut by one character.
		if (miniOrFull.equalsIgnoreCase("M")) {
			readString = OptionsReader.readString("Name of Target to run please ?");
			target = readString.substring(0,
					readString.length() - 1);
		}
		

		//
		// Include a filter ???
		//
		if ((readString = OptionsReader.readString("Include filter [Y]es or [N]o [" + "N"
				+ "]?")).length() != 1) {
			useFilterOrNot = readString.substring(0, readString.length() - 1);
		}
		// The filter class prompt is asked only after a case-insensitive y; otherwise filterToUse
		// keeps its default and is not used.
		if (useFilterOrNot.equalsIgnoreCase("y")){
		if ((readString = OptionsReader.readString("Filter class name ["
				+ "ie.ixtetec.calc.def.it.form11.v5.filter.TxLineItemFilter" + "] ?")).length() != 1) {
			filterToUse = readString.substring(0, readString.length() - 1);
		}}

		
		if((readString=OptionsReader.readString("URI to use  ["+"ie/ixtetec/calc/def/it/form11/v5"+"] ?")).length()!=1){
			uriToUse = readString.substring(0,readString.length()-1);
		}
		
		if ((readString = OptionsReader.readString("Location of input XML File ? ["
				+ "Test.f11" + "] ?")).length() != 1) {
			inputXMLFile = readString.substring(0, readString.length() - 1);
		}

		if ((readString = OptionsReader.readString("Location of output XML Result ? ["
				+ "Output.xml" + "]")).length() != 1) {
			outputXMLFile = readString.substring(0, readString.length() - 1);
		}

	}

}
