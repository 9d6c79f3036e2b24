/*
 * Integer identifiers for the editable content areas, from home page news at 1 through
 * requirements at 9, each value distinct.
 */
package ros.services.data;

public interface CtRosEdit
{
  public static final int HOMEPAGE_NEWS = 1 ;
  public static final int NEWSPAGE_NEWS = 2 ;
  public static final int NEWSPAGE_PLANS = 3 ;
  public static final int RLO_LIST = 4 ;
  public static final int TIPS = 5 ;
  public static final int THIRDPARTY = 6 ;
  public static final int DOWNLOADS = 7 ;
  public static final int SERVICES = 8 ;
  public static final int REQUIREMENTS = 9 ;
}
