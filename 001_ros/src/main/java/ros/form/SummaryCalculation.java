package ros.form;

/**
 * The summary of a tax calculation.
 */
public class SummaryCalculation
{
  /**
   * One line of a tax calculation: an amount charged at a rate, and the tax that gives.
   */
  public static class TaxCalculationDetail implements java.io.Serializable
  {
    Double nAmount;
    Double nRate;
    Double nTax;

    public TaxCalculationDetail(Double nAmount, Double nRate, Double nTax) {
      this.nAmount = nAmount;
      this.nRate = nRate;
      this.nTax = nTax;
    }

    public String getAmountAsString() { return Form.formatDouble(nAmount); }
    public String getRateAsString() { return Form.formatDouble(nRate); }
    public String getTaxAsString() { return Form.formatDouble(nTax); }
  }
}
