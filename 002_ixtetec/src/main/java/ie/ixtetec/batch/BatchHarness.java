/*
 * Runs a batch job named on the command line. parseArgs reads the flags and -D properties into
 * static fields. init then builds the shared Config, the Log4J appenders and a batch JDBC data
 * source, and main creates the program class and drives its init, execute and fini. Every path
 * ends in System.exit, with the kind of exception mapped to an exit code. The static fields are
 * written by parseArgs and read by init, main and printError, so parseArgs must run first.
 */
package ie.ixtetec.batch;

import ie.ixtetec.config.Config;
import ie.ixtetec.config.PropertiesProvider;
import ie.ixtetec.logging.Log;
import ie.ixtetec.logging.StopWatch;
import ros.services.ServiceException;
import ie.ixtetec.service.sql.BatchJDBCDataSource;
import ie.ixtetec.service.sql.DataSource;
import ie.ixtetec.service.sql.Statement;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.sql.SQLException;
import java.util.Properties;

import org.apache.commons.lang.ClassUtils;
import org.apache.log4j.Level;

public final class BatchHarness
{

    private static Log log = Log.getLog(BatchHarness.class);

    private BatchHarness()
    {

    }

    /**
     * Exit codes that main picks from the kind of failure; a BatchException supplies its own code
     * instead.
     */
    public static final int SUCCESS = 0;
    public static final int INCORRECT_USAGE = 38;
    public static final int IO_ERROR = 300;
    public static final int DATABASE_ERROR = 301;
    public static final int ERROR = 28;
    public static final int CUSTOM_ERROR = 1000;

    /**
     * Collects the -D properties; init layers them over the config file, and main hands this same
     * object to the program.
     */
    private static Properties properties = new Properties();

    private static String sLogFile, sErrorFile, sConfigFile, sProgramClass;
    private static boolean bDebugMode;

    private static void parseArgs(String[] args)
    {
        int i;
        String arg;
        try
        {
            // Flags that take a value read args[i + 1] and step i past it; a flag given as the
            // last argument throws ArrayIndexOutOfBoundsException, which prints the usage message.
            for (i = 0; i < args.length; i++)
            {
                arg = args[i];
                if (arg.equalsIgnoreCase("-log"))
                {
                    sLogFile = args[i + 1];
                    i++;
                }
                else if (arg.equalsIgnoreCase("-err"))
                {
                    sErrorFile = args[i + 1];
                    i++;
                }
                else if (arg.equalsIgnoreCase("-debug"))
                {
                    bDebugMode = true;
                }
                else if (arg.equalsIgnoreCase("-program"))
                {
                    sProgramClass = args[i + 1];
                    i++;
                    try
                    {
                        // Loads the class now so that a bad -program name fails during parsing,
                        // before any logging exists.
                        Class.forName(sProgramClass);
                    }
                    catch (ClassNotFoundException e)
                    {
                        throw new Exception("Batch program class <" + sProgramClass + "> cannot be found");
                    }
                }
                else if (arg.equalsIgnoreCase("-config"))
                {
                    sConfigFile = args[i + 1];
                    i++;

                    if (!new File(sConfigFile).exists())
                        throw new Exception("Configuration file <" + sConfigFile + "> does not exist");
                }
                else if (arg.startsWith("-D"))
                {
                    // Accepts two forms: "-Dkey=val" splits at the first '=' into key and val,
                    // while "-Dkey val" takes the next argument as the value and skips over it.
                    String name = arg.substring(2, arg.length());
                    String value = null;
                    int posEq = name.indexOf("=");
                    if (posEq > 0)
                    {
                        value = name.substring(posEq + 1);
                        name = name.substring(0, posEq);
                    }
                    else if (i < args.length - 1)
                        value = args[++i];
                    properties.setProperty(name, value);
                }
                else
                {
                    System.err.println("Unknown argument: " + arg);
                    printUsageAndExit();
                }
            }

            // -err and -program are required; -log and -config are optional.
            if (sErrorFile == null || sProgramClass == null)
                printUsageAndExit();

        }
        catch (ArrayIndexOutOfBoundsException e)
        {
            printUsageAndExit();
        }
        catch (Exception e)
        {
            // If we get this far there's no logging system set up yet.
            System.err.println(e.getMessage());
            // A missing program class or config file ends the run here with ERROR (28).
            System.exit(ERROR);
        }
    }

