package ie.ixtetec.util.xml;

import ie.ixtetec.logging.Log;

import javax.xml.parsers.FactoryConfigurationError;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Parser;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.ParserAdapter;
import org.xml.sax.helpers.XMLReaderFactory;

/**
 * Utility class for dealing with Sax
 */
public final class SAXUtils {

    /**
     * Logs the fallbacks taken when a requested reader cannot be created.
     */
    private static Log log = Log.getLog(SAXUtils.class);

    /**
     * Shared factory, created once under the synchronized getter.
     */
    private static SAXParserFactory parserFactory = null;

    /**
     * Disabled no-args constructor.  This class should not be instantiated.
     */
    private SAXUtils() {
    }

    /**
     * Returns an XMLReader of the given class, falling back to the default
     * XMLReader if that class cannot be used.
     */
    public static XMLReader getXMLReader(String sClassName) throws ParserException {
        try {
            // The class must name a SAX2 XMLReader implementation. On failure a warning is logged
            // and the default reader is used instead.
            return XMLReaderFactory.createXMLReader(sClassName);
        } catch (SAXException e) {
            log.warn("Couldn't get an XMLReader with class <" + sClassName + ">");
            return getXMLReader();
        }
    }

    /**
     * Returns the default XMLReader, falling back to an adapted SAX1 parser
     * if none is available.
     */
    public static XMLReader getXMLReader() throws ParserException {
        try {
            // Uses the SAX2 default reader lookup, falling back to a SAX1 parser wrapped by
            // ParserAdapter.
            return XMLReaderFactory.createXMLReader();
        } catch (SAXException e) {
            log.warn("Couldn't get any XMLReader");
            return new ParserAdapter(getParser());
        }
    }

    /**
     * Supplies the shared parser factory, creating it on first use.
     *
     * @return SaxParserFactory
     */
    public synchronized static SAXParserFactory getParserFactory() throws ParserException {
        if (parserFactory == null) {
            // Created once and then shared, so every parser from newSAXParser gets the same
            // feature settings.
            parserFactory = newParserFactory();
        }
        return parserFactory;
    }

    /**
     * Return a new SaxParserFactory.
     */
    public static SAXParserFactory newParserFactory() throws ParserException {
        try {
            // A new factory on each call; only getParserFactory caches one.
            SAXParserFactory factory = SAXParserFactory.newInstance();
            try {
                // External entities are switched off where supported. An unsupported feature is
                // ignored and the factory keeps its default behaviour.
                factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
                factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            } catch (ParserConfigurationException e) {
                // the parser does not support these features
            } catch (SAXException e) {
                // the parser does not support these features
            }
            return factory;
        } catch (FactoryConfigurationError e) {
            // A broken JAXP configuration becomes the checked ParserException.
            throw new ParserException("XML parser factory has not been configured correctly", e);
        }
    }

    /*
      * @see javax.xml.parsers.SAXParser#getParser()
      */
    public static Parser getParser() throws ParserException {
        try {
            // A new SAXParser each time, from which the SAX1 Parser is taken.
            return newSAXParser().getParser();
        } catch (SAXException e) {
            throw new ParserException(e);
        }
    }

    /**
     * Returns a new SaxParser from the shared parser factory
     *
     * @return SAXParser
     */
    private static SAXParser newSAXParser() throws ParserException {
        try {
            // ParserConfigurationException and SAXException are both wrapped, so callers deal only
            // with ParserException.
            return getParserFactory().newSAXParser();
        } catch (ParserConfigurationException e) {
            throw new ParserException("Cannot create parser for the given configuration", e);
        } catch (SAXException e) {
            throw new ParserException(e);
        }
    }

}
