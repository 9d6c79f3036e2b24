/*
 * Carries one search-result record as a flat set of public fields: identifiers, name and address
 * text, numbered yearly, monthly and weekly Rb series, sTaxRate and sUscRate columns with
 * per-period cutoffs, running totals, and a selected flag. The no-argument constructor starts each
 * String at empty text and each int at 0, so a fresh record holds no null. The copy constructor
 * duplicates another record field by field, and toString renders each field as a labelled line.
 * Each data field also has a getter and setter pair. Because the fields are public, reading or
 * writing them directly has the same effect as the accessors.
 */
package ros.services.data;

import java.io.Serializable;

import ros.utils.Log;

/**
 * Implements Serializable, and its instance fields are only int, boolean and String. String and
 * the primitives are serializable, so default Java serialization writes the whole record without
 * any custom writeObject or readObject code.
 */
public class P2CSearchResult implements Serializable {

    /**
     * Static, so one value belongs to the class rather than to each record. Java serialization
     * skips static fields, so it never travels with a serialized instance.
     */
    private static Log log = Log.getLog(P2CSearchResult.class);
    /**
     * The four int identifiers begin at 0, both as the Java field default and through the
     * no-argument constructor. Nothing in this class checks them for sign, range or uniqueness, so
     * a record nobody has filled in reports 0 for each.
     */
    public int idInternal;  
    public int cdTypeAcct;  
    public int idTypeSeq;  
    public int iDtYear;  
    /**
     * Text fields keep exactly what the caller supplies, and no trimming or format check happens
     * here. Null is possible through the setters or a direct field write; only the no-argument
     * constructor guarantees a starting value of empty text.
     */
    public String sPPSN;  
    public String sUnitNumber;  
    public String sSurname;  
    public String sForename;  
    /**
     * Each period, Yearly, Monthly and Weekly, has ten numbered Rb slots held as separate fields
     * rather than an array, so no loop can walk them. Code needing slot n must name that field or
     * its accessor. Adding an eleventh slot means adding the field, a line in each constructor, a
     * toString line and an accessor pair.
     */
    public String sYearlyRb1;  
    public String sYearlyRb2;  
    public String sYearlyRb3;  
    public String sYearlyRb4;
    public String sYearlyRb5;  
    public String sYearlyRb6;  
    public String sYearlyRb7;  
    public String sYearlyRb8;  
    public String sYearlyRb9;  
    public String sYearlyRb10;
    public String sMonthlyRb1;  
    public String sMonthlyRb2;  
    public String sMonthlyRb3;  
    public String sMonthlyRb4;
    public String sMonthlyRb5;  
    public String sMonthlyRb6;  
    public String sMonthlyRb7;  
    public String sMonthlyRb8;  
    public String sMonthlyRb9;  
    public String sMonthlyRb10;  
    public String sWeeklyRb1;  
    public String sWeeklyRb2;  
    public String sWeeklyRb3;  
    public String sWeeklyRb4;  
    public String sWeeklyRb5;
    public String sWeeklyRb6;
    public String sWeeklyRb7;
    public String sWeeklyRb8;
    public String sWeeklyRb9;
    public String sWeeklyRb10;
    public String sWorksNumber;  
    /**
     * Tax credits are held as text, so no numeric parsing or rounding happens in this class and
     * the stored form is whatever the source supplied.
     */
    public String sYearlyTaxCredit;  
    public String sMonthlyTaxCredit;  
    public String sWeeklyTaxCredit;  
    /**
     * These date fields are text, while iDtFirstReceived and iDtAmended below are ints. Converting
     * between the two forms is left to callers, and this class never compares or orders them.
     */
    public String sDtCertBegins;  
    public String sDtCertEnds;  
    public String sW1M1;  
    public String sDtOfCert;  
    public String sAddress1;  
    public String sAddress2;  
    public String sAddress3;  
    /**
     * Integer date fields default to 0 when the record has no value, so callers cannot tell an
     * unset value from a stored 0.
     */
    public int iDtFirstReceived;  
    public int iDtAmended;  
    public String sInAwtExport;  
    /**
     * Totals are text, so adding or comparing them needs a parse by the caller. On a fresh record
     * the value is empty, and new java.math.BigDecimal("") or Integer.parseInt("") throws
     * NumberFormatException, so a parse must allow for that case.
     */
    public String sTotalPayToDate;  
    public String sTotalTaxToDate;  
    public String sInExemptIndicator;  
    /**
     * There are nine sTaxRate slots, unlike the ten slots in the Rb and sUscRate series. An index
     * range that works for those series would run past sTaxRate9.
     */
    public String sTaxRate1;  
    public String sTaxRate2; 
    public String sTaxRate3;  
    public String sTaxRate4;  
    public String sTaxRate5;  
    public String sTaxRate6;  
    public String sTaxRate7; 
    public String sTaxRate8;  
    public String sTaxRate9;     
    public String sInExemptUSC;  
    public String sTotalUscPayToDate;  
    public String sTotalUscTaxToDate;  
    /**
     * Each of the ten sUscRate slots comes with three cutoffs, yearly, monthly and weekly, giving
     * forty fields in this block. A rate and its cutoffs are only linked by the shared number in
     * their names; nothing here keeps them consistent.
     */
    public String sUscRate1;  
    public String sUscRate1YearlyCutoff;  
    public String sUscRate1MonthlyCutoff;  
    public String sUscRate1WeeklyCutoff;  
    public String sUscRate2;  
    public String sUscRate2YearlyCutoff;  
    public String sUscRate2MonthlyCutoff;  
    public String sUscRate2WeeklyCutoff;  
    public String sUscRate3;  
    public String sUscRate3YearlyCutoff;  
    public String sUscRate3MonthlyCutoff;  
    public String sUscRate3WeeklyCutoff;  
    public String sUscRate4;  
    public String sUscRate4YearlyCutoff;  
    public String sUscRate4MonthlyCutoff;  
    public String sUscRate4WeeklyCutoff;  
    public String sUscRate5;  
    public String sUscRate5YearlyCutoff;  
    public String sUscRate5MonthlyCutoff;  
    public String sUscRate5WeeklyCutoff;  
    public String sUscRate6;  
    public String sUscRate6YearlyCutoff;  
    public String sUscRate6MonthlyCutoff;  
    public String sUscRate6WeeklyCutoff;  
    public String sUscRate7;  
    public String sUscRate7YearlyCutoff;  
    public String sUscRate7MonthlyCutoff;  
    public String sUscRate7WeeklyCutoff;  
    public String sUscRate8;  
    public String sUscRate8YearlyCutoff;  
    public String sUscRate8MonthlyCutoff;  
    public String sUscRate8WeeklyCutoff;  
    public String sUscRate9;  
    public String sUscRate9YearlyCutoff;  
    public String sUscRate9MonthlyCutoff;  
    public String sUscRate9WeeklyCutoff;   
    public String sUscRate10;  
    public String sUscRate10YearlyCutoff;  
    public String sUscRate10MonthlyCutoff;  
    public String sUscRate10WeeklyCutoff;  
    /**
     * Text amount, initialised, copied and printed like the other String fields.
     */
    public String sLptAmount;
    /**
     * Selection flag carried with the record. It starts false in the no-argument constructor, is
     * copied by the copy constructor and is printed last by toString.
     */
    public boolean selected;
    
