package ros.offline;

import java.util.Enumeration;
import java.util.Vector;

/**
 * One form across all of its versions. vForms holds FormVersion entries. Equality and sort order
 * both use the name only, so they agree with each other.
 */
public class FormType implements Comparable {

    // All form specific info
    String sName;
    String sDescription;
    String sIcon;
    boolean bInstalled;

    /**
     * Starts at 1, so it never reads below 1 unless set explicitly. The merges only ever raise it.
     */
    private int latestVersionAvailable = 1; // Tracks the highest form version seen while merging
    
    // All directory specific info
    String sDataDirectory;
    String sFileExtension;
    String sPeriodText;
    /**
     * Defaults to 1, which is COMPLETE_DURING.
     */
    int nCompleteRelativeToPeriod = 1;
    String sFormPropertiesFileName;
    Vector vForms;
    /**
     * Either null or an element of vForms. Both setActiveFormVersion overloads keep to this rule.
     */
    FormVersion fvActive;
    String descriptionGA;
    
    
    public static final int COMPLETE_BEFORE = 0; // Records created BEFORE period
    public static final int COMPLETE_DURING = 1; // Records created DURING period
    public static final int COMPLETE_AFTER = 2; // Records created AFTER period
    
    public FormType() {
    	this.vForms =  new Vector();
    }
    
    // sets the name of the form. This is the unique ID for the form
    public void setName(String sName) {
        this.sName = sName;
    }

    // gets the name of the form. This is the unique ID for the form
    public String getName() {
        return sName;
    }

    // sets the description of the form, general description of what the form is used for
    public void setDescription(String sDescription) {
        this.sDescription = sDescription;
    }

