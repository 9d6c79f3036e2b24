/*
 * Runs one calculation from the console. The user is prompted for settings, an in-code
 * configuration is installed, and an input XML form is parsed. A calculation definition is then
 * registered with the engine under a URI, and a session is opened for that URI and invoked as
 * either a mini or a full calculation. The resulting document is written to a file. readOptions
 * must run before run, because it overwrites the default field values that run reads. The parsed
 * form goes into the invocation map under "form-data", and the result document is read back from
 * the returned map under the same key.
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

public class SimpleMain {

    /**
     * Shared by the static helpers; messages about failures go to standard error.
     */
    private static PrintStream err = System.err;

    /**
     * Stays empty unless the mini calculation is chosen in readOptions, and run picks the full
     * calculation while it is this short.
     */
    private String target = "";
    private String engineProperties = "test.properties";
    /**
     * Only a reply of "P", in any case, switches the paye defaults in; this default and every
     * other reply keep the form11 defaults.
     */
    private String whichTaxHead = "form11"; // autocomplete the other options further down
    private String definitionsProperties =
        "J:\\testarea\\calc-engine\\definitions\\form11v7\\PROPSform11v7.properties";
    private String definitionsPropertiesPaye =
        "J:\\testarea\\calc-engine\\definitions\\payev2\\PROPSpayev2.properties";
    private String miniOrFull = "F";
    private String inputXMLFile = "c:\\ros\\form11\\1234567T.f11";
    private String inputXMLFilePaye = "c:\\ros\\form11\\1234567t.f11";
    private String outputXMLFile = "d:\\out1.out";
    private String uriToUse = "ie/ixtetec/calc/def/it/form11/v7";
    private String uriToUsePaye = "ie/ixtetec/calc/def/it/paye/v2/ids";
    private String useFilterOrNot = "Y";
    private String locationOfDefinitionsJarFile =
        "J:\\testarea\\calc-engine\\definitions\\form11v7\\form11v7.jar";

    private String locationOfDefinitionsJarFilePaye =
        "D:\\workspace\\definitions_head\\dist\\payev2\\payev2.jar";
    private String filterToUse =
        "ie.ixtetec.calc.def.it.form11.v7.filter.TxLineItemFilter";

    /**
     * Options are read first so that run sees the user's choices rather than the defaults.
     */
    public static void main(String[] args) {

        try {
            SimpleMain main = new SimpleMain();

            main.readOptions();

            main.run();
        } catch (Throwable t) {
            printMessage(t);
            // Any failure, including errors as well as exceptions, ends the process with status -1
            // after reporting.
            System.exit(-1);
        }

    }

    /**
     * Prints the stack trace, then the message only when there is one, then a fixed failure line.
     */
    private static void printMessage(Throwable t) {
        String msg = t.getMessage();
        t.printStackTrace();
        if (msg != null) {
            err.println(msg);
        }
        err.println("Calculation failed");
    }

    private void run() throws Exception {

        printOut("Step 1 About to init provider using following properties ["
            + engineProperties
            + "]");
        // The provider settings are built in code here, keyed by the implementation class names
        // they configure; the jar path comes from the prompted or default location.
        Properties props = new Properties();
        props.put("ie.ixtetec.calc.impl.CalculationDefinitionProviderImpl.jarPath",
            locationOfDefinitionsJarFile);
        props.put("ie.ixtetec.calc.impl.CalculationDefinitionProviderImpl.definitionFile",
            "calc-def.xml");
        props.put("ie.ixtetec.calc.impl.pool.CalculationDefinitionPool.maxActive",
            "2");
        props.put("ie.ixtetec.calc.impl.pool.CalculationDefinitionPool.whenExhaustedAction",
            "1");
        props.put("ie.ixtetec.calc.impl.pool.CalculationDefinitionPool.maxWait",
            "1000");

        ConfigProvider provider = new PropertiesProvider(props);

        // A failing init is only printed, and the run carries on to install this provider as the
        // global Config instance.
        try {
            provider.init();
        } catch (Exception e) {
            e.printStackTrace();
        }
        Config config = new Config(provider);
        Config.setInstance(config);

        // read in and parse the xml
        printOut("Step 2 About to read in XML using this file ["
            + inputXMLFile
            + "]");

        Document form = null;

        // If parsing fails, form stays null and is still put into the map at step 5.
        try {
            form = DOMUtils.documentFromFile(new File(inputXMLFile));
        } catch (ParserException e) {
            ((BaseException) e).printStackTrace();
        }

        Config.getInstance().get(uriToUse);

        printOut("Step 3 About to get engine");
        Engine engine = Engine.getEngine();
        CalculationDefinitionProvider calcProvider =
            engine.getCalculationDefinitionProvider(null);
        // The definition is created and registered under uriToUse, the same key the session is
        // created with below, so the URI typed at the prompt must match the properties file's
        // definitions.
        calcProvider.addPropertiesSource(
            new FilePropertiesSource(definitionsProperties, uriToUse));
        engine.registerCalculationDefinition(uriToUse,
            calcProvider.createCalculationDefinition(uriToUse, null));

        printOut("Step 4");
        CalculationDefinitionSession session =
            engine.createCalculationDefinitionSession(uriToUse);

        printOut("Step 5:");
        Map map = new HashMap();
        map.put("form-data", form);

        printOut("Step 6: About to Invoke");

        Document resultDoc = null;
        // For example, a target of "" (length 0) runs the full calculation, while "abc" (length 3)
        // runs the mini calculation for that target.
        if (target.length() > 2) {
            resultDoc = invokeMiniCalc(target, session, map);
        } else {
            resultDoc = invokeMainCalc(session, map);
        }

        printOut("Serializing to " + outputXMLFile + " now..");
        // The result document is already held, so it is serialized after the session has ended.
        session.end();
        Serializer serial = new NonNSAwareXMLSerializerAdaptor();

        serial.serialize(resultDoc, new FileOutputStream(outputXMLFile), true);
        printOut("Serialization complete!");
    }

    private Document invokeMiniCalc(
                                    String miniCalcTargetName,
                                    CalculationDefinitionSession sesison,
                                    Map inputMap) {
        // Adds the target name and two fixed parameters (the "SELF" indicator and index "1") to
        // the caller's map before invoking, so that map is changed.
        Document returnDoc = null;
        inputMap.put("target", miniCalcTargetName);

        inputMap.put("INPUT_PARAM_SPOUSE_IND", "SELF");
        inputMap.put("INPUT_PARAM_SF_SP_INDEX", "1");

        Map retMap = sesison.invoke(inputMap);
        returnDoc = (Document) retMap.get("form-data");

        return returnDoc;

    }

    private Document invokeMainCalc(
                                    CalculationDefinitionSession session,
                                    Map inputMap) {
        Document returnDoc = null;
        Filter f = null;
        Map retMap = null;
        // When a filter is wanted, the class is loaded by name and instantiated with its
        // no-argument constructor; if that fails, f stays null and the array still holds one null
        // element.
        if (useFilterOrNot.equalsIgnoreCase("Y")) {

            try {
                Class c = Class.forName(filterToUse);
                f = (Filter) c.newInstance();
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            } catch (IllegalAccessException iae) {
                iae.printStackTrace();
            } catch (InstantiationException ie1) {
                ie1.printStackTrace();
            }

            Filter[] filterArray = new Filter[]{f};
            retMap = session.invoke(inputMap, filterArray);
            returnDoc = (Document) retMap.get("form-data");
        } else {

            retMap = session.invoke(inputMap);
            returnDoc = (Document) retMap.get("form-data");
        }

        return returnDoc;

    }

    /**
     * The code treats a reply of length one as keeping the shown default and otherwise takes the
     * reply minus its last character. With that rule a reply "P" followed by one extra character
     * becomes "P".
     */
    private void readOptions() {
        String readString;
        if ((readString =
            OptionsReader.readString("Required TaxHead Calculation - [F]orm11/[P]aye ["
                + whichTaxHead
                + "] ?"))
            .length() != 1) {
            whichTaxHead = readString.substring(0, readString.length() - 1);
        }
        // The tax head is settled before the later prompts, so those prompts show the paye
        // defaults as their suggestions.
        if (whichTaxHead.equalsIgnoreCase("P")) {
            definitionsProperties = definitionsPropertiesPaye;
            locationOfDefinitionsJarFile = locationOfDefinitionsJarFilePaye;
            uriToUse = uriToUsePaye;
            inputXMLFile = inputXMLFilePaye;
        }

        if ((readString =
            OptionsReader.readString("Location of Definitions Properties File ["
                + definitionsProperties
                + "] ?"))
            .length() != 1) {
            definitionsProperties =
                readString.substring(0, readString.length() - 1);
        }
        if ((readString =
            OptionsReader.readString("Location of Definitions Jar File ["
                + locationOfDefinitionsJarFile
                + "] ?"))
            .length() != 1) {
            locationOfDefinitionsJarFile =
                readString.substring(0, readString.length() - 1);
        }
        if ((readString =
            OptionsReader.readString("[M]ini Calc or [F]ull Calculation ["
                + miniOrFull
                + "] ?"))
            .length() != 1) {
            miniOrFull = readString.substring(0, readString.length() - 1);
        }
        // The target prompt has no default and is asked only for a mini calculation.
        if (miniOrFull.equalsIgnoreCase("M")) {
            readString = OptionsReader.readString("Name of Target to run please ?");
            target = readString.substring(0, readString.length() - 1);

        }

        if ((readString =
            OptionsReader.readString("Include filter [Y]es or [N]o ["
                + useFilterOrNot
                + "]?"))
            .length() != 1) {
            useFilterOrNot = readString.substring(0, readString.length() - 1);
        }
        // The filter class is asked for only when the filter answer is y or Y.
        if (useFilterOrNot.equalsIgnoreCase("y")) {
            if ((readString =
                OptionsReader.readString("Filter class name ["
                    + filterToUse
                    + " ?"))
                .length() != 1) {
                filterToUse = readString.substring(0, readString.length() - 1);
            }
        }

        // Asked after the tax head switch, so a typed URI overrides the paye URI chosen above.
        if ((readString =
            OptionsReader.readString("URI to use  [" + uriToUse + "] ?"))
            .length() != 1) {
            uriToUse = readString.substring(0, readString.length() - 1);
        }

        if ((readString =
            OptionsReader.readString("Input file  [" + inputXMLFile + "] ?"))
            .length() != 1) {
            inputXMLFile = readString.substring(0, readString.length() - 1);
        }

        if ((readString =
            OptionsReader.readString("Location of output XML Result ? ["
                + outputXMLFile
                + "]"))
            .length() != 1) {
            outputXMLFile = readString.substring(0, readString.length() - 1);
        }

    }

    /**
     * Prints the literal "null" for a null argument instead of calling toString on it.
     */
    private static void printOut(Object o) {
        if (null == o) {
            System.out.println("null");
        } else {
            System.out.println(o.toString());
        }
    }
}
