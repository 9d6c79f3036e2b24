/*
 * Gives JAXB marshallers namespace prefixes by looking up each namespace URI in a Properties
 * table. The caller supplies the table, or the no-argument constructor loads it as a bean from a
 * Spring classpath context. getPreferredPrefix reads the table through getMapped, unmapped URIs
 * get an empty prefix, and no namespaces are pre-declared.
 */
package ie.ixtetec.util.jaxb;

import com.sun.xml.bind.marshaller.NamespacePrefixMapper;

import java.util.Properties;

import org.springframework.context.support.ClassPathXmlApplicationContext;

/**
 * Provides mapping between namespaces and their associated prefix for the usage of JAXB Marshaller.
 */
public class JAXBNamespaceMappingService extends NamespacePrefixMapper {
    private static final ie.ixtetec.logging.Log log = ie.ixtetec.logging.Log.getLog(JAXBNamespaceMappingService.class);
    private Properties properties = new Properties();
    private static final String SPRING_PROPERTIES_BEAN = "JAXBNamespaceMappingServiceProperties";

    /*
     * (non-Javadoc)
     * 
     * @see com.sun.xml.bind.marshaller.NamespacePrefixMapper#getPreferredPrefix(java.lang.String, java.lang.String,
     *      boolean)
     */
    public String getPreferredPrefix(String namespaceUri, String suggestion, boolean requirePrefix) {
        String prefix = "";
        String mapped = getMapped(namespaceUri);

        if (mapped != null) {
            prefix = mapped;
        }

        return prefix;
    }

    public String[] getPreDeclaredNamespaceUris() {
        String urisRequiringNamespacesPreDeclared[] = {};
        return urisRequiringNamespacesPreDeclared;
    }

    /**
     * Builds a new Spring context on every construction to fetch the bean, and throws if the XML
     * file or the bean cannot be found.
     */
    public JAXBNamespaceMappingService() {
        ClassPathXmlApplicationContext ctx = null;
        // Retrieve the desired bean from the JAXB spring context
        ctx = new ClassPathXmlApplicationContext(new String[] { "spring/revenue-jaxb.xml" });
        Properties temp = (Properties) ctx.getBean(SPRING_PROPERTIES_BEAN);
        setProperties(temp);

    }

    public JAXBNamespaceMappingService(Properties properties) {
        this.properties = properties;
    }

    /**
     * Returns null when the URI has no entry.
     */
    public String getMapped(String namespaceUri) {
        String value = properties.getProperty(namespaceUri);
        return (value);
    }

    public Properties getProperties() {
        return properties;
    }

    public void setProperties(Properties properties) {
        this.properties = properties;
    }

}
