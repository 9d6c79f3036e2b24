package ie.ixtetec.webservice.security;

/**
 * Static constants used in the WebService Security are contained within this file.
 *
 */
public final class WSSecurityConstants
{

    /**
     * AXIS Message Context User Name.
     */
    public static final String AXIS_MSG_CONTEXT_USERNAME = "Username";
    /**
     * AXIS Message Context Password.
     */
    public static final String AXIS_MSG_CONTEXT_PASSWORD = "Password";

    /**
     * AXIS Message Context Principals.
     */
    public static final String AXIS_MSG_CONTEXT_PRINCIPALS = "PRINCIPALS";


    /**
     * The keystore used in the configuration file.
     */
    public static final String KEYSTORE_FOR_CONFIG_FILE_ENCRYPTION = "RevenueKeyStore";

    /**
     * Access refused message. Contains two entries for the user name and the Web Service name.
     */
    public static final String MSG_UNAUTHORIZED_ACCESS = "The user %1$s is not authorized to access the service %2$s";

    /**
     * Access granted message. Contains three entries for the user name, the Web Service name and the principals.
     */
    public static final String MSG_AUTHORIZED_ACCESS = "The user %1$s is authorized to access the service %2$s with the principals %3$s";

    /**
     * Error during authentication message. Contains the user name entry.
     */
    public static final String MSG_AUTHENTICATION_FAILED = "The user %1$s failed authentication.";

    /**
     * Authentication successfull message; Contains the user name entry.
     */
    public static final String MSG_AUTHENTICATION_SUCCEED = "The user %1$s has been authenticated.";

    /**
     * Error user name and password message.
     */
    public static final String MSG_ERROR_USER_AND_PASSWORD_NOT_SPECIFIED = "Username and password not specified";

    /**
     * Error user name message.
     */
    public static final String MSG_ERROR_USER_NOT_SPECIFIED = "Username not specified";

    /**
     * Error password message.
     */
    public static final String MSG_ERROR_PASSWORD_NOT_SPECIFIED = "Password not specified";

    /**
     * Error password decryption message.
     */
    public static final String MSG_ERROR_DURING_VALUE_DECRYPTION = "Error met during value decryption";

}
