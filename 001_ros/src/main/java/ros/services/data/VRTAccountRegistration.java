/*
 * Extends an account registration with VRT flags (bManufacturer, bDistributor, bDealer, bOther,
 * bFact, bDeferred, bLongDeferred) and idTAN. The copy constructor copies all of these from
 * another VRTAccountRegistration. Built from a plain AccountRegistration or with no argument, the
 * flags start false and idTAN starts at zero, and the base part is copied or built by default.
 */
package ros.services.data;

import ros.utils.Log;

/**
 Account registration with the VRT attributes
 */

public class VRTAccountRegistration
  extends AccountRegistration
{
  private static Log log = Log.getLog(VRTAccountRegistration.class);

  public boolean bManufacturer;
  public boolean bDistributor;
  public boolean bDealer;
  public boolean bOther;
  public boolean bFact;
  public boolean bDeferred;
  public boolean bLongDeferred;
  public int idTAN;

  // Copy constructor
  public VRTAccountRegistration( VRTAccountRegistration another)
  {
    super(another);
    bManufacturer = another.bManufacturer;
    bDistributor = another.bDistributor;
    bDealer = another.bDealer;
    bOther = another.bOther;
    bFact = another.bFact;
    bDeferred = another.bDeferred;
    bLongDeferred = another.bLongDeferred;
    idTAN = another.idTAN;
  }

  /**
   * Turns a base registration into a VRT one: inherited fields come from another, and the VRT
   * fields get the same defaults as the no-argument constructor.
   */
  public VRTAccountRegistration( AccountRegistration another )
  {
    super( another );
    bManufacturer =false;
    bDistributor = false;
    bDealer = false;
    bOther = false;
    bFact =false;
    bDeferred = false;
    bLongDeferred = false;
    idTAN = 0;
  }

  // Default constructor
  public VRTAccountRegistration()
  {
    bManufacturer =false;
    bDistributor = false;
    bDealer = false;
    bOther = false;
    bFact =false;
    bDeferred = false;
    bLongDeferred = false;
    idTAN = 0;
  }

  // to string fn
  public String toString()
  {
    StringBuffer sb = new StringBuffer();
    // Appends each VRT flag and idTAN on its own line after the base class's text.
    sb.append( super.toString() ).append( "\nbManufacturer=" ).append( bManufacturer )
    .append( "\nbDistributor=" ).append( bDistributor ).append( "\nbDealer=" ).append( bDealer)
    .append( "\nbOther=" ).append( bOther ).append( "\nbFact=" ).append( bFact)
    .append( "\nbDeferred=" ).append( bDeferred ).append( "\nbLongDeferred=" ).append( bLongDeferred)
    .append( "\nidTAN=" ).append( idTAN);
    return sb.toString();
  }

  // the main fn
  public static void main( String args[] )
  {
    // Builds a default instance and writes its toString to the debug log.
    VRTAccountRegistration ar = new VRTAccountRegistration();
    log.debug("ros.services.data.VRTAccountRegistration" + ar.toString() );
  }

}
