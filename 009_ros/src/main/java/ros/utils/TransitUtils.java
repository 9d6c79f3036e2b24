package ros.utils;

import ros.config.Config;

public class TransitUtils {    
    private static Log log = Log.getLog(TransitUtils.class);
    private static final String  TRANSIT_USING_JMS  = "transit.useJMS";
    
    private TransitUtils() {
    }
    
    /**
     * Determines whether transit data will be sent electronically, by
     * a JMS queue or by email
     *
     * @return boolean indicating whether JMS is being used
     *
     */
    public static boolean usingJmsToTransferData() {

        Config config       = Config.getInstance();
        // Reads the "transit.useJMS" setting from the shared configuration.
        String useJms       = config.get(TRANSIT_USING_JMS);

        
        // Only "true", in any letter case, selects JMS. Every other value selects email.
        if (useJms.equalsIgnoreCase("true")){
            log.debug("Will send transit data via JMS");
            return true;
        } 
        log.debug("Will send transit data via email");
        return false;
        
    }    
}
