/*
 * Holds the nine employer fields as text. reset clears them all together with any recorded errors.
 * validate rebuilds the error list on every call, so its result depends only on the current field
 * values.
 */
package ros.form.employer;

import ros.form.Form;

/**
 * Employer details edited on the launcher's employer screen and saved as a .emp file. Error
 * field codes 0-8 follow the order of the nine properties below; the length limits are those of
 * the employer screen's fields.
 */
public class Employer extends Form {

    /**
     * Setters store the text exactly as given, with no trimming or parsing, so only validate can
     * report a problem with a value.
     */
    String sEmployerNumber;
    String sEmployerName;
    String sTradeName;
    String sAddress1;
    String sAddress2;
    String sAddress3;
    String sContactName;
    String sPhoneNumber;
    String sFaxNumber;

    public void setEmployerNumber(String sEmployerNumber) {
        this.sEmployerNumber = sEmployerNumber;
    }
    public String getEmployerNumber() {
        return sEmployerNumber;
    }
    public void setEmployerName(String sEmployerName) {
        this.sEmployerName = sEmployerName;
    }
    public String getEmployerName() {
        return sEmployerName;
    }
    public void setTradeName(String sTradeName) {
        this.sTradeName = sTradeName;
    }
    public String getTradeName() {
        return sTradeName;
    }
    public void setAddress1(String sAddress1) {
        this.sAddress1 = sAddress1;
    }
    public String getAddress1() {
        return sAddress1;
    }
    public void setAddress2(String sAddress2) {
        this.sAddress2 = sAddress2;
    }
    public String getAddress2() {
        return sAddress2;
    }
    public void setAddress3(String sAddress3) {
        this.sAddress3 = sAddress3;
    }
    public String getAddress3() {
        return sAddress3;
    }
    public void setContactName(String sContactName) {
        this.sContactName = sContactName;
    }
    public String getContactName() {
        return sContactName;
    }
    public void setPhoneNumber(String sPhoneNumber) {
        this.sPhoneNumber = sPhoneNumber;
    }
    public String getPhoneNumber() {
        return sPhoneNumber;
    }
    public void setFaxNumber(String sFaxNumber) {
        this.sFaxNumber = sFaxNumber;
    }
    public String getFaxNumber() {
        return sFaxNumber;
    }

    public void reset() {
        // Chained assignments null three fields at a time, and the errors are cleared too, so a
        // reset form reports none.
        sEmployerNumber = sEmployerName = sTradeName = null;
        sAddress1 = sAddress2 = sAddress3 = null;
        sContactName = sPhoneNumber = sFaxNumber = null;
        resetErrors();
    }

    /**
     * The employer number (which names the .emp file) and the employer name are required.
     */
    public void validate(boolean bAll) {
        // Errors are cleared first so that calling validate twice does not report the same problem
        // twice.
        resetErrors();
        requiredField(sEmployerNumber, 0, true);
        requiredField(sEmployerName, 1, true);
        // Length checks run after the required checks and use the same codes. An employer number
        // of 11 characters such as "12345678901" records an error under code 0 even though the
        // field is present.
        maxLength(sEmployerNumber, 0, 10);
        maxLength(sEmployerName, 1, 30);
        maxLength(sTradeName, 2, 30);
        maxLength(sAddress1, 3, 30);
        maxLength(sAddress2, 4, 30);
        maxLength(sAddress3, 5, 30);
        maxLength(sContactName, 6, 20);
        maxLength(sPhoneNumber, 7, 12);
        maxLength(sFaxNumber, 8, 12);
    }
}
