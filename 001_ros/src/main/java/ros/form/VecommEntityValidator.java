package ros.form;

import ros.utils.Log;

public class VecommEntityValidator
{
  private static Log log = Log.getLog(VecommEntityValidator.class);

  /*
   * This function is used to validate the input registration number based on the following rule
   *  Every VIES Registration Number must have a code EU which can be followed by the ISO code 372
   * for Ireland and then followed by 6 digits and a checkdigit The length of an Irish Registration
   * Number must be 11 characters.
   *
   * @param sRegistrationNumber @return true if the sRegistration Number is valid, otherwise it
   * returns false.
   */
  public static boolean isValidRegistrationNbrFormat(String sRegistrationNumber)
  {
    log.debug("sRegistrationNumber = " + sRegistrationNumber);
    if (sRegistrationNumber == null)
      return false;

    int nRegLength = sRegistrationNumber.length();
    // The expected layout is "EU" in any case, then "372", five digits and a check digit, as in
    // EU372123451.
    if (nRegLength != 11)
      return false;

    if (nRegLength == 11)
    {
      String sEUCode = sRegistrationNumber.substring(0, 2);

      // check the EU code
      if (!sEUCode.equalsIgnoreCase("EU"))
        return false;

      // check the ISO code for Ireland 372
      String sISOCode = sRegistrationNumber.substring(2, 5);
      int nISOCode;
      try
      {
        nISOCode = Integer.parseInt(sISOCode);
      }
      catch (NumberFormatException e)
      {
        return false;
      }
      if (nISOCode != 372)
        return false;

      // check six digits in range 0 - 999999
      String sDigitIdentifier = sRegistrationNumber.substring(5, 11);
      int nDigitIdentifier;
      try
      {
        // These six characters include the check digit at index 10. parseInt also accepts a
        // leading '+', and the range check rejects a '-'.
        nDigitIdentifier = Integer.parseInt(sDigitIdentifier);
      }
      catch (NumberFormatException e)
      {
        return false;
      }
      if (nDigitIdentifier < 0 || nDigitIdentifier > 999999)
        return false;

      if (Integer.parseInt((sRegistrationNumber.charAt(10) + "")) != getVecommCheckDigit(sRegistrationNumber))
        return false;
    }

    // the registration number has passed all the tests
    // thus it is valid and returns true
    log.debug("isValidRegistrationNbrFormat = true");
    return true;
  }

  /**
   * This function is used to return the check digit for the input sIDEntity. This is
   * calculated by taking each digit from right to left from the input number and multiplying it
   * from 1 to n in its place. Then add the sum. The modulus 11 is taken of the sum, with a
   * remainder of 10 mapped to 1.
   *
   * @param sIDEntity
   *          - string representation of the entity.
   * @return - returns an int which indicates the check digit original digits of the sIDEntity.
   */
  public static int getVecommCheckDigit(String sIDEntity) throws NumberFormatException
  {

    // Weights the eight characters at indexes 2–9 ("372" and the five digits) by 1 to 8 from the
    // right. A non-digit throws NumberFormatException.
    String sSubIdEntity = sIDEntity.substring(2, 10);

    long iCheckSum = 0;
    long iCheckDigit = 0;

    long multiplyBy = 1;

    for (int i = sSubIdEntity.length() - 1; i >= 0; i--)
    {
      int num = Integer.parseInt(sSubIdEntity.substring(i, i + 1));
      iCheckSum += num * multiplyBy++;
    }

    // For "37212345": 5·1+4·2+3·3+2·4+1·5+2·6+7·7+3·8 = 120, and 120 mod 11 = 10, which maps to 1.
    // The result is therefore always 0–9.
    iCheckDigit = (iCheckSum % 11 == 10) ? 1 : iCheckSum % 11;

    log.debug("iCheckDigit =" + iCheckDigit);
    return (int) iCheckDigit;
  }
}
