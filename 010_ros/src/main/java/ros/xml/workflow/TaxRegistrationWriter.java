package ros.xml.workflow;

import org.w3c.dom.Element;

import ros.services.data.AccountRegistration;
import ros.utils.TaxTypeResolver;
import ros.xml.NSElementWriter;
import ros.xml.XMLWriter;

/**
 * Writes the details of an account registration as a TaxRegistration element.
 */

public class TaxRegistrationWriter extends NSElementWriter implements TaxRegistrationXMLConstants {
	/**
	 * Base Constructor
	 *
	 * @param xw An <code>XMLWriter</code> object
	 */
	public TaxRegistrationWriter(XMLWriter xw) {
		// The one-argument form passes a null parent to NSElementWriter.
		this(xw, null);
	}

	/**
	 * Base Constructor
	 *
	 * @param xw     An <code>XMLWriter</code> object
	 * @param parent The reference element
	 */
	public TaxRegistrationWriter(XMLWriter xw, Element parent) {
		super(xw, parent);
	}

	/**
	 * Writes the TaxRegistration details
	 *
	 * @param registration    The account registration to write
	 * @param taxTypeResolver Resolves the account type into a tax type code
	 */
	public void write(AccountRegistration registration, TaxTypeResolver taxTypeResolver) {

		// If no registration details can be found - exit!
		if (registration == null) {
			// A null registration writes nothing, not even an empty element. Otherwise taxtype,
			// registration and name come from cdTypeAcct through resolveCode, then idEntity and
			// sName.
			return;
		}

		//Create a TaxRegistration Element.
		Element taxRegistrationElem = createElement(ELEM_TAX_REGISTRATION);

		//Tax Type
		setAttribute(taxRegistrationElem, ATTR_TAX_TYPE,
				taxTypeResolver.resolveCode(registration.cdTypeAcct));

		//Registration
		setAttribute(taxRegistrationElem, ATTR_REGISTRATION, registration.idEntity);

		//Name
		setAttribute(taxRegistrationElem, ATTR_NAME, registration.sName);
	}
}
