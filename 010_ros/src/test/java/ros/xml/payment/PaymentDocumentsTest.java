/*
 * Tests that payment forms survive being written to XML and read back. Most tests fill form
 * objects, write them with a writer onto an XMLWriter over a byte buffer, close the XMLWriter, and
 * then parse the same bytes with the DOM readers or the SAX PaymentFileReader and compare fields.
 * Other tests pass hand-written XML straight to a reader to check how it chooses or drops parts.
 * One test checks that the income tax mapper hands each payment type to the mapper set for it.
 */
package ros.xml.payment;

import static org.junit.Assert.*;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.math.BigDecimal;
import java.util.Date;
import java.util.Vector;

import org.junit.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

import ros.form.Form;
import ros.form.payment.LaserPayment;
import ros.form.payment.OfflinePayment;
import ros.form.payment.OnlinePayment;
import ros.form.payment.PREMPayment;
import ros.form.payment.Payment;
import ros.form.payment.PaymentDeclaration;
import ros.form.payment.PaymentStaging;
import ros.form.payment.ThirdPartyCardPayment;
import ros.form.pwor.StandaloneCTITCGTPayment;
import ros.form.pwor.StandalonePayment;
import ros.xml.XMLReader;
import ros.xml.XMLWriter;
import ros.xml.estamping.EStampingOfflineXMLWriter;
import ros.xml.pwor.StandalonePaymentReader;
import ros.xml.pwor.StandalonePaymentWriter;
import ros.xml.sax.XMLReaderSAX;
import ros.xml.sax.payment.PaymentFileReader;

/**
 * J33: payment documents written by the writers and read back by the DOM and SAX readers.
 */
public class PaymentDocumentsTest {

	/**
	 * The payment date is far in the future, so the writer keeps it as given. A past date is
	 * written as today, as the test at 134 shows, which would break the exact-date assertions.
	 */
	private static final String FUTURE = "31/12/2099";

	/**
	 * Wraps the written bytes in a new stream, so each call parses the document again from the
	 * start.
	 */
	private static XMLReader dom(ByteArrayOutputStream out) throws Exception {
		return new XMLReader(new ByteArrayInputStream(out.toByteArray()));
	}

	@Test
	public void offlinePaymentFileIsWrittenAndReadBack() throws Exception {
		PaymentStaging staging = new PaymentStaging();
		staging.setCustomerName("Joe Bloggs");
		staging.setRegistrationNumber("1234567T");
		staging.setPaymentType(new Integer(4));
		staging.setDateAnnualPeriodStart("01/01/2026");
		staging.setDateAnnualPeriodEnd("31/12/2026");
		PaymentDeclaration declaration = new PaymentDeclaration();
		declaration.setPrelimITAmount("1000.00");
		declaration.setBalanceAmt("250.50");
		declaration.setTotalPayAndFileLiability("1250.50");
		Payment payment = new Payment();
		payment.setPaymentAmount("1250.50");
		payment.setPaymentDate(FUTURE);
		LaserPayment laser = new LaserPayment();
		laser.setCardNumber("6789");
		laser.setCardExpiryDate("08/27");
		laser.setCardType(new Integer(2));
		payment.setPaymentMethod(laser);
		OfflinePayment offline = new OfflinePayment();
		offline.setPaymentStaging(staging);
		offline.setPaymentDeclaration(declaration);
		offline.setPayment(payment);

		ByteArrayOutputStream out = new ByteArrayOutputStream();
		XMLWriter xw = new XMLWriter(out);
		new OfflinePaymentWriter(xw).write(offline);
		xw.close();

		// The SAX path reads every payment in the file into a Vector, so a document holding one
		// OfflinePayment gives exactly one element.
		Vector all = new PaymentFileReader(new XMLReaderSAX(new ByteArrayInputStream(out.toByteArray()))).readAll();
		assertEquals(1, all.size());
		OfflinePayment read = (OfflinePayment) all.get(0);
		assertEquals("Joe Bloggs", read.getPaymentStaging().getCustomerName());
		assertEquals("1234567T", read.getPaymentStaging().getRegistrationNumber());
		assertEquals(new Integer(4), read.getPaymentStaging().getPaymentType());
		assertEquals("31/12/2026", read.getPaymentStaging().getDateAnnualPeriodEndAsString());
		assertEquals("1000.00", read.getPaymentDeclaration().getPrelimITAmountAsString());
		assertEquals("250.50", read.getPaymentDeclaration().getBalanceAmtAsString());
		assertEquals("1250.50", read.getPaymentDeclaration().getTotalPayAndFileLiabilityAsString());
		// The amount comes back as a BigDecimal, and BigDecimal.equals also compares scale, so the
		// read value must keep both decimals of "1250.50".
		assertEquals(new BigDecimal("1250.50"), read.getPayment().getPaymentAmount());
		assertEquals(FUTURE, read.getPayment().getPaymentDateAsString());
		LaserPayment readLaser = (LaserPayment) read.getPayment().getPaymentMethod();
		assertEquals("6789", readLaser.getCardNumberAsString());
		assertEquals("08/27", readLaser.getCardExpiryDateAsString());
		// The card type was set as Integer 2 and is compared through its string form.
		assertEquals("2", readLaser.getCardTypeAsString());

		// The DOM readers give the same parts from the same file.
		XMLReader reader = dom(out);
		// The same parsed document goes to three separate DOM readers (staging, declaration,
		// details). Each one reads its own part, and all should agree with the SAX result above.
		assertEquals(1, reader.getFormVersion());
		assertEquals("Joe Bloggs", new PaymentStagingReader(reader).read().getCustomerName());
		assertEquals("250.50", new PaymentDeclarationReader(reader).read().getBalanceAmtAsString());
		assertEquals("6789", ((LaserPayment) new PaymentDetailsReader(reader).read().getPaymentMethod()).getCardNumberAsString());
	}

