/*
 * Compiles one W3C XML Schema per RosSchema constant from classpath resources and validates DOM
 * nodes against them. A lazily created singleton loads every schema once, in initialise, when it
 * is built. validate then makes a fresh Validator for each call from the cached Schema. The nested
 * enum pairs each schema with a string code and a resource path, and a reverse map turns a code
 * back into its constant.
 */
package ros.xsd;

import java.io.IOException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import javax.xml.XMLConstants;
import javax.xml.transform.dom.DOMSource;
import javax.xml.validation.Schema;
import javax.xml.validation.SchemaFactory;
import javax.xml.validation.Validator;

import org.w3c.dom.Node;
import org.xml.sax.SAXException;

public class SchemaValidator {
    public static final String SCHEMA_LANGUAGE = XMLConstants.W3C_XML_SCHEMA_NS_URI;

    private static SchemaValidator me;

    private HashMap<RosSchema, Schema> schemas;

    protected SchemaValidator() throws Exception {
        initialise();
    }

    /**
     * Synchronized so that concurrent first calls build only one instance. If any schema fails to
     * compile, the exception propagates and me stays null, so a later call tries again.
     */
    public static synchronized SchemaValidator getInstance() throws Exception {
        if (me == null) {
            me = new SchemaValidator();
        }

        return me;
    }

    protected void initialise() throws Exception {
        schemas = new HashMap<RosSchema, Schema>();

        for (RosSchema rosSchema : RosSchema.values()) {
            // Every constant is compiled eagerly, so one missing or invalid schema file makes
            // construction fail.
            schemas.put(rosSchema, loadSchema(rosSchema.getPath()));
        }
    }

    protected Schema loadSchema(String path) throws Exception {
        SchemaFactory factory = SchemaFactory.newInstance(SCHEMA_LANGUAGE);

        // The leading "/" resolves the path from the classpath root rather than from the ros.xsd
        // package.
        URL url = SchemaValidator.class.getResource(path);

        return factory.newSchema(url);
    }

    public void validate(RosSchema rosSchema, Node n) throws SAXException, IOException {
        Schema schema = schemas.get(rosSchema);

        // A Validator is not thread-safe, so each call gets its own, while the compiled Schema is
        // shared.
        Validator validator = schema.newValidator();

        DOMSource source = new DOMSource(n);

        // With no ErrorHandler set, the first schema error is thrown as a SAXException.
        validator.validate(source);
    }

    public static enum RosSchema {
        ESTAMPING_RIS("eStampingRis", "/schemas/estamping/ros/estamping-ros-schema.xsd"),
        DBP_ROS("dbp", "/schemas/dbp/ros/dbp-ros-schema.xsd"),
        OM_RIS("omRis", "/schemas/om/messaging/om-ros-schema.xsd"),
        ONLINE_STAMP_DUTY_DOCUMENT("onlineStampDutyDocument", "/schemas/estamping/common/model/estamping-domain-schema.xsd"),
        OFFLINE_STAMP_DUTY_VALIDATION_WEBSERVICE("offlineStampDutyValidationWebservice", "/schemas/estamping/webservices/offline-stamp-duty-validation-webservice.xsd"),
        SEED_VALIDATION_REQUEST(
                "seedValidationRequest",
                "/exciseOperatorData/schemas/retrieve-economic-operator-data/retrieve-economic-operator-data-request-v1.xsd"
        ),
        SEED_VALIDATION_RESPONSE(
                "seedValidationReply",
                "/exciseOperatorData/schemas/retrieve-economic-operator-data/retrieve-economic-operator-data-response-v1.xsd"
        );

        private String value;
        private String path;

        private static final Map<String, RosSchema> REVERSE_CODE_MAPPING;

        static {
            REVERSE_CODE_MAPPING = new HashMap<String, RosSchema>();
            for (RosSchema rosSchema : RosSchema.values()) {
                REVERSE_CODE_MAPPING.put(String.valueOf(rosSchema.getValue()), rosSchema);
            }
        }

        private RosSchema(String value, String path) {
            this.value = value;
            this.path = path;
        }

        public static RosSchema forValue(String value) {
            // Returns null for a code that matches no constant.
            return REVERSE_CODE_MAPPING.get(value);
        }

        public String getValue() {
            return this.value;
        }

        public String getPath() {
            return this.path;
        }
    }
}
