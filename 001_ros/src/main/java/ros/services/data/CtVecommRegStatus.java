/*
 * Registration status codes 1 to 5, from registered through excluded, each distinct.
 */
package ros.services.data;

public interface CtVecommRegStatus
{
  public final int REGISTERED = 1;
  public final int ACTIVE = 2;
  public final int CANCELLED = 3;
  public final int RE_REGISTERED = 4;
  public final int EXCLUDED = 5;
}
