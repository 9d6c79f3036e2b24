/*
 * Defines nine int constants, RETURNS = 1 through VRTENQUIRY = 9, which any class implementing
 * this interface can use without qualifying them.
 */
package ros.services.data;

public interface ctroscis
{
  public  static final int RETURNS           = 1;
  public  static final int PAYMENTS          = 2;
  public  static final int REFUNDS           = 3;
  public  static final int CHARGES           = 4;
  public  static final int EVENTLIST         = 5;
  public  static final int REGDETAILS        = 6;
  public  static final int OUTSTANDING       = 7;
  public  static final int STATEMENT         = 8;
  public  static final int VRTENQUIRY        = 9;

}
