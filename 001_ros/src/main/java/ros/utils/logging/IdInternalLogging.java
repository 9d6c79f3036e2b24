/*
 * Sets, reads and clears a value under the ID_INTERNAL element by passing this class's own
 * ThreadLocal to the inherited setValue, getValue and clearValue helpers. Passing null to the
 * setter clears the value instead of storing it.
 */
package ros.utils.logging;

import ie.ixtetec.logging.AbstractValueLogging;

public final class IdInternalLogging extends AbstractValueLogging
{
    /**
     * Kept apart from the ThreadLocal in IdRanLogging, so the two identifiers are stored and
     * cleared independently.
     */
    private static ThreadLocal<Object> threadValue = new ThreadLocal<Object>();
    
    public static final String ID_INTERNAL_NAMESPACE = "IE_REVENUE";
    public static final String ID_INTERNAL_ELEMENT = "ID_INTERNAL";
    public static final String ID_INTERNAL_QUALIFIED_ELEMENT = ID_INTERNAL_NAMESPACE + "_" + ID_INTERNAL_ELEMENT;

    private IdInternalLogging()
    {
    }

    public static void setIdInternal(final String idInternal)
    {
        if(idInternal == null)
        {
            clearIdInternal();
        }
        else
        {
            setValue(idInternal, ID_INTERNAL_ELEMENT, threadValue);
        }
    }
    
    public static String getIdInternal()
    {
        return (String) getValue(threadValue);
    }

    public static boolean isIdInternalSet()
    {
        String idInternal = (String)getValue(threadValue);
        // An empty string counts the same as no value.
        return idInternal != null && !idInternal.equals("");
    }
    
    public static void clearIdInternal()
    {
        clearValue(ID_INTERNAL_ELEMENT, threadValue);
    }


}
