/*
 * Command-line converter between flat files and XML, driven by a mapping file. main parses the
 * arguments into CommandLineOptions and builds a Main, whose constructor installs the log factory.
 * It then calls doMapping, which loads the mapping and sends it to toXML or toFlat depending on
 * the direction. Each of those reads the input file, converts it with XMLConvertor and writes to a
 * name built by getOutputFileName. Argument problems end in printUsageAndExit, while any failure
 * during mapping reaches main and ends the process with status 1.
 */
package ie.ixtetec.mapping.tools;

import ie.ixtetec.logging.LogFactory;
import ie.ixtetec.logging.NullLogFactory;
import ie.ixtetec.logging.StopWatch;
import ie.ixtetec.logging.SystemLogFactory;
import ie.ixtetec.mapping.FileMapping;
import ie.ixtetec.mapping.FlatFile;
import ie.ixtetec.mapping.FlatFileReader;
import ie.ixtetec.mapping.FlatFileWriter;
import ie.ixtetec.mapping.MappingReader;
import ie.ixtetec.mapping.XMLConvertor;
import ie.ixtetec.util.xml.DOMUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;

import org.w3c.dom.Document;

/**
 * A command line tool for mapping between XML and flat files
 */
public class Main {
    
    /**
     * Direction codes set by -direction; the field's default of 0 means no direction was given,
     * and parseArgs rejects that.
     */
    private final static int TOXML = 1;
    private final static int TOFLAT = 2;
    
    private CommandLineOptions options;
    
    /**
     * Constructor
     * @param options the parsed command line options
     */
    public Main(CommandLineOptions options) {
        this.options = options;
        // Sets the factory process-wide in the constructor, so it is in place before doMapping
        // runs.
        LogFactory.setInstance(getLogFactory());
    }
    
    /**
     * Returns the logfactory
     * @return LogFactory
     */
    protected LogFactory getLogFactory() {
        if (options.bDebug) {
            return new SystemLogFactory(2);
        } else {
            return new NullLogFactory();
        }
    }

    /**
     * Performs the mapping
     */
    protected void doMapping() throws Throwable {
        FileMapping mapping;
        try {
            // A missing mapping file is reported by name; any other Throwable from loading
            // propagates to main unchanged.
            mapping = loadMapping();
        } catch (FileNotFoundException e) {
            throw new Exception("Mapping file <" + options.sMappingFile + "> does not exist");
        }
        // A null mapping from MappingReader is treated as an unreadable mapping file rather than
        // passed on.
        if (mapping == null) {
            throw new Exception("Mapping file <" + options.sMappingFile + "> cannot be loaded");
        }
        // Timing starts after the mapping is loaded, so the reported milliseconds cover only
        // conversion and writing the output.
        StopWatch sw = new StopWatch();
        sw.start();
        
        // There is no default branch, so a code other than TOXML or TOFLAT would skip conversion
        // but still print a time; parseArgs only ever stores 1 or 2.
        switch (options.nDirection) {
            case TOXML :
                System.out.println("Flat -> XML");
                toXML(mapping);
                break;
            case TOFLAT :
                System.out.println("XML -> Flat");
                toFlat(mapping);
                break;
        }
        sw.stop();
        System.out.println("Mapping performed in " + sw.getElapsedTime() + " ms ");
    }
    
    /**
     * Maps XML to a Flatfile
     * @param mapping the mapping
     * @throws Exception if something goes wrong
     */
    protected void toFlat(FileMapping mapping) throws Exception {
        XMLConvertor convertor = new XMLConvertor();
        
        FlatFile file = null;
        try {
            // The FileInputStream constructor throws FileNotFoundException, so the catch covers
            // only a missing input file, not conversion errors.
            file = convertor.xmlToFlat(new FileInputStream(options.sInputFile), mapping);
        } catch (FileNotFoundException e1) {
            throw new Exception("Input file <" + options.sInputFile + "> does not exist");
        }
        // The output name is worked out only after conversion succeeds, so no output file is
        // created when conversion throws.
        String sOutputFile = this.getOutputFileName();
        FlatFileWriter writer = new FlatFileWriter(new FileWriter(sOutputFile));
        writer.writeFlatFile(file);
        writer.close();
        
        System.out.println("Output to file: " + sOutputFile);
    }
    
    /**
     * Converts flatfile to XML
     * @param mapping the mapping
     * @throws Exception if something goes wrong
     */
    protected void toXML(FileMapping mapping) throws Exception {
        XMLConvertor convertor = new XMLConvertor();
        
        Document doc = null;
        FlatFile file = null;
        try {
            // As in toFlat, only the FileReader constructor's FileNotFoundException is reworded
            // here.
            FlatFileReader reader = new FlatFileReader(new FileReader(options.sInputFile), mapping);
            file = reader.readFlatFile();
        } catch (FileNotFoundException e1) {
            throw new Exception("Input file <" + options.sInputFile + "> does not exist");
        }
        // readFlatFile returning null is reported as an input that matched none of the mapping's
        // record types.
        if (file == null) {
            throw new Exception("Input file contains no mapped record types");
        }
        doc = convertor.flatToXML(file);
        String sOutputFile = getOutputFileName();
        DOMUtils.serialize(doc, new File(sOutputFile), true);
        
        System.out.println("Output to file: " + sOutputFile);
    }

