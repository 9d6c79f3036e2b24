package ros.utils;

import ie.ixtetec.util.StringUtils;
import ie.ixtetec.util.jaxb.exceptions.JAXBTechException;

import java.io.ByteArrayOutputStream;
import java.io.StringReader;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;

import javax.xml.XMLConstants;
import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBElement;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;
import javax.xml.bind.Unmarshaller;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.stream.StreamSource;
import javax.xml.validation.Schema;
import javax.xml.validation.SchemaFactory;

import org.w3c.dom.Document;
import org.xml.sax.SAXException;

/**
 * Wraps JAXB marshalling and unmarshalling with schema validation, collecting validation events
 * into a list through the event handler. Contexts and schemas are cached in static maps shared by
 * every instance.
 */
public class JaxbMultiErrorSupportWrapper
{

  /**
   * JAXBContexts are heavy system objects that are intended for reuse. Ensure that they are only created once and cached for 
   * re use.
   * NOTE: These need to be kept up to date or replaced with some cache policy at some point.
   */
  private static ConcurrentHashMap<String,JAXBContext> jaxbContextsByClassContext = 
    new ConcurrentHashMap<String,JAXBContext>();
  
  /**
   * Keyed by the exact schemaLocation string, so two spellings of the same resource are loaded and
   * cached separately. ConcurrentHashMap rejects null keys, so a null location fails on lookup.
   */
  private static ConcurrentHashMap<String,Schema> schemasBySchemaLocation = 
    new ConcurrentHashMap<String,Schema>();

  /**
   * Unmarshal the input xml string into an object.
   * @param   xmlString The xml string to be unmarshalled 
   * @param   classContext The context to be unmarshalled from for the clients class. 
   * @param   schemaLocation The location of the schema in the classpath for the object.
   * @return The resulting object. 
   */
  public Object unmarshallString(String xmlString, String classContext, String schemaLocation)
  {
    ArrayList<String> errorsList = new ArrayList<String>();
    
    Object unmarshalledObject = null;
    
    // Any argument failing the isNullOrEmpty check raises IllegalArgumentException before a schema
    // or context is loaded.
    if ((StringUtils.isNullOrEmpty(xmlString))||
        (StringUtils.isNullOrEmpty(classContext))||(StringUtils.isNullOrEmpty(schemaLocation)))
    {
      // cannot do anything
      throw new IllegalArgumentException("One of the following is null: " + 
          "xmlString -" + xmlString + 
          "; classContext - " + classContext + 
          "; schemaLocation - " + schemaLocation);
    }
    
    try
    {  
      
      Schema schema = getSchema(schemaLocation);
    
  
      // note: JAXBContext object is only instantiated once but can be reused
      JAXBContext jaxbContext = getJAXBContext(classContext);
      
      // create unmarshaller and set schema, validation event handler & properties
      Unmarshaller unmarshaller = jaxbContext.createUnmarshaller();
      
      // Setting the schema makes the unmarshaller validate while reading. Events go to the
      // handler, which is given errorsList.
      unmarshaller.setSchema(schema);
      unmarshaller.setEventHandler(new JaxbMultiErrorSupportEventHandler(errorsList));
      
      StringBuffer xmlDocumentBuffer = new StringBuffer(xmlString);
    
      unmarshalledObject = unmarshaller.unmarshal(new StreamSource(new StringReader(xmlDocumentBuffer.toString())));

      // The object is returned only when no events were recorded. One or more entries turn the
      // call into a JaxbMultiErrorSupportException carrying the whole list.
      if ((errorsList != null) && (!errorsList.isEmpty()))
      {
        // unmarshalling caused errors
        unmarshalledObject = null;
        throw new JaxbMultiErrorSupportException(errorsList, 
            "XML is invalid against the Schema:" + schemaLocation);
      }
      else
      {
	      return unmarshalledObject;
      }	  
    }
    catch (SAXException e2)
    {
      // Schema loading, context creation and unmarshal failures are reported with whatever errors
      // were gathered so far, which may be none.
      throw new JaxbMultiErrorSupportException(errorsList, 
          "XML is invalid against the Schema:" + schemaLocation, e2);
    }
    catch (JAXBException e2)
    {
      throw new JaxbMultiErrorSupportException(errorsList, 
          "XML is invalid against the Schema:" + schemaLocation, e2);
    }
    catch (RuntimeException rte)
    {
      throw new JaxbMultiErrorSupportException(errorsList, 
          "XML is invalid against the Schema:" + schemaLocation, rte);      
    }
  }
  
