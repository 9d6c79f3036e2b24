/*
 * Static helpers that split a capped allowance between two people and apply a tax rate to an
 * amount.
 */
package ie.ixtetec.util;

import java.util.Currency;

/**
 * Collection of tax utility methods.
 */
public final class TaxUtils {

    /**
     * Prevent instantiation
     */
    private TaxUtils() {

    }


    /**
     * Caps values only when their sum exceeds maxAllowance, leaving uncapped entries at 0, so a
     * sum within the limit returns {0, 0}. Example: max 100, main 70, spouse 40 gives a sum of
     * 110, which is over 100. Main is above halfMax 50 and spouse is not, so the result is {60,
     * 0}.
     */
    public static int[] splitAllowance(int valueMain, int valueSpouse, int maxAllowance) {

        int halfMax = maxAllowance / 2;
        int[] split = new int[2];

        if ((valueMain + valueSpouse) > maxAllowance) {

            if (valueMain > halfMax) {
                if (valueSpouse > halfMax) {
                    split[0] = halfMax;
                    split[1] = halfMax;
                } else {
                    split[0] = (maxAllowance - valueSpouse);
                }
            } else if (valueSpouse > halfMax) {
                split[1] = (maxAllowance - valueMain);
            }
        }
        return split;
    }


    /**
     * Integer, Long and Double amounts are multiplied by dRate and rounded through
     * NumberUtils.currencyFractionRoundDown for curr. A null amount or any other Number type, such
     * as BigDecimal, returns 0.0.
     */
    public static double calculateTax(Number amount, double dRate, Currency curr) {
        if (amount == null) return 0.0;
        if (amount instanceof Integer) {
            return NumberUtils.currencyFractionRoundDown(((Integer) amount).longValue() *
                    dRate, curr);

        } else if (amount instanceof Double) {
            return NumberUtils.currencyFractionRoundDown(((Double) amount).doubleValue() * dRate, curr);

        } else if (amount instanceof Long) {
            return NumberUtils.currencyFractionRoundDown(((Long) amount).longValue() * dRate, curr);
        }

        return 0.0;
    }
}
