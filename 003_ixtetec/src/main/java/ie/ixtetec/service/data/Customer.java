/*
 * Adds name parts, a title and further customer values to the user contract.
 */
package ie.ixtetec.service.data;

public interface Customer extends User {
	public int getGCD();
	public int getUnit();
	public boolean isInIrish();
	public String getFirstName();
	public String getSuffix();
	public String getTitle();
}
