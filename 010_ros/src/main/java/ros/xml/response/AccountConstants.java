/*
 * Names for account response XML: the Debits, Credits and Balance elements, the amount and status
 * attributes, and RealtimeBalance with its three attributes.
 */
package ros.xml.response;

public interface AccountConstants extends ResponseConstants {
  String DEBITS = "Debits";
  String CREDITS = "Credits";
  String BALANCE = "Balance";
  String AMOUNT = "amount";
  String STATUS = "status";
  String REAL_TIME_BALANCE = "RealtimeBalance";
  String REAL_TIME_DEFERRED = "realtimeDeferred";
  String REAL_TIME_FACT = "realtimeFact";
  String REAL_TIME_TOTAL = "realtimeTotal";
}
