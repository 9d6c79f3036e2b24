package ros.services.jms;

import ros.services.ServiceException;

/**
 * Service exception raised when a JMS connection cannot be set up.
 */
public class JMSServiceException extends ServiceException {

    public JMSServiceException(String message, Throwable th) {
        super(message, th);
    }
}