    public static void main(String[] args)
    {
        int nExitCode = SUCCESS;

        try
        {
            parseArgs(args);
            init();

            // The class needs a public no-argument constructor and must extend BatchProgram;
            // otherwise the cast fails and the exit code is ERROR.
            BatchProgram program = (BatchProgram)Class.forName(sProgramClass).newInstance();

            StopWatch sw = new StopWatch();
            sw.start();
            
            // The skip writer opens the same -err file that init attached to the exception
            // appender, and FileWriter opens it without append mode.
            program.setSkipWriter(new BufferedWriter(new FileWriter(sErrorFile)));
            program.setProperties(properties);
            // fini, and with it the closing of the skip writer, runs only when init and execute
            // return normally.
            program.init();
            program.execute();
            program.fini();

            sw.stop();
            
            log.info("Completed in " + sw.getElapsedTime() + "ms");
            System.out.println("Completed in " + sw.getElapsedTime() + "ms");
            
            fini();
        }
        catch (UsageException e)
        {
            nExitCode = INCORRECT_USAGE;
            printError(e);
        }
        catch (BatchException e)
        {
            nExitCode = e.getExitCode();
            printError(e);
        }
        catch (ServiceException e)
        {
            // ServiceException and SQLException both give DATABASE_ERROR (301).
            nExitCode = DATABASE_ERROR;
            printError(e);
        }
        catch (SQLException e)
        {
            nExitCode = DATABASE_ERROR;
            printError(e);
        }
        catch (IOException e)
        {
            nExitCode = IO_ERROR;
            printError(e);
        }
        catch (Exception e)
        {
            // Anything else, including runtime exceptions, gives ERROR (28).
            nExitCode = ERROR;
            printError(e);
        }
        finally
        {
            // Runs after any outcome of the try block, but not when parseArgs has already called
            // System.exit, because that call does not return.
            BatchJDBCDataSource.closeAndRemoveAllConnections();
        }

        System.out.println("Exit code: " + nExitCode);

        System.exit(nExitCode);
    }

    private static void init() throws Exception
    {
        // Set up the config, logging and the resource service.
        Properties configProperties = new Properties();
        // Config file values load first, and putAll then overwrites them with the -D values, so
        // -Dx=2 wins over x=1 in the file.
        if (sConfigFile != null)
            configProperties.load(new FileInputStream(sConfigFile));
        configProperties.putAll(properties);
        Config config = new Config(new PropertiesProvider(configProperties));
        Config.setInstance(config);

        // The exception file is always configured, in append mode. The main log is added only when
        // -log was given, at DEBUG with -debug and at INFO otherwise.
        BatchLog4JConfigurator.configureExceptionLog(sErrorFile, true);
        if (sLogFile != null)
        {
            BatchLog4JConfigurator.configureLog(sLogFile, false, bDebugMode ? Level.DEBUG : Level.INFO);
        }
        // Limits console output to ERROR and above.
        BatchLog4JConfigurator.setConsoleLevel(Level.ERROR);

        DataSource.setInstance(new BatchJDBCDataSource());
        // Asks Statement to keep connections alive; they are closed by
        // closeAndRemoveAllConnections in main's finally.
        Statement.setKeepConnectionAlive(true);
    }

    private static void fini() throws Exception
    {
    }

    protected static void printError(Throwable th)
    {
        if (th != null)
        {
            // FATAL passes the exception appender's ERROR threshold, so the stack trace goes to
            // the -err file while stderr gets only the message.
            log.fatal("Fatal error occured in " + ClassUtils.getShortClassName(sProgramClass), th);
            System.err.println("Fatal error occured: " + th.getMessage());
        }
    }

    protected static void printUsageAndExit()
    {
        // The "Usage:" header goes to stderr and the option list to stdout, then the process exits
        // with INCORRECT_USAGE (38).
        System.err.println("Usage:");
        StringBuffer sb = new StringBuffer();
        String sEOL = System.getProperty("line.separator");
        sb.append("BatchHarness [-options] -err < file> -program <class>").append(sEOL);
        sb.append(" Options: ").append(sEOL);
        sb.append("  -log < file>            file to log to").append(sEOL);
        sb.append("  -config < file>         configuration file").append(sEOL);
        sb.append("  -D<property>=<value>   use value for given property").append(sEOL);
        System.out.println(sb.toString());
        System.exit(INCORRECT_USAGE);
    }
}
