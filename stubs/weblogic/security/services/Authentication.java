// Stand-in for WebLogic's security service weblogic.security.services.Authentication, only the
// login AuthenticationHandler calls. It checks the name and password against the users file named
// by the system property weblogic.security.users: one line per user, "name=password,group,group".
// The subject gets the user name and its groups as principals.
package weblogic.security.services;

import java.io.FileInputStream;
import java.util.Properties;

import javax.security.auth.Subject;
import javax.security.auth.callback.Callback;
import javax.security.auth.callback.CallbackHandler;
import javax.security.auth.callback.NameCallback;
import javax.security.auth.callback.PasswordCallback;
import javax.security.auth.login.FailedLoginException;
import javax.security.auth.login.LoginException;

import com.sun.security.auth.UserPrincipal;

public class Authentication {

	public static Subject login(CallbackHandler handler) throws LoginException {
		NameCallback name = new NameCallback("username");
		PasswordCallback password = new PasswordCallback("password", false);
		Properties users = new Properties();
		try {
			handler.handle(new Callback[] {name, password});
			FileInputStream in = new FileInputStream(System.getProperty("weblogic.security.users"));
			users.load(in);
			in.close();
		} catch (Exception e) {
			throw new LoginException(e.toString());
		}
		String entry = users.getProperty(String.valueOf(name.getName()));
		String[] fields = entry == null ? null : entry.split(",");
		if (fields == null || password.getPassword() == null || !fields[0].equals(new String(password.getPassword()))) {
			throw new FailedLoginException("Authentication failed for " + name.getName());
		}
		Subject subject = new Subject();
		subject.getPrincipals().add(new UserPrincipal(name.getName()));
		for (int i = 1; i < fields.length; i++) {
			subject.getPrincipals().add(new UserPrincipal(fields[i].trim()));
		}
		return subject;
	}
}
