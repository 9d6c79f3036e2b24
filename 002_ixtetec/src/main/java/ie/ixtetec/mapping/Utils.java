/*
 * Holds a static helper that finds a mapping by its path in a list.
 */
package ie.ixtetec.mapping;

import ie.ixtetec.logging.Log;

import java.util.Iterator;
import java.util.List;

public final class Utils
{
    private static Log log = Log.getLog( Utils.class );

	private Utils() 
	{	
	}

    /**
     * Scans in list order and returns the first mapping whose path equals sPath; a null list, a
     * null path or no match gives null.
     */
    public static Mapping getMappingByPath( List mappings, String sPath )
    {
    	if( null == mappings || null == sPath ) return null;
        Iterator iter = mappings.iterator();
        while( iter.hasNext() )
        {
            Mapping mapping = ( Mapping ) iter.next();
            if( null != mapping.getPath() && mapping.getPath().equals( sPath ) )
                    return mapping;
        }
        return null;
    }
}