    /**
     * Assigns each instance field explicitly. For the int and boolean fields this repeats the Java
     * defaults, but the String fields would otherwise start as null. The empty-text assignments
     * keep toString from printing null on a fresh record and keep calls such as length() or
     * equals() on a field from throwing NullPointerException.
     */
    public P2CSearchResult() {
    	idInternal = 0;    
        cdTypeAcct = 0;    
        idTypeSeq = 0;    
        iDtYear = 0;    
        sPPSN = "";    
        sUnitNumber = "";   
        sSurname = "";   
        sForename = "";   
        // The thirty Rb slots are cleared in series order, ten per period. A slot added to the
        // fields must also be cleared here, or it starts as null unlike its neighbours.
        sYearlyRb1 = "";   
        sYearlyRb2 = "";   
        sYearlyRb3 = "";   
        sYearlyRb4 = "";
        sYearlyRb5 = "";   
        sYearlyRb6 = "";   
        sYearlyRb7 = "";   
        sYearlyRb8 = "";   
        sYearlyRb9 = "";   
        sYearlyRb10 = "";
        sMonthlyRb1 = "";   
        sMonthlyRb2 = "";   
        sMonthlyRb3 = "";   
        sMonthlyRb4 = "";
        sMonthlyRb5 = "";   
        sMonthlyRb6 = "";   
        sMonthlyRb7 = "";   
        sMonthlyRb8 = "";   
        sMonthlyRb9 = "";   
        sMonthlyRb10 = "";   
        sWeeklyRb1 = "";   
        sWeeklyRb2 = "";   
        sWeeklyRb3 = "";   
        sWeeklyRb4 = "";   
        sWeeklyRb5 = "";
        sWeeklyRb6 = "";
        sWeeklyRb7 = "";
        sWeeklyRb8 = "";
        sWeeklyRb9 = "";
        sWeeklyRb10 = "";
        sWorksNumber = "";   
        sYearlyTaxCredit = "";   
        sMonthlyTaxCredit = "";   
        sWeeklyTaxCredit = "";   
        sDtCertBegins = "";   
        sDtCertEnds = "";   
        sW1M1 = "";   
        sDtOfCert = "";   
        sAddress1 = "";   
        sAddress2 = "";   
        sAddress3 = "";   
        // Both int date fields start at 0 here, the same value Java would give them anyway.
        iDtFirstReceived = 0;   
        iDtAmended = 0;   
        sInAwtExport = "";   
        sTotalPayToDate = "";   
        sTotalTaxToDate = "";   
        sInExemptIndicator = "";   
        sTaxRate1 = "";   
        sTaxRate2 = "";   
        sTaxRate3 = "";   
        sTaxRate4 = "";   
        sTaxRate5 = "";  
        sTaxRate6 = "";
        sTaxRate7 = "";
        sTaxRate8 = "";
        sTaxRate9 = ""; 
        sInExemptUSC = "";   
        sTotalUscPayToDate = "";   
        sTotalUscTaxToDate = "";   
        // Each sUscRate group is cleared as a unit: the rate, then its yearly, monthly and weekly
        // cutoffs. A group added later must be cleared here too, or its four Strings start as
        // null.
        sUscRate1 = "";   
        sUscRate1YearlyCutoff = "";   
        sUscRate1MonthlyCutoff = "";   
        sUscRate1WeeklyCutoff = "";   
        sUscRate2 = "";   
        sUscRate2YearlyCutoff = "";   
        sUscRate2MonthlyCutoff = "";   
        sUscRate2WeeklyCutoff = "";   
        sUscRate3 = "";   
        sUscRate3YearlyCutoff = "";   
        sUscRate3MonthlyCutoff = "";   
        sUscRate3WeeklyCutoff = "";   
        sUscRate4 = "";   
        sUscRate4YearlyCutoff = "";   
        sUscRate4MonthlyCutoff = "";   
        sUscRate4WeeklyCutoff = "";   
        sUscRate5 = "";   
        sUscRate5YearlyCutoff = "";   
        sUscRate5MonthlyCutoff = "";   
        sUscRate5WeeklyCutoff = "";   
        sUscRate6 = "";   
        sUscRate6YearlyCutoff = "";   
        sUscRate6MonthlyCutoff = "";   
        sUscRate6WeeklyCutoff = "";   
        sUscRate7 = "";   
        sUscRate7YearlyCutoff = "";   
        sUscRate7MonthlyCutoff = "";   
        sUscRate7WeeklyCutoff = "";   
        sUscRate8 = "";   
        sUscRate8YearlyCutoff = "";   
        sUscRate8MonthlyCutoff = "";   
        sUscRate8WeeklyCutoff = "";   
        sUscRate9 = "";   
        sUscRate9YearlyCutoff = "";   
        sUscRate9MonthlyCutoff = "";   
        sUscRate9WeeklyCutoff = "";   
        sUscRate10 = "";   
        sUscRate10YearlyCutoff = "";   
        sUscRate10MonthlyCutoff = "";   
        sUscRate10WeeklyCutoff = "";
        // The last two assignments cover the text amount and the selection flag. false matches the
        // boolean default but is stated for completeness.
        sLptAmount = "";
        selected = false;
    }
    
