/*
 * Converts numbers between XML text and fixed-width COBOL-style flat fields, building on Padded.
 * setParameter turns on an optional sign column and sets a number of implied decimal places.
 * convertXMLToFlat drops the decimal point so the digits carry the scale, and convertFlatToXML
 * divides that scale back out. Both directions depend on the same signed and decimal-places
 * settings.
 */
package ie.ixtetec.flax.formats.cobol;

import ie.ixtetec.flax.Padded;
import ie.ixtetec.util.StringUtils;

import java.text.DecimalFormat;

public class COBOLNumeric extends Padded {

  public static final String PARAMETER_SIGNED = "signed";
  public static final String PARAMETER_DECIMAL_PLACES = "decimal-places";
  public static final String PARAMETER_SIGNED_TRUE = "y";
  public static final String PARAMETER_SIGNED_FALSE = "n";

  private boolean signed = false;
  private int decimalPlaces;
  /**
   * Null while decimalPlaces is zero, so only the decimal branches use it.
   */
  private java.text.DecimalFormat decimalFormat;

  public COBOLNumeric() {
    super();
    setDecimalPlaces(0);
  }


  private void setDecimalPlaces(int iDecimalPlaces) {
    decimalPlaces = iDecimalPlaces;
    decimalFormat = null;
    if (decimalPlaces > 0) {
      // For 2 places the pattern is '#0.##', so 3.5 formats as '3.5' and 3.0 as '3'.
      StringBuffer s = new StringBuffer("#0.");
      for (int i = 0; i < decimalPlaces; i++) {
        s.append('#');
      }
      decimalFormat = new java.text.DecimalFormat(s.toString());
    }
  }


  public void setParameter(String iName, String iValue) {

    if (iName == null || iValue == null) {
      throw new IllegalArgumentException();
    }

    // These Padded settings are applied on every call, before the name is checked, so even a
    // rejected parameter leaves them set.
    super.setParameter("alignment", "right");
    super.setParameter("filler", "0");

    if (iName.equalsIgnoreCase(PARAMETER_SIGNED)) {
      if (iValue.equals(PARAMETER_SIGNED_TRUE)) {
        signed = true;
      } else if (iValue.equals(PARAMETER_SIGNED_FALSE)) {
        signed = false;
      } else {
        throw new IllegalArgumentException();
      }
    } else if (iName.equalsIgnoreCase(PARAMETER_DECIMAL_PLACES)) {
      // A non-numeric value throws NumberFormatException from parseInt.
      setDecimalPlaces(Integer.parseInt(iValue));
      if (decimalPlaces < 0) {
        throw new IllegalArgumentException();
      }
    } else {
      throw new IllegalArgumentException();
    }

  }


  public String convertXMLToFlat(java.lang.String iXMLValue, int iFlatLength) {
    String converted;
    // Any failure here, including a negative value for an unsigned field, is rethrown as
    // IllegalArgumentException.
    try {
      if (decimalPlaces == 0) {
        long i = Long.parseLong(iXMLValue);
        boolean negative = i < 0;
        if (negative && !signed) {
          throw new IllegalArgumentException();
        }
        if (negative) {
          i = -i;
        }
        if (signed) {
          // A signed field uses its first character for '-' or a space, leaving iFlatLength - 1
          // characters for the magnitude.
          converted = (negative ? "-" : " ") + super.convertXMLToFlat(i + "", iFlatLength - 1);
        } else {
          converted = super.convertXMLToFlat(iXMLValue, iFlatLength);
        }
      } else {
        double d = Double.parseDouble(iXMLValue);
        boolean negative = d < 0;
        if (negative && !signed) {
          throw new IllegalArgumentException();
        }
        if (negative) {
          d = -d;
        }
        if (d == -0) {
          d = 0;
        }
        String s = decimalFormat.format(d);
        int p = s.indexOf('.');
        if (p == -1) {
          // A whole-number result such as '3' gets only zero fraction digits appended, so the
          // field keeps a fixed scale.
          s = s + StringUtils.padEnd("", '0', decimalPlaces);
        } else {
          String before = s.substring(0, p);
          String after = s.substring(p + 1);
          // The point is removed. With 2 places, '3.5' becomes '3' plus '50', giving '350' before
          // padding.
          s = before + StringUtils.padEnd(after, '0', decimalPlaces);
        }
        if (signed) {
          converted = (negative ? "-" : " ") + super.convertXMLToFlat(s, iFlatLength - 1);
        } else {
          converted = super.convertXMLToFlat(s, iFlatLength);
        }
      }
    }
    catch (Exception e) {
      throw new IllegalArgumentException();
    }
    return converted;
  }


  public String convertFlatToXML(java.lang.String iFlatValue) {
    String converted;
    boolean negative = false;
    if (decimalPlaces > 0) {
      double d = Double.parseDouble(iFlatValue);
      if (signed) {
        // In signed mode the first character is the sign column and is skipped before parsing.
        d = Double.parseDouble(iFlatValue.substring(1));
        negative = iFlatValue.charAt(0) == '-';
      } else {
        d = Double.parseDouble(iFlatValue);
      }
      // Restores the implied decimal point. Flat '00350' with 2 places gives 350 * 0.01 = 3.5,
      // which formats as '3.5'.
      d = d * Math.pow(10, -decimalPlaces);
      converted = decimalFormat.format(d);
    } else {
      long i;
      if (signed) {
        i = Long.parseLong(iFlatValue.substring(1));
        negative = iFlatValue.charAt(0) == '-';
      } else {
        i = Long.parseLong(iFlatValue);
      }
      // Leading zeros from the flat field are dropped here, so '00042' becomes '42'.
      converted = Long.toString(i);
    }

    if (negative) {
      // Only a '-' in the sign column makes the result negative; a space or any other character is
      // read as positive.
      converted = '-' + converted;
    }

    return converted;
  }

}
