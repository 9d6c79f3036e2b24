/*
 * Converts amounts between currencies through EUR, using a table of rates keyed by currency code.
 * The conversion math treats each rate as units of that currency per one EUR, so dividing by the
 * rate gives EUR and multiplying by it leaves EUR. Both conversion methods share the same three
 * cases: into EUR, out of EUR, or cross through EUR. The static format methods only round a double
 * to a scale.
 */
package ros.utils;

import java.math.BigDecimal;
import java.util.Hashtable;

public class Currency{
    protected Hashtable hConversions = new Hashtable();

   public final static int CURRENCY_PRECISION = 2;

    /**
     * Rates are kept as strings and parsed on each lookup. EUR maps to 1, so it converts to itself
     * unchanged.
     */
    public Currency(){
       hConversions.put("ESP", "166.386");
       hConversions.put("FRF", "6.55957");
       hConversions.put("IEP", "0.787564");
       hConversions.put("PTE", "200.482");
       hConversions.put("ATS", "13.7603");
       hConversions.put("BEF", "40.34");
       hConversions.put("LUF", "40.34");
       hConversions.put("FIM", "5.94573");
       hConversions.put("DEM", "1.95583");
       hConversions.put("ITL", "1936.27");
       hConversions.put("NLG", "2.20371");
       hConversions.put("EUR", "1");
    }

     /**
      * Uses double arithmetic with no rounding. For example, 1000 FRF to EUR is 1000 / 6.55957,
      * about 152.449, and 100 DEM to FRF is 100 / 1.95583 * 6.55957, about 335.386.
      */
     public Double getCurrencyValue(Double dAmount, String sFromCurrency, String sToCurrency) throws Exception{
        Double dRate = null;

        if(!sFromCurrency.equals("") &&
                (sToCurrency.equals("") || sToCurrency.equals("EUR"))){
            dRate = new Double(hConversions.get(sFromCurrency).toString());
            if(dRate != null){
               dRate = new Double(dAmount.doubleValue() / dRate.doubleValue());
            }else{
               throw new Exception("Error in conversion. Currency " + sFromCurrency + " not found.");
            }
        }else if((sFromCurrency.equals("") ||
                  sFromCurrency.equals("EUR")) &&
                 !sToCurrency.equals("") ){
            dRate = new Double(hConversions.get(sToCurrency).toString());
            if(dRate != null){
               dRate = new Double(dAmount.doubleValue() * dRate.doubleValue());
            }else{
               throw new Exception("Error in conversion. Currency '" + sToCurrency + "' not found.");
            }
        }else{
           dRate = new Double(hConversions.get(sFromCurrency).toString());
           if(dRate != null){
              dRate = new Double(dAmount.doubleValue() / dRate.doubleValue());

              Double dLastRate = new Double(hConversions.get(sToCurrency).toString());
              if(dLastRate != null){
                  dRate = new Double(dRate.doubleValue() * dLastRate.doubleValue());
              }else{
                 throw new Exception("Error in conversion. Currency '" + sToCurrency + "' not found.");
              }
           }else{
              throw new Exception("Error in conversion. Currency '" + sFromCurrency + "' not found.");
           }
        }

        return dRate;
    }

     /**
      * BigDecimal version of the same three cases. divide(rate, 4) uses ROUND_HALF_UP and keeps
      * the amount's scale, so 1000.00 FRF gives 152.45 EUR. Multiplying adds scales, so results
      * out of EUR carry extra decimals.
      */
     public BigDecimal getCurrencyConversion(BigDecimal dAmount, String sFromCurrency, String sToCurrency) throws Exception{
        BigDecimal dRate = null;

        if(!sFromCurrency.equals("") &&
                (sToCurrency.equals("") || sToCurrency.equals("EUR"))){
            dRate = new BigDecimal(hConversions.get(sFromCurrency).toString());
            if(dRate != null){
               dRate = new BigDecimal(dAmount.divide(dRate, 4).toString());
            }else{
               throw new Exception("Error in conversion. Currency " + sFromCurrency + " not found.");
            }
        }else if((sFromCurrency.equals("") ||
                  sFromCurrency.equals("EUR")) &&
                 !sToCurrency.equals("") ){
            dRate = new BigDecimal(hConversions.get(sToCurrency).toString());
            if(dRate != null){
               dRate = new BigDecimal(dAmount.multiply(dRate).toString());
            }else{
               throw new Exception("Error in conversion. Currency '" + sToCurrency + "' not found.");
            }
        }else{
           dRate = new BigDecimal(hConversions.get(sFromCurrency).toString());
           if(dRate != null){
              // The EUR value is rounded to the amount's scale before the second rate is applied.
              // 100 DEM (scale 0) becomes 51 EUR, not 51.13, and then 334.53807 FRF.
              dRate = new BigDecimal(dAmount.divide(dRate, 4).toString());

              BigDecimal dLastRate = new BigDecimal(hConversions.get(sToCurrency).toString());
              if(dLastRate != null){
                  dRate = new BigDecimal(dRate.multiply(dLastRate).toString());
              }else{
                 throw new Exception("Error in conversion. Currency '" + sToCurrency + "' not found.");
              }
           }else{
              throw new Exception("Error in conversion. Currency '" + sFromCurrency + "' not found.");
           }
        }

        return dRate;
    }


   public static BigDecimal format(double d) {
       return format(d, BigDecimal.ROUND_HALF_UP);
   }

   public static BigDecimal format(double d, int roundStyle) {
       return format(d, roundStyle, CURRENCY_PRECISION);
   }

   /**
    * new BigDecimal(double) keeps the exact binary value, so format(2.675) gives 2.67 with
    * HALF_UP, since the stored double lies just below 2.675.
    */
   public static BigDecimal format(double d, int roundStyle, int prec) {
       BigDecimal bd = new BigDecimal(d);

       return bd.setScale(prec, roundStyle);
   }



}
