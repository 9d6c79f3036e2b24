/*
 * Constants for declarations: the integer kinds PAYMENT through OM take 0 to 3, and the strings
 * give display names for payment, declaration, stamping and error-message categories.
 */
package ros.services.data;

public interface DeclarationConstants {

    // pay and file
      public static final int PAYMENT = 0;
      public static final int RETURN = 1;

      public static final int FILING_DECLARATION = 2;
      public static final int OM = 3;
      /**
       * The strings differ in case, from the upper-case FORM11 PAYMENT to the mixed-case Form 1
       * (Trust and Estates) Payment, so any match must use the exact text.
       */
      public static final String FORM11_PAYMENT  = "FORM11 PAYMENT";
      public static final String FORM1TE_PAYMENT  = "Form 1 (Trust and Estates) Payment";
      public static final String SNL_ONLY  = "STATEMENT OF NET LIABILITIES";
      public static final String CT_PAYMENT = "Corporation Tax";
      public static final String CT_DECLARATION_ONLY = "CORPORATION TAX DECLARATION";
      public static final String DWT_ERROR_MSG = "Large DWT Error Messages";
      public static final String ESTAMPING_PAYMENT = "Payment Instruction";
      public static final String ESTAMPING_DOCUMENT = "Stamp Duty Document";

}
