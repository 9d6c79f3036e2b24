package ros.utils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Allows the generation of a log file from a large existing log file which
 * is filtered by user specified parameters. Filter involves a start time and
 * end time and a minimun Trace Level. All messages in the log file which fall
 * after/on this start and end time and meet or exceed this trace level will be
 * included. All others will be ignored.
 *
 * The purpose of this class is to provide a user with a means of isolating
 * incidents based on time and trace level from a large log file.
 *
 */

public class LogFilter
{

    /**
     * Log4j logger
     */
    public static Log log = Log.getLog(LogFilter.class);

    /**
     * Lines before the first line containing this marker are ignored. The text after it is read as
     * the calibration time.
     */
    private final String TIME_CALIBRATE = "Calibrate time to ";
    private final String BLANK = "";

    /**
     * Ordered from lowest to highest. The constructor accepts minLevel and every level after it.
     */
    private final String[] TRACE_LEVELS = { "DEBUG", "INFO", "WARN", "ERROR", "FATAL" };
    private final String DEFAULT_TIME = "00:00:00";

    private DateFormat df = new SimpleDateFormat("HH:mm:ss");

    private PrintWriter out;
    private String logFile = "";
    private String errorsFile = "";
    private Set acceptLevels = new HashSet();
    private long calibratedStartInMilliSecs = 0;
    private long calibratedEndInMilliSecs = 0;

    /**
     * Constructor for filter from command line
     */
    public LogFilter(String iStart, String iEnd, String minLevel,
        String logFile, String errorsFile)
    {
        this.logFile = logFile;
        this.errorsFile = errorsFile;
        boolean bAccept = false;
        // Once minLevel is matched, bAccept stays true, so "WARN" selects WARN, ERROR and FATAL.
        // An unknown or differently cased level leaves the set empty, and nothing is written.
        for (int i = 0; i < TRACE_LEVELS.length; i++)
        {
            // check that this level is acceptable
            // accept this level and all following
            bAccept |= TRACE_LEVELS[i].equals(minLevel);
            if (bAccept)
            {
                acceptLevels.add(TRACE_LEVELS[i]);
            }
        }
        // All filtering runs inside the constructor; main only builds the object.
        writeForInterval(iStart, iEnd);
    }

    public void writeForInterval(String start, String end)
    {

        try
        {
            LogMessage message = null;
            // This is the trunk of the regex (everything before the message).
            String sTimeRegEx = new String("[0-9]{2}\\s[A-Z][a-z][a-z]\\s[0-9]{4}\\s[0-9]{2}:[0-9]{2}:[0-9]{2},[0-9]{3}");
            String sThreadRegEx  = new String("\\[.*\\]");
            String sLevelRegEx = new String("\\S*");
            String sCategoryRegEx = new String(sLevelRegEx);
            String sMessageRegEx = new String(".*");
            String sSpaceRegEx = new String("\\s*");

            // Groups are 1 time, 2 thread, 3 level, 4 category and 5 message. For "18 Dec 2002
            // 07:00:01,123 [main] INFO ros.Foo - done", group 3 is "INFO" and group 5 is "done".
            String sPattern = new String(
                "^(" + sTimeRegEx + ")" + sSpaceRegEx + "(" +
                sThreadRegEx + ")" + sSpaceRegEx + "(" +
                sLevelRegEx + ")" + sSpaceRegEx + "(" +
                sCategoryRegEx + ")" + sSpaceRegEx + "-" + sSpaceRegEx + "(" +
                sMessageRegEx + ")$");

            Pattern p = Pattern.compile(sPattern);
            String[] interval;
            String line;
            // Marks the state before any calibration line is seen. It must differ from every value
            // getCalibratedTime returns, including the 0 it gives on a parse failure.
            long calibratedTime = -36000001;

            interval = getValidTimes(start, end);
            start = interval[0];
            end = interval[1];
            BufferedReader reader = new BufferedReader(new FileReader(
                this.logFile));
            // create error log file
            File errorLog = new File(this.errorsFile);
            // FileWriter replaces an existing errors file. out must be open before the loop,
            // because flushMessage writes to it.
            out = new PrintWriter(new FileWriter(errorLog));

            line = reader.readLine();

            //read in log4j raw file and write a new filtered error log based
            //on parameters sent in
            while (line != null) {

                // check for start time calibration
                if (line.indexOf(TIME_CALIBRATE) != -1)
                {
                    calibratedTime = getCalibratedTime(line);
                }

                // check if we have been calibrated yet
                if (calibratedTime != -36000001) {
                    // A header line ends the current message, which is written before the new one
                    // starts. Lines that don't match are continuation lines, such as stack traces.
                    Matcher m = p.matcher(line);

                    if (m.find())
                    {
                        // we have matched a regular expression
                        if (message != null)
                        {
                            // flush message and start a new message
                            flushMessage(message, m.group(1), m.group(2), start,
                                end);
                        }

                        // create a new message
                        message = new LogMessage(m.group(1), m.group(2),
                            m.group(3), m.group(4), m.group(5));
                    }
                    else
                    {
                        // the line does not match therefore we must be dealing
                        // with a non formatted part of the log4j file
                        // we add this to the current message if there is
                        // one
                        if (message != null && !line.equals(
                            BLANK))
                        {
                            // Blank continuation lines are dropped, and continuation lines before
                            // the first header are ignored.
                            message.addLine(line);
                        }
                    }
                }
                // read the next line from the file.
                line = reader.readLine();
            } //while

            // flush the last message of the file
            if (message != null)
            {
                // The last message has no header after it, so it is written here.
                flushMessage(message, null, null, start, end);
            }

            reader.close();
            out.close();
        }
        catch (IOException e)
        {
            // Read and write failures are logged, not thrown, so the caller gets no sign of
            // failure.
            log.error("Could not read Log", e);
        }
    }