  /**
   * Unmarshall an input DOM document into an Object.
   * @param xmlDocument DOM document to be unmarshalled.
   * @param classContext The context to be unmarshalled from for the clients class. 
   * @param schemaLocation The location of the schema in the classpath for the object.
   * @return The resulting object.
   */
  public Object unmarshallDocument(Document xmlDocument, String classContext, String schemaLocation)
  {
    // The DOM is turned back into text and goes through the same argument checks and validation as
    // unmarshallString.
    Object unmarshalledObject = null;
    String convertedToString = StringDOMUtils.convertDOMtoString(xmlDocument);
    unmarshalledObject = unmarshallString(convertedToString, classContext, schemaLocation);
    
    // JAXB returns a JAXBElement wrapper when the root maps to a declared element rather than to
    // its own class. Only this method unwraps it; unmarshallString returns the wrapper as it is.
    if (unmarshalledObject instanceof JAXBElement)
    {
      // this may not be valid in all scenarios.
      JAXBElement jaxbElement = (JAXBElement) unmarshalledObject;
      unmarshalledObject = jaxbElement.getValue();
    }
    
    return unmarshalledObject;
  }
  
  /**
   * Marshal input object into a String.
   * @param toBeMarshalled Object to be marshalled.
   * @param classContext The context to be marshalled from for the clients class. 
   * @param schemaLocation The location of the schema in the classpath for the object.
   * @param formatting true will attempt to produce formatted output, false otherwise.
   * @return The resulting string.
   */
  
