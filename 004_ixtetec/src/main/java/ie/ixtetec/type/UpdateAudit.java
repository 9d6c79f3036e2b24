/*
 * A serializable bean holding a time, a user and an integer reason. Its equals and hashCode
 * compare all three fields, treating null fields as equal only to null.
 */
package ie.ixtetec.type;

import java.io.Serializable;
import java.util.Date;

/**
 * Who last updated a record, when and for what reason.
 */
public class UpdateAudit implements Serializable {

	private static final long serialVersionUID = 1L;

	private Date time;
	private String user;
	private int reason;

	public Date getTime() {
		return this.time;
	}

	public void setTime(Date time) {
		this.time = time;
	}

	public String getUser() {
		return this.user;
	}

	public void setUser(String user) {
		this.user = user;
	}

	public int getReason() {
		return this.reason;
	}

	public void setReason(int reason) {
		this.reason = reason;
	}

	@Override
	public boolean equals(Object other) {
		if (this == other) {
			return true;
		}
		if (!(other instanceof UpdateAudit)) {
			return false;
		}
		UpdateAudit that = (UpdateAudit) other;
		// Two nulls count as equal; a null and a value do not.
		return (this.time == null ? that.time == null : this.time.equals(that.time))
				&& (this.user == null ? that.user == null : this.user.equals(that.user))
				&& this.reason == that.reason;
	}

	@Override
	public int hashCode() {
		// Adds the three hashes, with 0 for null, so equal objects always get the same hash; for
		// example, with both fields null and reason 5, the hash is 5.
		return ((this.time == null) ? 0 : this.time.hashCode())
				+ ((this.user == null) ? 0 : this.user.hashCode())
				+ this.reason;
	}
}
