/*
 * JAXB root element for a correspondence: six child elements in the propOrder sequence, bound
 * through the fields, with the two accounts nested as AccountId elements. The empty type name
 * makes its type anonymous inside the ROSCorrespondence element. The package's namespace qualifies
 * every element.
 */
package ie.ixtetec.om.messaging.ros.xml;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * A correspondence (notice message) sent to a ROS customer.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "idNotice",
    "noticeNumber",
    "subjectAccountId",
    "addresseeAccountId",
    "subjectId",
    "idSubNotice"
})
@XmlRootElement(name = "ROSCorrespondence")
public class ROSCorrespondence {

    // Required in the schema sense only; a null IdNotice is left out on output rather than
    // refused.
    @XmlElement(name = "IdNotice", required = true)
    protected String idNotice;
    // A long cannot be null, so NoticeNumber is always written, and is 0 when unset or missing on
    // input.
    @XmlElement(name = "NoticeNumber")
    protected long noticeNumber;
    @XmlElement(name = "SubjectAccountId", required = true)
    protected AccountId subjectAccountId;
    @XmlElement(name = "AddresseeAccountId", required = true)
    protected AccountId addresseeAccountId;
    // The last two elements are optional; a null field is left out when marshalling.
    @XmlElement(name = "SubjectId")
    protected String subjectId;
    @XmlElement(name = "IdSubNotice")
    protected String idSubNotice;

    public String getIdNotice() {
        return idNotice;
    }

    public void setIdNotice(String value) {
        this.idNotice = value;
    }

    public long getNoticeNumber() {
        return noticeNumber;
    }

    public void setNoticeNumber(long value) {
        this.noticeNumber = value;
    }

    public AccountId getSubjectAccountId() {
        return subjectAccountId;
    }

    public void setSubjectAccountId(AccountId value) {
        this.subjectAccountId = value;
    }

    public AccountId getAddresseeAccountId() {
        return addresseeAccountId;
    }

    public void setAddresseeAccountId(AccountId value) {
        this.addresseeAccountId = value;
    }

    public String getSubjectId() {
        return subjectId;
    }

    public void setSubjectId(String value) {
        this.subjectId = value;
    }

    public String getIdSubNotice() {
        return idSubNotice;
    }

    public void setIdSubNotice(String value) {
        this.idSubNotice = value;
    }

}
