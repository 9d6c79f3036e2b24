package ros.utils.om;

import ie.ixtetec.logging.Log;
import ie.ixtetec.om.messaging.ros.xml.ROSCorrespondence;
import ie.ixtetec.ros.type.OMNoticeMessage;
import ie.ixtetec.ros.type.OMNoticeMessageId;
import ie.ixtetec.type.AccountId;
import ie.ixtetec.type.AccountType;
import ie.ixtetec.util.jaxb.JAXBWrapper;

import ros.xsd.SchemaValidator;

public class OMUtils {

	/** instance of logger for this class */
	private static Log log = Log.getLog(OMUtils.class);

	/**
	 * Unmarshalls an XML string into a correspondence object.
	 * 
	 * @param message
	 * @return XML <code>ROSCorrespondence</code> object.
	 */
	public static ROSCorrespondence unmarshallString(String message) {

		// Unmarshalling uses the same package and OM_RIS schema as marshallString, so the two
		// round-trip the same document shape.
		JAXBWrapper myJAXBWrapper = new JAXBWrapper();

		// The cast holds only if the document root maps to ROSCorrespondence in that package.
		ROSCorrespondence correspondence = (ROSCorrespondence) myJAXBWrapper.unmarshallString(
				message, "ie.ixtetec.om.messaging.ros.xml", SchemaValidator.RosSchema.OM_RIS
						.getPath());

		return correspondence;
	}

	/**
	 * Marshalls a correspondence object into an XML string.
	 * 
	 * @param corr
	 * @return
	 */
	public static String marshallString(ROSCorrespondence corr) {

		JAXBWrapper myJAXBWrapper = new JAXBWrapper();

		return myJAXBWrapper.marshallToString(corr, "ie.ixtetec.om.messaging.ros.xml",
				SchemaValidator.RosSchema.OM_RIS.getPath());

	}

	/**
	 * Generate domain object.
	 * 
	 * @param correspondence
	 * @return
	 */
	public static OMNoticeMessage generateDomainObject(ROSCorrespondence correspondence) {
		// The notice id and notice number together form the message key.
		OMNoticeMessageId id = new OMNoticeMessageId();
		id.setNoticeId(correspondence.getIdNotice());
		id.setNumSeqNoticeId(correspondence.getNoticeNumber());

		/*
		 * Unfortunately, because the xml object was auto generated, it has a different
		 * AccoountType enumeration. So currently there is a one to one mapping involved.
		 */
		AccountId subject = new AccountId(correspondence.getSubjectAccountId().getIdInternal(),
				AccountType.valueOf(correspondence.getSubjectAccountId().getAccountType().name()),
				correspondence.getSubjectAccountId().getAccountSequence());
		// Both account ids must be present, or this fails with a NullPointerException. Like the
		// reverse mapping, this goes by constant name(), so the names must match on both sides.
		AccountId addressee = new AccountId(correspondence.getAddresseeAccountId().getIdInternal(),
				AccountType.valueOf(correspondence.getAddresseeAccountId().getAccountType()
						.name()), correspondence.getAddresseeAccountId().getAccountSequence());

		OMNoticeMessage omNoticeMessage = new OMNoticeMessage();
		omNoticeMessage.setId(id);
		omNoticeMessage.setAccountIdSubject(subject);
		omNoticeMessage.setAccountIdAddressee(addressee);
		omNoticeMessage.setSubjectId(correspondence.getSubjectId());
		omNoticeMessage.setSubNoticeId(correspondence.getIdSubNotice());
		return omNoticeMessage;
	}

	/**
	 * Generate XML object
	 * 
	 * @param omNoticeMessage
	 * @return
	 */
	public static ROSCorrespondence generateXMLObject(OMNoticeMessage omNoticeMessage) {
		ROSCorrespondence corr = new ROSCorrespondence();
		// getId() must not be null here.
		corr.setIdNotice(omNoticeMessage.getId().getNoticeId());
		corr.setNoticeNumber(omNoticeMessage.getId().getNumSeqNoticeId());

		/*
		 * Unfortunately, because the xml object was auto generated, it has a different
		 * AccoountType enumeration. So currently there is a one to one mapping involved.
		 */
		ie.ixtetec.om.messaging.ros.xml.AccountId subjectAccountId = new ie.ixtetec.om.messaging.ros.xml.AccountId();
		ie.ixtetec.om.messaging.ros.xml.AccountId addresseeAccountId = new ie.ixtetec.om.messaging.ros.xml.AccountId();
		subjectAccountId.setAccountSequence(omNoticeMessage.getAccountIdSubject()
				.getAccountSequence());
		subjectAccountId.setIdInternal(omNoticeMessage.getAccountIdSubject().getIdInternal());
		// The reverse mapping goes by name() into the XML enum's valueOf, so the constant names
		// must match on both sides. A rename on either side breaks one direction.
		subjectAccountId.setAccountType(ie.ixtetec.om.messaging.ros.xml.AccountType
				.valueOf(omNoticeMessage.getAccountIdSubject().getAccountType().name()));

		addresseeAccountId.setAccountSequence(omNoticeMessage.getAccountIdAddressee()
				.getAccountSequence());
		addresseeAccountId.setIdInternal(omNoticeMessage.getAccountIdAddressee().getIdInternal());
		addresseeAccountId.setAccountType(ie.ixtetec.om.messaging.ros.xml.AccountType
				.valueOf(omNoticeMessage.getAccountIdAddressee().getAccountType().name()));

		corr.setSubjectAccountId(subjectAccountId);
		corr.setAddresseeAccountId(addresseeAccountId);
		corr.setSubjectId(omNoticeMessage.getSubjectId());
		corr.setIdSubNotice(omNoticeMessage.getSubNoticeId());
		return corr;
	}
}
