package ie.ixtetec.rfa;

/**
 * Central location for constants used throughout the framework.
 */
public interface Constants {

    // parameters
    final String START_PATH  = "/start",
                 END_PATH    = "/end",
                 NEXT        = "next",
                 BACK        = "back",
                 DIRTY_FORM_KEY = "rfa.dirty-form",
                 CONFIG_PARAMS  = "rfa.config-params",
                 NEW            = "new";


    // session requirement

    /** Specifies that request requires a valid authenticated session. */
    final String AUTHENTICATED_SESSION_REQUIRED   = "authenticated";
    
    /** Specifies that request requires a valid unauthenticated session. */
    final String UNAUTHENTICATED_SESSION_REQUIRED = "unauthenticated";
    
    /** Specifies that access requires no valid session. */
    final String NO_SESSION_REQUIRED              = "none";
    
    // integer codes of session requirements
    final int AUTHENTICATED_SESSION_REQUIRED_VALUE   = 0,
              UNAUTHENTICATED_SESSION_REQUIRED_VALUE = 1,
              NO_SESSION_REQUIRED_VALUE              = 2;
}
