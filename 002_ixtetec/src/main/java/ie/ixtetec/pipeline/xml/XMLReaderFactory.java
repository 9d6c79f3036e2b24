package ie.ixtetec.pipeline.xml;

import ie.ixtetec.xml.XMLException;

import java.util.Hashtable;
import java.util.Map;

/**
 * This is the Factory for creating instances of IXMLReader objects
 * as XML readers are required, they are registered to the factory
 * Once registered, they can be retrieved using the singleton
 * method getInstance() and getXMLReader(String sClassName)
 * 
 */
public final class XMLReaderFactory 
{
    private Map readers = new Hashtable();
    private static XMLReaderFactory singleton = null;

    public IXMLReader getXMLReader(String sClassName) throws XMLException {
        IXMLReader reader = (IXMLReader)readers.get(sClassName);
        if (reader == null)
        	throw new XMLException("No reader registered for type <" + sClassName + ">");
		return reader;
    }

    public static XMLReaderFactory getInstance()
    {
        if (singleton == null)
            singleton = new XMLReaderFactory();
        return singleton;
    }

    public static void registerXMLreader(String sClass, IXMLReader reader)
    {
        synchronized(getInstance().readers)
        {
            getInstance().readers.put(sClass, reader);
        }
    }
    
    public static void deregisterXMLreader(String sClass)
    {
        synchronized(getInstance().readers)
        {
            getInstance().readers.remove(sClass);
        }
    }
}
