package ros.offline;

/**
 * Class used to store all details about a form towards being displayed on the screen.
 * The attributes are settable through the Java Bean access methods.
 */
public class FormInfo {

    // All form specific info
    String sName;
    /**
     * Plain bean: fields stay null, 0.0 or false until set, and no setter checks its argument.
     */
    double dVersion;
    String sDescription;
    String sDownloadPath;
    String sAuxiliaryDownload;
    String sClassName;
    boolean bEmployerRequired;
    /**
     * Held as a double, so a comparison against the running launcher's version is numeric, not
     * textual.
     */
    double dLauncherVersion;
    String sIcon;
    boolean bInstalled;
    /**
     * bInstalled, bDownloadAvailable and bUpgradeAvailable are independent flags. Nothing in this
     * class keeps them consistent with each other, so callers must set all three together.
     */
    boolean bDownloadAvailable;
    boolean bUpgradeAvailable;
    String sJarFilename;
    String sHelpsetFilename;
    
    // All directory specific info
    String sDataDirectory;
    String sFileExtension;
    String descriptionGA;
    
    // sets the name of the form. This is the unique ID for the form
    public void setName(String sName) {
        // equals depends only on this name, so changing it changes which list entries contains and
        // indexOf will match.
        this.sName = sName;
    }

    // gets the name of the form.This is the unique ID for the form
    public String getName() {
        return sName;
    }

    // sets the version of the form
    public void setVersion(double dVersion) {
        this.dVersion = dVersion;
    }

    // gets the version of the form
    public double getVersion() {
        return dVersion;
    }

    // sets the description of the form, general description of what the form is used for
    public void setDescription(String sDescription) {
        this.sDescription = sDescription;
    }

    // gets the description of the form, general description of what the form is used for
    public String getDescription() {
        return sDescription;
    }

    // sets the download path for the form
    public void setDownloadPath(String sDownloadPath) {
        this.sDownloadPath = sDownloadPath;
    }

    // gets the download path for the form
    public String getDownloadPath() {
        return sDownloadPath;
    }

    // sets the name of the main class, the ROSApplication that this form runs in
    public void setClassName(String sClassName) {
        this.sClassName = sClassName;
    }

    // gets the name of the main class, the ROSApplication that this form runs in
    public String getClassName() {
        return sClassName;
    }

    // Sets whether this form requires a valid employer to be selected before it can be run
    public void setEmployerRequired(boolean bEmployerRequired) {
        this.bEmployerRequired = bEmployerRequired;
    }

    // Returns whether this form requires a valid employer to be selected before it can be run
    public boolean isEmployerRequired() {
        return bEmployerRequired;
    }

    // Sets the minimum version of the Launcher needed to run this form
    public void setLauncherVersion(double dLauncherVersion) {
        this.dLauncherVersion = dLauncherVersion;
    }

    // Gets the minimum version of the Launcher needed to run this form
    public double getLauncherVersion() {
        return dLauncherVersion;
    }

    // Sets the jar filename for this form
    public void setJarFilename(String sJarFilename) {
        this.sJarFilename = sJarFilename;
    }

    // Gets the jar filename for this form
    public String getJarFilename() {
        return sJarFilename;
    }

    // Sets a file that needs to be downloaded along with the form
    public void setAuxiliaryDownload(String sAuxiliaryDownload) {
        this.sAuxiliaryDownload = sAuxiliaryDownload;
    }

    // Gets a file that needs to be downloaded along with the form
    public String getAuxiliaryDownload() {
        return sAuxiliaryDownload;
    }

    // Sets the name of the file for the helpset for the form
    public void setHelpsetFilename(String sHelpsetFilename) {
        this.sHelpsetFilename = sHelpsetFilename;
    }

    // Gets the name of the file for the helpset for the form
    public String getHelpsetFilename() {
        return sHelpsetFilename;
    }

    // Sets the filename of the icon that represents this form
    public void setIcon(String sIcon) {
        this.sIcon = sIcon;
    }

    // Gets the filename of the icon that represents this form
    public String getIcon() {
        return sIcon;
    }

    // Set this to true if the form files have been detected to be installed
    public void setInstalled(boolean bInstalled) {
        this.bInstalled = bInstalled;
    }

    // Returns true if the form files have been detected to be installed
    public boolean isInstalled() {
        return bInstalled;
    }
    
    // Set this to true if a newer version is available and the version installed is an older one
    public void setUpgradeAvailable(boolean bUpgradeAvailable) {
        this.bUpgradeAvailable = bUpgradeAvailable;
    }

    // Returns true if a newer version is available and the version installed is an older one
    public boolean isUpgradeAvailable() {
        return bUpgradeAvailable;
    }
    
    // Set this to true if a newer version exists on the server than is installed or if the form is not installed at all
    public void setDownloadAvailable(boolean bDownloadAvailable) {
        this.bDownloadAvailable = bDownloadAvailable;
    }

    // Returns true if a newer version exists on the server than the one installed or if the form is not installed at all
    public boolean isDownloadAvailable() { 
        return bDownloadAvailable; 
    }

    // sets the directory used to store all data associated with this form.
    public void setDataDirectory(String sDataDirectory) {
        this.sDataDirectory = sDataDirectory;
    }

    // gets the directory used to store all data associated with this form
    public String getDataDirectory() {
        return sDataDirectory;
    }

    // SETS THE FILE EXTENSION USED BY ALL THE FILES CREATED FOR THIS FORM
    public void setFileExtension(String sFileExtension) {
    	this.sFileExtension = sFileExtension;
    }

    // GETS THE FILE EXTENSION USED BY ALL THE FILES CREATED FOR THIS FORM
    public String getFileExtension() {
        return sFileExtension;
    }
    
    /**
     * Compares the form name.
     */
    public boolean equals(Object obj) {
        
        // Equality uses the name alone; version and every other field are ignored. sName must be
        // set before equals is called on this instance.
        return obj != null && obj instanceof FormInfo && sName.equals(((FormInfo)obj).getName());
    }
    
    
    /**
     * Returns the value of descriptionGA.
     * @return String
     */
    public String getDescriptionGA() {
    	return descriptionGA;
    }

    /**
     * Sets the value of descriptionGA.
     * @param descriptionGA The value to assign descriptionGA.
     */
    public void setDescriptionGA(String descriptionGA) {
    	// Stored separately from sDescription; neither accessor falls back to the other when its
    	// value is null.
    	this.descriptionGA = descriptionGA;
    }
    
    
}
