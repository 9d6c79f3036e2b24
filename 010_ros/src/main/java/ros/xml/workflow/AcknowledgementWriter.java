package ros.xml.workflow;

import org.w3c.dom.Element;

import ros.form.ErrorList;
import ros.utils.Log;
import ros.workflow.Acknowledgement;
import ros.xml.NSElementWriter;
import ros.xml.XMLWriter;

/**
 * This writes a WorkFlow Acknowledgement document
 */
public abstract class AcknowledgementWriter extends NSElementWriter implements AcknowledgementConstants {
	private static Log log = Log.getLog(AcknowledgementWriter.class);

	protected Element root;

	/**
	 * A base constructor that constructs a class adaption of NSElementWriter for writing the details of
	 * an Acknowledgement
	 *
	 * @param xw                  A reference to an XMLWriter
	 * @param refAcknowledgement. A reference to the root Acknowledgement element
	 */
	public AcknowledgementWriter(XMLWriter xw, Element refAcknowledgement) {
		super(xw, refAcknowledgement);
	}

	/**
	 * A method to write the output from a workflow module on completion
	 *
	 * @param root A reference to the root element
	 * @param ack  A workflow Acknowledgement object to be written to the outputstream
	 */
	public void write(Element root, Acknowledgement ack) {
		log.debug("AcknowledgementWriter#write");

		//Set the success case
		setAttribute(root, SUCCESS, ack.isSuccess() ? "true" : "false");

		// Success writes a NoticeNumber only for sign-and-submit and then the details through the
		// subclass. Failure writes the error lists and no details.
		if (ack.isSuccess()) {
			//Success case: Write the NoticeNumber element
			if (ack.isSignSubmit()) {
				Element noticeNumElement = createSubElement(NOTICENUMBER, root);
				setText(noticeNumElement, ack.getPrnAsString());
			}

			//Now write the Acknowledgement Details
			write(ack.getAcknowledgementDetails());
		} else {
			//Error Case: write the error message.
			write(root, ack.getErrorLists());
		}
	}

	/**
	 * Each ErrorList becomes its own ErrorList element under root; an empty array writes nothing,
	 * and a null array throws NullPointerException.
	 */
	protected void write(Element root, ErrorList[] errList) {

		ErrorListWriter writer = new ErrorListWriter(getWriter(), root);

		for (int i = 0; i < errList.length; i++) {
			writer.write(errList[i]);
		}
	}


	public abstract void write(Acknowledgement ack, boolean arg);

	/**
	 * Subclasses decide how acknowledgement details are written; this is called only on the
	 * success path.
	 */
	protected abstract void write(Object ret);
}
