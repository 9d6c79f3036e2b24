/*
 * Runs one calculation from the command line: options are parsed with Commons CLI, the def,
 * properties and form paths are checked to be existing non-directory files, and run evaluates the
 * form. The definition is built straight from a JAR, by parsing its calc-def.xml through a JAR
 * class loader and attaching the loaded properties, then registered with a new EngineImpl under an
 * empty URI and invoked through a session. The result document under "form-data" is written to the
 * out file, calculation.xml by default. Any failure prints its message and exits with status 1.
 */
package ie.ixtetec.calc.impl.tools;

import ie.ixtetec.calc.CalculationDefinition;
import ie.ixtetec.calc.CalculationDefinitionSession;
import ie.ixtetec.calc.impl.CalculationDefinitionImpl;
import ie.ixtetec.calc.impl.EngineImpl;
import ie.ixtetec.calc.impl.xml.ParserHelper;
import ie.ixtetec.logging.LogFactory;
import ie.ixtetec.logging.NullLogFactory;
import ie.ixtetec.logging.SystemLogFactory;
import ie.ixtetec.util.JARClassLoader;
import ie.ixtetec.util.LockedProperties;
import ie.ixtetec.util.xml.DOMUtils;
import ie.ixtetec.util.xml.NonNSAwareXMLSerializerAdaptor;
import ie.ixtetec.util.xml.ParserException;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.io.PrintWriter;
import java.util.Enumeration;
import java.util.Map;
import java.util.Properties;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

import org.apache.commons.cli.BasicParser;
import org.apache.commons.cli.CommandLine;
import org.apache.commons.cli.CommandLineParser;
import org.apache.commons.cli.HelpFormatter;
import org.apache.commons.cli.Option;
import org.apache.commons.cli.OptionBuilder;
import org.apache.commons.cli.Options;
import org.apache.commons.cli.ParseException;
import org.w3c.dom.Document;
import org.xml.sax.InputSource;

/**
 * Main Class for running from a Command Line.
 * <p>
 */
public class Main {

	private static final String COMMAND = Main.class.getName();
	/**
	 * Built once when the class loads; main parses against it and printUsage prints from it.
	 */
	private static Options options = makeOptions();

	private static final int LINE_WIDTH = 80;
	private static final String DEFAULT_OUTPUT_FILE = "calculation.xml";

	private String calcDefJar;
	private String formFile;
	private String outputFile;
	private String propertiesFile;
	private String target;
	private static PrintStream err = System.err;
	private static PrintStream out = System.out;

	public static void main(String[] args) {
		try {
			Main main = new Main();
			CommandLineParser parser = new BasicParser();
			CommandLine line = null;
			try {
				// A parse failure, including a missing required def, form or properties option,
				// prints usage and exits with status 0, the same as -help.
				line = parser.parse(options, args);
			} catch (ParseException e) {
				printUsage();
				System.exit(0);
			}
			
			if (line.hasOption("help")) {
				printUsage();
				System.exit(0);
			}
			
			if (line.hasOption("debug")) {			
				LogFactory.setInstance(new SystemLogFactory(2));
			} else {
				LogFactory.setInstance(new NullLogFactory());
			}
			
			
			// The optional out and target values fall back to calculation.xml and null; the three
			// required paths go through checkExists, which throws before run starts.
			main.outputFile = line.getOptionValue("out", DEFAULT_OUTPUT_FILE);
			main.calcDefJar = checkExists("calc-def:", line
					.getOptionValue("def"));
			main.propertiesFile = checkExists("properties:", line
					.getOptionValue("properties"));
			main.formFile = checkExists("xml:", line.getOptionValue("form"));
			main.target = line.getOptionValue("target", null);
			main.run();
		} catch (Throwable t) {
			printMessage(t);
			System.exit(1);
		}
	}

	/**
	 * Returns fileName unchanged; the prefix names the option in the message, e.g. "xml: a.xml
	 * does not exist!".
	 */
	private static String checkExists(String prefix, String fileName)
			throws Exception {
		File file = new File(fileName);
		if (!file.exists()) {
			throw new Exception(prefix + " " + fileName + " does not exist!");
		}
		if (file.isDirectory()) {
			throw new Exception(prefix + " " + fileName + " is a directory!");
		}
		return fileName;
	}

	private static void printMessage(Throwable t) {
		String msg = t.getMessage();
		if (msg != null) {
			err.println(msg);
		}
		err.println("Calculation failed");
	}

	private static void printUsage() {
		HelpFormatter formatter = new HelpFormatter();
		PrintWriter pw = new PrintWriter(out);
		formatter.printUsage(pw, LINE_WIDTH, COMMAND, options);
		pw.flush();
	}

