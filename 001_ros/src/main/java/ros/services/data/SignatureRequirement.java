package ros.services.data;

import java.io.Serializable;

import ros.utils.Log;

/**
 * Class to hold info abt which signatures this 
 * account should have for this rtn type..
 */

public class SignatureRequirement extends AccountRegistration implements Serializable {

   private static Log          log           = Log.getLog( SignatureRequirement.class );
   public String    dcTypeForm;
   public int       cdTypeForm;
   public int       numSignatures;

   // has this registration been signed for this rtn type
   public boolean   signed;

   public SignatureRequirement( ) {
      dcTypeForm    = "";
      cdTypeForm    = 0;
      numSignatures = 0;
      signed        = false;
   }

   /**
    * Copy constructor
    */
   public SignatureRequirement( SignatureRequirement another ) {
      this.dcTypeForm = another.dcTypeForm;
      this.cdTypeForm = another.cdTypeForm;
      this.numSignatures = another.numSignatures;
      this.signed = another.signed;
   }

   /**
    * Only AccountRegistration is filled in. The four fields of this class keep their Java
    * defaults, so dcTypeForm is null here, not "" as in the no-argument constructor.
    */
   public SignatureRequirement(AccountRegistration reg ) {
      super( reg );
   }
   
   /**
    * Method toString
    *
    */
   public String toString( ) {
      // With the AccountRegistration constructor, dcTypeForm prints as "null".
      String sObject =  super.toString() + " " + dcTypeForm + ", " + cdTypeForm + ", " + numSignatures + ", " + signed;

      return sObject;
   }

   public static void main(String[] args) {
      SignatureRequirement signaturereq = new SignatureRequirement();

      log.debug( "ros.services.data.SignatureRequirement" + signaturereq.toString() );

   }
}
