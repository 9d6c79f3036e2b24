/*
 * Extends Account with a period begin and end value and two pairs of tax amounts, collected and
 * due. All six fields are ints that start at 0. Both constructors chain through Account and then
 * AccountRegistration, so a copy passes through each parent's copy constructor before these six
 * fields are copied, and the same holds for a new default object.
 */
package ros.services.data;

import java.io.Serializable;

import ie.ixtetec.service.data.DataConstants;

import ros.utils.Log;

/**
 * Stores AccountPeriod record information
 *
 */

public class AccountPeriod extends Account implements Serializable, DataConstants
{       
   private static Log log = Log.getLog(AccountPeriod.class);

   public int dtPdAcctBegin;
   public int dtPdAcctEnd;
   public int amCollTax1;
   public int amCollTax2;
   public int amTaxDue1;
   public int amTaxDue2;

   /**
    * Constructor
    */
   public AccountPeriod()
   {
       super();
       dtPdAcctBegin = 0;
       dtPdAcctEnd = 0;
       amCollTax1 = 0;
       amCollTax2 = 0;
       amTaxDue1 = 0;
       amTaxDue2 = 0;
   }

   /**
    * Data constructor
    * @param another the AccountPeriod to copy
    */
   public AccountPeriod(AccountPeriod another)
   {
       super(another);
       dtPdAcctBegin = another.dtPdAcctBegin;
       dtPdAcctEnd = another.dtPdAcctEnd;
       amCollTax1 = another.amCollTax1;
       amCollTax2 = another.amCollTax2;
       amTaxDue1 = another.amTaxDue1;
       amTaxDue2 = another.amTaxDue2;
   }


   /**
    * Converts AccountPeriod to String format
    * @return Returns the AccountPeriod in String format.
    */
   @Override
   public String toString()
   {
       StringBuffer sb = new StringBuffer();
       sb.append(super.toString())
       .append("\ndtPdAcctBegin=").append(dtPdAcctBegin)
       .append("\ndtPdAcctEnd=").append(dtPdAcctEnd)
       .append("\namCollTax1=").append(amCollTax1)
       .append("\namCollTax2=").append(amCollTax2)
       .append("\namTaxDue1=").append(amTaxDue1)
       .append("\namTaxDue2=").append(amTaxDue2)
       ;
       return sb.toString();
   }
 
   /**
    * main method.
    */
   public static void main(String[] args)
   {
       // Builds a default instance and logs its text at debug level.
       AccountPeriod accountperiod = new AccountPeriod();
       log.debug("ros.services.data.AccountPeriod"+accountperiod.toString());
   }
}
