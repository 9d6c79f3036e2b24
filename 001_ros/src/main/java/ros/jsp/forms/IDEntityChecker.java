package ros.jsp.forms;

import ie.ixtetec.type.AccountType;
import ie.ixtetec.validation.PPSRegistrationValidator;
import ie.ixtetec.validation.RegistrationValidator;
import ie.ixtetec.validation.StandardRegistrationValidator;
import ie.ixtetec.validation.TAINRegistrationValidator;

import java.math.BigInteger;

import ros.form.VecommEntityValidator;
import ros.utils.Log;

/**
 * Every check returns IN_NUMBER_VALID, IN_INVALID_CHECK_CHAR or IN_NUMBER_INVALID, or a code from
 * the validator it delegates to.
 */
public class IDEntityChecker {

  private static Log log = Log.getLog(IDEntityChecker.class);
  public static final int GC_CODE_TAXTYPE_VAT = 11;
  public static final int GC_CODE_TAXTYPE_TAIN = 101;
  public static final int GC_CODE_TAXTYPE_RSI = 999;
  public static final int GC_CODE_TAXTYPE_PAYE = 27;

 	public static final int NOTICE_SADCOM 	= 1;
 	public static final int NOTICE_SADEX		= 2;
 	public static final int NOTICE_SADEXCTR = 3;
  public static final int NOTICE_SADTRAN 	= 4;

  public static final int SADEX = 5;
  public static final int SADEXCTR = 6;
  public static final int SADCOM = 7;
  public static final int SADTRAN = 8;

  public static final int IN_NUMBER_VALID             = 0;
  public static final int IN_INVALID_CHECK_CHAR       = 1;
  public static final int IN_NUMBER_INVALID           = 2;


  /**
   * This functions validates the ID no/VAT no.
   * @param i_cd_type_id      Specifies the document type.
   * @param i_id_entity       VAT No to validate
   * @return The following numbers indicate a valid or invalid no.
   * <br />
   * <ul>
   * <li>IN_NUMBER_VALID(0)  (Valid no.) </li>
   * <li>IN_INVALID_CHECK_CHAR(1) (Valid number but the check character is invalid) </li>
   * <li>IN_NUMBER_INVALID(2) (Invalid no.)</li>
   * </ul>
   */
  public static int check(int i_cd_type_id, String i_id_entity) {
    log.debug("***i_cd_type_id***"+i_cd_type_id);
    log.debug("***i_id_entity***"+i_id_entity);
    int o_result;
    // Null input throws NullPointerException here.
    i_id_entity = i_id_entity.toUpperCase();
    int h_len = i_id_entity.length();
    // VAT-type numbers may be prefixed with IE
    if ((i_cd_type_id == GC_CODE_TAXTYPE_VAT) || (i_cd_type_id == NOTICE_SADCOM)
        || (i_cd_type_id == NOTICE_SADEX) || (i_cd_type_id == NOTICE_SADEXCTR)
        || (i_cd_type_id == NOTICE_SADTRAN) || (i_cd_type_id == SADCOM)
        || (i_cd_type_id == SADEX) || (i_cd_type_id == SADEXCTR)
        || (i_cd_type_id == SADTRAN)) {
      // Input shorter than 2 characters throws StringIndexOutOfBoundsException. h_len was taken
      // before the prefix is stripped, which is why it can be used as the substring end.
      if (i_id_entity.substring(0,1).equals("I") && (i_id_entity.substring(1,2).equals("E"))) {
        i_id_entity = i_id_entity.substring(2,h_len);
      }

      o_result = lp_validate_vat_no(i_id_entity);
    } else if (i_cd_type_id == GC_CODE_TAXTYPE_TAIN) {
      o_result = lp_validate_TAIN_no(i_id_entity);
    } else if (i_cd_type_id == GC_CODE_TAXTYPE_RSI || i_cd_type_id == GC_CODE_TAXTYPE_PAYE) {
      o_result =  lp_validate_RSI_no(i_id_entity);
    } else if(i_cd_type_id == 72){
    	// only the registration number format is checked for this type
    	o_result = VecommEntityValidator.isValidRegistrationNbrFormat(i_id_entity)?0:2;
    } else {
      o_result =  lp_validate_standard_no(i_id_entity);
    }
    return o_result;
  }


