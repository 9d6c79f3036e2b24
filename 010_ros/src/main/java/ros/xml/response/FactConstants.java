/*
 * Attribute names for the fact account's Debits and Credits elements and the FactResponse root;
 * carryforward, misc, adjustment and tempcf appear under both elements.
 */
package ros.xml.response;

public interface FactConstants extends AccountConstants {	
  String	FACTRESPONSE = "FactResponse";
  String	VRT =            "vrt";
  String	CARRYFORWARD =   "carryforward";
  String	MISC =           "misc";
  String	ADJUSTMENT =     "adjustment";
  String	TEMPCF =         "tempcf";
  String	DUTIESPAID =     "dutiespaid";
  String	LODGEMENTS =     "lodgements";
  String	OTHERREDEPOSIT = "otherredeposit";
}
