/*
 * Attaches Log4J appenders to the root logger for batch runs: an error-only exception file, an
 * optional main log at a chosen level, and a console appender with an adjustable threshold. The
 * static block installs Log4JLogFactory as the LogFactory instance when the class is first used,
 * so the first call to any of its methods switches the logging factory to Log4J.
 */
package ie.ixtetec.batch;

import ie.ixtetec.logging.Log4JLogFactory;
import ie.ixtetec.logging.LogFactory;

import java.io.BufferedOutputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.OutputStream;

import org.apache.log4j.ConsoleAppender;
import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.apache.log4j.PatternLayout;
import org.apache.log4j.Priority;
import org.apache.log4j.WriterAppender;

public class BatchLog4JConfigurator
{
    static {
        // Set Log4JLogFactory
        LogFactory.setInstance(new Log4JLogFactory());
    }

    /**
     * The exception layout adds the source file, line number and nested diagnostic context; the
     * main log layout uses a compact date and up to three segments of the logger name.
     */
    private static final PatternLayout EXCEPTION_PATTERN = new PatternLayout("%d %-5p [%t] %-17c{2} (%13F:%L) %3x - %m%n");
    private static final PatternLayout LOG_PATTERN = new PatternLayout("%d{yyMMdd-HH:mm:ss,SSS} %-5p [%t] %-17c{3}: %m%n");

    public static void setConsoleLevel(Level level) {
        // Reuses an appender named "console" on the root logger if one exists; otherwise it adds a
        // new console appender with the given threshold.
        ConsoleAppender appender = (ConsoleAppender)Logger.getRootLogger().getAppender("console");
        if (appender != null) {
            appender.setThreshold(level);
        } else {
            appender = new ConsoleAppender(new PatternLayout("%r [%t] %p %c %x - %m%n"));
            appender.setThreshold(level);
            Logger.getRootLogger().addAppender(appender);
        }
    }

    public static void configureExceptionLog(String sErrorFile, boolean bAppend)
            throws FileNotFoundException {
        // Configure the Log4J exception appender.

        OutputStream exceptionStream = new BufferedOutputStream(
                new FileOutputStream(sErrorFile, bAppend));
        @SuppressWarnings("static")
		WriterAppender exceptionAppender = new WriterAppender(EXCEPTION_PATTERN, exceptionStream);
        // Only ERROR and FATAL events reach this file, and bAppend true keeps the contents of
        // earlier runs.
        exceptionAppender.setThreshold(Priority.ERROR);
        // Attached to the root logger, so errors reach the exception file.
        Logger.getRootLogger().addAppender(exceptionAppender);
    }

    public static void configureLog(String sLog, boolean bAppend, Level level)
            throws FileNotFoundException {
        // Configure the Log4J appender for the main log.

        OutputStream logStream = new BufferedOutputStream(
                new FileOutputStream(sLog, bAppend));
        WriterAppender logAppender = new WriterAppender(LOG_PATTERN, logStream);
        // Events below the given level are not written to the main log.
        logAppender.setThreshold(level);
        Logger.getRootLogger().addAppender(logAppender);
    }

}