	private static Options makeOptions() {
		Options options = new Options();
		options.addOption(new Option("help", false, "show this message"));
		options.addOption(new Option("debug", false, "output debug messages"));

		// OptionBuilder keeps its settings in static state until create is called, so each group
		// of settings must end in its own create before the next option begins.
		OptionBuilder.withArgName("jar");
		OptionBuilder.hasArg();
		OptionBuilder.isRequired();
		OptionBuilder.withDescription("calculation definition jar");
		options.addOption(OptionBuilder.create("def"));

		OptionBuilder.withArgName("name");
		OptionBuilder.hasArg();
		OptionBuilder.withDescription("calculation target");
		options.addOption(OptionBuilder.create("target"));

		OptionBuilder.withArgName("file");
		OptionBuilder.hasArg();
		OptionBuilder.isRequired();
		OptionBuilder.withDescription("form xml file");
		options.addOption(OptionBuilder.create("form"));

		OptionBuilder.withArgName("out");
		OptionBuilder.hasArg();
		OptionBuilder.withDescription("result file");
		options.addOption(OptionBuilder.create("out"));

		OptionBuilder.withArgName("file");
		OptionBuilder.hasArg();
		OptionBuilder.isRequired();
		OptionBuilder.withDescription("properties file");
		options.addOption(OptionBuilder.create("properties"));

		return options;

	}

	private void run() throws Exception {
		
		Document form = DOMUtils.documentFromFile(new File(formFile));

		//
		// The URI is defaulted here.
		//
		String sURI = "";

		EngineImpl engine = new EngineImpl();
		engine.registerCalculationDefinition(sURI, createCalculationDefinition(
				calcDefJar, propertiesFile));
		CalculationDefinitionSession calcDefCxt = engine
				.createCalculationDefinitionSession(sURI);

		// A Properties object serves as the input map; being a Hashtable it rejects null values,
		// which is why target is put only when present.
		Map input = new Properties();
		input.put("form-data", form);

		if (target != null) {
			input.put("target", target);
		}

		// The session for the empty URI finds the definition registered just above.
		Map output = calcDefCxt.invoke(input);
		Document returnDoc = (Document) output.get("form-data");
		// The result document is written to the -out file.
		OutputStream os = new FileOutputStream(outputFile);
		try {
			new NonNSAwareXMLSerializerAdaptor().serialize(returnDoc, os, true);
		} finally {
			os.close();
		}
	}

	/**
	 * Create a CalculationDefinition from a JAR file containing
	 * calc-def.xml and from a properties file.
	 * 
	 * @return the calculation definition
	 */
	public static CalculationDefinition createCalculationDefinition(
			String jarName, String propertiesName) throws Exception {
		// The JAR is checked before JARClassLoader and findCalcDefXML open it, so a missing file
		// fails as FileNotFoundException naming the path.
		File file = new File(jarName);
		if (!file.exists()) {
			throw new FileNotFoundException(jarName);
		}
		JARClassLoader classLoader = new JARClassLoader(file);

		ParserHelper helper = new ParserHelper();
		helper.setClassLoader(classLoader);

		// calc-def.xml is looked up only through the JAR class loader, at the root or under the
		// definition URI where deploy.Main puts it; if it is absent, the run fails with a calc-def
		// message.
		InputStream is = classLoader.getResourceAsStream(findCalcDefXML(file));
		if (is == null) {
			throw new Exception("calc-def: No calc-def.xml in JAR");
		} else {
			try {
				helper.parse(new InputSource(is));
			} catch (ParserException e) {
				throw new Exception(
						"calc-def: calc-def.xml is not a valid calculation definition");
			}
		}

		// Reached only after a successful parse; any parse failure has already thrown above.
		CalculationDefinitionImpl calcDef = helper.getCalculationDefinition();

		Properties properties = new Properties();
		try {
			// Any load failure, from a missing file to a malformed escape, is rethrown as one
			// calc-def message naming the file.
			properties.load(new FileInputStream(propertiesName));
		} catch (Exception e) {
			throw new Exception("calc-def: " + propertiesName
					+ " cannot be read");
		}

		calcDef.setProperties(new LockedProperties(properties));

		return calcDef;

	}

	/** The name of the calc-def.xml entry of the JAR, at its root or in a folder. */
	private static String findCalcDefXML(File jar) throws IOException {
		// Entries are scanned in JAR order and the first root or nested calc-def.xml wins; with
		// none, the root name is returned and the class loader lookup with its null check decides;
		// the JAR is closed even after an early return.
		JarFile jarFile = new JarFile(jar);
		try {
			Enumeration entries = jarFile.entries();
			while (entries.hasMoreElements()) {
				String name = ((JarEntry) entries.nextElement()).getName();
				if (name.equals("calc-def.xml") || name.endsWith("/calc-def.xml")) {
					return name;
				}
			}
		} finally {
			jarFile.close();
		}
		return "calc-def.xml";
	}

}
