package ros.form.payment;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * Payment by a card through a third-party card service, which adds a service charge at a rate.
 */
public class ThirdPartyCardPayment implements Serializable
{
  Integer    nCardTypeROS;
  BigDecimal nCardServiceCharge;
  BigDecimal nCardServiceRate;

  public void setCardTypeROS(Integer nCardTypeROS) { this.nCardTypeROS = nCardTypeROS; }
  public Integer getCardTypeROS() { return nCardTypeROS; }

  public void setCardServiceCharge(BigDecimal n) { nCardServiceCharge = n; }
  public BigDecimal getCardServiceCharge() { return nCardServiceCharge; }

  public void setCardServiceRate(BigDecimal n) { nCardServiceRate = n; }
  public BigDecimal getCardServiceRate() { return nCardServiceRate; }

  /**
   * The charge in euro and cent, e.g. "1.50".
   */
  public String getCardServiceChargeToDisplay() {
    return (nCardServiceCharge == null) ? null
        : nCardServiceCharge.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
  }
}