    /**
     * Builds an independent record by copying each instance field of another. It does not call
     * this(), so a field added to the class but not copied here stays at the Java default in the
     * copy: null for a String, 0 for an int, false for the boolean. Passing null for another
     * throws NullPointerException at the first access.
     */
    public P2CSearchResult(P2CSearchResult another) {
    	this.idInternal = another.idInternal;
    	this.cdTypeAcct = another.cdTypeAcct;
    	this.idTypeSeq = another.idTypeSeq;
    	this.iDtYear = another.iDtYear;
    	// Strings are shared by reference. String is immutable, so a later setter call on either
    	// record replaces only that record's reference. For example, if the original holds surname
    	// text X and the copy's setsSurname is then given Y, the original still holds X.
    	this.sPPSN = another.sPPSN;
    	this.sUnitNumber = another.sUnitNumber;
    	this.sSurname = another.sSurname;
    	this.sForename = another.sForename;
    	this.sYearlyRb1 = another.sYearlyRb1;
    	this.sYearlyRb2 = another.sYearlyRb2;
    	this.sYearlyRb3 = another.sYearlyRb3;
    	this.sYearlyRb4 = another.sYearlyRb4;
    	this.sYearlyRb5 = another.sYearlyRb5;
    	this.sYearlyRb6 = another.sYearlyRb6;
    	this.sYearlyRb7 = another.sYearlyRb7;
    	this.sYearlyRb8 = another.sYearlyRb8;
    	this.sYearlyRb9 = another.sYearlyRb9;
    	this.sYearlyRb10 = another.sYearlyRb10;
    	this.sMonthlyRb1 = another.sMonthlyRb1;
    	this.sMonthlyRb2 = another.sMonthlyRb2;
    	this.sMonthlyRb3 = another.sMonthlyRb3;
    	this.sMonthlyRb4 = another.sMonthlyRb4;
    	this.sMonthlyRb5 = another.sMonthlyRb5;
    	this.sMonthlyRb6 = another.sMonthlyRb6;
    	this.sMonthlyRb7 = another.sMonthlyRb7;
    	this.sMonthlyRb8 = another.sMonthlyRb8;
    	this.sMonthlyRb9 = another.sMonthlyRb9;
    	this.sMonthlyRb10 = another.sMonthlyRb10;
    	this.sWeeklyRb1 = another.sWeeklyRb1;
    	this.sWeeklyRb2 = another.sWeeklyRb2;
    	this.sWeeklyRb3 = another.sWeeklyRb3;
    	this.sWeeklyRb4 = another.sWeeklyRb4;
    	this.sWeeklyRb5 = another.sWeeklyRb5;
    	this.sWeeklyRb6 = another.sWeeklyRb6;
    	this.sWeeklyRb7 = another.sWeeklyRb7;
    	this.sWeeklyRb8 = another.sWeeklyRb8;
    	this.sWeeklyRb9 = another.sWeeklyRb9;
    	this.sWeeklyRb10 = another.sWeeklyRb10;
    	this.sWorksNumber = another.sWorksNumber;
    	this.sYearlyTaxCredit = another.sYearlyTaxCredit;
    	this.sMonthlyTaxCredit = another.sMonthlyTaxCredit;
    	this.sWeeklyTaxCredit = another.sWeeklyTaxCredit;
    	this.sDtCertBegins = another.sDtCertBegins;
    	this.sDtCertEnds = another.sDtCertEnds;
    	this.sW1M1 = another.sW1M1;
    	this.sDtOfCert = another.sDtOfCert;
    	this.sAddress1 = another.sAddress1;
    	this.sAddress2 = another.sAddress2;
    	this.sAddress3 = another.sAddress3;
    	this.iDtFirstReceived = another.iDtFirstReceived;
    	this.iDtAmended = another.iDtAmended;
    	this.sInAwtExport = another.sInAwtExport;
    	this.sTotalPayToDate = another.sTotalPayToDate;
    	this.sTotalTaxToDate = another.sTotalTaxToDate;
    	this.sInExemptIndicator = another.sInExemptIndicator;
    	// All nine sTaxRate slots are copied, matching the nine fields. A tenth slot would need
    	// its own line here.
    	this.sTaxRate1 = another.sTaxRate1;
    	this.sTaxRate2 = another.sTaxRate2; 
    	this.sTaxRate3 = another.sTaxRate3;  
    	this.sTaxRate4 = another.sTaxRate4;  
    	this.sTaxRate5 = another.sTaxRate5;  
        this.sTaxRate6 = another.sTaxRate6;
        this.sTaxRate7 = another.sTaxRate7;
        this.sTaxRate8 = another.sTaxRate8;
        this.sTaxRate9 = another.sTaxRate9;
        // The sInExemptUSC and sUscRate block is copied in declaration order, four fields per rate
        // group, ten groups in all.
        this.sInExemptUSC = another.sInExemptUSC;     
    	this.sTotalUscPayToDate = another.sTotalUscPayToDate;
    	this.sTotalUscTaxToDate = another.sTotalUscTaxToDate;
    	this.sUscRate1 = another.sUscRate1;
    	this.sUscRate1YearlyCutoff = another.sUscRate1YearlyCutoff;
    	this.sUscRate1MonthlyCutoff = another.sUscRate1MonthlyCutoff;
    	this.sUscRate1WeeklyCutoff = another.sUscRate1WeeklyCutoff;
    	this.sUscRate2 = another.sUscRate2;
    	this.sUscRate2YearlyCutoff = another.sUscRate2YearlyCutoff;
    	this.sUscRate2MonthlyCutoff = another.sUscRate2MonthlyCutoff;
    	this.sUscRate2WeeklyCutoff = another.sUscRate2WeeklyCutoff; 
    	this.sUscRate3 = another.sUscRate3;
    	this.sUscRate3YearlyCutoff = another.sUscRate3YearlyCutoff;
    	this.sUscRate3MonthlyCutoff = another.sUscRate3MonthlyCutoff;
    	this.sUscRate3WeeklyCutoff  = another.sUscRate3WeeklyCutoff;
    	this.sUscRate4 = another.sUscRate4;
    	this.sUscRate4YearlyCutoff = another.sUscRate4YearlyCutoff;
    	this.sUscRate4MonthlyCutoff = another.sUscRate4MonthlyCutoff;
    	this.sUscRate4WeeklyCutoff = another.sUscRate4WeeklyCutoff;
    	this.sUscRate5 = another.sUscRate5;
    	this.sUscRate5YearlyCutoff = another.sUscRate5YearlyCutoff;
    	this.sUscRate5MonthlyCutoff = another.sUscRate5MonthlyCutoff;
    	this.sUscRate5WeeklyCutoff = another.sUscRate5WeeklyCutoff;
    	this.sUscRate6 = another.sUscRate6;
    	this.sUscRate6YearlyCutoff = another.sUscRate6YearlyCutoff;
    	this.sUscRate6MonthlyCutoff = another.sUscRate6MonthlyCutoff;
    	this.sUscRate6WeeklyCutoff = another.sUscRate6WeeklyCutoff;
    	this.sUscRate7 = another.sUscRate7;
    	this.sUscRate7YearlyCutoff = another.sUscRate7YearlyCutoff;
    	this.sUscRate7MonthlyCutoff = another.sUscRate7MonthlyCutoff;
    	this.sUscRate7WeeklyCutoff = another.sUscRate7WeeklyCutoff;
    	this.sUscRate8 = another.sUscRate8;
    	this.sUscRate8YearlyCutoff = another.sUscRate8YearlyCutoff;
    	this.sUscRate8MonthlyCutoff = another.sUscRate8MonthlyCutoff;
    	this.sUscRate8WeeklyCutoff = another.sUscRate8WeeklyCutoff;
    	this.sUscRate9 = another.sUscRate9;
    	this.sUscRate9YearlyCutoff = another.sUscRate9YearlyCutoff;
    	this.sUscRate9MonthlyCutoff = another.sUscRate9MonthlyCutoff;
    	this.sUscRate9WeeklyCutoff = another.sUscRate9WeeklyCutoff;
    	this.sUscRate10 = another.sUscRate10;
    	this.sUscRate10YearlyCutoff = another.sUscRate10YearlyCutoff;
    	this.sUscRate10MonthlyCutoff = another.sUscRate10MonthlyCutoff;
    	this.sUscRate10WeeklyCutoff = another.sUscRate10WeeklyCutoff;
    	// The selected flag is copied as well, so a copy of a selected record starts out selected
    	// too.
    	this.sLptAmount = another.sLptAmount;
    	this.selected = another.selected;
    }
    
