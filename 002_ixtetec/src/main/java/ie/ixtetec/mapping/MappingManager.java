package ie.ixtetec.mapping;

import ie.ixtetec.logging.Log;

import java.io.InputStream;
import java.util.HashMap;

/**
 * This class registers and manages mappings, keyed by the header record type.
 */
public final class MappingManager {
    private static Log log = Log.getLog(MappingManager.class);
    
    /**
     * Created on the first getInstance call.
     */
    private static MappingManager mappingMgrInstance; // single instance of mapping manager
    
    /**
     * Mappings are keyed by header record type. Registering the same type again replaces the
     * earlier mapping.
     */
    private HashMap mappingObjectsMap = new HashMap();
    
    private MappingReader reader = new MappingReader();
    
    private MappingManager() {}
    
    public static MappingManager getInstance() {
        if (mappingMgrInstance == null) {
            synchronized (MappingManager.class) {
                if (mappingMgrInstance == null) {
                    mappingMgrInstance = new MappingManager();
                }
            }
        }
        
        return mappingMgrInstance;
    }

    public void loadAndRegisterMapping(InputStream is) throws MappingException {        
        // The whole stream is parsed before registering, so a parse failure leaves the registry
        // unchanged.
        registerMapping(reader.read(is));
    }
    
    public void registerMapping(FileMapping mapping) {
        synchronized (MappingManager.class) {
            // Throws NullPointerException if the mapping has no header record mapping.
            this.mappingObjectsMap.put(mapping.getHeaderRecordMapping().getType(), mapping);
        }
    }
    
    /**
     * Load the mapping object representing the given document type.
     * 
     * @param sType The document type to load.
     * 
     * @return The mapping object registered for the given document type.
     * 
     * @throws NoSuchMappingException A mapping definition for the given document type could
     * not be found.
     */
    public FileMapping getMapping(String sType) throws NoSuchMappingException {
        // An unknown type throws rather than returning null.
        if (sType == null) {
            throw new IllegalArgumentException("Cannot resolve null mapping type.");
        }

        FileMapping mapping = (FileMapping) mappingObjectsMap.get(sType);
        
        if (mapping != null) {
            return mapping;
        }
        
        throw new NoSuchMappingException(sType);
    }
}
