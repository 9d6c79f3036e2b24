/*
 * Counterpart of IdInternalLogging for the ID_RAN element. It passes its own ThreadLocal to the
 * inherited value helpers. A null given to setIdRan clears rather than stores.
 */
package ros.utils.logging;

import ie.ixtetec.logging.AbstractValueLogging;

public final class IdRanLogging extends AbstractValueLogging
{
    private static ThreadLocal<Object> threadValue = new ThreadLocal<Object>();
    
    public static final String ID_RAN_NAMESPACE = "IE_REVENUE";
    public static final String ID_RAN_ELEMENT = "ID_RAN";
    public static final String ID_RAN_QUALIFIED_ELEMENT = ID_RAN_NAMESPACE + "_" + ID_RAN_ELEMENT;

    private IdRanLogging()
    {
    }

    public static void setIdRan(final String idRan)
    {
        // Routing null to clearIdRan means getIdRan never returns a stored null.
        if(idRan == null)
        {
            clearIdRan();
        }
        else
        {
            setValue(idRan, ID_RAN_ELEMENT, threadValue);
        }
    }
    
    public static String getIdRan()
    {
        return (String) getValue(threadValue);
    }

    public static boolean isIdRanSet()
    {
        String idRan = (String)getValue(threadValue);
        // Returns false for both null and "".
        return idRan != null && !idRan.equals("");
    }
    
    public static void clearIdRan()
    {
        clearValue(ID_RAN_ELEMENT, threadValue);
    }


}