    /**
     * Builds a multi-line dump of each instance field in declaration order. Each entry begins with
     * a newline, so the text opens with a line break and has no trailing one. For a fresh record
     * it begins with a newline, then idInternal, two tabs, "= 0", and it ends with "selected  =
     * false". The tabs and spaces in the labels only align the output in a monospaced view and are
     * not a parseable format.
     */
    public String toString() {
        // StringBuffer.append is overloaded. Ints are written in decimal, the boolean as true or
        // false, and a null String as the four letters null, so a field set to null shows up as
        // null rather than failing.
        StringBuffer sb = new StringBuffer();
        // The whole dump is a single chained expression, so the output order is exactly the order
        // of the appends. A new field appears in the output only if a label and value pair is
        // added to this chain by hand.
        sb.append("\nidInternal\t\t= ").append(idInternal).
        	append("\ncdTypeAcct\t\t= ").append(cdTypeAcct).
        	append("\nidTypeSeq\t\t= ").append(idTypeSeq).
        	append("\niDtYear\t\t\t= ").append(iDtYear).
        	append("\nsPPSN\t\t\t= ").append(sPPSN).
        	append("\nsUnitNumber\t\t= ").append(sUnitNumber).
        	append("\nsSurname\t\t\t= ").append(sSurname).
        	append("\nsForename\t\t= ").append(sForename).
        	append("\nsYearlyRb1\t\t= ").append(sYearlyRb1).
        	append("\nsYearlyRb2\t\t= ").append(sYearlyRb2).
        	append("\nsYearlyRb3\t\t= ").append(sYearlyRb3).
        	append("\nsYearlyRb4\t\t= ").append(sYearlyRb4).
        	append("\nsYearlyRb5\t\t= ").append(sYearlyRb5).
        	append("\nsYearlyRb6\t\t= ").append(sYearlyRb6).
        	append("\nsYearlyRb7\t\t= ").append(sYearlyRb7).
        	append("\nsYearlyRb8\t\t= ").append(sYearlyRb8).
        	append("\nsYearlyRb9\t\t= ").append(sYearlyRb9).
        	append("\nsYearlyRb10\t\t= ").append(sYearlyRb10).
        	append("\nsMonthlyRb1\t\t= ").append(sMonthlyRb1).
        	append("\nsMonthlyRb2\t\t= ").append(sMonthlyRb2).
        	append("\nsMonthlyRb3\t\t= ").append(sMonthlyRb3).
        	append("\nsMonthlyRb4\t\t= ").append(sMonthlyRb4).
        	append("\nsMonthlyRb5\t\t= ").append(sMonthlyRb5).
        	append("\nsMonthlyRb6\t\t= ").append(sMonthlyRb6).
        	append("\nsMonthlyRb7\t\t= ").append(sMonthlyRb7).
        	append("\nsMonthlyRb8\t\t= ").append(sMonthlyRb8).
        	append("\nsMonthlyRb9\t\t= ").append(sMonthlyRb9).
        	append("\nsMonthlyRb10\t\t= ").append(sMonthlyRb10).
        	append("\nsWeeklyRb1\t\t= ").append(sWeeklyRb1).
        	append("\nsWeeklyRb2\t\t= ").append(sWeeklyRb2).
        	append("\nsWeeklyRb3\t\t= ").append(sWeeklyRb3).
        	append("\nsWeeklyRb4\t\t= ").append(sWeeklyRb4).
        	append("\nsWeeklyRb5\t\t= ").append(sWeeklyRb5).
        	append("\nsWeeklyRb6\t\t= ").append(sWeeklyRb6).
        	append("\nsWeeklyRb7\t\t= ").append(sWeeklyRb7).
        	append("\nsWeeklyRb8\t\t= ").append(sWeeklyRb8).
        	append("\nsWeeklyRb9\t\t= ").append(sWeeklyRb9).
        	append("\nsWeeklyRb10\t\t= ").append(sWeeklyRb10).
        	append("\nsWorksNumber\t\t= ").append(sWorksNumber).
        	append("\nsYearlyTaxCredit\t= ").append(sYearlyTaxCredit).
        	append("\nsMonthlyTaxCredit= ").append(sMonthlyTaxCredit).
        	append("\nsWeeklyTaxCredit\t= ").append(sWeeklyTaxCredit).
        	append("\nsDtCertBegins\t= ").append(sDtCertBegins).
        	append("\nsDtCertEnds\t\t= ").append(sDtCertEnds).
        	append("\nsW1M1\t\t\t= ").append(sW1M1).
        	append("\nsDtOfCert\t\t= ").append(sDtOfCert).
        	append("\nsAddress1\t\t= ").append(sAddress1).
        	append("\nsAddress2\t\t= ").append(sAddress2).
        	append("\nsAddress3\t\t= ").append(sAddress3).
        	append("\niDtFirstReceived\t= ").append(iDtFirstReceived).
        	append("\niDtAmended\t\t= ").append(iDtAmended).
        	append("\nsInAwtExport\t\t= ").append(sInAwtExport).
        	append("\nsTotalPayToDate  = ").append(sTotalPayToDate).    
        	append("\nsTotalTaxToDate  = ").append(sTotalTaxToDate).
        	append("\nsInExemptIndicator  = ").append(sInExemptIndicator).
        	append("\nsTaxRate1  = ").append(sTaxRate1).
        	append("\nsTaxRate2  = ").append(sTaxRate2). 
        	append("\nsTaxRate3  = ").append(sTaxRate3).  
        	append("\nsTaxRate4  = ").append(sTaxRate4).  
        	append("\nsTaxRate5  = ").append(sTaxRate5).  
            append("\nsTaxRate6  = ").append(sTaxRate6).
            append("\nsTaxRate7  = ").append(sTaxRate7).
            append("\nsTaxRate8  = ").append(sTaxRate8).
            append("\nsTaxRate9  = ").append(sTaxRate9).
        	append("\nsInExemptUSC  = ").append(sInExemptUSC).
        	append("\nsTotalUscPayToDate  = ").append(sTotalUscPayToDate).    
        	append("\nsTotalUscTaxToDate  = ").append(sTotalUscTaxToDate).    
        	append("\nsUscRate1  =  ").append(sUscRate1).    
        	append("\nsUscRate1YearlyCutoff  =  ").append(sUscRate1YearlyCutoff).    
        	append("\nsUscRate1MonthlyCutoff  =  ").append(sUscRate1MonthlyCutoff).    
        	append("\nsUscRate1WeeklyCutoff  =  ").append(sUscRate1WeeklyCutoff).    
        	append("\nsUscRate2  =  ").append(sUscRate2).    
        	append("\nsUscRate2YearlyCutoff  =  ").append(sUscRate2YearlyCutoff).    
        	append("\nsUscRate2MonthlyCutoff  =  ").append(sUscRate2MonthlyCutoff).    
        	append("\nsUscRate2WeeklyCutoff  =  ").append(sUscRate2WeeklyCutoff).    
        	append("\nsUscRate3  =  ").append(sUscRate3).    
        	append("\nsUscRate3YearlyCutoff  =  ").append(sUscRate3YearlyCutoff).    
        	append("\nsUscRate3MonthlyCutoff  =  ").append(sUscRate3MonthlyCutoff).    
        	append("\nsUscRate3WeeklyCutoff  =  ").append(sUscRate3WeeklyCutoff).    
        	append("\nsUscRate4  =  ").append(sUscRate4).    
        	append("\nsUscRate4YearlyCutoff  =  ").append(sUscRate4YearlyCutoff).    
        	append("\nsUscRate4MonthlyCutoff  =  ").append(sUscRate4MonthlyCutoff).    
        	append("\nsUscRate4WeeklyCutoff  =  ").append(sUscRate4WeeklyCutoff).    
        	append("\nsUscRate5  =  ").append(sUscRate5).    
        	append("\nsUscRate5YearlyCutoff  =  ").append(sUscRate5YearlyCutoff).    
        	append("\nsUscRate5MonthlyCutoff  =  ").append(sUscRate5MonthlyCutoff).    
        	append("\nsUscRate5WeeklyCutoff  =  ").append(sUscRate5WeeklyCutoff).    
        	append("\nsUscRate6  =  ").append(sUscRate6).    
        	append("\nsUscRate6YearlyCutoff  =  ").append(sUscRate6YearlyCutoff).    
        	append("\nsUscRate6MonthlyCutoff  =  ").append(sUscRate6MonthlyCutoff).    
        	append("\nsUscRate6WeeklyCutoff  =  ").append(sUscRate6WeeklyCutoff).    
        	append("\nsUscRate7  =  ").append(sUscRate7).    
        	append("\nsUscRate7YearlyCutoff  =  ").append(sUscRate7YearlyCutoff).    
        	append("\nsUscRate7MonthlyCutoff  =  ").append(sUscRate7MonthlyCutoff).    
        	append("\nsUscRate7WeeklyCutoff  =  ").append(sUscRate7WeeklyCutoff).    
        	append("\nsUscRate8  =  ").append(sUscRate8).    
        	append("\nsUscRate8YearlyCutoff  =  ").append(sUscRate8YearlyCutoff).    
        	append("\nsUscRate8MonthlyCutoff  =  ").append(sUscRate8MonthlyCutoff).    
        	append("\nsUscRate8WeeklyCutoff  =  ").append(sUscRate8WeeklyCutoff).    
        	append("\nsUscRate9  =  ").append(sUscRate9).    
        	append("\nsUscRate9YearlyCutoff  =  ").append(sUscRate9YearlyCutoff).    
        	append("\nsUscRate9MonthlyCutoff  =  ").append(sUscRate9MonthlyCutoff).    
        	append("\nsUscRate9WeeklyCutoff  =  ").append(sUscRate9WeeklyCutoff).    
        	append("\nsUscRate10  =  ").append(sUscRate10).    
        	append("\nsUscRate10YearlyCutoff  =  ").append(sUscRate10YearlyCutoff).    
        	append("\nsUscRate10MonthlyCutoff  =  ").append(sUscRate10MonthlyCutoff).    
        	append("\nsUscRate10WeeklyCutoff  =  ").append(sUscRate10WeeklyCutoff).
        	append("\nsLptAmount  =  ").append(sLptAmount).
        	append("\nselected  =  ").append(selected)        	
        ; 

        // The buffer is converted once at the end, so building the text makes no intermediate
        // String per field.
        return sb.toString();
    }


