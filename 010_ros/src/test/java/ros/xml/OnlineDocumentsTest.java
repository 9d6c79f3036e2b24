/*
 * Each test builds an online-service object, writes it with its writer onto an XMLWriter, and
 * either reads it back with the matching reader or inspects the written DOM. An XMLWriter given a
 * stream is closed and its bytes read back. One given null is never closed, and its document is
 * taken from getDocument. Requests as the web tier receives them are parsed namespace aware, and
 * the readers get the root element. Each test builds its own writers, so no state passes between
 * tests.
 */
package ros.xml;

import static org.junit.Assert.*;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Vector;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import ros.form.ErrorList;
import ros.form.online.CISSelection;
import ros.form.online.TaxRegistration;
import ros.form.response.VRTDeferredResponse;
import ros.form.response.VRTFactResponse;
import ros.services.data.AccountRegistration;
import ros.services.data.CttAcct;
import ros.services.data.PaymentsList;
import ros.utils.TaxTypeResolver;
import ros.workflow.Acknowledgement;
import ros.workflow.ErrorDetail;
import ros.workflow.admin.RegistrationPermissionDetail;
import ros.workflow.agent.ClientDescription;
import ros.xml.admin.PermissionListWriter;
import ros.xml.agent.ClientListWriter;
import ros.xml.cis.CISSelectionReader;
import ros.xml.cis.PaymentsWriter;
import ros.xml.response.VRTDeferredResponseReader;
import ros.xml.response.VRTDeferredResponseWriter;
import ros.xml.response.VRTFactResponseReader;
import ros.xml.rdi.RDIAcknowledgementWriter;
import ros.xml.response.VRTFactResponseWriter;
import ros.xml.workflow.TaxRegistrationReader;

/**
 * J34: online-service documents written by the writers and read back, or read from a document of
 * our own as the web tier receives it.
 */
public class OnlineDocumentsTest {

	/** The web tier parses requests namespace aware, as the namespace readers need. */
	private static Element parseNS(String xml) throws Exception {
		DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
		// Without namespace awareness, DOM leaves getLocalName and getNamespaceURI null, and the
		// ClientList check relies on the local name.
		dbf.setNamespaceAware(true);
		return dbf.newDocumentBuilder().parse(new ByteArrayInputStream(xml.getBytes("UTF-8"))).getDocumentElement();
	}

	@Test
	public void vrtFactResponseIsWrittenAndReadBack() throws Exception {
		VRTFactResponse response = new VRTFactResponse();
		// Every value is set and compared as a string, so trailing zeros such as 1200.00 must
		// survive the round trip.
		response.setRosID("4711");
		response.setDateReceived("15/03/2026");
		response.setMessage("Accepted");
		response.setVrtDebit("1200.00");
		response.setCarryForwardDebit("10.00");
		response.setCarryForwardCredit("20.00");
		response.setLodgementsCredit("1500.50");
		response.setAccountBalance("300.50");
		response.setCrDr("CR");
		response.setRtTotalBalance("290.50");

		ByteArrayOutputStream out = new ByteArrayOutputStream();
		XMLWriter xw = new XMLWriter(out);
		new VRTFactResponseWriter(xw).write(response);
		xw.close();

		VRTFactResponse read = new VRTFactResponseReader(new XMLReader(new ByteArrayInputStream(out.toByteArray()))).read();
		assertEquals("4711", read.getRosIDAsString());
		assertEquals("15/03/2026", read.getDateReceivedAsString());
		assertEquals("Accepted", read.getMessage());
		assertEquals("1200.00", read.getVrtDebitAsString());
		assertEquals("10.00", read.getCarryForwardDebitAsString());
		assertEquals("20.00", read.getCarryForwardCreditAsString());
		assertEquals("1500.50", read.getLodgementsCreditAsString());
		assertEquals("300.50", read.getAccountBalanceAsString());
		assertEquals("CR", read.getCrDr());
		assertEquals("290.50", read.getRtTotalBalanceAsString());
		// MiscDebit was never set and must come back null, not empty.
		assertNull(read.getMiscDebitAsString());
	}

