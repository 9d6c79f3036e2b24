package ie.ixtetec.ros.security.logging;

import org.apache.log4j.Logger;

/**
 * Carries the security classes' messages to the application's log4j log.
 */
public class RevenueLogAdaptor
{
    private Logger logger = Logger.getLogger("ie.ixtetec.ros.security");

    public void debug(String sMessage)
    {
        logger.debug(sMessage);
    }
}
