/*
 * Element and attribute names for the CIS statement XML, shared by the CIS readers and writers.
 * Capitalised values name sections and their row elements. Lower-case values name attributes,
 * several of which are reused across sections, such as description, start, end, due and balance.
 */
package ros.xml.cis;

public interface CISXMLConstants {
  
  String CISSELECTION = "CISSelection";

  String TAXTYPE = "taxtype";
  String REGISTRATION = "registration";
  /**
   * These attributes are read from a selection and are also written back onto each statement
   * header.
   */
  String TO = "to";
  String FROM = "from";
  String CURRENCY = "currency";

  String ASOF = "asof";
  String BALANCE = "balance";

    /**
     * Each section name pairs with one row name: Payments with Payment, Returns with Return,
     * RefundsRepayments with RefundRepayment, and so on.
     */
    String PAYMENTS = "Payments";

    String PAYMENT = "Payment";
    String LODGED = "lodged";
    String START = "start";
    String END = "end";
    String RECEIPT = "receipt";
    String METHOD = "method";
    String CHEQUE = "cheque";
    String AMOUNT = "amount";
    String RETURNS = "Returns";

  String RETURN = "Return";
  String DESCRIPTION = "description";
  String ISSUED = "issued";
  String DUE = "due";
  String RECEIVED = "received";

  String REFUNDSREPAYMENTS = "RefundsRepayments";

  String REFUNDREPAYMENT = "RefundRepayment";
  String CHARGESCOLLECTIONS = "ChargesCollections";

  String CHARGE = "Charge";
  String LIABILITY = "liability";
  String COLLECTIONS = "collections";

  String EVENTS = "Events";

  String EVENT = "Event";
  String DATE = "date";

  String ITEMSSUBMITTEDVIAROS = "ItemsSubmittedViaROS";

  String ITEM = "Item";
  String PREPARER = "preparer";
  String FIRSTSIGNER = "firstsigner";
  String SECONDSIGNER = "secondsigner";
  String SUBMITTED = "submitted";
  
  String SOAREQUESTCONFIRMED = "SOARequestConfirmed";
  String CONFIRMED = "confirmed";

  String REGISTRATIONDETAILS = "RegistrationDetails";

  /**
   * The row under RegistrationDetails is named Registration.
   */
  String REGISTRATIONDETAIL = "Registration";

  String RETURNSSELECTION = "ReturnsSelection";

  /**
   * The return attribute on a returns selection is read into that selection's form type.
   */
  String RETURNTYPE = "return";

  String OUTSTANDINGRETURNS = "OutstandingReturns";

  String OUTSTANDINGRETURN = "OutstandingReturn";

  String CLIENTNAME = "clientname";
}
