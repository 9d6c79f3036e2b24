/*
 * Command-line tool that runs one deserialized object through an execution strategy and prints the
 * pipeline's return code. main parses the -strategy, -in and -config options and installs a system
 * log factory and a file-backed Config as the global instances. It then reads the object and the
 * strategy and executes a new pipeline once. Any failure prints the stack trace and the message,
 * then exits with status 1.
 */
package ie.ixtetec.pipeline.tools;

import ie.ixtetec.config.Config;
import ie.ixtetec.config.ConfigFileProvider;
import ie.ixtetec.logging.LogFactory;
import ie.ixtetec.logging.SystemLogFactory;
import ie.ixtetec.pipeline.ExecutionStrategy;
import ie.ixtetec.pipeline.StrategyDrivenPipeline;
import ie.ixtetec.pipeline.util.ExecutionStrategyReader;

import java.io.File;
import java.io.FileInputStream;
import java.io.ObjectInputStream;

public class Main {

    public static void main(String[] args) {
        try {
            // parseArgs exits the JVM itself on bad or incomplete arguments, so the options it
            // returns always carry all three file names.
            CommandLineOptions opts = parseArgs(args);
            LogFactory.setInstance(new SystemLogFactory(2));
            Config manager = new Config(new ConfigFileProvider(opts.sConfigFile));
            Config.setInstance(manager);
            Object input = loadObject(opts.sObjectInputFile);
            ExecutionStrategy strategy = loadStrategy(opts.sStrategyXMLFile);
            if(strategy==null) {
                throw new Exception(opts.sStrategyXMLFile + " is not a valid execution-strategy document");
            }
            StrategyDrivenPipeline pipeline = new StrategyDrivenPipeline();
            // The return code is only printed; it is not turned into the process exit status.
            int nRetCode =  pipeline.execute(strategy, input);
            System.out.println("Completed with return code: " + nRetCode);
        }
        catch(Exception e) {
            e.printStackTrace();
            printErrorAndExit(e.getMessage());
        }
    }

    /**
     * Each flag takes the next argument as its value, and a repeated flag keeps the last value. A
     * flag given last with no value raises ArrayIndexOutOfBoundsException, which is turned into
     * the usage message.
     */
    protected static CommandLineOptions parseArgs(String[] args) {
        CommandLineOptions options = new CommandLineOptions();
        try {
            for(int i=0;i<args.length;i++) {
                String arg = args[i];
                // Asking for usage also exits with status 1.
                if(arg.equals("-usage")) {
                    printUsageAndExit();
                }
                else if(arg.equals("-strategy")) {
                    options.sStrategyXMLFile = args[i+1];
                    i++;
                }
                else if(arg.startsWith("-in")) {
                    options.sObjectInputFile = args[i+1];
                    i++;
                }
                else if(arg.startsWith("-config")) {
                    options.sConfigFile = args[i+1];
                    i++;
                }
                else {
                    System.out.println("Unrecognised option: " + arg);
                    printUsageAndExit();
                }
            }
        }
        catch(ArrayIndexOutOfBoundsException e) {
            printUsageAndExit();
        }
        if(options.sObjectInputFile==null || options.sStrategyXMLFile==null || options.sConfigFile==null) {
            printUsageAndExit();
        }
        return options;
    }

    /**
     * The file must hold one Java-serialized object, and readObject needs its class on the
     * classpath.
     */
    private final static Object loadObject(String sFileName) throws Exception {
        File file = new File(sFileName);
        if(!file.exists()) {
            throw new Exception("No such serialized object file: " + sFileName);
        }
        ObjectInputStream ois = new ObjectInputStream(new FileInputStream(file));
        return ois.readObject();
    }

    private final static ExecutionStrategy loadStrategy(String sFileName) throws Exception {
        FileInputStream fis = new FileInputStream(sFileName);
        // The strategy is read without validation. Parse failures arrive as the reader's unchecked
        // exception and end up in main's catch block.
        return (new ExecutionStrategyReader()).read(fis, false);
    }

    /**
     * Writes usage information to stdout and exits
     */
    private final static void printUsageAndExit() {
        StringBuffer sb = new StringBuffer();
        sb.append("Usage: ");
        sb.append(Main.class.getName()).append(" -strategy < file> -in < file> -config < file>");
        System.out.println(sb.toString());
        System.exit(1);
    }

    private final static void printErrorAndExit(String sMsg) {
        System.err.println(sMsg);
        System.exit(1);
    }

    // ------------------------------------- INNER CLASSES

    /**
     * Represents command line options
     */
    private static final class CommandLineOptions {
        public String sObjectInputFile;
        public String sStrategyXMLFile;
        public String sConfigFile;
    }

}
