package ie.ixtetec.batch;

import ros.services.ServiceException;

import java.io.File;
import java.io.IOException;
import java.util.Iterator;

/**
 * Used for batch program that have some form of input - for example from a File or a JMS stream or a Database table
 */
public abstract class InputDrivenBatchProgram extends BatchProgram
{
    private static final String IN = "in";

    public void execute() throws Exception, IOException, ServiceException
    {
        // Get an iterator on the input.
        Iterator iter = getInputIterator();

        // Iterate through the records and process them one by one.
        while (iter.hasNext())
        {
            Object obj = iter.next();

            // An exception here ends the whole run, and the failing record is not counted.
            doRecord(obj);

            // Increment the count.
            incrementCount();
        }

        System.out.println("-----------------------------------------------");
        System.out.println("Program: " + getClass().getName());
        System.out.println("Successfully processed " + (getCount() - getSkipCount()) + " input record/s");
        System.out.println("Skipped " + getSkipCount() + " input record/s");
        System.out.println("-----------------------------------------------");
    }

    /**
     * Processes a record from the input.
     */
    public abstract void doRecord(Object record) throws Exception;

    /**
     * Gets an iterator on the input.
     *
     * @return Iterator object
     * @throws Exception
     */
    public abstract Iterator getInputIterator() throws Exception;


    protected final File getInputFile() throws Exception
    {
        // Set with -Din=path. If it is missing, UsageException ends the run with exit code 38.
        String sFileName = getRequiredProperty(IN);

        File file = new File(sFileName);

        // Only existence is checked, so a directory also passes.
        if (!file.exists())
            throw new Exception("Input file <" + sFileName + "> does not exist");

        return file;
    }
}
