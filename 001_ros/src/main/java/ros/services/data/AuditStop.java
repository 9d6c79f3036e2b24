package ros.services.data;

import java.io.Serializable;

import ros.utils.Log;

/**
 * Stores information about an AuditStop reason
 *
 */
public class AuditStop implements Serializable
{       
   private static Log log = Log.getLog(AuditStop.class);

    public int iStopBegin;
    public int iStopEnd;


    /**
     * Constructor
     */
   public AuditStop()
   {
       // Both bounds start at 0.
       iStopBegin = 0;
       iStopEnd = 0;
   }

    /**
     * Data constructor
     * @param another the AuditStop to copy
     */
   public AuditStop(AuditStop another)
   {
       iStopBegin = another.iStopBegin;
       iStopEnd = another.iStopEnd;
   }

   /**
    * Converts AuditStop to String format
    * @return Returns the AuditStop in String format.
    */
   @Override
   public String toString()
   {
       StringBuffer sb = new StringBuffer();
       sb.append("\niStopBegin=").append(iStopBegin);
       sb.append("\niDtIn=").append(iStopEnd);
       return sb.toString();
   }

        /**
         * Two stops are equal when begin and end both match. Being instanceof-based, a subclass
         * instance can equal an AuditStop.
         */
        @Override
        public boolean equals(Object obj) {
            return obj != null && obj instanceof AuditStop && 
                    this.iStopBegin == ((AuditStop)obj).iStopBegin && 
                    this.iStopEnd == ((AuditStop)obj).iStopEnd;
        }
   
   /**
    * main method.
    */
   public static void main(String[] args)
   {
       AuditStop auditStop = new AuditStop();
       log.debug("ros.services.data.AuditStop"+auditStop.toString());
   }
}