    // gets the description of the form, general description of what the form is used for
    public String getDescription() {
        return sDescription;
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
    
    // sets the directory used to store all data associated with this form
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

    public Vector getForms() {
        return vForms;
    }

    public void setForms(Vector v) {
        vForms = v;
    }


	/**
	 * Sets the value of sPeriodText.
	 * @param sPeriodText The value to assign sPeriodText.
	 */
	public void setPeriodText(String sPeriodText) {
		this.sPeriodText = sPeriodText;
	}

	/**
	 * Returns the value of sPeriodText.
	 * @return String
	 */
	public String getPeriodText() {
		return sPeriodText;
	}

	/**
	 * Sets if this period is usually associated with records created BEFORE, DURING or AFTER.
	 * @param nComplete The value to assign nCompleteRelativeToPeriod.
	 */
	public void setCompleteRelativeToPeriod(int nComplete) {
		this.nCompleteRelativeToPeriod = nComplete;
	}

	/**
	 * Returns if this period is usually associated with records created BEFORE, DURING or AFTER.
	 * @return int
	 */
	public int getCompleteRelativeToPeriod() {
		return nCompleteRelativeToPeriod;
	}

	/**
	 * Sets the file used to store the properties to certain fields on the form.
	 * @param sFormPropertiesFileName The value to assign sFormPropertiesFileName.
	 */
	public void setFormPropertiesFileName(
		String sFormPropertiesFileName) {
		this.sFormPropertiesFileName = sFormPropertiesFileName;
	}

	/**
	 * Returns the file used to store the properties to certain fields on the form.
	 * @return String
	 */
	public String getFormPropertiesFileName() {
		return sFormPropertiesFileName;
	}

	/**
	 * Also makes the found version active. When the version is not found, the previous active
	 * version is left as it was, unlike setActiveFormVersion(int).
	 */
	public FormVersion getFormVersion(int version) {
	    Enumeration oEnum = vForms.elements();
	    while (oEnum.hasMoreElements()) {
	        FormVersion fv = (FormVersion) oEnum.nextElement();
	        if (fv.getVersion() == version) {
	            fvActive = fv;
	            return fv;
	        }
	    }	    
	    return null;
	}
	
	public FormVersion setActiveFormVersion(int version) {
		// Cleared first, so asking for an unknown version leaves no version active.
		fvActive = null;
	    Enumeration oEnum = vForms.elements();
	    while (oEnum.hasMoreElements()) {
	        FormVersion fv = (FormVersion) oEnum.nextElement();
	        if (fv.getVersion() == version) {
	            fvActive = fv;
	            return fv;
	        }
	    }	    
	    return null;
	}

	public void setActiveFormVersion(FormVersion version) {
	    // Membership is decided by FormVersion.equals, not by identity.
	    if (vForms.contains(version))
	    	fvActive = version;
	    else
	    	fvActive = null;
	}
	
	public FormVersion getActiveFormVersion() {
		// Auto-selects only when exactly one version exists. With two or more versions and none
		// chosen, this returns null.
		if ((fvActive == null) && (vForms.size() == 1))
			// if you only have one version, and haven't YET set it as the active
			// version then we will set it as the active version
			fvActive = (FormVersion) vForms.elementAt(0);
	    return fvActive;
	}

    /**
     * Adds the given form version to the current vector of forms. It makes sure
     * that the vector remains sorted, based on the version number. Duplicates are discarded.
     * @param version the FormVersion to add.
     */
    public void addFormVersion(FormVersion version) {
        // Inserts before the first entry whose version is not lower. For example, versions [1,3,4]
        // plus 2 gives index 1 and [1,2,3,4]. The ordering holds only if every insert goes through
        // this method.
        int index;
        
        if (!vForms.contains(version)) {
            for(index = 0; index< vForms.size() && 
            ((FormVersion)vForms.elementAt(index)).getVersion() < version.getVersion(); index++);
            vForms.insertElementAt(version, index);
        }
    }

    
    /**
     * Merges the contents of the given FormType, which was what was found installed, into 
     * the current instance.
     * @param form the FormType which is what versions, if any, are currently installed.
     */
    public void mergeInstalled(FormType form) {
        // Copy over any attributes we need to, then go through and update the form versions
        // stored in this FormType
        sDescription = form.getDescription();
        // Copied unconditionally, so a null in the installed FormType overwrites a value this
        // instance already held.
        sIcon = form.getIcon();
        sDataDirectory = form.getDataDirectory();
        sFileExtension = form.getFileExtension();
        sPeriodText = form.getPeriodText();
        nCompleteRelativeToPeriod = form.getCompleteRelativeToPeriod();
        sFormPropertiesFileName = form.getFormPropertiesFileName();
        // We are installed since we are actually being merged with the installed forms
        bInstalled = true;
        
        Enumeration oEnum = form.getForms().elements();
        
        while (oEnum.hasMoreElements()) {
            FormVersion newVersion = (FormVersion) oEnum.nextElement();
            
            // Keep a record of the highest version seen
            if (newVersion.getVersion() > latestVersionAvailable) {
                latestVersionAvailable = newVersion.getVersion();
            }
            int pos = -1;
            // Matching uses FormVersion.equals. A matching entry is updated in place and keeps its
            // download details.
            if ((pos = vForms.indexOf(newVersion)) != -1) {
                FormVersion existing = (FormVersion)vForms.elementAt(pos);
                existing.setInstalled(true);
                existing.setRelease(newVersion.getRelease());
                existing.setEmployerRequired(newVersion.isEmployerRequired());
                existing.setClassName(newVersion.getClassName());
                existing.setHelpsetFilename(newVersion.getHelpsetFilename());
                existing.setLauncherVersion(newVersion.getLauncherVersion());
                existing.setCalculations(newVersion.getCalculations());
            } else {
                newVersion.setInstalled(true);
                // Appended at the end, not sorted, so vForms may lose version order after a merge.
                vForms.addElement(newVersion);
            }
        }
    }
    
    /**
     * Applies server data. The server's release goes into releaseAvailable, so an installed
     * release is never overwritten, and versions added here are not marked installed.
     */
    public void mergeAvailable(FormType form) {
        // Copy over any attributes we need to, then go through and update the form versions
        // stored in this FormType when getting the download info from the server
        sDescription = form.getDescription();

        Enumeration oEnum = form.getForms().elements();
        
        while (oEnum.hasMoreElements()) {
            FormVersion newVersion = (FormVersion) oEnum.nextElement();
            
            // Keep a record of the highest version available on the server. Versions installed might
            // be higher than this!
            if (newVersion.getVersion() > latestVersionAvailable) {
                latestVersionAvailable = newVersion.getVersion();
            }
            int pos = -1;
            if ((pos = vForms.indexOf(newVersion)) != -1) {
                FormVersion existing = (FormVersion)vForms.elementAt(pos);
                existing.setReleaseAvailable(newVersion.getRelease());
                existing.setDownloadPath(newVersion.getDownloadPath());
                existing.setAuxiliaryDownload(newVersion.getAuxiliaryDownload());
                existing.setLauncherVersion(newVersion.getLauncherVersion());
                existing.setPropertiesKey(newVersion.getPropertiesKey());
                // The shared-services fields are overwritten only when the server version has the
                // flag. Otherwise the existing values stay.
                if (newVersion.isSharedServices) {
                    existing.setSharedServices(newVersion.isSharedServices());
                    existing.setInitUrl(newVersion.getInitUrl());
                    existing.setWarFilename(newVersion.getWarFilename());
                    existing.setContextPath(newVersion.getContextPath());
                    existing.setBrowserFormClass(newVersion.getBrowserFormClass());
                    existing.setWarDownloadPath(newVersion.getWarDownloadPath());
                }
                // Periods are replaced wholesale by the server's list, not merged.
                existing.vPeriods.clear();
                Enumeration ePeriods = newVersion.getPeriods().elements();
                while (ePeriods.hasMoreElements()) {
                  existing.addPeriod((Period) ePeriods.nextElement());
                }
            } else {
                // For a version that is new, the available release is the same as its release.
                newVersion.setReleaseAvailable(newVersion.getRelease());
                vForms.addElement(newVersion);
            }
        }
    }

    /* Goes through all forms in this FormType and sets it to installed if any of the forms are installed.
     */
    public boolean checkInstalled() {
	    bInstalled = false;
	    Enumeration oEnum = vForms.elements();
	    while (oEnum.hasMoreElements() && !(bInstalled = ((FormVersion)oEnum.nextElement()).isInstalled()));
	    return bInstalled;
    }

    /**
     * Compares the FormType name.
     */
    public boolean equals(Object obj) {
        
        // Equality uses the name alone. sName must be set before equals is called.
        return obj != null && obj instanceof FormType && sName.equals(((FormType)obj).getName());
    }
    
    /**
     * Compares by form name so FormTypes can be sorted.
     * @param objectIn the object to compare to
     * @throws ClassCastException if the object is not a FormType object
     * @return int how this objects name compares 
     */
    public int compareTo(Object objectIn) {
        // Raised explicitly, so a non-FormType fails here, before its name is read.
        if (!(objectIn instanceof FormType))
            throw new ClassCastException("Object passed into the compareTo() method of FormType is not a FormType object");
        String sNameToCompare = ((FormType)objectIn).getName();
        return getName().compareTo(sNameToCompare);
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
    	this.descriptionGA = descriptionGA;
    }

	/**
	 * @param latestVersionAvailable The latestVersionAvailable to set.
	 */
	public void setLatestVersionAvailable (int latestVersionAvailable) {
		// Overrides whatever the merges computed; a later merge can raise the value again but
		// never lower it.
		this.latestVersionAvailable = latestVersionAvailable;
	}

	/**
	 * Helps find the latest version of this form available for download.
	 * 
	 * @return Returns the latestVersionAvailable.
	 */
	public int getLatestVersionAvailable() {
		return latestVersionAvailable;
	}

}
