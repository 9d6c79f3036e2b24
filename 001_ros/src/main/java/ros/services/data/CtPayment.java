package ros.services.data;

/**
 * Form, payment method and payment type codes. These numbers differ from the same-named codes in
 * CtPrePay (RDI_PAY is 10 here, 100 there), so values from the two must not be mixed.
 */
public interface CtPayment{
////////////Form Constants////////////////////////////////////////////////////////////////////////////////////////

        public static final int RETURN_WITH_PAYMENT = 1 ;
        public static final int PAYMENT_ONLY = 2 ;
        public static final int RETURN_ONLY = 3 ;

        public static final int PAY_AND_FILE = 5 ;
        public static final int NON_REG_NON_LINKED = 6 ;
        public static final int FILING_FORM11 = 6 ;
        public static final int BLANK_SNL = 7 ;

        /**
         * Payment method codes occupy 10 to 16 and payment type codes 20 to 22, so the two fields
         * never share a value.
         */
        public static final int RDI_PAY = 10 ;           // constants for payment method field //
        public static final int LASER_PAY = 11 ;         // constants for payment method field //
        public static final int ONLINE_PAY = 12 ;        // constants for payment method field //
        public static final int VISA_DEBIT_PAY = 13;      // constants for payment method field //
        public static final int MASTERCARD_DEBIT_PAY = 14; // constants for payment method field //
        public static final int VISA_CREDIT_PAY = 15;     // constants for payment method field //
        public static final int MASTERCARD_CREDIT_PAY = 16;// constants for payment method field //

        public static final int PRELIM_PAY = 20 ;        // constants for payment type field //
        public static final int BALANCE_PAY = 21 ;       // constants for payment type field //
        public static final int ZERO_PAYMENT = 22 ;      // constants for payment type field for Zero amount return //

        /**
         * Kept as eight-digit integers so they compare numerically; any value checked against them
         * must use the same digit layout.
         */
        public static final int PAY_AND_FILE_START_DATE = 20010406 ;
        public static final int PAY_AND_FILE_END_DATE = 20011231 ;
        public static final int PAY_AND_FILE_FORM11_END_DATE = 20020405 ;
        public static final int PAY_AND_FILE_SHOW_CGT_DATE = 20020101 ;
        public static final int PAY_AND_FILE_SHOW_CGT_PRELIM_DATE = 20030101 ;
        /**
         * Years as strings, to be compared with equals against text fields.
         */
        public static final String PAY_AND_FILE_2002 = "2002" ;
        public static final String PAY_AND_FILE_2001 = "2001" ;

        public static final int DECLARATION_SHOW_DATE = 20030101;

}
