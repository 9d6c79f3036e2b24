/*
 * Authenticates the caller of an Axis request. It reads the WS-Security Username and Password
 * through the inherited getters, logs in through WebLogic Authentication with a
 * SimpleCallbackHandler, and stores the names of the resulting Subject's principals in the message
 * context, where AuthorizationHandler reads them back. A rejected login becomes an AxisFault.
 */
package ie.ixtetec.webservice.security.handlers;

import ie.ixtetec.logging.Log;
import ie.ixtetec.util.StringUtils;

import java.security.Principal;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Set;

import javax.security.auth.Subject;
import javax.security.auth.callback.CallbackHandler;
import javax.security.auth.login.LoginException;

import org.apache.axis.AxisFault;
import org.apache.axis.MessageContext;

import weblogic.security.SimpleCallbackHandler;
import weblogic.security.services.Authentication;

public class AuthenticationHandler extends AbstractSecurityHandler {

    private static final long serialVersionUID = 1L;
    private static final Log LOG = Log.getLog(AuthenticationHandler.class);

    /**
     * Only the catch block below writes this, so it holds the message of the latest failed login
     * seen by this handler instance.
     */
    private String tmpErrorMsg = "";

    @Override
    public void invoke(MessageContext msgContext) throws AxisFault {
        if (LOG.isDebugEnabled()) {
            LOG.debug("Entering void invoke( MessageContext msgContext ) method");
        }

        String username = "";
        String password = "";

        // Only LoginException is caught here, so an AxisFault raised by the getters when the
        // header lacks a field passes straight to the caller.
        try {
            // Get the username and password from the message context
            username = this.getUsername(msgContext);
            password = this.getPassword(msgContext);

            LOG.debug("Attempting to authenticate user " + username + ".");

            // Create the callback handler, and log in
            CallbackHandler handler = new SimpleCallbackHandler(username, password.getBytes());
            Subject mySubject = null;
            // A LoginException from this call becomes the AxisFault below, so reaching the next
            // line means the credentials were accepted.
            mySubject = Authentication.login(handler);

            // The user has been authenticated if we get to here
            LOG.debug(StringUtils.format("The user %1$s has been authenticated.", username));

            // Retrieve the Principals
            LOG.debug("Retrieve the principals for User " + username);
            // Only principal names are kept, because AuthorizationHandler matches them as strings
            // against its allowedPrincipals option; for example, principals named "alice" and
            // "Administrators" become a two-entry list.
            Set principals = mySubject.getPrincipals();
            ArrayList princ = new ArrayList();
            Iterator iter = principals.iterator();
            while (iter.hasNext()) {
                Principal principal = (Principal) iter.next();
                princ.add(principal.getName());
            }
            this.setPrincipals(princ, msgContext);

        } catch (LoginException e) {
            // The user has not been authenticated
            tmpErrorMsg = StringUtils.format("The user %1$s failed authentication.", username);
            LOG.debug(tmpErrorMsg);
            throw new AxisFault(tmpErrorMsg);
        }
    }
}
