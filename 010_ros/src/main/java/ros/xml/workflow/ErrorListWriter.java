package ros.xml.workflow;

import java.util.Iterator;

import org.w3c.dom.Element;

import ros.form.ErrorList;
import ros.utils.Log;
import ros.workflow.ErrorDetail;
import ros.xml.NSElementWriter;
import ros.xml.XMLWriter;

/**
 * A class to write Workflow error messages
 */

public class ErrorListWriter extends NSElementWriter implements ErrorListConstants {

	private static Log log = Log.getLog(ErrorListWriter.class);

	/**
	 * A basic constructor
	 *
	 * @param writer A reference to an xml writer object
	 * @param parent The parent element to the error list element
	 */
	public ErrorListWriter(XMLWriter writer, Element parent) {
		super(writer, parent);
	}

	public void write(ErrorList errList) {
		// Only this top-level list uses createElement; nested lists are created with
		// createSubElement under their parent list.
		Element errorElement = createElement(ELEM_ERRORLIST);
		write(errorElement, errList);
	}

	/**
	 * Errors are written before nested lists. Recursion follows the nesting depth, so each nested
	 * ErrorList becomes a child ErrorList element of its parent.
	 */
	protected void write(Element element, ErrorList errList) {

		//The root attribute
		setAttribute(element, ATTR_TARGET, errList.getTarget());

		//Write the Errors
		Iterator iter = errList.getErrors().iterator();

		while (iter.hasNext()) {
			write(element, (ErrorDetail) iter.next());
		}

		//Write the Nested Errors
		Iterator iter1 = errList.getNestedLists().iterator();

		while (iter1.hasNext()) {
			Element nestedListElement = createSubElement(ELEM_ERRORLIST, element);
			write(nestedListElement, (ErrorList) iter1.next());
		}
	}

	protected void write(Element element, ErrorDetail err) {
		// One Error element per detail, with target and code attributes and the message as text.
		Element errorElement = createSubElement(ELEM_ERROR, element);
		setAttribute(errorElement, ATTR_TARGET, err.getTarget());
		setAttribute(errorElement, ATTR_CODE, err.getCodeAsString());
		setText(errorElement, err.getErrorMessage());
	}
}
