/*
 * Converts the XML string in the attribute named by "input" into a FlatFile, using the mapping
 * registered under the key that "mappingConfiguration" gives. The default for "input" is the
 * pipeline input. The FlatFile is always stored under FLAT_FILE and the action returns 0. Because
 * the class extends AbstractAction directly, no "out" parameter applies.
 */
package ie.ixtetec.pipeline.actions;

import ie.ixtetec.mapping.FileMapping;
import ie.ixtetec.mapping.FlatFile;
import ie.ixtetec.mapping.MappingManager;
import ie.ixtetec.mapping.XMLConvertor;
import ie.ixtetec.pipeline.AbstractAction;
import ie.ixtetec.pipeline.ExecutionContext;

import java.io.InputStream;

public class XMLToFlatAction extends AbstractAction
{
    private static final String ATTRIBUTE_PREFIX = XMLToFlatAction.class.getName();

    private static final String MAPPING_CONFIG = "mappingConfiguration";
    private static final String INPUT = "input";
    private static final String MAPPING_RESOURCE = "mappingResource";

    public static final String FLAT_FILE = ATTRIBUTE_PREFIX + ".flatFile";

    public int execute(ExecutionContext cxt) throws Exception
    {
        String sInputKey = getParameter(INPUT, "ie.ixtetec.pipeline.Pipeline.input");
        String sMappingKey = getParameter(MAPPING_CONFIG);

        this.validateRequired(sInputKey, INPUT);
        this.validateRequired(sMappingKey, MAPPING_CONFIG);

        Object inputXML = cxt.getAttribute(sInputKey);

        // This check is what lets the later cast to String go ahead.
        this.validateType(inputXML, String.class, INPUT);

        // The mapping is read once from the class path resource named by mappingResource, if
        // given, and registered under its header type, the key mappingConfiguration names.
        String sMappingResource = getParameter(MAPPING_RESOURCE);
        // The flag is per instance, so each action instance loads the resource at most once.
        if (sMappingResource != null && !bMappingRegistered)
        {
            // For a missing resource this gives null, which is passed to validateRequired before
            // any load.
            InputStream is = getClass().getClassLoader().getResourceAsStream(sMappingResource);
            this.validateRequired(is, MAPPING_RESOURCE);
            MappingManager.getInstance().loadAndRegisterMapping(is);
            bMappingRegistered = true;
        }
        FileMapping mapping = MappingManager.getInstance().getMapping(sMappingKey);
        // A fresh convertor is made on every call, while FlatToXMLAction keeps one.
        XMLConvertor convertor = new XMLConvertor();

        FlatFile flatFile = convertor.xmlToFlat((String)inputXML, mapping);

        cxt.setAttribute(FLAT_FILE, flatFile);

        return 0;
    }

    private boolean bMappingRegistered = false;
}
