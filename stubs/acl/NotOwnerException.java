// Stand-in for java.security.acl.NotOwnerException, removed from the JDK after Java 13.
package acl;

public class NotOwnerException extends Exception
{
}
