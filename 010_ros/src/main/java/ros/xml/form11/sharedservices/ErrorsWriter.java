/*
 * Writes a list of errors as Error elements, each carrying one message attribute, under a given
 * element. The list overloads walk an ErrorList and pass each ErrorDetail to the single-error
 * write. A null namespace picks the plain createSubElement path, and anything else picks
 * createSubElementNS.
 */
package ros.xml.form11.sharedservices;

import java.util.Iterator;

import org.w3c.dom.Element;

import ros.form.ErrorList;
import ros.workflow.ErrorDetail;
import ros.xml.NSElementWriter;
import ros.xml.XMLWriter;

public class ErrorsWriter extends NSElementWriter {

	public ErrorsWriter(XMLWriter writer, Element parent) {
		super(writer, parent);
	}

	/**
	 * Write a list of error messages
	 */
	protected void write(Element element,ErrorList errList)
	{
		// Each entry is cast to ErrorDetail, so any other object in the list throws
		// ClassCastException. An empty list writes nothing.
		Iterator iter=errList.getErrors().iterator();
		
		while(iter.hasNext()) {
			// Passing null namespace makes each Error element un-namespaced.
			write(element,(ErrorDetail)iter.next(),null);			
		}
	}
	

	/**
	 * Write a list of error messages
	 */
	protected void write(Element element,ErrorList errList, String sNamespace)
	{
		Iterator iter = errList.getErrors().iterator();

		while(iter.hasNext()) {
			write(element,(ErrorDetail)iter.next(), sNamespace);			
		}
	}
	
	
	/**
	 * Write an error message
	 */
	protected void write(Element element, ErrorDetail err, String sNamespace)
	{
		Element errorElement = null;
		if(sNamespace != null){
			errorElement = createSubElementNS(element,sNamespace,Form11XMLConstants.ERROR);
		}
		else {
			errorElement = createSubElement(Form11XMLConstants.ERROR,element);
		}
		setAttribute(errorElement,Form11XMLConstants.MESSAGE, err.getErrorMessage());
	}

}