    /**
     * From a string containing a time (somewhere in a string)
     * presumably in the format HH:MM:SS analyze the string and return the
     * time as a string
     * @param input The input string containing a time i.e. 18/12/2002 07:00:01
     * @return String the extracted time i.e. 07:00:01. A blank string is
     *         returned if no time found.
     */
    public String extractTime(String input)
    {
        // Only the digit pattern is checked, so "99:99:99" would also be returned. For "18/12/2002
        // 07:00:01" the result is "07:00:01".
        String sExtractedTime = new String(BLANK);

        // This is the time regular expression i.e. HH:MM:SS ([0-9]{2}:[0-9]{2}:[0-9]{2})
        String sExtractedTimeRegEx = new String("([0-9]{2}:[0-9]{2}:[0-9]{2})");
        Pattern timePattern = Pattern.compile(sExtractedTimeRegEx);

        Matcher m = timePattern.matcher(input);

        if (m.find())
        {
            // extracted time will be in first part of the regexp
            sExtractedTime = new String(m.group(0));
        }

        return sExtractedTime;
    }

    /**
     * Flush a message to the file.
     * @param message
     * @param time
     * @param level
     */
    private void flushMessage(LogMessage message, String time, String level,
        String start, String end)
    {
        //check level
        Iterator it = acceptLevels.iterator();
        // Times are compared as time of day only, and both bounds are inclusive. With 07:00:00 to
        // 08:00:00, a message at 07:30:15 is written. A start later than the end selects nothing
        // unless both are the default.
        long curTime = 0;
        long startTime = 0;
        long endTime = 0;
        boolean write = false;
        String sTime = extractTime(message.getTime());
        DateFormat df = new SimpleDateFormat("HH:mm:ss");

        try
        {
            curTime = df.parse(sTime).getTime();
            startTime = df.parse(start).getTime();
            endTime = df.parse(end).getTime();
        }
        catch (Exception e)
        {
            // A parse failure leaves the value at 0, which compares the same as 00:00:00.
            System.out.println("Parsing exception:" + e);
        }

        // Both bounds at the default 00:00:00 turn the time filter off.
        if ((curTime >= startTime && curTime <= endTime) ||

        (start.equals(DEFAULT_TIME) && end.equals(DEFAULT_TIME)))
        {
            while (it.hasNext())
            {
                if (message.getLevel().equals( (String) it.next()))
                {
                    write = true;
                }
            }
        }
        //write message
        if (write)
        {
            out.print(message.toString());
        }
        message = null;
    }

    /**
     * This method will check the parameters inputted by the user
     * to check that they are valid times. If the from or to time
     * is not in the correct format then the default "from" and "to"
     * times of 00:00:00 are placed instead.
     */
    private String[] getValidTimes(String start, String end)
    {
        // Strict parsing rejects out-of-range fields such as 25:00:00. If either time is invalid,
        // both are reset, which turns the time filter off.
        DateFormat df = new SimpleDateFormat("HH:mm:ss");
        try
        {
            df.setLenient(false);
            df.parse(start);
            df.parse(end);
        }
        catch (ParseException pe)
        {
            System.err.println("Invalid time Inputted");
            start = DEFAULT_TIME;
            end = DEFAULT_TIME;
        }

        String[] interval =
            {
            start, end};
        return interval;
    }

    /**
     * Extracts start time from line in log4j raw file.
     * @param line
     * @return start time
     */
    private long getCalibratedTime(String line)
    {
        long startTime = 0;
        String startTimeString = line.substring(line.indexOf(TIME_CALIBRATE) +
            TIME_CALIBRATE.length());
        startTimeString = startTimeString.trim();

        try
        {
            // Uses the shared lenient df field. On a parse failure 0 is returned, and that still
            // counts as calibrated.
            startTime = df.parse(startTimeString).getTime();
        }
        catch (ParseException e)
        {
            System.out.println("Problems reading Calibrated start time " + e);
        }
        return startTime;
    }

    /**
     * Main method of this class.
     * @param args - application arguments: from time, to time, trace level,
     *               log file, errors file
     */
    public static void main(String[] args)
    {

        // Needs five arguments in order: start, end, level, log file and errors file. Fewer throws
        // ArrayIndexOutOfBoundsException.
        new LogFilter(args[0], args[1], args[2], args[3], args[4]);

    }
}//LogFilter
