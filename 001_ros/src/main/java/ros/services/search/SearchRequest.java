/*
 * Value object carrying the criteria for an Inbox search: an InboxSearchType, whether archived
 * items are included, a row cap, account and form type codes, an entity name, a file id, an entity
 * id and an issue date. The single constructor sets all nine fields, and each field has a getter
 * and a setter. Instances are serializable under serialVersionUID 1.
 */
package ros.services.search;

import java.io.Serializable;
import java.util.Date;

/**
 * Places search criteria in a value object.
 */
public class SearchRequest implements Serializable {

    private static final long serialVersionUID = 1L;

    private InboxSearchType searchType;
    private boolean includeArchive;
    private int maxRows;
    private Integer cdTypeAcct;
    private Integer cdTypeForm;
    private String nmEntity;
    private String idFile;
    private String idEntity;
    private Date dtIssued;

    /**
     * Stores each argument as given, with no checks, so the Integer, String and Date criteria may
     * be null.
     */
    public SearchRequest(InboxSearchType searchType, boolean includeArchive, int maxRows, Integer cdTypeAcct, Integer cdTypeForm, String nmEntity, String idFile, String idEntity, Date dtIssued) {
        this.searchType = searchType;
        this.includeArchive = includeArchive;
        this.maxRows = maxRows;
        this.cdTypeAcct = cdTypeAcct;
        this.cdTypeForm = cdTypeForm;
        this.nmEntity = nmEntity;
        this.idFile = idFile;
        this.idEntity = idEntity;
        // Keeps the caller's Date object itself, so changing that Date later also changes this
        // request's criteria, and getDtIssued hands out the same object.
        this.dtIssued = dtIssued;
    }

    public InboxSearchType getSearchType() {
        return searchType;
    }

    public void setSearchType(InboxSearchType searchType) {
        this.searchType = searchType;
    }

    public boolean isIncludeArchive() {
        return includeArchive;
    }

    /**
     * Gives includeArchive as "Y" or "N", the same form SubAdminPermission.isAllowedAsString uses.
     */
    public String isIncludeArchiveAsString() {
        return includeArchive ? "Y" : "N";
    }

    public void setIncludeArchive(boolean b) {
        includeArchive = b;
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

    public String getNmEntity() {
        return nmEntity;
    }

    public void setNmEntity(String nmEntity) {
        this.nmEntity = nmEntity;
    }

    public String getIdFile() {
        return idFile;
    }

    public void setIdFile(String idFile) {
        this.idFile = idFile;
    }

    public String getIdEntity() {
        return idEntity;
    }

    public void setIdEntity(String idEntity) {
        this.idEntity = idEntity;
    }

    public Date getDtIssued() {
        return dtIssued;
    }

    public void setDtIssued(Date dtIssued) {
        this.dtIssued = dtIssued;
    }

    @Override
    public String toString() {
        // Prints every field in alphabetical name order; a null criterion appears as the text
        // null.
        return "SearchRequest [cdTypeAcct=" + cdTypeAcct + ", cdTypeForm=" + cdTypeForm + ", dtIssued=" + dtIssued
                + ", idEntity=" + idEntity + ", idFile=" + idFile + ", includeArchive=" + includeArchive + ", maxRows="
                + maxRows + ", nmEntity=" + nmEntity + ", searchType=" + searchType + "]";
    }

}
