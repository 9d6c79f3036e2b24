/*
 * Extends Spring's JndiTemplate so that an encrypted JNDI principal and credentials can be
 * decrypted before the environment is handed to the parent. setEncryptionUsed must be called
 * before setEnvironment, because the flag is read only at that moment. A decryption failure
 * becomes a JMSSenderException carrying the provider URL and authentication mode, and nothing is
 * passed to the parent.
 */
package ie.ixtetec.jms;

import ie.ixtetec.jms.exceptions.JMSSenderException;
import ie.ixtetec.logging.Log;
import ie.ixtetec.security.DecryptMessage;
import ie.ixtetec.util.StringUtils;

import java.util.Properties;

import javax.naming.Context;

public class JndiTemplate extends org.springframework.jndi.JndiTemplate {

    private final static Log log = Log.getLog(JndiTemplate.class);

    /**
     * False by default, in which case setEnvironment passes the environment through unchanged.
     */
    private boolean encryptionUsed;

    public boolean isEncryptionUsed() {
        return encryptionUsed;
    }

    public void setEncryptionUsed(boolean encryptionUsed) {
        this.encryptionUsed = encryptionUsed;
    }

    public void setEnvironment(Properties environment) throws JMSSenderException {

        // A null environment skips decryption and is still handed to the parent.
        if (encryptionUsed && environment != null) {

            String username = environment.getProperty(Context.SECURITY_PRINCIPAL);
            String password = environment.getProperty(Context.SECURITY_CREDENTIALS);

            // Both values must be non-empty. If either is missing, neither is decrypted.
            if (!StringUtils.isNullOrEmpty(username) && !StringUtils.isNullOrEmpty(password)) {


                try {
                    username = DecryptMessage.decrypt(username, "RevenueKeyStore");
                } catch (ie.ixtetec.security.util.SecurityException securityException) {
                    String tmpMsg = StringUtils.format("Exception when trying to decrypt the %1$s.", "username");
                    JMSSenderException senderException = createAndPopulateException(environment, tmpMsg, securityException);
                    log.warn(tmpMsg, senderException);
                    throw senderException;
                }

                try {
                    password = DecryptMessage.decrypt(password, "RevenueKeyStore");
                } catch (ie.ixtetec.security.util.SecurityException securityException) {
                    String tmpMsg = StringUtils.format("Exception when trying to decrypt the %1$s.", "password");
                    JMSSenderException senderException = createAndPopulateException(environment, tmpMsg, securityException);
                    senderException.addValue("User Name", username);
                    log.warn(tmpMsg, senderException);
                    throw senderException;
                }

                // The caller's Properties object is changed in place. Passing the same object to
                // setEnvironment again would try to decrypt the already decrypted values.
                environment.remove(Context.SECURITY_PRINCIPAL);
                environment.remove(Context.SECURITY_CREDENTIALS);
                environment.setProperty(Context.SECURITY_PRINCIPAL, username);
                environment.setProperty(Context.SECURITY_CREDENTIALS, password);
            }
        }

        // Reached on every path that does not throw, whether or not decryption took place.
        super.setEnvironment(environment);
    }


    /**
     * The description becomes the message, and the security exception is kept both as the cause
     * and as cause info.
     */
    private JMSSenderException createAndPopulateException(Properties properties, String description, Exception exception) {

        JMSSenderException senderException = new JMSSenderException(description);
        senderException.addValue("HOST", getProviderURL(properties));
        senderException.addValue("Security Authentication", getSecurityAuth(properties));
        senderException.addCauseExceptInfo(exception.getMessage());
        senderException.setCauseException(exception);
        return senderException;
    }


    /**
     * Returns the Provider URL from the properties
     *
     * @param properties
     * @return
     */
    private static String getProviderURL(Properties properties) {
        // Returns placeholder text instead of null, so the exception detail always has a value.
        String providerURL = properties.getProperty("java.naming.provider.url");

        if (providerURL != null) {
            return providerURL;
        } else return "Provider URL not set";
    }


    /**
     * Returns the Security Authentication Param  from the properties
     *
     * @param properties
     * @return
     */
    private static String getSecurityAuth(Properties properties) {
        // Reads the standard JNDI authentication key and substitutes text when it is absent.
        String securityAuth = properties.getProperty("java.naming.security.authentication");

        if (securityAuth != null) {
            return securityAuth;
        } else return "Security Authentication not set";
    }

}