  public String marshallToString(Object toBeMarshalled, String classContext, 
      String schemaLocation, boolean formatting) 
  {
    // Checked before any work: a null object or a failing classContext or schemaLocation check
    // gives IllegalArgumentException.
    if ((toBeMarshalled == null)||(StringUtils.isNullOrEmpty(classContext))
        ||(StringUtils.isNullOrEmpty(schemaLocation)))
    {
      // cannot do anything
      throw new IllegalArgumentException("One of the following is null: " + 
          "Object toBeMarshalled -" + toBeMarshalled + 
          "; classContext - " + classContext + 
          "; schemaLocation - " + schemaLocation);
    }
    
    ArrayList<String> errorsList = new ArrayList<String>();
    
    ByteArrayOutputStream byteArrayOutputStream = 
      new ByteArrayOutputStream();
    String outputString = null;
    
    try
    {  
      // note: JAXBContext object is only instantiated once but can be reused
      JAXBContext jaxbContext = getJAXBContext(classContext);
      
      Schema schema = getSchema(schemaLocation);
    
      // create marshaller and set schema, validation event handler & 
      // properties
      Marshaller marshaller = jaxbContext.createMarshaller();
      
      // With a schema set, the output is validated as it is written, and events go to the handler
      // holding errorsList.
      marshaller.setSchema(schema);
      marshaller.setEventHandler(new JaxbMultiErrorSupportEventHandler(errorsList));
      marshaller.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, new Boolean(formatting));
      
      marshaller.marshal(toBeMarshalled, byteArrayOutputStream);
      
      // The bytes are decoded as UTF-8, which is the JAXB marshaller's default output encoding.
      // UnsupportedEncodingException is caught below.
      outputString = byteArrayOutputStream.toString("UTF-8");
	    // Text was produced, but it is discarded when any validation event was recorded.
	    if ((errorsList != null) && (!errorsList.isEmpty()))
      {
        // marshalling caused errors
        outputString = null;
        throw new JaxbMultiErrorSupportException(errorsList, 
            "XML is invalid against the Schema:" + schemaLocation);      
      }
      else
      {
	      return outputString;
      }
    }
    catch (SAXException e2)
    {
      throw new JaxbMultiErrorSupportException(errorsList, 
          "XML is invalid against the Schema:" + schemaLocation, e2);
    }
    catch (JAXBException e2)
    {
      throw new JaxbMultiErrorSupportException(errorsList, 
          "XML is invalid against the Schema:" + schemaLocation, e2);
    }
    catch (RuntimeException rte)
    {
      throw new JaxbMultiErrorSupportException(errorsList, 
          "XML is invalid against the Schema:" + schemaLocation, rte);
    
    }
    catch (UnsupportedEncodingException uee)
    {
      throw new JaxbMultiErrorSupportException(errorsList, 
          "XML Encoding is invalid.", uee);
    }
  }
  
  /**
   * Marshal input object into a String.
   * @param toBeMarshalled Object to be marshalled.
   * @param classContext The context to be marshalled from for the clients class. 
   * @param schemaLocation The location of the schema in the classpath for the object.
   * @return The resulting string.
   */
  public String marshallToString(Object toBeMarshalled, String classContext, 
      String schemaLocation)
  {
    // Defaults to unformatted output.
    return marshallToString(toBeMarshalled, classContext, schemaLocation, false);
  }
  
  /**
   * Marshall an input object into a DOM document.
   * @param toBeMarshalled The object to be marshalled.
   * @param classContext The context to be marshalled from for the clients class. 
   * @param schemaLocation The location of the schema in the classpath for the object.
   * @param formatting true will attempt to produce formatted output, false otherwise.
   * @return The resulting Document.
   */
  public Document marshallToDocument(Object toBeMarshalled, String classContext, 
        String schemaLocation, boolean formatting)
  {
    ArrayList<String> errorsList = new ArrayList<String>();
    Document document = null;
    DocumentBuilderFactory documentBuilderFactory = DocumentBuilderFactory.newInstance();
    documentBuilderFactory.setNamespaceAware(true);
    
    try
    {  
      // No argument check is made here. A null classContext or schemaLocation fails in the cache
      // lookup with NullPointerException, which the RuntimeException catch wraps.
      JAXBContext jaxbContext = getJAXBContext(classContext);
      Schema schema = getSchema(schemaLocation);
      Marshaller marshaller = jaxbContext.createMarshaller();
      
      marshaller.setSchema(schema);
      marshaller.setEventHandler(new JaxbMultiErrorSupportEventHandler(errorsList));
      marshaller.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, new Boolean(formatting));
      
      // Each call gets a fresh, empty document to receive the marshalled tree. A
      // ParserConfigurationException from the builder is reported separately below.
      DocumentBuilder documentBuilder = documentBuilderFactory.newDocumentBuilder();
      document = documentBuilder.newDocument();
      
     
      marshaller.marshal(toBeMarshalled, document);
      
      if ((errorsList != null) && (!errorsList.isEmpty()))
      {
        // marshalling caused errors
        document = null;
        throw new JaxbMultiErrorSupportException(errorsList, 
            "XML is invalid against the Schema:" + schemaLocation);      
      }
      else
      {
	      return document;
      }
    }
    catch (SAXException e2)
    {
      throw new JaxbMultiErrorSupportException(errorsList, 
          "XML is invalid against the Schema:" + schemaLocation, e2);
    }
    catch (JAXBException e2)
    {
      throw new JaxbMultiErrorSupportException(errorsList, 
          "XML is invalid against the Schema:" + schemaLocation, e2);
    }
    catch (RuntimeException rte)
    {
      throw new JaxbMultiErrorSupportException(errorsList, 
          "XML is invalid against the Schema:" + schemaLocation, rte);
    
    }
    catch (ParserConfigurationException pce)
    {
      throw new JaxbMultiErrorSupportException(errorsList, 
         "DOM parsing failed against the Schema:" + schemaLocation, pce);
    
    }
  }
  
  /**
   * Marshall an input object into a DOM document.
   * @param toBeMarshalled The object to be marshalled.
   * @param classContext The context to be marshalled from for the clients class. 
   * @param schemaLocation The location of the schema in the classpath for the object.
   * @return The resulting Document.
   */
  public Document marshallToDocument(Object toBeMarshalled, String classContext, 
      String schemaLocation)
  {
    // Defaults to unformatted output.
    return marshallToDocument(toBeMarshalled, classContext, schemaLocation, false);
  }
  
  /**
   * Returns the cached context for classContext, creating and storing one with
   * JAXBContext.newInstance on first use. The string takes the colon-separated package-list form
   * that newInstance(String) accepts.
   */
  protected static JAXBContext getJAXBContext(String classContext) throws JAXBException
  {
    JAXBContext jaxbContext = jaxbContextsByClassContext.get(classContext);
    if (jaxbContext==null)
    {
      jaxbContext = 
        JAXBContext.newInstance(classContext);
      
      jaxbContextsByClassContext.put(classContext, jaxbContext);
    }
    return jaxbContext;
  }
  
  /**
   * Returns the cached compiled schema, building it from a classpath resource on first use.
   * Class.getResource resolves a location with no leading slash relative to this class's package,
   * and one with a leading slash from the classpath root.
   */
  protected static Schema getSchema(String schemaLocation) throws SAXException
  {
    Schema schema = schemasBySchemaLocation.get(schemaLocation);
    if (schema==null)
    {
      // create a SchemaFactory capable of understanding WXS schemas
      SchemaFactory schemaFactory = 
        SchemaFactory.newInstance(XMLConstants.W3C_XML_SCHEMA_NS_URI);
      
      // load the schema from the classpath
      URL schemaUrl =  JaxbMultiErrorSupportWrapper.class.getResource(schemaLocation);
      schema = schemaFactory.newSchema(schemaUrl);
      
      // cache schema for future use
      schemasBySchemaLocation.put(schemaLocation, schema);
    }
    return schema;
  }
  
  /**
   * Adds the context and schema names to the given exception and returns the same object, so the
   * call can be used directly in a throw.
   */
  protected JAXBTechException populateException(JAXBTechException jaxbTechException, 
      String classContext, String schemaLocation)
  {
    jaxbTechException.addValue("Context to be generated", classContext);
    jaxbTechException.addValue("XML Schema Name", schemaLocation);
    
    return jaxbTechException;
  }
  
}
