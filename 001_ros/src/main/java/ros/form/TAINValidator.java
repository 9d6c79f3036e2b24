/*
 * Delegates tax account number checks wholly to the shared registration validator under the TAIN
 * account type.
 */
package ros.form;

import ie.ixtetec.type.AccountType;
import ie.ixtetec.validation.RegistrationValidator;

import ros.utils.Log;

public class TAINValidator
{
  private static Log log = Log.getLog(TAINValidator.class);
  
  public static boolean isValidTAIN(String sTAIN)
  {
    // Standardised Tax Account Number Validation
    return RegistrationValidator.validate(AccountType.TAIN, sTAIN);
  }

}
