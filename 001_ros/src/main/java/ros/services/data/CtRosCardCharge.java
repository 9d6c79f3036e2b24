/*
 * Plain bean pairing a card type code with its description and a BigDecimal service charge, read
 * and written through getters and setters. The constructor sets nothing, so dcCardType and
 * serviceCharge start null and cardType starts at 0.
 */
package ros.services.data;

import java.math.BigDecimal;

public class CtRosCardCharge {


  private int cardType;
  private String dcCardType;
  private BigDecimal serviceCharge;

  public CtRosCardCharge(){

  }

  public int getCardType() {
    return cardType;
  }

  public void setCardType(int cardType) {
    this.cardType = cardType;
  }

  public String getDcCardType() {
    return dcCardType;
  }

  public void setDcCardType(String dcCardType) {
    this.dcCardType = dcCardType;
  }

  public BigDecimal getServiceCharge() {
    return serviceCharge;
  }

  public void setServiceCharge(BigDecimal serviceCharge){
    this.serviceCharge = serviceCharge;
  }



}
