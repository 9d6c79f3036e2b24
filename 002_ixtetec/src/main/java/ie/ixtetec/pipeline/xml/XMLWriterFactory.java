package ie.ixtetec.pipeline.xml;

import ie.ixtetec.xml.XMLException;

import java.util.Hashtable;
import java.util.Map;

/**
 * This is the Factory for creating instances of IXMLWriter objects
 * as XML writers are required, they are registered to the factory
 * Once registered, they can be retrieved using the singleton
 * method getInstance() and getXMLWriter(String sClassName)
 * 
 */
public final class XMLWriterFactory 
{
    private Map writers = new Hashtable();
    private static XMLWriterFactory singleton = null;

    public IXMLWriter getXMLWriter(String sClassName) throws XMLException {
        IXMLWriter writer = (IXMLWriter)writers.get(sClassName);
        if (writer == null)
        	throw new XMLException("No writer registered for type <" + sClassName + ">");
		return writer;
    }

    public static XMLWriterFactory getInstance()
    {
        if (singleton == null)
            singleton = new XMLWriterFactory();
        return singleton;
    }

    public static void registerXMLWriter(String sClass, IXMLWriter writer)
    {
        synchronized(getInstance().writers)
        {
            getInstance().writers.put(sClass, writer);
        }
    }
    
    public static void deregisterXMLWriter(String sClass)
    {
        synchronized(getInstance().writers)
        {
            getInstance().writers.remove(sClass);
        }
    }
}
