package ros.xml.workflow;

import org.w3c.dom.Element;

import ros.form.SummaryCalculation;
import ros.xml.NSElementWriter;
import ros.xml.XMLConstants;
import ros.xml.XMLWriter;

/**
 * Writes the amount, rate and tax of a tax calculation detail onto the root element.
 */

public class TaxCalculationDetailWriter extends NSElementWriter implements XMLConstants {
	Element root;

	public TaxCalculationDetailWriter(XMLWriter writer, Element root) {
		super(writer, root);
		this.root = root;
	}

	public void write(SummaryCalculation.TaxCalculationDetail tax) {
		// A null detail writes nothing. Otherwise the three attributes go straight onto root and
		// no child element is created.
		if (tax != null) {
			setAttribute(root, "amount", tax.getAmountAsString());
			setAttribute(root, "rate", tax.getRateAsString());
			setAttribute(root, "tax", tax.getTaxAsString());
		}
	}

}
