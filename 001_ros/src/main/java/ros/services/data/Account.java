/*
 * An account record: AccountRegistration plus a unit number and three int amounts for liability,
 * collections and balance, all starting at 0. The copy constructor runs AccountRegistration's copy
 * constructor before copying these four fields. That parent's rules therefore apply to every copy;
 * for example, bRPOCase is always false in a copy.
 */
package ros.services.data;

import java.io.Serializable;

import ie.ixtetec.service.data.DataConstants;

import ros.utils.Log;

/**
 * Stores Account record information
 *
 */

public class Account extends AccountRegistration implements Serializable, DataConstants
{       
   private static Log log = Log.getLog(Account.class);

   public int idUnitNumber;
   public int amLiability;
   public int amCollections;
   public int amBalance;


   /**
    * Constructors
    */
   public Account()
   {
       super();
       idUnitNumber = 0;
       amLiability = 0;
       amCollections = 0;
       amBalance = 0;
   }
   /**
    * Data constructors
    * @param another the Account to copy
    */
   public Account(Account another)
   {
       super(another);
       idUnitNumber = another.idUnitNumber;
       amLiability = another.amLiability;
       amCollections = another.amCollections;
       amBalance = another.amBalance;
   }
   /**
    * Converts Account to String format
    * @return Returns the Account in String format.
    */
   @Override
   public String toString() {
       StringBuffer sb = new StringBuffer();
       sb.append(super.toString())
       .append("\nidUnitNumber=").append(idUnitNumber)
       .append("\namLiability=").append(amLiability)
       .append("\namCollections=").append(amCollections)
       .append("\namBalance=").append(amBalance)
       ;
       return sb.toString();
   }
   
   /**
    * main method.
    */
   public static void main(String[] args)
   {
       // Builds a default instance and logs its text at debug level.
       Account account = new Account();
       log.debug("ros.services.data.Account"+account.toString());
   }

}
