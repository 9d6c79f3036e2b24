package ie.ixtetec.util.jaxb;

import ie.ixtetec.logging.Log;
import ros.utils.StringDOMUtils;
import ie.ixtetec.util.jaxb.exceptions.JAXBTechException;
import ie.ixtetec.util.jaxb.exceptions.MarshallJAXBException;
import ie.ixtetec.util.jaxb.exceptions.UnmarshallJAXBException;

import java.io.ByteArrayOutputStream;
import java.io.StringReader;
import java.net.URL;
import java.util.Properties;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBElement;
import javax.xml.bind.JAXBException;
import javax.xml.bind.MarshalException;
import javax.xml.bind.Marshaller;
import javax.xml.bind.UnmarshalException;
import javax.xml.bind.Unmarshaller;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.stream.XMLInputFactory;
import javax.xml.validation.Schema;
import javax.xml.validation.SchemaFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

/**
 * Wrapper class for standard JAXB calls
 */
public class JAXBWrapper {
   
    private static final Log log = Log.getLog(JAXBWrapper.class);

    public static final String BLANK = "";
    /**
     * Property name recognised by the JAXB reference implementation's marshaller. Another JAXB
     * provider may reject it, and prepareMarshall then wraps the PropertyException in a
     * JAXBTechException.
     */
    private static final String PREFIX_MAPPER = "com.sun.xml.bind.namespacePrefixMapper";
    
    /**
     * Field initializers run before every constructor body. So even JAXBWrapper(Properties) builds
     * this default service, loading the Spring context, before replacing it.
     */
    private JAXBNamespaceMappingService mapperService = new JAXBNamespaceMappingService();
    /**
     * Only governs marshalling. Unmarshalling always loads and applies the schema.
     */
    private boolean validateSchema = true;
    private boolean namespaceMapping = true;    
    
    /**
     * Constructor - uses defaults
     */    
    public JAXBWrapper() {
        // Use the default constructor and settings
    }
    
    
    /**
     * Constructor which uses the supplied namespace to prefix mapping.
     */
    public JAXBWrapper(Properties mapping) {
        // Replaces the default service already built by the field initializer.
        mapperService = new JAXBNamespaceMappingService(mapping);
    }

    /**
     * Retrieves the schema to be used to validate the JAXB operation specified 
     * by the caller.
     * 
     * @param schemaLocation 
     *              The location of the schema
     * @return Schema
     *              The validation schema
     */
    private Schema obtainSchema(String schemaLocation)
            throws JAXBTechException {
        String methodName = "obtainSchema";
        Schema schema = null;
        
        SchemaFactory schemaFactory = SchemaFactory
                .newInstance("http://www.w3.org/2001/XMLSchema");
        // Retrieve the file as a url from classpath
        URL schemaUrl = getClass().getResource(schemaLocation);
        // getClass().getResource looks up a location relative to the package of the runtime class
        // unless it starts with '/'.
        if (schemaUrl == null) {
            // Unchecked: prepareMarshall and the public methods that reach here declare no throws
            // clause.
            JAXBTechException jaxbTechException = new JAXBTechException(
                    "Schema not found");
            jaxbTechException.addValue("XML Schema Name", schemaLocation);
            throw jaxbTechException;
        }
        try {
            // The schema is compiled afresh on every call; nothing is cached.
            schema = schemaFactory.newSchema(schemaUrl);
        } catch (SAXException saxException) {
            // The parsing of the schema has failed
            JAXBTechException jaxbTechException = new JAXBTechException();
            jaxbTechException.addValue("XML Schema Name", schemaLocation);
            jaxbTechException.addCauseExceptInfo(saxException.getMessage());
            jaxbTechException.setCauseException(saxException);

            log.info(this.getClass() + " " + methodName + " "
                    + jaxbTechException);
            throw jaxbTechException;
        }
        return schema;
    }

