/*
 * Extends the library AccountRegistration with registration details: the account type text,
 * payroll and email strings, an extraction value, a previous currency, the PAYE TCC, and flags for
 * RPO case, registered, inherited and group remitter. Three paths set these fields, each with its
 * own rules: the default constructor, the copy constructor and reset(). A maintainer adding a
 * field should handle it in all three and in toString().
 */
package ros.services.data;

import java.io.Serializable;

import ros.utils.Currency;
import ros.utils.Log;

/**
 * Describes an account registration
 */

public class AccountRegistration extends ie.ixtetec.service.data.AccountRegistration implements Serializable
{
   private static Log log = Log.getLog(AccountRegistration.class);

   public boolean bRPOCase;
   public String  dcTypeAcct;
   public String  inPayroll;
   public String  idEmail;
   public int     nDtExtracted;
   public String  sPreviousCurrency;
   public boolean bRegistered;
   public boolean bInherited;
   /**
    * Starts at -1. Only the copy constructor changes it, and it uses the source's cdTypeAcct, not
    * the source's own inheritedCdTypeAcct. reset() leaves it alone.
    */
   public int inheritedCdTypeAcct = -1;
   public String sPAYETCC; // stores the PAYEE T CC for an IT Registration
   public boolean bGroupRemitter;
   

   /**
    * Constructor
    */
   public AccountRegistration()
   {
      super();

      bRPOCase = false;
      dcTypeAcct = "";
      inPayroll = "";
      idEmail = "";
      nDtExtracted = 0;
      // nAmBalance belongs to the superclass. Here it is set to the Currency-formatted form of
      // zero.
      nAmBalance = Currency.format(0.0);
      sPreviousCurrency = "";
      bRegistered = true;
      sPAYETCC = "";
      bGroupRemitter = false;
   }

   /**
    * Data constructor
    * @param another the AccountRegistration to copy
    */
   public AccountRegistration( AccountRegistration another )
   {
      super( another );

      // bRPOCase and bGroupRemitter are always set to false in a copy rather than taken from the
      // source. The other fields here are copied.
      bRPOCase = false;
      dcTypeAcct = another.dcTypeAcct;
      inPayroll = another.inPayroll;
      idEmail = another.idEmail;
      nDtExtracted = another.nDtExtracted;
      sPreviousCurrency = another.sPreviousCurrency;
      bRegistered = another.bRegistered;
      bInherited = another.bInherited;
      this.sPAYETCC = another.sPAYETCC;
      // Records the source account's type code, so the copy knows which type it came from.
      this.inheritedCdTypeAcct = another.cdTypeAcct;
      this.bGroupRemitter = false;
   }

   /**
    * Converts AccountRegistration to String format
    * @return Returns the AccountRegistration in String format.
    */
   @Override
   public String toString()
   {
      StringBuffer sb = new StringBuffer();
      sb.append( super.toString() )
       .append("\nbRPOCase= "+bRPOCase)
       .append("\ndcTypeAcct= ").append(dcTypeAcct)
       .append("\ninPayroll= ").append(inPayroll)
       .append("\nidEmail= ").append(idEmail)
       .append("\nnDtExtracted").append(nDtExtracted)
       .append("\nsPreviousCurrency=").append(sPreviousCurrency)
       .append("\nbRegistered=").append(bRegistered)
       .append("\nbInherited=").append(bInherited)
       .append("\nsPAYETCC=").append(sPAYETCC)
       .append("\nbGroupRemitter=").append(bGroupRemitter)
      ;
      return sb.toString();
   }

    @Override
    public void reset()
    {
        // After super.reset(), the string fields become null, while the constructor sets them to
        // "". Code that compares or appends these strings after a reset must therefore handle
        // null. bRegistered goes back to true, as in the default constructor.
        super.reset();

        bRPOCase = false;
        dcTypeAcct = null;
        inPayroll = null;
        idEmail = null;
        nDtExtracted = 0;
        sPreviousCurrency = null;
        bRegistered = true;
        bInherited = false;
        sPAYETCC = null;
        bGroupRemitter = false;
    }

   /**
    * main method.
    */
   public static void main( String[] args )
   {
      AccountRegistration accountregistration = new AccountRegistration();
      log.debug( "ros.services.data.AccountRegistration" + accountregistration.toString() );
   }

}
