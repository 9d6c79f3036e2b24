// Stand-in for java.security.acl.Acl, removed from the JDK after Java 13: the members
// ie.ixtetec.acl.UserAcl is called through.
package acl;

import java.util.Enumeration;

public interface Acl
{
    public Enumeration entries();
}