    /**
     * Marshals the object into a string
     * @param toBeMarshalled  the object that needs to be converted to the XML string
     * @param classContext the context of the JAXB
     * @param schemaLocation the location of the schema to be used to marshal the object
     * @return The object in the form of an XML string
     */
    public String marshallToString(Object toBeMarshalled,
            String classContext, String schemaLocation) {
        // Defaults to unformatted output.
        return marshallToString(toBeMarshalled, classContext, schemaLocation, false);
    }    
    /**
     * Marshals the object into a string
     * @param toBeMarshalled  the object that needs to be converted to the XML string
     * @param classContext the context of the JAXB
     * @param schemaLocation the location of the schema to be used to marshal the object
     * @param outputFormatting whether to format the marshall or not
     * @return The object in the form of an XML string
     */
    public String marshallToString(Object toBeMarshalled,
            String classContext, String schemaLocation, boolean outputFormatting) {
        String methodName = "marshallToString";
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        String outputString = null;
        
        // Runs before prepareMarshall, so a missing class context or schema location fails even
        // when marshal-time validation is switched off.
        verifyClassAndSchemaPopulated(classContext, schemaLocation);
        // Failures here escape as JAXBTechException rather than MarshallJAXBException, because
        // they happen outside the try. This includes a missing schema resource.
        Marshaller marshaller = prepareMarshall(classContext, schemaLocation, outputFormatting);
        try {
            // JAXB writes UTF-8 unless the encoding property is set, and prepareMarshall never
            // sets it, so the bytes are decoded as UTF-8 below.
            marshaller.marshal(toBeMarshalled, byteArrayOutputStream);
            // Transform the outputted bytes to a string, using specified byte
            // encoding
            outputString = byteArrayOutputStream.toString("UTF-8");

        } catch (MarshalException marshalException) {
            // MarshallJAXBException is passed to populateException, so it is a JAXBTechException
            // subtype.
            MarshallJAXBException marshallJAXBException = new MarshallJAXBException();
            populateException(marshallJAXBException, classContext, schemaLocation);
            Throwable linkedException = marshalException.getLinkedException();
            // Determine if a (Schema/XML) parse/validation exception has 
            // caused the linked exception to be thrown
            if (linkedException instanceof SAXParseException) {
                // Do not log the messages as this will already have been done
                marshallJAXBException.addCauseExceptInfo(linkedException
                        .getMessage());
                marshallJAXBException.setCauseException(linkedException);
                // Thrown without logging; other causes fall through to the log call below.
                throw marshallJAXBException;
            } else {
                marshallJAXBException.addCauseExceptInfo(marshalException
                        .getMessage());
                marshallJAXBException.setCauseException(marshalException);
            }
            log.info(this.getClass() + " " + methodName + " "
                    + marshallJAXBException);
            throw marshallJAXBException;

        } catch (Exception exception) {
            // Catches everything else from the try block, including runtime exceptions from
            // marshal and the checked UnsupportedEncodingException. Exceptions thrown inside the
            // MarshalException handler above are not caught here.
            MarshallJAXBException marshallJAXBException = new MarshallJAXBException(
                    "Exception Message", exception);
            populateException(marshallJAXBException, classContext, schemaLocation);
            marshallJAXBException.addCauseExceptInfo(exception.getMessage());
            marshallJAXBException.setCauseException(exception);
            log.info(this.getClass() + " " + methodName + " "
                    + marshallJAXBException);
            throw marshallJAXBException;
        }
        return outputString;
    }

    /**
     * Marshalls the object into a XML document
     * @param toBeMarshalled The object to be converted to a XML document
     * @param classContext The context of the Marshalling (JAXB)
     * @param schemaLocation The location of the schema to be used
     * @return The document that was the result of marshalling
     */
    public Document marshallToDocument(Object toBeMarshalled, String classContext, String schemaLocation) {
        // Defaults to unformatted output.
        return marshallToDocument(toBeMarshalled, classContext, schemaLocation, false);
    }
    