	@Test
	public void declarationWithNoPaymentDropsThePaymentDetails() throws Exception {
		// The noPayment flag is true while a PaymentDetails element with an amount is still
		// present. The reader is expected to trust the flag and leave the payment null.
		String doc = "<OfflinePayment><PaymentStaging custName=\"A\" taxType=\"1\"/>"
				+ "<PaymentDeclaration noPayment=\"true\" balancingAmount=\"0\"/>"
				+ "<PaymentDetails nilDeclaration=\"false\" paymentAmount=\"10.00\"><PaymentMethod type=\"10\"/></PaymentDetails>"
				+ "</OfflinePayment>";
		OfflinePayment read = new PaymentFileReader(new XMLReaderSAX(doc)).read();
		assertTrue(read.getPaymentDeclaration().isNoPayment());
		assertNull(read.getPayment());
	}

	@Test
	public void cardOnlyPaymentKeepsItsAmountAndCard() throws Exception {
		Payment payment = new Payment();
		payment.setPaymentAmount("99.90");
		ThirdPartyCardPayment card = new ThirdPartyCardPayment();
		// The card-only method is set through setThirdPartyCardMethod instead of setPaymentMethod.
		// The read-back checks it through the matching getter.
		card.setCardTypeROS(new Integer(3));
		// The charge is set with one decimal and read back at 130 as the display string "1.50".
		// The rate keeps scale 4 and is compared as a BigDecimal.
		card.setCardServiceCharge(new BigDecimal("1.5"));
		card.setCardServiceRate(new BigDecimal("0.0150"));
		payment.setThirdPartyCardMethod(card);

		ByteArrayOutputStream out = new ByteArrayOutputStream();
		XMLWriter xw = new XMLWriter(out);
		new PaymentWriter(xw).write(payment);
		xw.close();

		Payment read = new PaymentReader(dom(out)).read();
		assertEquals(new BigDecimal("99.90"), read.getPaymentAmount());
		assertEquals(new Integer(3), read.getThirdPartyCardMethod().getCardTypeROS());
		assertEquals("1.50", read.getThirdPartyCardMethod().getCardServiceChargeToDisplay());
		assertEquals(new BigDecimal("0.0150"), read.getThirdPartyCardMethod().getCardServiceRate());
	}

	@Test
	public void writingAPastPaymentDateLeavesTheCallersDate() throws Exception {
		Payment payment = new Payment();
		payment.setPaymentDate("01/02/2003");
		// This keeps the caller's date so the test can show that writing a past date does not
		// change the Payment object itself.
		Date before = payment.getPaymentDate();

		ByteArrayOutputStream out = new ByteArrayOutputStream();
		XMLWriter xw = new XMLWriter(out);
		new PaymentWriter(xw).write(payment);
		xw.close();

		assertEquals(before, payment.getPaymentDate());
		// Only the written attribute changes. It holds today's date in Form.formatDate form, not
		// the 2003 date that was set.
		assertEquals(Form.formatDate(new Date()), dom(out).getRoot().getAttribute("paymentdate"));
	}

	@Test
	public void everyPREMAmountSurvivesTheReader() throws Exception {
		// With the paye, prsi, usc and lpt attributes present, PaymentReader returns a
		// PREMPayment, which the cast on the next line relies on. Each amount is then checked in
		// its string form.
		String doc = "<Payment amount=\"400.00\" paye=\"100.00\" prsi=\"200.00\" usc=\"60.00\" lpt=\"40.00\"/>";
		PREMPayment prem = (PREMPayment) new PaymentReader(new XMLReader(new ByteArrayInputStream(doc.getBytes()))).read();
		assertEquals("400.00", prem.getPaymentAmountAsString());
		assertEquals("100.00", prem.getPAYEAmountAsString());
		assertEquals("200.00", prem.getPRSIAmountAsString());
		assertEquals("60.00", prem.getUSCAmountAsString());
		assertEquals("40.00", prem.getLPTAmountAsString());
	}

