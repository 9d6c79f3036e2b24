package ros.utils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * A message contained in a log file
 *
 */

public class LogMessage
{

    /**
     * Log4j logger
     */
    public static Log log = Log.getLog(LogMessage.class);

    /**
     * Continuation lines after the header line, kept in the order they were read.
     */
    private List lines;
    private String time;
    private String thread;
    private String level;
    private String category;
    private String message;

    /**
     * Constructor
     * @param time
     * @param thread
     * @param level
     * @param category
     * @param message
     */
    public LogMessage(String time, String thread, String level,
        String category, String message)
    {
        this.time = time;
        this.thread = thread;
        this.level = level;
        this.category = category;
        this.message = message;
        this.lines = new ArrayList();
    }

    /**
     * Add a line to a message
     * @param lines
     */
    protected void addLine(String lines)
    {
        this.lines.add(lines);
    }

    /**
     * Get the category
     * @return category
     */
    public String getCategory()
    {
        return category;
    }

    /**
     * Get the level
     * @return level
     */
    public String getLevel()
    {
        return level;
    }

    /**
     * Get the message
     * @return message
     */
    public String getMessage()
    {
        return message;
    }

    /**
     * Get the thread
     * @return thread
     */
    public String getThread()
    {
        return thread;
    }

    /**
     * Get the time
     * @return time
     */
    public String getTime()
    {
        return time;
    }

    /**
     * Expects time to hold a plain long. Date-formatted text, as LogFilter stores it, is not
     * numeric, so an error is logged and 0 is returned.
     */
    public long getTimeStamp()
    {
        long timestamp;

        try
        {
            timestamp = Long.parseLong(time);
        }
        catch (NumberFormatException e)
        {
            log.error("Error formatting (" + time + ") defaulting to 0");
            timestamp = 0;
        }

        return timestamp;
    }

    /**
     * Set the category
     * @param string
     */
    public void setCategory(String string)
    {
        category = string;
    }

    /**
     * Set the level
     * @param string
     */
    public void setLevel(String string)
    {
        level = string;
    }

    /**
     * Set the message string
     * @param string
     */
    public void setMessage(String string)
    {
        message = string;
    }

    /**
     * Set the thread
     * @param string
     */
    public void setThread(String string)
    {
        thread = string;
    }

    /**
     * Set the time
     * @param string
     */
    public void setTime(String string)
    {
        time = string;
    }

    /**
     * Retrieves all the lines of the log4j message apart from the first
     * line
     * @return lines
     */
    public List getLines()
    {
        // Returns the live list, so changes made through it show up in toString.
        return lines;
    }

    /**
     * Sets the lines of message or stack trace
     * @param lines
     */
    public void setLines(List lines)
    {
        // Replaces the list. toString iterates it, so it must not be null.
        this.lines = lines;
    }

    /**
     * Overriden toString method to write the time, thread, level, category,
     * and message followed by each line and a newline. Utility method for
     * converting the message ready for printing.
     */
    @Override
    public String toString()
    {
        // Fields are joined by single spaces, so the original spacing and the " - " before the
        // message are not reproduced. Each continuation line follows on its own line.
        String str = this.time + " " + this.thread + " " + this.level +
            " " + this.category + " " + this.message + "\n";
        Iterator it = this.lines.iterator();
        while (it.hasNext())
        {
            str += (String) it.next();
            str += "\n";
        }
        return str;
    }

}//LogMessage