    /**
     * Marshalls the object into a XML document
     * @param toBeMarshalled The object to be converted to a XML document
     * @param classContext The context of the Marshalling (JAXB)
     * @param schemaLocation The location of the schema to be used
     * @param outputFormatting whether to format the marshall or not
     * @return The document that was the result of marshalling
     */
    public Document marshallToDocument(Object toBeMarshalled, String classContext, String schemaLocation, boolean outputFormatting) {

        String methodName = "marshallToDocument";
        DocumentBuilderFactory documentBuilderFactory = DocumentBuilderFactory.newInstance();
        documentBuilderFactory.setNamespaceAware(true);
        Document document = null;
        
        verifyClassAndSchemaPopulated(classContext, schemaLocation);
        // As in marshallToString, argument checks and marshaller preparation run outside the try,
        // so their JAXBTechException propagates unwrapped.
        Marshaller marshaller = prepareMarshall(classContext, schemaLocation, outputFormatting);
        try {
            DocumentBuilder documentBuilder = documentBuilderFactory.newDocumentBuilder();
            document = documentBuilder.newDocument();
            // Marshals straight into the new empty DOM document.
            marshaller.marshal(toBeMarshalled, document);

        } catch (ParserConfigurationException parserConfigurationException) {
            MarshallJAXBException marshallJAXBException = new MarshallJAXBException();
            populateException(marshallJAXBException, classContext, schemaLocation);
            marshallJAXBException.addCauseExceptInfo(parserConfigurationException.getMessage());
            marshallJAXBException.setCauseException(parserConfigurationException);

            log.info(this.getClass() + " " + methodName +" " + marshallJAXBException);
            throw marshallJAXBException;

        } catch (MarshalException marshalException) {
            MarshallJAXBException marshallJAXBException = new MarshallJAXBException();
            populateException(marshallJAXBException, classContext, schemaLocation);
            Throwable linkedException = marshalException.getLinkedException();
            // Report the linked exception as the cause, if there is one
            if(linkedException != null) {
                marshallJAXBException.addCauseExceptInfo(linkedException.getMessage());
                marshallJAXBException.setCauseException(linkedException);
                log.info(this.getClass() + " " + methodName +" " + marshallJAXBException);
                throw marshallJAXBException;
            } else {
                marshallJAXBException.addCauseExceptInfo(marshalException.getMessage());
                marshallJAXBException.setCauseException(marshalException);
                log.info(this.getClass() + " " + methodName +" " + marshallJAXBException);
                throw marshallJAXBException;
            }

        } catch (JAXBException jaxbException) {
            // Catches any other JAXBException. It must follow the MarshalException clause, since a
            // subtype caught after its supertype does not compile. Runtime exceptions from marshal
            // are not caught in this method and propagate unwrapped.
            MarshallJAXBException marshallJAXBException = new MarshallJAXBException();
            populateException(marshallJAXBException, classContext, schemaLocation);
            marshallJAXBException.addCauseExceptInfo(jaxbException.getMessage());
            marshallJAXBException.setCauseException(jaxbException);

            log.info(this.getClass() + " " + methodName +" " + marshallJAXBException);
            throw marshallJAXBException;
        }

        return document;
    }

