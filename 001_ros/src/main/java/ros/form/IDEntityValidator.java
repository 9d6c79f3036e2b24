/*
 * Validates identity numbers by handing them to the shared registration library under the matching
 * account type. PPS numbers are null-checked and trimmed first. PREM numbers must first pass a
 * length-and-format test. The check-character helpers pass straight through to the library.
 */
package ros.form;

import ie.ixtetec.form.util.RegNumberFormatter;
import ie.ixtetec.form.util.RegistrationUtils;
import ie.ixtetec.type.AccountType;
import ie.ixtetec.validation.RegistrationValidator;

import ros.utils.Log;

public class IDEntityValidator
{
  private static Log log = Log.getLog( IDEntityValidator.class );

  public static boolean isValidPPSNumber(String sIDEntity)
  {
    boolean isValid = false;
    if (sIDEntity != null)
    {
      sIDEntity = sIDEntity.trim();
      isValid = RegistrationValidator.validate(AccountType.PAYE, sIDEntity);
    }

    return isValid;
  }

  public static boolean isValidPREMNumber(String sIDEntity)
  {
    int len = sIDEntity.length();

    // && binds tighter than ||, so this reads as eight characters in the old format or nine
    // characters in the new format.
    if (len == 8 && RegNumberFormatter.isOldFormat(sIDEntity) || len == 9
        && RegNumberFormatter.isNewFormat(sIDEntity))
      return RegistrationValidator.validate(AccountType.PREM, sIDEntity);
    else
      return false;
  }

  public static boolean isValidCheckCharacter(String sIDEntity)
  {
    return RegistrationUtils.isValidCheckCharacter(sIDEntity);
  }

  public static char getCheckCharacter(String sIDEntity) throws NumberFormatException
  {
    return RegistrationUtils.getCheckCharacter(sIDEntity);
  }
}
