/*
 * Plain, non-serializable holder for one user's identifiers and certificate details: the ran, the
 * registration, a long internal id, the ran the certificate had before rollover, an effective
 * date, the name recorded when the certificate was retrieved, and an administrator flag. It is
 * filled either through the seven-argument constructor or through setters, and no member validates
 * or derives anything.
 */
package ie.ixtetec.ros.type;

import java.util.Date;

public class User { 
    
    private String ran;

    private String registration;

    private long idInternal;

    private String ranOfCertBeforeRollover;

    private Date effectiveDate;

    private String nameWhenCertRetrieved;

    private boolean administrator;


    public User() {
    }

    /**
     * The arguments map by position: ranNum becomes ran, regNum becomes registration, and name
     * becomes nameWhenCertRetrieved. Several of them are Strings, so swapping two of them still
     * compiles and silently stores the values in the wrong fields.
     */
    public User(String ranNum, String regNum, long idInternal, String ranOfCertBeforeRollover,
        Date effectiveDate, String name, boolean administrator) {
        this.ran = ranNum;
        this.registration = regNum;
        this.idInternal = idInternal;
        this.ranOfCertBeforeRollover = ranOfCertBeforeRollover;
        // The Date is stored as the same object that was passed in, so later changes the caller
        // makes to it show through getEffectiveDate.
        this.effectiveDate = effectiveDate;
        this.nameWhenCertRetrieved = name;
        this.administrator = administrator;
    }

    public String getRan() {
        return ran;
    }

    public void setRan(String ran) {
        this.ran = ran;
    }

    public String getRegistration() {
        return registration;
    }

    public void setRegistration(String registration) {
        this.registration = registration;
    }

    public long getIdInternal() {
        return idInternal;
    }

    public void setIdInternal(long idInternal) {
        this.idInternal = idInternal;
    }

    public String getRanOfCertBeforeRollover() {
        return ranOfCertBeforeRollover;
    }

    public void setRanOfCertBeforeRollover(String ranOfCertBeforeRollover) {
        this.ranOfCertBeforeRollover = ranOfCertBeforeRollover;
    }

    /**
     * The administrator flag defaults to false when the no-argument constructor is used.
     */
    public boolean getAdministrator() {
        return administrator;
    }

    public void setAdministrator(boolean administrator) {
        this.administrator = administrator;
    }

    public Date getEffectiveDate() {
        return effectiveDate;
    }

    public void setEffectiveDate(Date effectiveDate) {
        this.effectiveDate = effectiveDate;
    }

    public String getNameWhenCertRetrieved() {
        return nameWhenCertRetrieved;
    }

    public void setNameWhenCertRetrieved(String nameWhenCertRetrieved) {
        this.nameWhenCertRetrieved = nameWhenCertRetrieved;
    }
}
