/*
 * A checked exception with an optional message and no state of its own.
 */
package ie.ixtetec.rfa.servlet;

public class NoSuchTransactionException extends Exception
   {
   public NoSuchTransactionException ()
      {
      super ();
      }
   
   public NoSuchTransactionException (String sMessage)
      {
      super (sMessage);
      }
   }