	@Test
	public void deferredResponseKeepsGuaranteeAndTakesTheCallersFormType() throws Exception {
		VRTDeferredResponse response = new VRTDeferredResponse();
		response.setFormType(7);
		response.setRosID("12");
		response.setGuarantee("5000.00");
		response.setTopUpsCredit("250.00");

		ByteArrayOutputStream out = new ByteArrayOutputStream();
		XMLWriter xw = new XMLWriter(out);
		new VRTDeferredResponseWriter(xw).write(response);
		xw.close();

		// The document was written with form type 7, but the reader is given 41 and the result
		// reports 41, so the type comes from the caller, not the document.
		VRTDeferredResponse read = new VRTDeferredResponseReader(new XMLReader(new ByteArrayInputStream(out.toByteArray()))).read(41);
		assertEquals(41, read.getFormType());
		assertEquals("5000.00", read.getGuaranteeAsString());
		assertEquals("250.00", read.getTopUpsCreditAsString());
	}

	@Test
	public void cisPaymentsStatementAnswersTheSelectionReadFromARequest() throws Exception {
		// The selection criteria arrive as attributes of the root element in the cis namespace.
		Element root = parseNS("<c:CISSelection xmlns:c=\"http://www.ros.ie/schemas/cis/\" taxtype=\"VAT\""
				+ " registration=\"1234567T\" from=\"01/01/2026\" to=\"30/06/2026\" currency=\"E\"/>");
		CISSelection selection = new CISSelectionReader(root).read();
		assertEquals("VAT", selection.getTaxType());
		assertEquals("1234567T", selection.getRegistration());
		assertEquals("01/01/2026", selection.getFromDateAsString());
		assertEquals("30/06/2026", selection.getToDateAsString());
		assertEquals("E", selection.getCurrency());

		PaymentsList payment = new PaymentsList();
		// Dates are ints in year, month, day digit order, and come out as day/month/year text.
		payment.nDtLodged = 20260214;
		payment.nDtAssessBegin = 20260101;
		payment.nDtAssessEnd = 20260228;
		// The trailing space is gone in the receipt attribute.
		payment.nIdRcptPyslp = "R123 ";
		payment.sDcPymtMthd = "ROS Debit Instruction";
		// An empty cheque number leaves the cheque attribute out.
		payment.sIdChequeNum = "";
		// Amounts get two decimals: 1500.5 becomes 1500.50, and the balance -20 becomes -20.00.
		payment.nAmReported = new BigDecimal("1500.5");
		// No stream here, so the statement is read from the writer's DOM.
		XMLWriter xw = new XMLWriter(null);
		new PaymentsWriter(xw, null).write(selection, new PaymentsList[] {payment}, null, new BigDecimal("-20"));
		Element statement = xw.getDocument().getDocumentElement();
		assertEquals("http://www.ros.ie/schemas/cis/", statement.getNamespaceURI());
		assertEquals("1234567T", statement.getAttribute("registration"));
		assertEquals("30/06/2026", statement.getAttribute("to"));
		assertEquals("-20.00", statement.getAttribute("balance"));
		Element written = (Element) statement.getElementsByTagName("Payment").item(0);
		assertEquals("14/02/2026", written.getAttribute("lodged"));
		assertEquals("R123", written.getAttribute("receipt"));
		assertEquals("1500.50", written.getAttribute("amount"));
		assertFalse(written.hasAttribute("cheque"));
	}

	@Test
	public void permissionListDecodesEachPermission() throws Exception {
		Vector permissions = new Vector();
		permissions.add(new RegistrationPermissionDetail("VAT", "1234567T", RegistrationPermissionDetail.VIEW));
		permissions.add(new RegistrationPermissionDetail("PAYE", "7654321W", RegistrationPermissionDetail.FILE));
		// 9 is neither VIEW nor FILE, so that entry is written with no permission attribute.
		permissions.add(new RegistrationPermissionDetail("CT", "1111111A", 9));

		XMLWriter xw = new XMLWriter(null);
		new PermissionListWriter(xw).write(permissions);

		NodeList list = xw.getDocument().getDocumentElement().getChildNodes();
		// getChildNodes counts text nodes too, so exactly three means the writer puts no
		// whitespace between the entries.
		assertEquals(3, list.getLength());
		assertEquals("view", ((Element) list.item(0)).getAttribute("permission"));
		assertEquals("7654321W", ((Element) list.item(1)).getAttribute("registration"));
		assertEquals("file", ((Element) list.item(1)).getAttribute("permission"));
		assertFalse(((Element) list.item(2)).hasAttribute("permission"));
	}

