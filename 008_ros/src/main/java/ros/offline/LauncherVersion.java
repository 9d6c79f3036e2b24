package ros.offline;

/**
 * Represents a version of the ROS Launcher application.
 */
public class LauncherVersion {
	private double dVersion;
	private String sDescription;
	private String sDownload;
	private String sClassName;
	private String descriptionGA;

	/**
	 * Sets the version field.
	 */
	public void setVersion(double d) {
		// A plain value holder. Setters store values unchecked, and getters return null or 0.0
		// until set.
		dVersion=d;
	}

	/**
	 * Returns the version field.
	 */
	public double getVersion() {
		return dVersion;
	}

	/**
	 * Sets the description field.
	 */
	public void setDescription(String s) {
		sDescription=s;
	}

	/**
	 * Returns the description field.
	 */
	public String getDescription() {
		return sDescription;
	}

	/**
	 * Sets the download field.
	 */
	public void setDownload(String s) {
		sDownload=s;
	}

	/**
	 * Returns the download field.
	 */
	public String getDownload() {
		return sDownload;
	}

	/**
	 * Sets the class name field.
	 */
	public void setClassName(String s) {
		sClassName=s;
	}

	/**
	 * Returns the class name field.
	 */
	public String getClassName() {
		return sClassName;
	}

	public String getDescriptionGA() {
		return descriptionGA;
	}
	
	public void setDescriptionGA(String descriptionGA) {
		this.descriptionGA = descriptionGA;
	}
}
