/*
 * Builds a domain notice message, converts it with OMUtils to the JAXB object and an XML string,
 * and validates that against the OM_RIS schema. It converts the text back and compares id, both
 * accounts and subject id. It then alters one account type in the text and expects validation to
 * throw SAXException.
 */
package ros.utils.om;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import ie.ixtetec.ros.type.OMNoticeMessage;
import ie.ixtetec.ros.type.OMNoticeMessageId;
import ie.ixtetec.type.AccountId;
import ie.ixtetec.type.AccountType;

import java.io.ByteArrayInputStream;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;
import org.w3c.dom.Document;
import org.xml.sax.SAXException;

import ros.xsd.SchemaValidator;

public class OMUtilsTest {

	/**
	 * Parsed namespace aware, since validating the qualified elements needs their namespace URIs.
	 */
	private static Document parse(String xml) throws Exception {
		DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
		dbf.setNamespaceAware(true);
		return dbf.newDocumentBuilder().parse(new ByteArrayInputStream(xml.getBytes("UTF-8")));
	}

	@Test
	public void correspondenceRoundTrip() throws Exception {
		OMNoticeMessage message = new OMNoticeMessage();
		message.setId(new OMNoticeMessageId("N-2024-17", 3));
		// The mixed-case CandE must come back as the same constant after both conversions.
		message.setAccountIdSubject(new AccountId(1234, AccountType.CandE, 1));
		message.setAccountIdAddressee(new AccountId(5678, AccountType.PAYE, 2));
		message.setSubjectId("1234567T");

		String xml = OMUtils.marshallString(OMUtils.generateXMLObject(message));
		SchemaValidator.getInstance().validate(SchemaValidator.RosSchema.OM_RIS, parse(xml));
		OMNoticeMessage back = OMUtils.generateDomainObject(OMUtils.unmarshallString(xml));

		assertEquals(message.getId(), back.getId());
		assertEquals(message.getAccountIdSubject(), back.getAccountIdSubject());
		assertEquals(message.getAccountIdAddressee(), back.getAccountIdAddressee());
		assertEquals("1234567T", back.getSubjectId());

		// an account type the schema does not know
		String bad = xml.replace(">PAYE<", ">PAYEE<");
		// Guards against a replace that changes nothing; if the XML held no >PAYE<, the validation
		// below would check the original text.
		assertTrue(bad, !bad.equals(xml));
		// Only SAXException counts as the expected rejection; any other exception fails the test.
		try {
			SchemaValidator.getInstance().validate(SchemaValidator.RosSchema.OM_RIS, parse(bad));
			fail("PAYEE is no account type");
		} catch (SAXException e) { }
	}
}
