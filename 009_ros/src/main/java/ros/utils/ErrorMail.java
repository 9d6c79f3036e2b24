/*
 * Extends Mail with a long PRN id that alone decides equals and hashCode, so equal ids compare
 * equal whatever the Mail fields hold.
 */
package ros.utils;

/**
 * Mail identified by a PRN id; equality is based on that id.
 */
public class ErrorMail extends Mail {

	private static Log log = Log.getLog(ErrorMail.class);

	protected long lIdPrn;

	public ErrorMail(final long idPrn) {
		super();
		this.lIdPrn = idPrn;
	}

	public void setIdPrn(final long lIdPrn) {
		this.lIdPrn = lIdPrn;
	}

	public long getIdPrn() {
		return lIdPrn;
	}

	@Override
	public boolean equals(final Object obj) {
		boolean isEqual = false;
		if ((obj != null) && (obj instanceof ErrorMail)) {
			isEqual = (((ErrorMail) obj).lIdPrn == this.lIdPrn);
		}
		return isEqual;
	}

	@Override
	public int hashCode() {
		// Equal ids always give equal hashes; XOR with 3 and the int cast keep the low 32 bits,
		// e.g. id 5 gives 6.
		return (int) (this.lIdPrn ^ 3L);
	}

	@Override
	public String toString() {
		return super.toString();
	}

}
