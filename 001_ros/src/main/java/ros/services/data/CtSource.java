/*
 * Integer source codes: ROS, ITP, AIM and assessing take 1 to 4 (assessing is 4 though declared
 * before AIM), and the VIMA pair takes 6 and 7.
 */
package ros.services.data;

public interface CtSource
{  public final int SRC_ROS = 1;
   public final int SRC_ITP = 2;
   public final int SRC_ASSESSING = 4;
   public final int SRC_AIM = 3;

  public static final int VIMA_INTRASTAT = 6;
  public static final int VIMA_VIES = 7;
}