	/**
	 * The accessors use get and set followed by the field name. java.beans.Introspector therefore
	 * reports property names equal to the field names: getIdInternal gives idInternal, getsPPSN
	 * gives sPPSN because only the lowercase first letter is kept, and getiDtYear gives iDtYear.
	 */
	public int getIdInternal() {
		return idInternal;
	}

	/**
	 * Setters assign with no validation, trimming or copying. Null is stored as given and later
	 * shows up as null in toString, and a direct write to the public field has the same effect.
	 */
	public void setIdInternal(int idInternal) {
		this.idInternal = idInternal;
	}

	public int getCdTypeAcct() {
		return cdTypeAcct;
	}

	public void setCdTypeAcct(int cdTypeAcct) {
		this.cdTypeAcct = cdTypeAcct;
	}

	public int getIdTypeSeq() {
		return idTypeSeq;
	}

	public void setIdTypeSeq(int idTypeSeq) {
		this.idTypeSeq = idTypeSeq;
	}

	/**
	 * The lowercase i after get comes straight from the field name, so the property name stays
	 * iDtYear under bean introspection.
	 */
	public int getiDtYear() {
		return iDtYear;
	}

	public void setiDtYear(int iDtYear) {
		this.iDtYear = iDtYear;
	}

	/**
	 * The lowercase s after get comes from the field name; the same pattern applies to each String
	 * accessor that follows.
	 */
	public String getsPPSN() {
		return sPPSN;
	}

	public void setsPPSN(String sPPSN) {
		this.sPPSN = sPPSN;
	}

	public String getsUnitNumber() {
		return sUnitNumber;
	}

	public void setsUnitNumber(String sUnitNumber) {
		this.sUnitNumber = sUnitNumber;
	}

	public String getsSurname() {
		return sSurname;
	}

	public void setsSurname(String sSurname) {
		this.sSurname = sSurname;
	}

	public String getsForename() {
		return sForename;
	}

	public void setsForename(String sForename) {
		this.sForename = sForename;
	}

	/**
	 * Accessors for the first four yearly Rb slots; those for slots five to ten appear further
	 * down.
	 */
	public String getsYearlyRb1() {
		return sYearlyRb1;
	}

	public void setsYearlyRb1(String sYearlyRb1) {
		this.sYearlyRb1 = sYearlyRb1;
	}

	public String getsYearlyRb2() {
		return sYearlyRb2;
	}

	public void setsYearlyRb2(String sYearlyRb2) {
		this.sYearlyRb2 = sYearlyRb2;
	}

	public String getsYearlyRb3() {
		return sYearlyRb3;
	}

	public void setsYearlyRb3(String sYearlyRb3) {
		this.sYearlyRb3 = sYearlyRb3;
	}

	public String getsYearlyRb4() {
		return sYearlyRb4;
	}

	public void setsYearlyRb4(String sYearlyRb4) {
		this.sYearlyRb4 = sYearlyRb4;
	}

	/**
	 * Accessors for the first four monthly Rb slots; slots five to ten are handled further down.
	 */
	public String getsMonthlyRb1() {
		return sMonthlyRb1;
	}

	public void setsMonthlyRb1(String sMonthlyRb1) {
		this.sMonthlyRb1 = sMonthlyRb1;
	}

	public String getsMonthlyRb2() {
		return sMonthlyRb2;
	}

	public void setsMonthlyRb2(String sMonthlyRb2) {
		this.sMonthlyRb2 = sMonthlyRb2;
	}

	public String getsMonthlyRb3() {
		return sMonthlyRb3;
	}

	public void setsMonthlyRb3(String sMonthlyRb3) {
		this.sMonthlyRb3 = sMonthlyRb3;
	}

	public String getsMonthlyRb4() {
		return sMonthlyRb4;
	}

	public void setsMonthlyRb4(String sMonthlyRb4) {
		this.sMonthlyRb4 = sMonthlyRb4;
	}

	/**
	 * Accessors for the first four weekly Rb slots; slots five to ten come later in the class.
	 */
	public String getsWeeklyRb1() {
		return sWeeklyRb1;
	}

	public void setsWeeklyRb1(String sWeeklyRb1) {
		this.sWeeklyRb1 = sWeeklyRb1;
	}

	public String getsWeeklyRb2() {
		return sWeeklyRb2;
	}

	public void setsWeeklyRb2(String sWeeklyRb2) {
		this.sWeeklyRb2 = sWeeklyRb2;
	}

	public String getsWeeklyRb3() {
		return sWeeklyRb3;
	}

	public void setsWeeklyRb3(String sWeeklyRb3) {
		this.sWeeklyRb3 = sWeeklyRb3;
	}

	public String getsWeeklyRb4() {
		return sWeeklyRb4;
	}

	public void setsWeeklyRb4(String sWeeklyRb4) {
		this.sWeeklyRb4 = sWeeklyRb4;
	}

	public String getsWorksNumber() {
		return sWorksNumber;
	}

	public void setsWorksNumber(String sWorksNumber) {
		this.sWorksNumber = sWorksNumber;
	}

