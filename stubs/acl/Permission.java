// Stand-in for java.security.acl.Permission, removed from the JDK after Java 13 (java.* packages
// cannot come from the classpath). Permissions are compared with equals and shown with toString.
package acl;

public interface Permission
{
}
