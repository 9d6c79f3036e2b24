/*
 * Supplies a page's banner tab and whether its footer is written.
 */
package ros.jsp;

public interface PageTagInfoProvider {
	public String getBannerTab();

	public boolean isWriteFooter();
}
