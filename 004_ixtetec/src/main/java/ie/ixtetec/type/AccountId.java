/*
 * Holds a three-part account key made of an internal id, an account type and a sequence number,
 * and gives it value equality over all three parts so two separately built keys for the same
 * account compare equal and can be used as map or set keys. It implements Serializable.
 */
package ie.ixtetec.type;

import java.io.Serializable;

public class AccountId implements Serializable {

	private int idInternal;
	private AccountType accountType;
	private int accountSequence;

	/**
	 * The no-argument constructor leaves the id and sequence at 0 and the type null, so such a key
	 * equals only another key with the same defaults.
	 */
	public AccountId() {
		super();
	}

	public AccountId(int idInternal, AccountType accountType, int accountSequence) {
		super();
		this.idInternal = idInternal;
		this.accountType = accountType;
		this.accountSequence = accountSequence;

	}

	@Override
	public boolean equals(Object other) {

		if (this == other) {
			return true;
		}
		if (!(other instanceof AccountId)) {
			return false;
		}

		// state check
		AccountId that = (AccountId) other;
		if (that.getIdInternal() != this.getIdInternal()) {
			return false;
		}
		// Comparing with != is enough because AccountType is an enum. Two keys whose types are
		// both null still count as equal here.
		if (that.getAccountType() != this.getAccountType()) {
			return false;
		}
		if (that.getAccountSequence() != this.getAccountSequence()) {
			return false;
		}

		return true;
	}

	@Override
	public int hashCode() {
		// The hash is a plain sum: (5, t, 2) gives 7 plus t's hash. Equal keys always hash
		// equally, but (5, t, 2) and (2, t, 5) collide. Enum hashes are identity-based, so the
		// value can change between JVM runs.
		return (this.getIdInternal())
				+ ((this.getAccountType() == null) ? 0 : this.getAccountType().hashCode())
				+ (this.getAccountSequence());
	}

	public AccountType getAccountType() {
		return this.accountType;
	}

	private void setAccountType(AccountType accountType) {
		this.accountType = accountType;
	}
	public int getIdInternal() {
		return this.idInternal;
	}

	private void setIdInternal(int idInternal) {
		this.idInternal = idInternal;
	}
	public int getAccountSequence() {
		return this.accountSequence;
	}

	private void setAccountSequence(int accountSequence) {
		this.accountSequence = accountSequence;
	}
}
