/*
 * Extends AccountRegistration with three boolean flags and two int identifiers, all starting as
 * false or 0. The copy constructor first runs the parent's copy constructor, then copies bFact,
 * bDeferred, bLongDeferred and idTAN. capIdTypeSeq is not copied, so a copy keeps its default 0.
 */
package ros.services.data;

import ros.utils.Log;

public class AEPAccountRegistration extends AccountRegistration
{
   private static Log log = Log.getLog(AEPAccountRegistration.class);

   public boolean bFact;
   public boolean bDeferred;
   public boolean bLongDeferred;
   public int     idTAN;
   public int     capIdTypeSeq;

   public AEPAccountRegistration()
   {
      bFact = false;
      bDeferred = false;
      bLongDeferred = false;
      idTAN = 0;
   }

   public AEPAccountRegistration(AEPAccountRegistration another)
   {
      super(another);

      bFact = another.bFact;
      bDeferred = another.bDeferred;
      bLongDeferred = another.bLongDeferred;
      idTAN = another.idTAN;
   }

   @Override
   public String toString()
   {
      StringBuffer sb = new StringBuffer();
      sb.append( super.toString() )
        .append("\nbFact=").append(bFact)
        .append("\nbDeferred=").append(bDeferred)
        .append("\nbLongDeferred=").append(bLongDeferred)
        .append("\nidTAN=").append(idTAN)
        ;
      return sb.toString();
   }

   public static void main(String[] args)
   {
      // Builds a default instance and logs its text at debug level.
      AEPAccountRegistration ar = new AEPAccountRegistration();
      log.debug("ros.services.data.AEPAccountRegistration"+ar.toString());
   }
}
