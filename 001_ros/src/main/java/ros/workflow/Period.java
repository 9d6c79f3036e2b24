/*
 * A date range that can serve as a list box entry. getText gives its display label and getValue
 * its submitted value, both built from the two public dates. The dates are read directly, so both
 * must be set before equals, getText or getValue is called on this instance.
 */
package ros.workflow;

import ie.ixtetec.rfa.jsp.ListBoxEntry;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;

public class Period implements Serializable, ListBoxEntry {
    public Date dtPdAcctBegin;
    public Date dtPdAcctEnd;

    public Period() {
    }

    public Period(Date dtPdAcctBegin, Date dtPdAcctEnd) {
        this.dtPdAcctBegin = dtPdAcctBegin;
        this.dtPdAcctEnd = dtPdAcctEnd;
    }

    public boolean equals(Object period) {
        boolean bEqual = false;

        // Compares both dates by value. Any other type, or null, gives false.
        if (period != null && period instanceof Period)
            bEqual = dtPdAcctBegin.equals(((Period) period).dtPdAcctBegin) &&
                    dtPdAcctEnd.equals(((Period) period).dtPdAcctEnd);

        return bEqual;
    }

    public Object getText() {
        // Formats as two-digit day, abbreviated month and two-digit year, with the two ends joined
        // by " - ". A new formatter per call avoids sharing a SimpleDateFormat instance.
        SimpleDateFormat df = new SimpleDateFormat("dd MMM yy");
        StringBuffer sb = new StringBuffer();
        sb.append(df.format(dtPdAcctBegin)).append(" - ").append(df.format(dtPdAcctEnd));
        return sb.toString();
    }

    public Object getValue() {
        // Gives two eight-digit day-month-year strings joined by "||", for example
        // "01022003||28022003".
        SimpleDateFormat df = new SimpleDateFormat("ddMMyyyy");
        StringBuffer sb = new StringBuffer();
        sb.append(df.format(dtPdAcctBegin)).append("||").append(df.format(dtPdAcctEnd));
        return sb.toString();
    }
}
