package ros.utils;

import ros.config.Config;

public class VRTUtils {    
    private static Log log = Log.getLog(VRTUtils.class);
    private static final String  VRT_USING_JMS  = "vrt.useJMS";
    
    private VRTUtils() {
    }
    
    /**
     * Determines whether VRT data will be sent electronically, by
     * a JMS queue or by email
     *
     * @return boolean indicating whether JMS is being used
     *
     */
    public static boolean usingJmsToTransferData() {

        Config config       = Config.getInstance();
        // Reads the "vrt.useJMS" setting from the shared configuration.
        String useJms       = config.get(VRT_USING_JMS);

        
        // Only "true", in any letter case, selects JMS. Every other value selects email.
        if (useJms.equalsIgnoreCase("true")){
            log.debug("Will send vrt data via JMS");
            return true;
        } 
        log.debug("Will send vrt data via email");
        return false;
        
    }    
}