    /**
     * Returns the output file name
     */
    protected String getOutputFileName() {
        String sOutputPath = null;
        String sInputFileName = new File(options.sInputFile).getName();
        // Cuts at the first dot, so "in/orders.v1.csv" becomes "orders", and a name starting with
        // a dot such as ".data" leaves an empty base and gives ".xml".
        int extPos = sInputFileName.indexOf('.');
        String sInputFileNameNoSuffix = null;
        if (extPos != -1) {
            sInputFileNameNoSuffix = sInputFileName.substring(0, extPos);
        } else {
            sInputFileNameNoSuffix = sInputFileName;
        }
        
        // get output dir
        // Without -out the output goes to the current directory.
        if (options.sOutputDir == null || options.sOutputDir.equals("")) {
            // An empty prefix makes the result relative to the process's working directory.
            sOutputPath = "";
        } else {
            // With -out "out", TOXML and input "orders.csv" give "out/orders.xml"; a trailing
            // slash in the directory gives a doubled separator.
            sOutputPath = options.sOutputDir + "/";
        }
            
        String sExt = null;
        String sOutputFileName = null;
        switch (options.nDirection) {
            case TOXML:
                sExt = ".xml";
                break;
            case TOFLAT:
                sExt = ".txt";
                break;
            default:
                sExt = "";
        }
        return sOutputPath + sInputFileNameNoSuffix + sExt;
    }

    /**
     * Main
     */
    public static void main(String[] args) {
        // parseArgs either returns complete options or ends the process itself, so the catch only
        // sees failures from construction and mapping.
        try {
            CommandLineOptions options = parseArgs(args);
            Main main = new Main(options);
            main.doMapping();
        } catch (Throwable e) {
            // The stack trace goes out first, then the message; a Throwable without a message
            // prints the generic text.
            e.printStackTrace();
            printMessageAndExit(e.getMessage());
        }
    }

    /**
     * Parses command line arguments, printing usage and exiting if they are invalid
     * @param args command line arguments
     */
    protected static CommandLineOptions parseArgs(String[] args) {
        CommandLineOptions options = new CommandLineOptions();
        try {
            // Options taking a value read args[i + 1] and advance i, so the value is never parsed
            // as an option itself.
            for (int i=0; i < args.length; i++) {
                String arg = args[i];
                if (arg.equals("-help")) {
                    printUsageAndExit();
                } else if (arg.equals("-debug")) {
                    options.bDebug = true;
                } else if (arg.startsWith("-in")) {
                    options.sInputFile = args[i + 1];
                    i++;
                } else if (arg.startsWith("-out")) {
                    options.sOutputDir = args[i + 1];
                    i++;
                } else if (arg.startsWith("-mapping")) {
                    options.sMappingFile = args[i + 1];
                    i++;
                } else if (arg.startsWith("-direction")) {
                    String sDir = args[i + 1];
                    i++;
                    // Direction names are compared case-sensitively, so "toxml" falls through to
                    // the invalid-direction exit.
                    if (sDir.equals("TOXML")) {
                        options.nDirection = TOXML;
                    } else if (sDir.equals(String.valueOf("TOFLAT"))) {
                        options.nDirection = TOFLAT;
                    } else {
                        String sMsg = "Invalid direction: " + sDir;
                        // Exits with status 1, unlike the usage paths, which exit with 0.
                        printMessageAndExit(sMsg);
                    }
                } else {
                    String sMsg = "Unrecognised option: " + arg;
                    System.out.println(sMsg);
                    printUsageAndExit();
                }
            }
        } catch (ArrayIndexOutOfBoundsException e) {
            // Reached when a value-taking option is the last argument and args[i + 1] is past the
            // end.
            printUsageAndExit();
        }
            
        // Input, mapping and direction are required; the output directory is optional and defaults
        // to the current directory.
        if ((options.sInputFile == null) || (options.sMappingFile == null) || (options.nDirection == 0)) {
            printUsageAndExit();
        }
        
        return options;
    }
    
    /**
     * Prints error message and exits
     * @param str the message to print
	 */
    protected static void printMessageAndExit(String str) {
        // System.exit stops the process, so callers never continue after this returns.
        if (str != null) {
            System.err.println(str);
        } else {
            System.err.println("An error occurred");
        }
        System.exit(1);
    }

    /**
     * Prints usage and exits
     */
    protected static void printUsageAndExit() {
        // Always exits with status 0, including when reached from an unrecognised option or a
        // missing value.
        StringBuffer sb = new StringBuffer();
        String sLnSp = System.getProperty("line.separator");
        sb.append("Usage: ");
        sb.append(Main.class.getName()).append(" [-options] ");
        sb.append("-in < file> -mapping < file> -direction TOXML|TOFLAT").append(sLnSp);
        sb.append("Options: ").append(sLnSp);
        sb.append("  -help                  print this message").append(sLnSp);
        sb.append("  -debug                 print debugging information").append(sLnSp);
        sb.append("  -out <dir>             output directory").append(sLnSp);
        System.out.println(sb.toString());
        System.exit(0);
    }



    
    /**
     * Inner class containing parsed command line options
     */
    protected static class CommandLineOptions {
        /** name of input file */
        public String sInputFile;
        /** name of mapping file */
        public String sMappingFile;
        /** name of output directory */
        public String sOutputDir;
        /** true if debugging is enabled */
        public boolean bDebug;
        /** direction of mapping */
        public int nDirection;
    }

    
    /**
     * Loads the mapping file
     */
    protected FileMapping loadMapping() throws Throwable {
        // The FileNotFoundException from opening this stream is what doMapping turns into its
        // missing-mapping message.
        FileInputStream fis = new FileInputStream(options.sMappingFile);
        return new MappingReader().read(fis);
    }        
    
    
    
    
    
}