    /**
     * Prepares the marshaller.
     * @param classContext The class(es) that is/are part of the context of the operation (JAXB)
     * @param schemaString The schema that is to be used, if specified, during the operation (JAXB)
     * @param outputFormatting whether to format the marshall or not
     * @return A marshaller which can be used for marshalling operations
     */
    private Marshaller prepareMarshall(final String classContext, final String schemaString, boolean outputFormatting) {
    	String methodName = "prepareMarshall";
    	Schema schema = null;
    	
        // The schema is loaded before the try. A missing or unparsable schema therefore propagates
        // as the JAXBTechException from obtainSchema and is not wrapped again below.
        if(getValidateSchemaAtMarshal()) {
        	// Determine the schema to be used in the validation of the 
        	// marshalling
        	schema = obtainSchema(schemaString);
        }
        
        // Initialise any other JAXB helper objects 
        JAXBContext jaxbContext = null;
        Marshaller marshaller = null;

        try {
            // classContext is a JAXB context path: one or more package names separated by colons.
            // A new context is built on every call.
            jaxbContext = JAXBContext.newInstance(classContext);
            marshaller = jaxbContext.createMarshaller();
            if(getNamespaceMapping()) {
                // Skipped when namespace mapping is off, leaving prefix choice to JAXB.
                marshaller.setProperty(PREFIX_MAPPER, mapperService);
            }
            // Reads the same flag as above, so the schema set here is the one loaded before the
            // try.
            if(getValidateSchemaAtMarshal()) {
            	marshaller.setSchema(schema);
            }
            // Set on every call, so false explicitly turns formatting off.
            marshaller.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, new Boolean(outputFormatting));
        } catch (Throwable e) {
            // Throwable is caught, so linkage errors from a missing context class are wrapped too.
            // The class name is recorded when the cause has no message.
            JAXBTechException jaxbTechException = new JAXBTechException();
            populateException(jaxbTechException, classContext, schemaString);
            jaxbTechException.setCauseException(e);
            if(null != e.getMessage()) {
                jaxbTechException.addCauseExceptInfo(e.getMessage());
            } else {
                jaxbTechException.addCauseExceptInfo(e.getClass().getName());
            }

            log.info(this.getClass() + " " + methodName +" " + jaxbTechException);
            throw jaxbTechException;
        }
        return marshaller;
    }

    /**
     * Prepares the un-marshaller.
     * 
     * @param classContext
     *            The class(es) that is/are part of the context of the
     *            operation (JAXB)
     * @param schemaString
     *            The schema that is to be used, if specified, during the
     *            operation (JAXB)
     * @return An un-marshaller which can be used for unmarshalling operations
     */
    private Unmarshaller prepareUnMarshaller(final String classContext, final String schemaString) {
        String methodName = "prepareUnMarshall";
        
        Schema schema = null;
        // Loaded regardless of validateSchema, so unmarshalling always validates. A missing schema
        // fails as JAXBTechException before the try.
        schema = obtainSchema(schemaString);
        Unmarshaller unmarshaller = null;

        try {
            JAXBContext jaxbContext = JAXBContext.newInstance(classContext);
            unmarshaller = jaxbContext.createUnmarshaller();         
            unmarshaller.setSchema(schema);
        } catch (Throwable e) {
            // Preparation failures become UnmarshallJAXBException here, while prepareMarshall
            // throws a plain JAXBTechException for the same causes.
            UnmarshallJAXBException unmarshallJAXBException = new UnmarshallJAXBException();
            populateException(unmarshallJAXBException, classContext, schemaString);
            unmarshallJAXBException.setCauseException(e);
            if(null != e.getMessage()) {
                unmarshallJAXBException.addCauseExceptInfo(e.getMessage());
            } else {
                unmarshallJAXBException.addCauseExceptInfo(e.getClass().getName());
            }

            log.info(this.getClass() + " " + methodName +" " + unmarshallJAXBException);
            throw unmarshallJAXBException;
        }
        return unmarshaller;
    }
    

    /**
     * Unmarshalls the XML String into a new object.
     * @param xmlString The XML string to be converted into an object
     * @param classContext The context of the Unmarshalling (JAXB)
     * @param schemaLocation The location of the schema to be used
     * @return The object that was result of unmarshalling
     */
    public Object unmarshallString(String xmlString,
            String classContext, String schemaLocation) {

        // The whole payload is written at debug level.
        if (log.isDebugEnabled()) {
            log.debug("Unmarshall XML: " + xmlString);
            log.debug(" -> Class Context  : " + classContext);
            log.debug(" -> Schema Location: " + schemaLocation);
        }
        String methodName = "unmarshallString";
        
        Object unmarshalledObject = null;
        
        // Checks the payload, class context and schema location before any JAXB work.
        verifyUnmarshallDetailsPopulated(xmlString, classContext, schemaLocation);
        Unmarshaller unmarshaller = prepareUnMarshaller(classContext, schemaLocation);
        try {
            StringBuffer xmlDocumentBuffer = new StringBuffer(xmlString);
            XMLInputFactory xmlInputFactory = XMLInputFactory.newInstance();
            // Do not resolve external entities referenced by the received message
            xmlInputFactory.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, Boolean.FALSE);
            // The result is not unwrapped. A root mapped only through a JAXBElement comes back as
            // one; unmarshallDocument and unmarshallNode unwrap it, but this method returns it as
            // is.
            unmarshalledObject = unmarshaller.unmarshal(
                    xmlInputFactory.createXMLStreamReader(new StringReader(xmlDocumentBuffer.toString())));
        } catch (UnmarshalException unmarshalException) {
            // Similar to marshall exception
            UnmarshallJAXBException unmarshallJAXBException = new UnmarshallJAXBException();
            populateException(unmarshallJAXBException, classContext, schemaLocation);
            // When a linked exception is present, it becomes the cause in place of the
            // UnmarshalException.
            Throwable linkedException = unmarshalException.getLinkedException();
            if (linkedException != null) {
                unmarshallJAXBException.setCauseException(linkedException);
                unmarshallJAXBException.addCauseExceptInfo(linkedException.getMessage());
                log.info(this.getClass() + " " + methodName +" " + unmarshallJAXBException);
                throw unmarshallJAXBException;
            } else {
                unmarshallJAXBException.addCauseExceptInfo(unmarshalException.getMessage());
                unmarshallJAXBException.setCauseException(unmarshalException);

                log.info(this.getClass() + " " + methodName +" " + unmarshallJAXBException);
                throw unmarshallJAXBException;
            }
        } catch (JAXBException jaxbException) {
            // Other JAXBExceptions. This clause must follow the UnmarshalException clause, since
            // UnmarshalException is a subtype.
            UnmarshallJAXBException unmarshallJAXBException = new UnmarshallJAXBException();
            populateException(unmarshallJAXBException, classContext, schemaLocation);
            unmarshallJAXBException.addCauseExceptInfo(jaxbException.getMessage());
            unmarshallJAXBException.setCauseException(jaxbException);

            log.info(this.getClass() + " " + methodName +" " + unmarshallJAXBException);
            throw unmarshallJAXBException;
        } catch (Throwable th) {
            // Anything else becomes a plain JAXBTechException, including XMLStreamException from
            // building the reader and runtime exceptions.
            JAXBTechException jaxbTechException = createAndPopulateException(classContext, schemaLocation);
            jaxbTechException.setCauseException(th);
            if(null != th.getMessage()) {
                jaxbTechException.addCauseExceptInfo(th.getMessage());
            } else {
                jaxbTechException.addCauseExceptInfo(th.getClass().getName());
            }

            log.info(this.getClass() + " " + methodName +" " + jaxbTechException);
            throw jaxbTechException;
        }
        return unmarshalledObject;
    }
    
    /**
     * Converts the received payload into an object model represented by the supplied class context. 
     * @param xmlDocument The document containing the XML to be converted into an object
     * @param classContext The context of the Unmarshalling (JAXB)
     * @param schemaLocation The location of the schema to be used
     * @return The JAXB object that was result of unmarshalling
     */
    public Object unmarshallDocument(Document xmlDocument, String classContext, String schemaLocation) {

        String methodName = "unmarshallDocument";
        
        Object unmarshalledObject = null;

        // Goes through the String path, so the external-entity setting and all checks in
        // unmarshallString apply.
        String convertedToString = StringDOMUtils.convertDOMtoString(xmlDocument);
        unmarshalledObject = unmarshallString(convertedToString, classContext, schemaLocation);
        // As this has come across the wire it may be a JAXB element
        if (unmarshalledObject instanceof JAXBElement) {
            // Remove the top level JAXB element and just return the enclosed object
            JAXBElement jaxbElement = (JAXBElement)unmarshalledObject;
            unmarshalledObject = jaxbElement.getValue();
        }
        return unmarshalledObject;
    }    

    /**
     * 
     * @param xmlNode The node containing the XML to be converted into an object
     * @param classContext The context of the Unmarshalling (JAXB)
     * @param schemaLocation The location of the schema to be used
     * @return The JAXB object that was result of unmarshalling
     */
    public Object unmarshallNode(Node xmlNode, String classContext, String schemaLocation) {

        String methodName = "unmarshallNode";
        Object unmarshalledObject = null;
        Node node = null;
        
        // The parameter is typed Node, so the Node overload is chosen even when a Document is
        // passed.
        verifyUnmarshallDetailsPopulated(xmlNode, classContext, schemaLocation);
        Unmarshaller unmarshaller = prepareUnMarshaller(classContext, schemaLocation);
        try {
            // Unmarshals the DOM node directly, without the StAX reader used by unmarshallString.
            unmarshalledObject = unmarshaller.unmarshal(xmlNode);
        } catch (UnmarshalException unmarshalException) {
            // Similar to marshall exception
            UnmarshallJAXBException unmarshallJAXBException = new UnmarshallJAXBException();
            populateException(unmarshallJAXBException, classContext, schemaLocation);
            Throwable linkedException = unmarshalException.getLinkedException();
            if (linkedException != null) {
                unmarshallJAXBException.setCauseException(linkedException);
                unmarshallJAXBException.addCauseExceptInfo(linkedException.getMessage());
                log.info(this.getClass() + " " + methodName +" " + unmarshallJAXBException);
                throw unmarshallJAXBException;
            } else {
                unmarshallJAXBException.addCauseExceptInfo(unmarshalException.getMessage());
                unmarshallJAXBException.setCauseException(unmarshalException);
                
                log.info(this.getClass() + " " + methodName +" " + unmarshallJAXBException);
                throw unmarshallJAXBException;
            }
        } catch (JAXBException jaxbException) {
            UnmarshallJAXBException unmarshallJAXBException = new UnmarshallJAXBException();
            populateException(unmarshallJAXBException, classContext, schemaLocation);
            unmarshallJAXBException.addCauseExceptInfo(jaxbException.getMessage());
            unmarshallJAXBException.setCauseException(jaxbException);
            
            log.info(this.getClass() + " " + methodName +" " + unmarshallJAXBException);
            throw unmarshallJAXBException;            
        } catch (Throwable th) {
            JAXBTechException jaxbTechException = createAndPopulateException(classContext, schemaLocation);
            jaxbTechException.setCauseException(th);
            if(null != th.getMessage()) {
                jaxbTechException.addCauseExceptInfo(th.getMessage());
            } else {
                jaxbTechException.addCauseExceptInfo(th.getClass().getName());
            }
            
            log.info(this.getClass() + " " + methodName +" " + jaxbTechException);
            throw jaxbTechException;
        }

        // As this has come across the wire it may be a JAXB element
        if (unmarshalledObject instanceof JAXBElement) {
            // Remove the top level JAXB element and just return the enclosed object
            JAXBElement jaxbElement = (JAXBElement) unmarshalledObject;
            unmarshalledObject = jaxbElement.getValue();
        }
        return unmarshalledObject;
    }
    
    /**
     * Verifies that an unmarshall operation, from a DOM Node, has the necessary details.
     */
    private void verifyUnmarshallDetailsPopulated(Node node, String classContext, String schemaLocation) {
            String methodName = "verifyUnmarshallDetailsPopulated";
            
            // Null is the only case rejected for a node.
            if(node == null) {
                JAXBTechException jaxbTechException = createAndPopulateException(classContext, schemaLocation);
                jaxbTechException.addCauseExceptInfo("Empty element\node recieved.");
                log.info(this.getClass() + " " + methodName + " " + jaxbTechException);
                throw jaxbTechException;
            }
            verifyClassAndSchemaPopulated(classContext, schemaLocation);
    }
    
    /**
     * Verifies that an unmarshall operation, from a DOM document, has the necessary details.
     */
    private void verifyUnmarshallDetailsPopulated(Document document, String classContext, String schemaLocation) {
            String methodName = "verifyUnmarshallDetailsPopulated";
            
            if(document == null) {
                JAXBTechException jaxbTechException = createAndPopulateException(classContext, schemaLocation);
                jaxbTechException.addCauseExceptInfo("Empty message recieved.");
                log.info(this.getClass() + " " + methodName + " " + jaxbTechException);
                throw jaxbTechException;
            }
            verifyClassAndSchemaPopulated(classContext, schemaLocation);
    }

    /**
     * Verifies that an unmarshall operation, from a String, has the necessary details.
     */
    private void verifyUnmarshallDetailsPopulated(String xmlString, String classContext, String schemaLocation) {
            String methodName = "verifyUnmarshallDetailsPopulated";
            
            if(xmlString == null || xmlString == BLANK) {
                JAXBTechException jaxbTechException = createAndPopulateException(classContext, schemaLocation);
                jaxbTechException.addCauseExceptInfo("Empty message recieved.");
                log.info(this.getClass() + " " + methodName + " " + jaxbTechException);
                throw jaxbTechException;
            }
            verifyClassAndSchemaPopulated(classContext, schemaLocation);
    }

    /**
     * Verifies that <i>class context</i> and <i>schema</i>, for operation, has been specified. The class context represents the 
     * the class of object that is to be expected as a result of unmarshalling or that is to be suppiled to marshalling. The 
     * details of the class context are required by JAXB. A schema is specified to allow validation during the process of 
     * marshalling and unmrshalling.
     * @param classContext The context to base the structure
     * @param schemaLocation The location of the schema the content will be checked against
     */
    private void verifyClassAndSchemaPopulated(String classContext, String schemaLocation) {
        // Class context is checked first, so when both are missing only the class context is
        // reported. Schema location is required even when marshal-time validation is off.
        String methodName = "verifyClassAndSchema";

        if (classContext == null || classContext == BLANK) {
            JAXBTechException jaxbTechException = createAndPopulateException(
                    classContext, schemaLocation);
            jaxbTechException.addCauseExceptInfo("Empty class context recieved.");
           
            log.info(this.getClass() + " " + methodName + " "
                    + jaxbTechException);
            throw jaxbTechException;
        }
        if (schemaLocation == null || schemaLocation == BLANK) {
            JAXBTechException jaxbTechException = createAndPopulateException(
                    classContext, schemaLocation);
            jaxbTechException.addCauseExceptInfo("No schema specified to validated against.");

            log.info(this.getClass() + " " + methodName +" " + jaxbTechException);
            throw jaxbTechException;
            }
    }

    /**
     * Creates a new JAXB related runtime exception, populates information about the schema and context processed, and then returns the exception
     * @param classContext The context whose processing triggered the exception
     * @param schemaLocation The schema location being used for validation during the exception
     * @return The new JAXBTechException
     */
    private JAXBTechException createAndPopulateException(String classContext, String schemaLocation){
        JAXBTechException jaxbTechException = new JAXBTechException();
        // populateException returns the same instance it was given.
        return populateException(jaxbTechException, classContext, schemaLocation);
    }
    
    /**
     * Also accepts the Marshall and Unmarshall subtypes. Values are keyed by fixed labels;
     * obtainSchema uses the same "XML Schema Name" key.
     */
    private JAXBTechException populateException(JAXBTechException jaxbTechException, String classContext, String schemaLocation ){
        jaxbTechException.addValue("Context to be generated", classContext);
        jaxbTechException.addValue("XML Schema Name", schemaLocation);  
        
        return jaxbTechException;    
    }
    
    public JAXBNamespaceMappingService getMapperService() {
        return mapperService;
    }

    /**
     * Read when each marshaller is prepared, so a new service applies to later marshal calls only.
     * It is not used while namespace mapping is off.
     */
    public void setMapperService(JAXBNamespaceMappingService mapperService) {
        this.mapperService = mapperService;
    }


    /**
     * Governs marshal-time validation only; prepareUnMarshaller always loads the schema.
     */
    public boolean getValidateSchemaAtMarshal() {
        return validateSchema;
    }


    public void setValidateSchemaAtMarshal(boolean validateSchemaAtMarshal) {
        this.validateSchema = validateSchemaAtMarshal;
    }

    /**
     * @return Returns whether the JAXB is performing namespace mapping
     */
    public boolean getNamespaceMapping() {
        return namespaceMapping;
    }


    /**
     * Set to false if you wish to disable automatic namespace mapping by 
     * the JAXB packages.
     * @param namespaceMapping The namespaceMapping to set.
     */
    public void setNamespaceMapping(boolean namespaceMapping) {
        // Takes effect from the next marshal call.
        this.namespaceMapping = namespaceMapping;
    }
}
