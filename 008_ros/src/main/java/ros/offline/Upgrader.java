package ros.offline;

/**
 * Interface class for Launcher Upgrade.
 * The class implementing this interface is used for upgrading and updating.
 */
public interface Upgrader {
	/**
	 * Receives the launcher the upgrade is carried out for.
	 */
	public void upgrade(Launcher launcher);
}
