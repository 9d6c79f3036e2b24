package ros.form.pwor;

/**
 * A standalone payment of interest (form 909).
 */
public class StandaloneInterestPayment extends StandalonePayment
{
  public StandaloneInterestPayment(StandalonePayment sp) {
    super(sp);
  }
}
