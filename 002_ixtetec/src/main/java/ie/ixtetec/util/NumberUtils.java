package ie.ixtetec.util;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Currency;

public final class NumberUtils
{
	private NumberUtils()
	{
	}

	public static int max(int a, int b)
	{
		return Math.max(a, b);
	}

	/**
	 * Null gives 0.
	 */
	public static int checkNull(Integer value)
	{
		return value == null ? 0 : value.intValue();
	}

	/**
	 * Null gives 0.
	 */
	public static double checkNull(Double value)
	{
		return value == null ? 0 : value.doubleValue();
	}

	/**
	 * Cuts the value down (towards zero) to the fraction digits of the currency, e.g. 2 for EUR.
	 */
	public static double currencyFractionRoundDown(double value, Currency curr)
	{
		return BigDecimal.valueOf(value).setScale(curr.getDefaultFractionDigits(), RoundingMode.DOWN).doubleValue();
	}
}
