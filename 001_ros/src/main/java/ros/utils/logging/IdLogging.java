/*
 * Sets or clears both identifiers in one call by delegating to IdInternalLogging and IdRanLogging.
 * A null argument clears that identifier.
 */
package ros.utils.logging;

public class IdLogging
{
    public static void setIds(final String idRan, final String idInternal)
    {
        IdInternalLogging.setIdInternal(idInternal);
        IdRanLogging.setIdRan(idRan);
    }

    public static void clear()
    {
        IdInternalLogging.clearIdInternal();
        IdRanLogging.clearIdRan();
    }

}