	@Test
	public void corporationTaxStandalonePaymentIsWrittenAndReadBack() throws Exception {
		StandalonePayment base = new StandalonePayment();
		// The form type is set as the string "5" and read back at 184 as the int 5.
		base.setCdTypeAcct(30);
		base.setFormType("5");
		base.setStartDate("01/01/2026");
		base.setEndDate("31/12/2026");
		Payment payment = new Payment();
		payment.setPaymentAmount("5000.00");
		payment.setPaymentDate(FUTURE);
		payment.setDueDate("23/09/2027");
		payment.setPaymentMethod(new OnlinePayment());
		base.setPayment(payment);
		// Built from the base payment. The read-back checks the base's account type, form type,
		// start date and payment alongside the prelim and final dates set here.
		StandaloneCTITCGTPayment ct = new StandaloneCTITCGTPayment(base);
		ct.setPrelimDate("23/06/2026");
		ct.setFinalDate("23/09/2027");

		ByteArrayOutputStream out = new ByteArrayOutputStream();
		XMLWriter xw = new XMLWriter(out);
		new StandalonePaymentWriter(xw).write(ct);
		xw.close();

		// StandalonePaymentReader returns the CT subtype for this document, so the cast and the
		// getPrelimDate and getFinalDate checks depend on the writer recording that type.
		StandaloneCTITCGTPayment read = (StandaloneCTITCGTPayment) new StandalonePaymentReader(dom(out)).read();
		assertEquals(30, read.getCdTypeAcct());
		assertEquals(5, read.getFormType());
		assertEquals("01/01/2026", read.getStartDateAsString());
		assertEquals("23/06/2026", read.getPrelimDateAsString());
		assertEquals("23/09/2027", read.getFinalDateAsString());
		assertEquals("23/09/2027", read.getPayment().getDueDateAsString());
		assertEquals("5000.00", read.getPayment().getPaymentAmountAsString());
		assertTrue(read.getPayment().getPaymentMethod() instanceof OnlinePayment);
	}

	@Test
	public void mapperSendsOfflineAndOnlinePaymentsToTheirOwnMapper() throws Exception {
		// An XMLWriter with a null stream is used only for its Document. The two separate
		// documents act as markers, so assertSame can tell which stub mapper was called.
		final Document offlineDoc = new XMLWriter(null).getDocument();
		final Document onlineDoc = new XMLWriter(null).getDocument();
		IncomeTaxSubmissionPaymentMapper mapper = new IncomeTaxSubmissionPaymentMapper();
		mapper.setOfflinePaymentMapper(new PaymentMapper() {
			public Document mapPayment(Object payment) { return offlineDoc; }
		});
		mapper.setOnlinePaymentMapper(new PaymentMapper() {
			public Document mapPayment(Object payment) { return onlineDoc; }
		});
		// An OfflinePayment goes to the offline mapper and a PREMPayment to the online one. Any
		// other object, such as a String, gives null and reaches neither mapper.
		assertSame(offlineDoc, mapper.mapPayment(new OfflinePayment()));
		assertSame(onlineDoc, mapper.mapPayment(new PREMPayment()));
		assertNull(mapper.mapPayment("not a payment"));
	}

	@Test
	public void eStampingPaymentHoldsThePaymentAndTheStampDutyDocument() throws Exception {
		Payment payment = new Payment();
		payment.setPaymentAmount("750.00");
		payment.setPaymentDate(FUTURE);
		payment.setPaymentMethod(new OnlinePayment());

		ByteArrayOutputStream out = new ByteArrayOutputStream();
		XMLWriter xw = new XMLWriter(out);
		// The stamp duty return is passed as an XML string together with the payment, and both are
		// written into one document.
		new EStampingOfflineXMLWriter(xw).write(
				"<Return><StampDutyDocument documentId=\"D-42\" totalDue=\"750.00\"/></Return>", payment);
		xw.close();

		XMLReader reader = dom(out);
		// The root wraps StampDutyDocumentPayment items. The first item holds the
		// StampDutyDocument element, with its documentId kept, and the payment fields that
		// PaymentReader reads from the item Element.
		assertEquals("StampDutyDocumentPayments", reader.getRoot().getTagName());
		Element item = (Element) reader.getRoot().getElementsByTagName("StampDutyDocumentPayment").item(0);
		assertEquals("D-42", ((Element) item.getElementsByTagName("StampDutyDocument").item(0)).getAttribute("documentId"));
		Payment read = new PaymentReader(item).read();
		assertEquals("750.00", read.getPaymentAmountAsString());
		assertTrue(read.getPaymentMethod() instanceof OnlinePayment);
	}
}