	/**
	 * Tax-credit accessors pass text through unchanged, so any numeric handling belongs to the
	 * caller.
	 */
	public String getsYearlyTaxCredit() {
		return sYearlyTaxCredit;
	}

	public void setsYearlyTaxCredit(String sYearlyTaxCredit) {
		this.sYearlyTaxCredit = sYearlyTaxCredit;
	}

	public String getsMonthlyTaxCredit() {
		return sMonthlyTaxCredit;
	}

	public void setsMonthlyTaxCredit(String sMonthlyTaxCredit) {
		this.sMonthlyTaxCredit = sMonthlyTaxCredit;
	}

	public String getsWeeklyTaxCredit() {
		return sWeeklyTaxCredit;
	}

	public void setsWeeklyTaxCredit(String sWeeklyTaxCredit) {
		this.sWeeklyTaxCredit = sWeeklyTaxCredit;
	}

	/**
	 * Date text accessors neither parse nor compare, so any ordering of begin and end is left to
	 * callers.
	 */
	public String getsDtCertBegins() {
		return sDtCertBegins;
	}

	public void setsDtCertBegins(String sDtCertBegins) {
		this.sDtCertBegins = sDtCertBegins;
	}

	public String getsDtCertEnds() {
		return sDtCertEnds;
	}

	public void setsDtCertEnds(String sDtCertEnds) {
		this.sDtCertEnds = sDtCertEnds;
	}

	public String getsW1M1() {
		return sW1M1;
	}

	public void setsW1M1(String sW1M1) {
		this.sW1M1 = sW1M1;
	}

	public String getsDtOfCert() {
		return sDtOfCert;
	}

	public void setsDtOfCert(String sDtOfCert) {
		this.sDtOfCert = sDtOfCert;
	}

	public String getsAddress1() {
		return sAddress1;
	}

	public void setsAddress1(String sAddress1) {
		this.sAddress1 = sAddress1;
	}

	public String getsAddress2() {
		return sAddress2;
	}

	public void setsAddress2(String sAddress2) {
		this.sAddress2 = sAddress2;
	}

	public String getsAddress3() {
		return sAddress3;
	}

	public void setsAddress3(String sAddress3) {
		this.sAddress3 = sAddress3;
	}

	/**
	 * Integer date accessors return 0 when the record was never given a value.
	 */
	public int getiDtFirstReceived() {
		return iDtFirstReceived;
	}

	public void setiDtFirstReceived(int iDtFirstReceived) {
		this.iDtFirstReceived = iDtFirstReceived;
	}

	public int getiDtAmended() {
		return iDtAmended;
	}

	public void setiDtAmended(int iDtAmended) {
		this.iDtAmended = iDtAmended;
	}

	public String getsInAwtExport() {
		return sInAwtExport;
	}

	public void setsInAwtExport(String sInAwtExport) {
		this.sInAwtExport = sInAwtExport;
	}

	/**
	 * Total accessors return text, and that text is empty on a fresh record.
	 */
	public String getsTotalPayToDate() {
		return sTotalPayToDate;
	}

	public void setsTotalPayToDate(String sTotalPayToDate) {
		this.sTotalPayToDate = sTotalPayToDate;
	}

	public String getsTotalTaxToDate() {
		return sTotalTaxToDate;
	}

	public void setsTotalTaxToDate(String sTotalTaxToDate) {
		this.sTotalTaxToDate = sTotalTaxToDate;
	}

	public String getsInExemptIndicator() {
		return sInExemptIndicator;
	}

	public void setsInExemptIndicator(String sInExemptIndicator) {
		this.sInExemptIndicator = sInExemptIndicator;
	}

	/**
	 * Accessors for sTaxRate1 to sTaxRate5; slots six to nine have their accessors near the end of
	 * the class.
	 */
	public String getsTaxRate1() {
		return sTaxRate1;
	}

	public void setsTaxRate1(String sTaxRate1) {
		this.sTaxRate1 = sTaxRate1;
	}

	public String getsTaxRate2() {
		return sTaxRate2;
	}

	public void setsTaxRate2(String sTaxRate2) {
		this.sTaxRate2 = sTaxRate2;
	}

	public String getsTaxRate3() {
		return sTaxRate3;
	}

	public void setsTaxRate3(String sTaxRate3) {
		this.sTaxRate3 = sTaxRate3;
	}

	public String getsTaxRate4() {
		return sTaxRate4;
	}

	public void setsTaxRate4(String sTaxRate4) {
		this.sTaxRate4 = sTaxRate4;
	}

	public String getsTaxRate5() {
		return sTaxRate5;
	}

	public void setsTaxRate5(String sTaxRate5) {
		this.sTaxRate5 = sTaxRate5;
	}


	/**
	 * The two exemption text fields, this one and sInExemptIndicator, are independent fields with
	 * no shared logic between them.
	 */
	public String getsInExemptUSC() {
		return sInExemptUSC;
	}

	public void setsInExemptUSC(String sInExemptUSC) {
		this.sInExemptUSC = sInExemptUSC;
	}

	public String getsTotalUscPayToDate() {
		return sTotalUscPayToDate;
	}

	public void setsTotalUscPayToDate(String sTotalUscPayToDate) {
		this.sTotalUscPayToDate = sTotalUscPayToDate;
	}

	public String getsTotalUscTaxToDate() {
		return sTotalUscTaxToDate;
	}

	public void setsTotalUscTaxToDate(String sTotalUscTaxToDate) {
		this.sTotalUscTaxToDate = sTotalUscTaxToDate;
	}

	/**
	 * Accessors for the first sUscRate group, its rate and three cutoffs. Each later group repeats
	 * this pattern of four getter and setter pairs.
	 */
	public String getsUscRate1() {
		return sUscRate1;
	}

	public void setsUscRate1(String sUscRate1) {
		this.sUscRate1 = sUscRate1;
	}

	public String getsUscRate1YearlyCutoff() {
		return sUscRate1YearlyCutoff;
	}

	public void setsUscRate1YearlyCutoff(String sUscRate1YearlyCutoff) {
		this.sUscRate1YearlyCutoff = sUscRate1YearlyCutoff;
	}

	public String getsUscRate1MonthlyCutoff() {
		return sUscRate1MonthlyCutoff;
	}

	public void setsUscRate1MonthlyCutoff(String sUscRate1MonthlyCutoff) {
		this.sUscRate1MonthlyCutoff = sUscRate1MonthlyCutoff;
	}

	public String getsUscRate1WeeklyCutoff() {
		return sUscRate1WeeklyCutoff;
	}

	public void setsUscRate1WeeklyCutoff(String sUscRate1WeeklyCutoff) {
		this.sUscRate1WeeklyCutoff = sUscRate1WeeklyCutoff;
	}

	public String getsUscRate2() {
		return sUscRate2;
	}

	public void setsUscRate2(String sUscRate2) {
		this.sUscRate2 = sUscRate2;
	}

	public String getsUscRate2YearlyCutoff() {
		return sUscRate2YearlyCutoff;
	}

	public void setsUscRate2YearlyCutoff(String sUscRate2YearlyCutoff) {
		this.sUscRate2YearlyCutoff = sUscRate2YearlyCutoff;
	}

	public String getsUscRate2MonthlyCutoff() {
		return sUscRate2MonthlyCutoff;
	}

	public void setsUscRate2MonthlyCutoff(String sUscRate2MonthlyCutoff) {
		this.sUscRate2MonthlyCutoff = sUscRate2MonthlyCutoff;
	}

