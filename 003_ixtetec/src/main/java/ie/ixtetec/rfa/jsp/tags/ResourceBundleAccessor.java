/*
 * Caches resource bundle contents per base name and per locale. A static map keeps one accessor
 * per base name, and each accessor copies a bundle's entries into a plain map the first time a
 * locale is asked for, so later lookups are map reads.
 */
package ie.ixtetec.rfa.jsp.tags;

import java.util.Enumeration;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class ResourceBundleAccessor 
{
    protected String    sBaseName;
    Map                 bundles;
    /**
     * Shared by all callers; a base name gets an accessor on its first request, and later requests
     * return that same instance.
     */
    private static Map  accessors = new HashMap();

    private ResourceBundleAccessor( String baseName)
    {
        sBaseName = baseName;
        bundles = new HashMap();
    }

    public static ResourceBundleAccessor getResourceBundleAccessor( String baseName )
    {
        ResourceBundleAccessor rba = ( ResourceBundleAccessor ) accessors.get( baseName );
        if ( rba == null )
        {
            rba = new ResourceBundleAccessor( baseName );
            accessors.put( baseName, rba );
        }

        return rba;
    }
    
    public Object getObject( String key, Locale l)
        throws MissingResourceException
    {
        Map map = ( Map ) bundles.get( l );
        if ( map == null )
        {
            map = load( l );
        }

        // An unknown key returns null rather than throwing; MessageMissingResourceException comes
        // only from loading a bundle that does not exist.
        return map.get( key );
    }

    public String getString( String key, Locale l )
        throws MissingResourceException
    {
        // A value that is not a String makes this cast fail with ClassCastException.
        return ( String ) getObject( key, l );
    }

    protected Map load( Locale l ) 
        throws MissingResourceException
    {
        ResourceBundle rb = ResourceBundle.getBundle( sBaseName, l );
        Map map = new HashMap();

        Enumeration keys = rb.getKeys();
        while ( keys.hasMoreElements() )
        {
            String s = ( String ) keys.nextElement();
            // The getKeys enumeration also covers keys inherited from parent bundles, so fallback
            // entries are copied into the map as well.
            map.put( s, rb.getObject( s ) );
        }

        // update the internal list of bundles
        bundles.put( l, map );
        return map;
    }

}
