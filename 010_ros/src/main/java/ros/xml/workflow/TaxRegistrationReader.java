package ros.xml.workflow;

import org.w3c.dom.Attr;
import org.w3c.dom.Element;

import ros.form.online.TaxRegistration;
import ros.utils.Log;
import ros.utils.TaxTypeResolver;
import ros.xml.ElementReader;

/**
 * A class to read TaxRegistration details from a parsed document.
 */
public class TaxRegistrationReader extends ElementReader implements TaxRegistrationXMLConstants {

	/* Logging facilities */
	private static Log log = Log.getLog(TaxRegistrationReader.class);

	/**
	 * Constructor.
	 */
	public TaxRegistrationReader(Element root) {
		super(root, ELEM_TAX_REGISTRATION);
	}

	/** 
	 * Reads the TaxRegistration Information from an XML fragment.
	 *
	 * @param taxTypeResolver Resolves the tax type decode into a tax type.
	 */
	public TaxRegistration read(TaxTypeResolver taxTypeResolver) {
		// Stays null, and null is returned, when no further TaxRegistration element is found.
		TaxRegistration registration = null;

		//Get the element corresponding to this
		Element element = nextElement();
		log.debug("element: " + element);
		if (element != null) {

			//Yes, create the registration object
			registration = new TaxRegistration();
			Attr attr;

			//The Tax Type Decode attribute
			if ((attr = element.getAttributeNode(ATTR_TAX_TYPE)) != null) {
				// Both the raw decode and the resolved type are stored, so taxTypeResolver must be
				// non-null whenever a taxtype attribute is present.
				registration.setTaxTypeDecode(attr.getValue().trim());
				registration.setTaxType(taxTypeResolver.resolveDecode(attr.getValue().trim()));
			}

			//The Registration attribute
			if ((attr = element.getAttributeNode(ATTR_REGISTRATION)) != null) {
				registration.setRegNumber(attr.getValue().trim());
			}
		}
		return registration;
	}
}