	public String getsUscRate2WeeklyCutoff() {
		return sUscRate2WeeklyCutoff;
	}

	public void setsUscRate2WeeklyCutoff(String sUscRate2WeeklyCutoff) {
		this.sUscRate2WeeklyCutoff = sUscRate2WeeklyCutoff;
	}

	public String getsUscRate3() {
		return sUscRate3;
	}

	public void setsUscRate3(String sUscRate3) {
		this.sUscRate3 = sUscRate3;
	}

	public String getsUscRate3YearlyCutoff() {
		return sUscRate3YearlyCutoff;
	}

	public void setsUscRate3YearlyCutoff(String sUscRate3YearlyCutoff) {
		this.sUscRate3YearlyCutoff = sUscRate3YearlyCutoff;
	}

	public String getsUscRate3MonthlyCutoff() {
		return sUscRate3MonthlyCutoff;
	}

	public void setsUscRate3MonthlyCutoff(String sUscRate3MonthlyCutoff) {
		this.sUscRate3MonthlyCutoff = sUscRate3MonthlyCutoff;
	}

	public String getsUscRate3WeeklyCutoff() {
		return sUscRate3WeeklyCutoff;
	}

	public void setsUscRate3WeeklyCutoff(String sUscRate3WeeklyCutoff) {
		this.sUscRate3WeeklyCutoff = sUscRate3WeeklyCutoff;
	}

	public String getsUscRate4() {
		return sUscRate4;
	}

	public void setsUscRate4(String sUscRate4) {
		this.sUscRate4 = sUscRate4;
	}

	public String getsUscRate4YearlyCutoff() {
		return sUscRate4YearlyCutoff;
	}

	public void setsUscRate4YearlyCutoff(String sUscRate4YearlyCutoff) {
		this.sUscRate4YearlyCutoff = sUscRate4YearlyCutoff;
	}

	public String getsUscRate4MonthlyCutoff() {
		return sUscRate4MonthlyCutoff;
	}

	public void setsUscRate4MonthlyCutoff(String sUscRate4MonthlyCutoff) {
		this.sUscRate4MonthlyCutoff = sUscRate4MonthlyCutoff;
	}

	public String getsUscRate4WeeklyCutoff() {
		return sUscRate4WeeklyCutoff;
	}

	public void setsUscRate4WeeklyCutoff(String sUscRate4WeeklyCutoff) {
		this.sUscRate4WeeklyCutoff = sUscRate4WeeklyCutoff;
	}

	public String getsUscRate5() {
		return sUscRate5;
	}

	public void setsUscRate5(String sUscRate5) {
		this.sUscRate5 = sUscRate5;
	}

	public String getsUscRate5YearlyCutoff() {
		return sUscRate5YearlyCutoff;
	}

	public void setsUscRate5YearlyCutoff(String sUscRate5YearlyCutoff) {
		this.sUscRate5YearlyCutoff = sUscRate5YearlyCutoff;
	}

	public String getsUscRate5MonthlyCutoff() {
		return sUscRate5MonthlyCutoff;
	}

	public void setsUscRate5MonthlyCutoff(String sUscRate5MonthlyCutoff) {
		this.sUscRate5MonthlyCutoff = sUscRate5MonthlyCutoff;
	}

	public String getsUscRate5WeeklyCutoff() {
		return sUscRate5WeeklyCutoff;
	}

	public void setsUscRate5WeeklyCutoff(String sUscRate5WeeklyCutoff) {
		this.sUscRate5WeeklyCutoff = sUscRate5WeeklyCutoff;
	}

	public String getsUscRate6() {
		return sUscRate6;
	}

	public void setsUscRate6(String sUscRate6) {
		this.sUscRate6 = sUscRate6;
	}

	public String getsUscRate6YearlyCutoff() {
		return sUscRate6YearlyCutoff;
	}

	public void setsUscRate6YearlyCutoff(String sUscRate6YearlyCutoff) {
		this.sUscRate6YearlyCutoff = sUscRate6YearlyCutoff;
	}

	public String getsUscRate6MonthlyCutoff() {
		return sUscRate6MonthlyCutoff;
	}

	public void setsUscRate6MonthlyCutoff(String sUscRate6MonthlyCutoff) {
		this.sUscRate6MonthlyCutoff = sUscRate6MonthlyCutoff;
	}

	public String getsUscRate6WeeklyCutoff() {
		return sUscRate6WeeklyCutoff;
	}

	public void setsUscRate6WeeklyCutoff(String sUscRate6WeeklyCutoff) {
		this.sUscRate6WeeklyCutoff = sUscRate6WeeklyCutoff;
	}

	public String getsUscRate7() {
		return sUscRate7;
	}

	public void setsUscRate7(String sUscRate7) {
		this.sUscRate7 = sUscRate7;
	}

	public String getsUscRate7YearlyCutoff() {
		return sUscRate7YearlyCutoff;
	}

	public void setsUscRate7YearlyCutoff(String sUscRate7YearlyCutoff) {
		this.sUscRate7YearlyCutoff = sUscRate7YearlyCutoff;
	}

	public String getsUscRate7MonthlyCutoff() {
		return sUscRate7MonthlyCutoff;
	}

	public void setsUscRate7MonthlyCutoff(String sUscRate7MonthlyCutoff) {
		this.sUscRate7MonthlyCutoff = sUscRate7MonthlyCutoff;
	}

	public String getsUscRate7WeeklyCutoff() {
		return sUscRate7WeeklyCutoff;
	}

	public void setsUscRate7WeeklyCutoff(String sUscRate7WeeklyCutoff) {
		this.sUscRate7WeeklyCutoff = sUscRate7WeeklyCutoff;
	}

	public String getsUscRate8() {
		return sUscRate8;
	}

	public void setsUscRate8(String sUscRate8) {
		this.sUscRate8 = sUscRate8;
	}

	public String getsUscRate8YearlyCutoff() {
		return sUscRate8YearlyCutoff;
	}

	public void setsUscRate8YearlyCutoff(String sUscRate8YearlyCutoff) {
		this.sUscRate8YearlyCutoff = sUscRate8YearlyCutoff;
	}

	public String getsUscRate8MonthlyCutoff() {
		return sUscRate8MonthlyCutoff;
	}

	public void setsUscRate8MonthlyCutoff(String sUscRate8MonthlyCutoff) {
		this.sUscRate8MonthlyCutoff = sUscRate8MonthlyCutoff;
	}

	public String getsUscRate8WeeklyCutoff() {
		return sUscRate8WeeklyCutoff;
	}

	public void setsUscRate8WeeklyCutoff(String sUscRate8WeeklyCutoff) {
		this.sUscRate8WeeklyCutoff = sUscRate8WeeklyCutoff;
	}

	public String getsUscRate9() {
		return sUscRate9;
	}

	public void setsUscRate9(String sUscRate9) {
		this.sUscRate9 = sUscRate9;
	}

	public String getsUscRate9YearlyCutoff() {
		return sUscRate9YearlyCutoff;
	}

	public void setsUscRate9YearlyCutoff(String sUscRate9YearlyCutoff) {
		this.sUscRate9YearlyCutoff = sUscRate9YearlyCutoff;
	}

	public String getsUscRate9MonthlyCutoff() {
		return sUscRate9MonthlyCutoff;
	}

