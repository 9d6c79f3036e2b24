/*
 * Writes a Form 11 acknowledgement. A successful Acknowledgement becomes an Acknowledgement
 * element filled by the inherited writer. A failed one becomes an Errors element with one Error
 * child per error in all its ErrorLists. The setNamespace flag decides whether these elements are
 * put in the namespace given to the constructor.
 */
package ros.xml.form11.sharedservices;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import ros.form.ErrorList;
import ros.workflow.Acknowledgement;
import ros.xml.XMLWriter;
import ros.xml.workflow.AcknowledgementWriter;

public class Form11AcknowledgementWriter extends AcknowledgementWriter implements Form11XMLConstants {


	protected String sNamespace;

	
	public Form11AcknowledgementWriter(XMLWriter writer, String sNamespace) 
	{
		super(writer,null);
		this.sNamespace = sNamespace;
	}
	
	public Form11AcknowledgementWriter(XMLWriter writer, Element parent,String sNamespace) 
	{
		super(writer,parent);
		this.sNamespace = sNamespace;
	}
	
	@Override
	public void write(Acknowledgement ack, boolean setNamespace)
	{
			
		// The success flag picks exactly one root element, Acknowledgement or Errors, never both.
		if(ack.isSuccess()) 
		{
		
			root = setNamespace ? createElementNS(sNamespace,Form11XMLConstants.ACKNOWLEDGEMENT) : createElement(Form11XMLConstants.ACKNOWLEDGEMENT);
			super.write(root,ack);
		} 
		else {
		
		root = setNamespace ? createElementNS(sNamespace,Form11XMLConstants.ERRORS): createElement(Form11XMLConstants.ERRORS);
		ErrorsWriter writer = new ErrorsWriter(super.getWriter(),root);
		// Each ErrorList is written into the same Errors element, one after another. An empty
		// array leaves Errors with no children.
		ErrorList[] errorLists = ack.getErrorLists();
		for(int i = 0; i < errorLists.length; i++) {
			ErrorList errorList = errorLists[i];
			if(setNamespace) {			
				writer.write(root,errorList,sNamespace);
			}
			else {
				writer.write(root,errorList);
			}
		}
	}
		

	}
	
	
	@Override
	protected void write(Object summaryCalc){
		// Relies on root having been set already, as write(Acknowledgement, boolean) does. The
		// summary element is imported because it comes from another Document.
		Document tempDoc = root.getOwnerDocument();
		Node tempNode = tempDoc.importNode((Element)summaryCalc,true);
		// Namespace cleanup: clear the prefix on the imported node and two levels of its children
		tempNode.setPrefix(null);
		NodeList childNodes = tempNode.getChildNodes();
		for(int i=0;i<childNodes.getLength();i++){
			Node childNode = childNodes.item(i);
			childNode.setPrefix(null);
			NodeList childchildNodes = childNode.getChildNodes();
			for(int j=0;j<childchildNodes.getLength();j++){
				Node childchildNode = childchildNodes.item(j);
				childchildNode.setPrefix(null);
			}
		}
		root.appendChild(tempNode);
	}
}
