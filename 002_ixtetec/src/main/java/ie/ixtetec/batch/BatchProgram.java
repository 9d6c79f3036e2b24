/*
 * Base class for batch jobs run by BatchHarness, which sets the skip writer and the command-line
 * properties and then calls init, execute and fini in that order. Subclasses implement execute,
 * read settings through getProperty or getRequiredProperty, and count processed and skipped
 * records.
 */
package ie.ixtetec.batch;

import ros.services.ServiceException;

import java.io.IOException;
import java.io.Writer;
import java.util.Properties;

public abstract class BatchProgram
{
    private int nCount, nSkipCount;
    private Writer skipWriter;
    private Properties properties;

    protected static final String EOL = System.getProperty("line.separator");

    public final void setProperties(Properties properties)
    {
        this.properties = properties;
    }

    public final Properties getProperties()
    {
        return properties;
    }

    public final String getProperty(String sKey)
    {
        // setProperties must have been called first, or this dereferences a null field.
        return properties.getProperty(sKey);
    }

    /**
     * A missing key throws UsageException, which the harness turns into exit code 38.
     */
    public final String getRequiredProperty(String sKey) throws UsageException
    {
        String sValue = properties.getProperty(sKey);
        if (sValue == null)
            throw new UsageException("Command-line property <" + sKey + "> is required and must be set");
        return sValue;
    }

    public void init() throws Exception, IOException, ServiceException
    {
    }

    public abstract void execute() throws Exception, IOException, ServiceException;

    public void fini() throws Exception, IOException, ServiceException
    {
        // Closes the writer passed to setSkipWriter, so an override that skips super.fini leaves
        // it open.
        skipWriter.close();
    }

    public final Writer getSkipWriter()
    {
        return skipWriter;
    }

    public final void setSkipWriter(Writer writer)
    {
        skipWriter = writer;
    }

    public final void incrementCount()
    {
        nCount++;
    }

    public final void incrementSkipCount()
    {
        nSkipCount++;
    }

    public final int getCount()
    {
        return nCount;
    }

    public final int getSkipCount()
    {
        return nSkipCount;
    }

}