	/**
	 * Fills only code, entity id and name; other fields keep their defaults.
	 */
	private static AccountRegistration registration(int cdTypeAcct, String idEntity, String sName) {
		AccountRegistration registration = new AccountRegistration();
		registration.cdTypeAcct = cdTypeAcct;
		registration.idEntity = idEntity;
		registration.sName = sName;
		return registration;
	}

	@Test
	public void clientListIsWrittenAndItsRegistrationsReadBack() throws Exception {
		CttAcct vat = new CttAcct();
		vat.cdTypeAcct = 11;
		// The decode has a trailing space, yet the reader returns VAT without it.
		vat.dcTypeAcct = "VAT ";
		CttAcct paye = new CttAcct();
		paye.cdTypeAcct = 4;
		paye.dcTypeAcct = "PAYE";
		// The same resolver maps codes to decodes when writing and when reading, here 11 to VAT
		// and 4 to PAYE.
		TaxTypeResolver resolver = new TaxTypeResolver(Arrays.asList(new CttAcct[] {vat, paye}));
		ClientDescription client = new ClientDescription("Murphy Ltd", Arrays.asList(new AccountRegistration[] {
				registration(11, "1234567T", "Murphy Ltd"), registration(4, "1234567TH", "Murphy Ltd")}));

		ByteArrayOutputStream out = new ByteArrayOutputStream();
		XMLWriter xw = new XMLWriter(out);
		new ClientListWriter(xw).write(Arrays.asList(new ClientDescription[] {client}), resolver);
		xw.close();

		Element root = parseNS(out.toString("UTF-8"));
		assertEquals("ClientList", root.getLocalName());
		assertEquals("Murphy Ltd", ((Element) root.getElementsByTagName("ClientDescription").item(0)).getAttribute("name"));
		// Each read returns the next registration in document order, two here, then null.
		TaxRegistrationReader reader = new TaxRegistrationReader(root);
		TaxRegistration first = reader.read(resolver);
		assertEquals("VAT", first.getTaxTypeDecode());
		assertEquals(11, first.getTaxType());
		assertEquals("1234567T", first.getRegNumber());
		assertEquals(4, reader.read(resolver).getTaxType());
		assertNull(reader.read(resolver));
	}

	@Test
	public void acknowledgementCarriesTheNoticeNumberOrTheErrors() throws Exception {
		XMLWriter xw = new XMLWriter(null);
		// On success the notice number is written as the text of NoticeNumber.
		new RDIAcknowledgementWriter(xw).write(new Acknowledgement(123456789L), true);
		Element ok = xw.getDocument().getDocumentElement();
		assertEquals("http://www.ros.ie/schemas/rdi/", ok.getNamespaceURI());
		// The flag is written as the attribute text true or false.
		assertEquals("true", ok.getAttribute("success"));
		assertEquals("123456789", ok.getElementsByTagName("NoticeNumber").item(0).getTextContent());

		ErrorList errors = new ErrorList("RDI");
		ErrorDetail error = new ErrorDetail();
		error.setTarget("sortcode");
		error.setCode(2);
		error.setErrorMessage("Sort code is not valid");
		errors.addError(error);
		// A new writer, since the first one's document already holds the success acknowledgement.
		xw = new XMLWriter(null);
		new RDIAcknowledgementWriter(xw).write(new Acknowledgement(errors), false);
		Element failed = xw.getDocument().getDocumentElement();
		assertEquals("false", failed.getAttribute("success"));
		Element list = (Element) failed.getElementsByTagName("ErrorList").item(0);
		// The list's target, and each error's target and code, become attributes, and the message
		// becomes the element's text.
		assertEquals("RDI", list.getAttribute("target"));
		Element written = (Element) list.getElementsByTagName("Error").item(0);
		assertEquals("sortcode", written.getAttribute("target"));
		assertEquals("2", written.getAttribute("code"));
		assertEquals("Sort code is not valid", written.getTextContent());
	}
}
