/*
 * Holds one service status row (a numeric code, a description and an on/off indicator), plus
 * constants naming the link services. inStatus is a string, compared against ON ("1") and OFF
 * ("0") rather than held as a boolean.
 */
package ros.services.data;

public class CtRosService {

   //  Fields
   public int cdTypeStatus;

   public String dcTypeStatus;
   public String inStatus;

   /*****************************************************************
           Constants
   *****************************************************************/

   public static final int TRANSIT_ERROR = 0;
   public static final int VRT_LINK = 1;
   public static final int VRT_LINK_POLLER = 2;
   public static final int TRANSIT_LINK = 3;
   public static final int TRANSIT_LINK_POLLER= 4;

   public static final String ON = "1";
   public static final String OFF= "0";
}
