package ros.services.data;

/**
 * Page, navigation and payment codes for the prepayment flow.
 */
public interface CtPrePay {

   /**
    * Page codes 1 to 6 and back-navigation codes 10 to 12 use separate ranges, so one switch can
    * handle both.
    */
   public static final int PREPAY_BEGIN = 1 ;         // first page //
   public static final int PREPAY_FORM = 2 ;          // details page //
   public static final int PREPAY_BANK = 3 ;          // bank page //
   public static final int PREPAY_SIGN = 4 ;          // signing page //
   public static final int PREPAY_ACK = 5 ;           // acknowledgement page //
   public static final int PREPAY_SUMMARY = 6 ;       // summary page //

   public static final int BACK_TO_SERVICES = 10 ;    // back to services page //
   public static final int BACK_TO_FORM = 11 ;        // back to form page //
   public static final int BACK_TO_BANK = 12 ;        // back to bank page //

   public static final int RDI_PAY = 100 ;            // constants for payment method field //
   public static final int LASER_PAY = 101 ;          // constants for payment method field //
   /**
    * Parallel arrays: code i is shown with name i. Keep both the same length and order.
    */
   public static final int PAYMENT_METHOD_CODES[] = {100, 101};
   public static final String PAYMENT_METHODS[] = {"RDI", "Laser"};

   public static final int PRELIM_PAY = 200 ;   // constants for payment type field //
   public static final int BALANCE_PAY = 201 ;  // constants for payment type field //
   /**
    * Same pairing rule as the payment method arrays above.
    */
   public static final int PAYMENT_TYPE_CODES[] = {200, 201};
   public static final String PAYMENT_TYPES[] = {"Preliminary Tax", "Balance Payment"};

   public static final int IT_START_SHORT_YEAR = 20010406 ;
   public static final int IT_START_FIRSTJAN_YEAR = 20020101 ;

}
