/*
 * Gives each PayLink status a numeric code and a display name, and turns a stored code back into
 * its constant by scanning values() one by one.
 */
package ie.ixtetec.payments;

/**
 * Status of PayLinks.
 */
public enum PayLinkStatus {
    PENDING(0, "Pending"),
    CONFIRMED(1, "Confirmed"),
    REJECTED(2, "Rejected"),
    REV_CONFIRMED(3, "Manually Confirmed"),
    REV_REJECTED(4, "Manually Rejected");

    private Integer status;
    private String name;

    PayLinkStatus(Integer status, String name) {
        this.status = status;
        this.name = name;
    }

    public Integer status() {
        return status;
    }

    public String getName() {
        return name;
    }

    /**
     * Codes 0 to 4 each match exactly one constant; a null code or an unmatched one such as 5
     * throws IllegalArgumentException with a message that tells the two cases apart.
     */
    public static PayLinkStatus fromStatus(Integer status) {
        for (PayLinkStatus payLinkStatus : values()) {
            if (status != null && status.equals(payLinkStatus.status)) {
                return payLinkStatus;
            }
        }
        throw new IllegalArgumentException(status == null ? "Status is null" : "Status is not known: " + status);
    }
}
