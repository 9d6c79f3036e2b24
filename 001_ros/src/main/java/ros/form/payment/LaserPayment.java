package ros.form.payment;

/**
 * Payment by Laser debit card.
 */
public class LaserPayment extends PaymentMethod
{
  String  sCardNumber;
  String  sCardExpiryDate;
  Integer nCardType;

  public LaserPayment() {
    setPaymentMethodValue(new Integer(LASER));
  }

  public void setCardNumber(String s) { sCardNumber = parseString(s); }
  public String getCardNumberAsString() { return sCardNumber; }

  /**
   * The expiry is kept as printed on the card, e.g. "08/27".
   */
  public void setCardExpiryDate(String s) { sCardExpiryDate = parseString(s); }
  public String getCardExpiryDateAsString() { return sCardExpiryDate; }

  public void setCardType(Integer nCardType) { this.nCardType = nCardType; }
  public String getCardTypeAsString() { return (nCardType == null) ? null : nCardType.toString(); }
}
