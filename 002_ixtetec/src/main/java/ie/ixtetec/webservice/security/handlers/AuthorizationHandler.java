package ie.ixtetec.webservice.security.handlers;

import ie.ixtetec.logging.Log;
import ie.ixtetec.util.StringUtils;

import java.util.ArrayList;
import java.util.StringTokenizer;

import org.apache.axis.AxisFault;
import org.apache.axis.Handler;
import org.apache.axis.MessageContext;
import org.apache.axis.utils.JavaUtils;

/** AuthorizationHandler class */
public class AuthorizationHandler extends AbstractSecurityHandler {

    private static final long serialVersionUID = 1L;
    private static final Log LOG = Log.getLog(AuthorizationHandler.class);

    private String tmpMsg = "";

    /**
     * Passes the request if any name in the service's comma-separated allowedPrincipals option
     * appears among the stored principal names. Otherwise it throws AxisFault.
     */
    public void invoke(MessageContext msgContext) throws AxisFault {
        if (LOG.isDebugEnabled()) {
            LOG.debug("Entering void invoke( MessageContext msgContext ) method");
        }

        // Get the username from the message context, and the service handler
        String username = this.getUsername(msgContext);
        Handler serviceHandler = msgContext.getService();

        // Check if the user is an authenticated user
        if (username == null) {
            throw new AxisFault("Username not specified");
        }

        // Check that the service is not null
        if (serviceHandler == null) {
            throw new AxisFault("The Service in the MessageContext is not specified");
        }

        // Get the service name
        String serviceName = serviceHandler.getName();
        LOG.debug("Checking Authorization for user " + username + " on service " + serviceName);

        // Get the deployment descriptor options that we will use for authorisation
        boolean allowByDefault = JavaUtils.isTrueExplicitly(this.getOption("allowByDefault"));
        String allowedPrincipals = (String) serviceHandler.getOption("allowedPrincipals");

        // Allowed roles not specified
        if (allowedPrincipals == null) {
            if (allowByDefault) {
                // If no special roles are required and allow by default, then allow.
                if (LOG.isDebugEnabled()) {
                    LOG.debug("No roles has been defined. Default is all user allowed.");
                }
                return;
            }// Else default to reject all user
            tmpMsg = StringUtils.format("The user %1$s is not authorized to access the service %2$s",
                    username, serviceName);
            if (LOG.isDebugEnabled()) {
                LOG.debug("No roles has been defined. Default is none user allowed.");
                LOG.debug(tmpMsg);
            }
            throw new AxisFault(tmpMsg);
        }

        LOG.debug("Groups allowed to access the service " + serviceName + ": " + allowedPrincipals);
        // Relies on AuthenticationHandler having stored PRINCIPALS earlier in the same chain.
        ArrayList principals = this.getPrincipals(msgContext);

        // Tokenise through all the roles specified in the deployment descriptor
        StringTokenizer st = new StringTokenizer(allowedPrincipals, ",");
        while (st.hasMoreTokens()) {

            String thisPrincipal = st.nextToken().trim();
            if (principals.contains(thisPrincipal)) {

                if (LOG.isDebugEnabled()) {
                    tmpMsg = StringUtils.format("The user %1$s is authorized to access the service %2$s with the principals %3$s",
                            username, serviceName, thisPrincipal);
                    LOG.debug(tmpMsg);
                }
                return;
            }
        }

        tmpMsg = StringUtils.format("The user %1$s is not authorized to access the service %2$s",
                username, serviceName);
        LOG.debug(tmpMsg);
        throw new AxisFault(tmpMsg);
    }
}
