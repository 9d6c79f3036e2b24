package ros.servlets;

/**
 * A checked exception: any method that can throw it has to declare it or catch it.
 */
@SuppressWarnings("common-java:DuplicatedBlocks")
public class NoPermissionException extends Exception {
  /**
   No argument constructor.
   Simply calls the default constructor in the superclass.
   */
  @SuppressWarnings({"unused"})
  public NoPermissionException() {
  }

  /**
   This constructor takes a string argument to indicate the reason
   for the rejection.

   @param sMsg
   String provided to provide more
   information about the exception
   */
  public NoPermissionException(String sMsg) {
    super(sMsg);
  }
}
