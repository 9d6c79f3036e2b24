/*
 * Value object carrying the criteria for an outstanding-returns search: a search type, a row cap,
 * account and form type codes, start and end values held as Integer, the iMandatoryRosFiler value
 * kept as a String, a client name and a tax registration number. All nine are set in the
 * constructor and can be changed through setters, while the internal client id is set only
 * afterwards. Fields are private and the class is serializable under serialVersionUID 1.
 */
package ros.services.search;

import java.io.Serializable;

/**
 * Places search criteria in a value object.
 */
public class OutstandingReturnsSearchRequest implements Serializable {

    private static final long serialVersionUID = 1L;

    private OutstandingReturnsSearchType searchType;
    /**
     * The only constructor replaces this -1 with its maxRows argument, so the stored value is
     * whatever the caller passes.
     */
    private int maxRows = -1;
    private Integer cdTypeAcct;
    private Integer cdTypeForm;
    private Integer dtStart;
    private Integer dtEnd;
    private String iMandatoryRosFiler;

    /**
     * Not a constructor argument: it stays null until setClientIdInternal is called.
     */
    private Integer clientIdInternal;

    /** Name of the client who filed the return */
    private String sClientName;

    /** Tax Registration Number */
    private String sTaxRegNum;

    /**
     * Stores each argument as given, with no checks, so any of the Integer or String criteria may
     * be null.
     */
    public OutstandingReturnsSearchRequest(OutstandingReturnsSearchType searchType, int maxRows, 
            Integer cdTypeAcct, Integer cdTypeForm, Integer dtStart, Integer dtEnd, String iMandatoryRosFiler, 
            String sClientName, String sTaxRegNum) {
        this.searchType = searchType;
        this.maxRows = maxRows;
        this.cdTypeAcct = cdTypeAcct;
        this.cdTypeForm = cdTypeForm;
        this.dtStart = dtStart;
        this.dtEnd = dtEnd;
        this.iMandatoryRosFiler = iMandatoryRosFiler;
        this.sClientName = sClientName;
        this.sTaxRegNum = sTaxRegNum;
    }

    public OutstandingReturnsSearchType getSearchType() {
        return searchType;
    }

    public void setSearchType(OutstandingReturnsSearchType searchType) {
        this.searchType = searchType;
    }

    public int getMaxRows() {
        return maxRows;
    }

    public void setMaxRows(int maxRows) {
        this.maxRows = maxRows;
    }

    public Integer getCdTypeAcct() {
        return cdTypeAcct;
    }

    public void setCdTypeAcct(Integer cdTypeAcct) {
        this.cdTypeAcct = cdTypeAcct;
    }

    public Integer getCdTypeForm() {
        return cdTypeForm;
    }

    public void setCdTypeForm(Integer cdTypeForm) {
        this.cdTypeForm = cdTypeForm;
    }

    /**
     * Property names differ from field names here: dtStart is read and written as StartDate, while
     * dtEnd is read by getDateEnd and written by setDtEnd.
     */
    public Integer getStartDate() {
        return dtStart;
    }

    public void setStartDate(Integer dtStart) {
        this.dtStart = dtStart;
    }

    public Integer getDateEnd() {
        return dtEnd;
    }

    public void setDtEnd(Integer dtEnd) {
        this.dtEnd = dtEnd;
    }

    /**
     * iMandatoryRosFiler is a String, exposed as sMandatoryRosFiler by these two accessors.
     */
    public String getsMandatoryRosFiler() {
        return iMandatoryRosFiler;
    }

    public void setsMandatoryRosFiler(String iMandatoryRosFiler) {
        this.iMandatoryRosFiler = iMandatoryRosFiler;
    }

    public String getsClientName() {
        return sClientName;
    }

    public void setsClientName(String sClientName) {
        this.sClientName = sClientName;
    }

    public String getsTaxRegNum() {
        return sTaxRegNum;
    }

    public void setsTaxRegNum(String sTaxRegNum) {
        this.sTaxRegNum = sTaxRegNum;
    }

    @Override
	public String toString() {
		// Prints the nine constructor fields; clientIdInternal is not included.
		return "OutstandingReturnsSearchRequest [cdTypeAcct=" + cdTypeAcct
				+ ", cdTypeForm=" + cdTypeForm + ", dtEnd=" + dtEnd
				+ ", dtStart=" + dtStart + ", maxRows=" + maxRows
				+ ", iMandatoryRosFiler=" + iMandatoryRosFiler + ", searchType=" + searchType
				+ ", sClientName=" + sClientName + ", sTaxRegNum=" + sTaxRegNum + "]";
	}

	public Integer getClientIdInternal() {
		return clientIdInternal;
	}

	public void setClientIdInternal(Integer clientIdInternal) {
		this.clientIdInternal = clientIdInternal;
	}

}