	public void setsUscRate9MonthlyCutoff(String sUscRate9MonthlyCutoff) {
		this.sUscRate9MonthlyCutoff = sUscRate9MonthlyCutoff;
	}

	public String getsUscRate9WeeklyCutoff() {
		return sUscRate9WeeklyCutoff;
	}

	public void setsUscRate9WeeklyCutoff(String sUscRate9WeeklyCutoff) {
		this.sUscRate9WeeklyCutoff = sUscRate9WeeklyCutoff;
	}

	/**
	 * The tenth and last sUscRate group; there is no group eleven.
	 */
	public String getsUscRate10() {
		return sUscRate10;
	}

	public void setsUscRate10(String sUscRate10) {
		this.sUscRate10 = sUscRate10;
	}

	public String getsUscRate10YearlyCutoff() {
		return sUscRate10YearlyCutoff;
	}

	public void setsUscRate10YearlyCutoff(String sUscRate10YearlyCutoff) {
		this.sUscRate10YearlyCutoff = sUscRate10YearlyCutoff;
	}

	public String getsUscRate10MonthlyCutoff() {
		return sUscRate10MonthlyCutoff;
	}

	public void setsUscRate10MonthlyCutoff(String sUscRate10MonthlyCutoff) {
		this.sUscRate10MonthlyCutoff = sUscRate10MonthlyCutoff;
	}

	public String getsUscRate10WeeklyCutoff() {
		return sUscRate10WeeklyCutoff;
	}

	public void setsUscRate10WeeklyCutoff(String sUscRate10WeeklyCutoff) {
		this.sUscRate10WeeklyCutoff = sUscRate10WeeklyCutoff;
	}


	/**
	 * The boolean getter uses the is prefix, which bean introspection accepts for boolean
	 * properties, so the property name is selected.
	 */
	public boolean isSelected() {
		return selected;
	}


	/**
	 * Only changes this record's flag; copies made earlier keep their own value.
	 */
	public void setSelected(boolean selected) {
		this.selected = selected;
	}


	/**
	 * Accessors for yearly Rb slots five to ten, completing the ten begun with getsYearlyRb1.
	 */
	public String getsYearlyRb5() {
		return sYearlyRb5;
	}


	public void setsYearlyRb5(String sYearlyRb5) {
		this.sYearlyRb5 = sYearlyRb5;
	}


	public String getsYearlyRb6() {
		return sYearlyRb6;
	}


	public void setsYearlyRb6(String sYearlyRb6) {
		this.sYearlyRb6 = sYearlyRb6;
	}


	public String getsYearlyRb7() {
		return sYearlyRb7;
	}


	public void setsYearlyRb7(String sYearlyRb7) {
		this.sYearlyRb7 = sYearlyRb7;
	}


	public String getsYearlyRb8() {
		return sYearlyRb8;
	}


	public void setsYearlyRb8(String sYearlyRb8) {
		this.sYearlyRb8 = sYearlyRb8;
	}


	public String getsYearlyRb9() {
		return sYearlyRb9;
	}


	public void setsYearlyRb9(String sYearlyRb9) {
		this.sYearlyRb9 = sYearlyRb9;
	}


	public String getsYearlyRb10() {
		return sYearlyRb10;
	}


	public void setsYearlyRb10(String sYearlyRb10) {
		this.sYearlyRb10 = sYearlyRb10;
	}


	/**
	 * Accessors for monthly Rb slots five to ten, completing that series.
	 */
	public String getsMonthlyRb5() {
		return sMonthlyRb5;
	}


	public void setsMonthlyRb5(String sMonthlyRb5) {
		this.sMonthlyRb5 = sMonthlyRb5;
	}


	public String getsMonthlyRb6() {
		return sMonthlyRb6;
	}


	public void setsMonthlyRb6(String sMonthlyRb6) {
		this.sMonthlyRb6 = sMonthlyRb6;
	}


	public String getsMonthlyRb7() {
		return sMonthlyRb7;
	}


	public void setsMonthlyRb7(String sMonthlyRb7) {
		this.sMonthlyRb7 = sMonthlyRb7;
	}


	public String getsMonthlyRb8() {
		return sMonthlyRb8;
	}


	public void setsMonthlyRb8(String sMonthlyRb8) {
		this.sMonthlyRb8 = sMonthlyRb8;
	}


	public String getsMonthlyRb9() {
		return sMonthlyRb9;
	}


	public void setsMonthlyRb9(String sMonthlyRb9) {
		this.sMonthlyRb9 = sMonthlyRb9;
	}


	public String getsMonthlyRb10() {
		return sMonthlyRb10;
	}


	public void setsMonthlyRb10(String sMonthlyRb10) {
		this.sMonthlyRb10 = sMonthlyRb10;
	}


	/**
	 * Accessors for weekly Rb slots five to ten, completing that series.
	 */
	public String getsWeeklyRb5() {
		return sWeeklyRb5;
	}


	public void setsWeeklyRb5(String sWeeklyRb5) {
		this.sWeeklyRb5 = sWeeklyRb5;
	}


	public String getsWeeklyRb6() {
		return sWeeklyRb6;
	}


	public void setsWeeklyRb6(String sWeeklyRb6) {
		this.sWeeklyRb6 = sWeeklyRb6;
	}


	public String getsWeeklyRb7() {
		return sWeeklyRb7;
	}


	public void setsWeeklyRb7(String sWeeklyRb7) {
		this.sWeeklyRb7 = sWeeklyRb7;
	}


	public String getsWeeklyRb8() {
		return sWeeklyRb8;
	}


	public void setsWeeklyRb8(String sWeeklyRb8) {
		this.sWeeklyRb8 = sWeeklyRb8;
	}


	public String getsWeeklyRb9() {
		return sWeeklyRb9;
	}


	public void setsWeeklyRb9(String sWeeklyRb9) {
		this.sWeeklyRb9 = sWeeklyRb9;
	}


	public String getsWeeklyRb10() {
		return sWeeklyRb10;
	}


	public void setsWeeklyRb10(String sWeeklyRb10) {
		this.sWeeklyRb10 = sWeeklyRb10;
	}


	/**
	 * Accessors for sTaxRate6 to sTaxRate9, the last four of the nine tax-rate slots.
	 */
	public String getsTaxRate6() {
		return sTaxRate6;
	}


	public void setsTaxRate6(String sTaxRate6) {
		this.sTaxRate6 = sTaxRate6;
	}


	public String getsTaxRate7() {
		return sTaxRate7;
	}


	public void setsTaxRate7(String sTaxRate7) {
		this.sTaxRate7 = sTaxRate7;
	}


	public String getsTaxRate8() {
		return sTaxRate8;
	}


	public void setsTaxRate8(String sTaxRate8) {
		this.sTaxRate8 = sTaxRate8;
	}


	public String getsTaxRate9() {
		return sTaxRate9;
	}


	public void setsTaxRate9(String sTaxRate9) {
		this.sTaxRate9 = sTaxRate9;
	}


	/**
	 * Returns the text amount as stored, which is empty on a fresh record.
	 */
	public String getsLptAmount() {
		return sLptAmount;
	}


	/**
	 * Plain assignment like the other setters; null is accepted and stored.
	 */
	public void setsLptAmount(String sLptAmount) {
		this.sLptAmount = sLptAmount;
	}

}