   protected static int lp_validate_vat_no(String i_id_entity) {

    int h_len = i_id_entity.length();
    // Lengths are counted after any IE prefix is removed.
    if ( (h_len != 8) && (h_len != 9) && (h_len != 10) ) {
        return IN_NUMBER_INVALID;
    }

    boolean  h_vat_old = false;
    // a non-digit second character marks an old VAT number
    try {
      // A digit in second place means the new format, which goes to lp_validate_standard_no.
      if (( i_id_entity.toUpperCase().charAt(1) >= '0')
        &&( i_id_entity.toUpperCase().charAt(1) <= '9')) {
        h_vat_old = false;
      } else {
        h_vat_old = true;
      }
    } catch(StringIndexOutOfBoundsException e) {
        return IN_NUMBER_INVALID;
    }
    if (h_vat_old == true) {
      try {
        // Old format: a 7, 8 or 9 first, then a letter or '*', ' ' or '+', then digits up to the
        // last character.
        if (( i_id_entity.charAt(0) < '7' || i_id_entity.charAt(0) > '9')) {
          return IN_NUMBER_INVALID;
        }
        boolean h_valid_char = false;
        if (i_id_entity.charAt(1) == '*' || i_id_entity.charAt(1) == ' '
          || i_id_entity.charAt(1) == '+') {
          h_valid_char = true;
        } else {
          if (( i_id_entity.toUpperCase().charAt(1) >= 'A')
            &&( i_id_entity.toUpperCase().charAt(1) <= 'Z')) {
            h_valid_char = true;
          }
        }
        if (!h_valid_char) {
          return IN_NUMBER_INVALID;
        }
        int i=2;
        while (i < h_len-1) {
          if ((i_id_entity.charAt(i) < '0') || (i_id_entity.charAt(i) > '9')) {
            return IN_NUMBER_INVALID;
          }
          i++;
        }
        // In an 8-char number index 7 is the check character, and a digit there counts as a bad
        // check character.
        if ((i_id_entity.charAt(7) >= '0') && (i_id_entity.charAt(7) <= '9')) {
          return IN_INVALID_CHECK_CHAR;
        }
        try {
          // Compared in upper case. A non-digit in the weighted part throws inside, which gives
          // IN_NUMBER_INVALID.
          char h_check_char = lp_calculate_old_vat_char(i_id_entity);
          if ( h_check_char != i_id_entity.toUpperCase().charAt(h_len-1)) {
          return IN_INVALID_CHECK_CHAR;
          } else {
          return IN_NUMBER_VALID;
          }
        } catch (Exception e) {
          return IN_NUMBER_INVALID;
        }
      } catch (StringIndexOutOfBoundsException e) {
        return IN_NUMBER_INVALID;
      }
    }
    int o_result = lp_validate_standard_no(i_id_entity);

    if ( o_result != IN_NUMBER_VALID ) {
      return o_result;
    }
    return IN_NUMBER_VALID;
  }

  private static int lp_validate_TAIN_no(String i_reg_no) {
    /** Validating the TAIN Number against the business rules **/
    int result = new TAINRegistrationValidator().validate(i_reg_no);
    return result;
  }

  /** Generates the check character for the OLd VAT **/
  private static char lp_calculate_old_vat_char(String i_reg_no) throws Exception {

    // Builds "0" + digits 2..6 + the first digit, then weights the digits 2..8 from the right and
    // takes the sum mod 23. For "7A12345?": "0123457" sums 14+15+16+15+12+7+0=79, and 79 mod 23 =
    // 10 gives 'J'.
    char firstChar = i_reg_no.charAt(0);

    String primaryNum = i_reg_no.substring(2,7);

    String checkNum = "0" + primaryNum + firstChar;

    int i = checkNum.length()-1, h_total = 0, h_factor = 2;

    String h_check_string = new String("WABCDEFGHIJKLMNOPQRSTUV");

    int h_num;

    for (; i >=0; i--,h_factor++) {
      h_num = (new BigInteger(checkNum.substring(i,i+1))).intValue();
      h_num *= h_factor;
      h_total += h_num;
    }

    // A remainder of 0 maps to 'W'; 1 to 22 map to 'A' to 'V'.
    h_num = (new BigInteger(String.valueOf(h_total)).mod(new BigInteger(String.valueOf(23)))).intValue();

    char h_check_char = h_check_string.charAt(h_num);

    return h_check_char;

  }

  /** Validates the number as an EVAT registration number first, then
      falls back to the standard registration validator.
     */
  private static int lp_validate_standard_no(String i_reg_no) {
    // When debug is on, the EVAT validation runs twice.
    if(log.isDebugEnabled()){
      log.debug("**isValidRegistrationNbrFormat**"+RegistrationValidator.validate(AccountType.EVAT,i_reg_no));
    }
    // A number that passes EVAT validation is valid (0) without the standard validator.
    if(RegistrationValidator.validate(AccountType.EVAT,i_reg_no)){
    	return 0;
    }

    int result = new StandardRegistrationValidator().validate(i_reg_no);
    return result;
  }
  /** Validates an RSI/PPS number.
   * @param i_reg_no
   * @return
   */
  public static int lp_validate_RSI_no(String i_reg_no) {
    int result = new PPSRegistrationValidator().validate(i_reg_no);
    return result;
  }


/**
 * This function converts the old VAT number (8 char) to the new format.
 * @param number String representing the VAT number.  This may be either
 * an 8 char string or a 10 char string prefixed with IE.
 * @return String representing the input # in the new format.
 */
  public static String oldToNewVat (String number) {

    // Output is always upper case. Numbers that are not converted come back as given apart from
    // case.
    number = number.toUpperCase();
    // 10 char numbers include the IE prefix - remove the IE
    if (number.length()==10 && Character.isLetter(number.charAt(3)) &&
        (number.substring(0,2).toUpperCase()).equals("IE") ) {
      number = number.substring(2);
    }

    // Same rearrangement as convertOldVatNumber: "7A12345J" becomes "0123457J". A 9-char old
    // number is not converted.
    if (number.length()==8 && Character.isLetter(number.charAt(1)) ) {
      StringBuffer newVatNumber = new StringBuffer();
      newVatNumber.append("0").append(number.substring(2,7)).append(number.substring(0,1)).append(number.substring(7));
      return newVatNumber.toString();
    } else {

      return number;
    }


  }

}
