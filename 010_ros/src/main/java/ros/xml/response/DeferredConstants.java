/*
 * Attribute names read from and written to the deferred account's Debits and Credits elements,
 * plus the Guarantee element and the DeferredResponse root name.
 */
package ros.xml.response;

public interface DeferredConstants extends AccountConstants {
  String DEFERREDRESPONSE =	"DeferredResponse";
  String VRT =             "vrt";
  String MISC =            "misc";
  String PLUSADJUSTMENT =  "plusadjustment";
  String MINUSADJUSTMENT = "minusadjustment";
  String ADDITIONAL =      "additional";
  String DUTIES =          "duties";
  String TOPUPS =          "topups";
  String TOPUPREDEPOSIT =  "topupredeposit";
  String GUARANTEE =       "Guarantee";
}
