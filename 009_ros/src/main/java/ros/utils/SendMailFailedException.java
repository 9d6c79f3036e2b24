/*
 * Checked exception for a failed mail send, optionally keeping the causing exception for
 * getException.
 */
package ros.utils;

public class SendMailFailedException extends Exception{

  Exception exception;

  public SendMailFailedException(String s)
  {
    super(s);
  }

  public SendMailFailedException(Exception e)
  {
    super(e.getMessage());
    this.exception = e;
  }

  public Exception getException(){
    return exception;
  }

}
