/*
 * Serializable summary of one saved form: its form code and description, end date, status, entity
 * name, idRan, read-only flag, account type, beneficiary and return_type. The no-arg constructor
 * leaves the field defaults, the copy constructor copies field values from another instance, and
 * toString joins them into one comma-separated line.
 */
package ros.services.data;

import java.io.Serializable;
import java.util.Date;

import ros.utils.Log;

/**
 * Class to hold details of any form which can be saved
 * incomplete and completed at a later stage
 * 
 */
public class SavedInfo implements Serializable {

   private static Log       log         = Log.getLog( SavedInfo.class );

   public int               cdTypeForm  = 0;
   public String            dcTypeForm  = "";
   /**
    * Defaults to the time of construction rather than null, so toString always prints a date even
    * when none was set.
    */
   public Date              dtEnd       = new Date();
   public String            status      = "";
   public String            nmEntity    = "";
   public long              idRan       = 0;
   public boolean           readOnly    = false;
   public int               cdTypeAcct = 0;
   public String idBeneficiary = "";
   public int return_type;

   public SavedInfo( ) {
   }

   /**
    * Copy constructor
    */
   public SavedInfo( SavedInfo another ) {
      this.cdTypeForm   = another.cdTypeForm;
      this.dcTypeForm   = another.dcTypeForm;
      // Copies the Date reference, so both objects share one mutable Date.
      this.dtEnd        = another.dtEnd;
      this.status       = another.status;
      this.nmEntity     = another.nmEntity;
      this.idRan        = another.idRan;
      this.readOnly     = another.readOnly;
      this.idBeneficiary = another.idBeneficiary;
   }

   /**
    * Method toString
    *
    */
   public String toString( ) {
      // The separator after dcTypeForm and cdTypeAcct is a bare comma with no space.
      String sObject = dtEnd + ", " + status + ", " + nmEntity + ", " + idRan + ", " + readOnly + ", " + cdTypeForm + ", "
            + dcTypeForm + "," + cdTypeAcct + "," + idBeneficiary;
      return sObject;
   }

   /**
    * @param args
    */
   public static void main(String[] args) {
      SavedInfo savedinfo = new SavedInfo();

      log.debug( "ros.services.data.SavedInfo" + savedinfo.toString() );

   }

}
