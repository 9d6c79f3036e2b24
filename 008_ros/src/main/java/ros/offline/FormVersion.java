/*
 * Describes one version of a form type: its version and release numbers, the files to download and
 * install, the launcher version it needs, whether it is installed, the highest release known to be
 * available, and the browser-form settings. It also holds the form's periods, kept in start-date
 * order, a chosen active period, and a list of calculations. FormsList compares the available
 * release with the installed one, and the required launcher version with Launcher.VERSION, to
 * decide which versions to offer as upgrades. Two instances are equal when their version numbers
 * match.
 */
package ros.offline;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Vector;

public class FormVersion
{
	int nVersion;
	int nRelease;
	String sDownloadPath;
	String sAuxiliaryDownload;
	String sClassName;	
	boolean bEmployerRequired;
	/**
	 * Compared with Launcher.VERSION by FormsList to tell whether this version needs a newer
	 * launcher.
	 */
	double dLauncherVersion;
	boolean bInstalled;
	/**
	 * Highest release offered for this version; FormsList reports an upgrade when an installed
	 * version has a value here above nRelease.
	 */
	double dReleaseAvailable;
	String sJarFilename;
	String sHelpsetFilename;
	/**
	 * Ordered by start date by addPeriod.
	 */
	Vector vPeriods;
	Period pdActive;
	List lstCalculations;
	boolean isSharedServices;
	
	String initUrl;
	String warFilename;
	String contextPath;
	String browserFormClass;
	String warDownloadPath;
	String propertiesKey;
	
	/**
	 * Pattern whose digits sort in date order, so getActiveVersionStartDate can return a
	 * comparable int.
	 */
	private SimpleDateFormat fmt = new SimpleDateFormat("yyyyMMdd");
	
	/**
	 * Collections start empty so addPeriod and addCalculation work without calling the setters
	 * first.
	 */
	public FormVersion()
	{
		dLauncherVersion = 1.0;	// Default launcher version
		vPeriods = new Vector();
		lstCalculations = new ArrayList();
	}



	public void setVersion(int nVersion)
	{
		this.nVersion = nVersion;
	}
	
	public int getVersion()
	{
		return nVersion;
	}
	
	public void setRelease(int nRelease)
	{
		this.nRelease = nRelease;
	}


	public int getRelease()
	{
		return nRelease;
	}


	public void setDownloadPath(String sDownloadPath)
	{
		this.sDownloadPath = sDownloadPath;
	}


	public String getDownloadPath()
	{
		return sDownloadPath;
	}

	public void setClassName(String sClassName)
	{
		this.sClassName = sClassName;
	}


	public String getClassName()
	{
		return sClassName;
	}


	public void setEmployerRequired(boolean bEmployerRequired)
	{
		this.bEmployerRequired = bEmployerRequired;
	}


	public boolean isEmployerRequired()
	{
		return bEmployerRequired;
	}


	public void setLauncherVersion(double dLauncherVersion)
	{
		this.dLauncherVersion = dLauncherVersion;
	}

	public double getLauncherVersion()
	{
		return dLauncherVersion;
	}


	public void setJarFilename(String sJarFilename)
	{
		this.sJarFilename = sJarFilename;
	}

	public String getJarFilename()
	{
		return sJarFilename;
	}

	public void setAuxiliaryDownload(String sAuxiliaryDownload)
	{
		this.sAuxiliaryDownload = sAuxiliaryDownload;
	}
	public String getAuxiliaryDownload()
	{
		return sAuxiliaryDownload;
	}
		public void setHelpsetFilename(String sHelpsetFilename)
	{
		this.sHelpsetFilename = sHelpsetFilename;
	}


	public String getHelpsetFilename()
	{
		return sHelpsetFilename;
	}


	public void setInstalled(boolean bInstalled)
	{
		this.bInstalled = bInstalled;
	}


	public boolean isInstalled()
	{
		return bInstalled;
	}


	public void setReleaseAvailable(double dReleaseAvailable)
	{
		this.dReleaseAvailable = dReleaseAvailable;
	}

	public double getReleaseAvailable()
	{
		return dReleaseAvailable;
	}


	public Vector getPeriods()
	{
		return vPeriods;
	}


	public void setPeriods(Vector vPeriods)
	{
		// A null argument becomes an empty vector, so addPeriod and getActivePeriod never meet a
		// null list.
		this.vPeriods = vPeriods != null ? vPeriods : new Vector();
	}


	public void addPeriod(Period period)
	{
		// Ends as the insertion point: the number of leading periods that start strictly before
		// the new one.
		int index = 0;
		Date dt;

		// A period already present, by Period.equals, is not added again.
		if (!vPeriods.contains(period))
		{
			// Skip past the periods that start before the new one
			for (; index < vPeriods.size(); ++index)
			{
				// The scan stops at the first period with no start date, or at once if the new
				// period has none. Such a period therefore goes to the front. A period with the
				// same start date as an existing one goes before it, since before() is false for
				// equal dates. For example, with starts in January and March, a February period is
				// inserted at index 1.
				if (((dt = ((Period)vPeriods.elementAt(index)).getStartDate()) == null) ||
					period.getStartDate() == null ||
					!dt.before(period.getStartDate()))
				{
					break;
				}
			}


			vPeriods.insertElementAt(period, index);
		}
	}

	public void setActivePeriod(Period period)
	{
		// The element taken from the list, not the argument, becomes active; a period not in the
		// list clears the active period.
		int pos = vPeriods.indexOf(period);
		if (pos != -1)
			pdActive = (Period)vPeriods.elementAt(pos);
		else
			pdActive = null;
	}


	public Period getActivePeriod()
	{
		// With no explicit choice and exactly one period, that period is chosen and kept. With
		// zero periods, or several, the result stays null.
		if (pdActive == null && vPeriods.size() == 1)
			pdActive = (Period)vPeriods.elementAt(0);
		
		return pdActive;
	}


	public List getCalculations()
	{
		return lstCalculations;
	}


	public void setCalculations(List lstCalculations)
	{
		this.lstCalculations = lstCalculations;
	}


	public void addCalculation(Calculation calculation)
	{
		if (!lstCalculations.contains(calculation))
			lstCalculations.add(calculation);
	}


	/** 
	 * This will check the Object for the instalce of the FormVersion class
	 * and then ensure that wether the form Version values are ewqual to or 
	 * not 
	 */
	public boolean equals(Object obj)
	{
		// Equality depends only on nVersion, so Vector.contains and indexOf find versions by
		// number alone.
		return (obj == null || !(obj instanceof FormVersion)) ? false : 
			(nVersion == ((FormVersion)obj).nVersion);
	}

	public boolean isSharedServices() {
		return isSharedServices;
	}

	public void setSharedServices(boolean isSharedServices) {
		this.isSharedServices = isSharedServices;
	}
	
	
	
	/** Getters and setters for using browser forms **/
	public String getInitUrl() {
		return initUrl;
	}



	public void setInitUrl(String initUrl) {
		this.initUrl = initUrl;
	}



	public String getContextPath() {
		return contextPath;
	}

	public String getWarFilename() {
		return warFilename;
	}


	public void setContextPath(String contextPath) {
		this.contextPath = contextPath;
	}



	public void setWarFilename(String warFilename) {
		this.warFilename = warFilename;
	}



	public String getBrowserFormClass() {
		return browserFormClass;
	}



	public void setBrowserFormClass(String browserFormClass) {
		this.browserFormClass = browserFormClass;
	}



	public String getWarDownloadPath() {
		return warDownloadPath;
	}



	public void setWarDownloadPath(String warDownloadPath) {
		this.warDownloadPath = warDownloadPath;
	}



	public String getPropertiesKey() {
		return propertiesKey;
	}



	public void setPropertiesKey(String propertiesKey) {
		this.propertiesKey = propertiesKey;
	}
  
	public int getActiveVersionStartDate(){
		
		// Returns the active period's start date as an eight-digit yyyyMMdd int. It throws
		// NullPointerException when getActivePeriod returns null.
		return Integer.parseInt(fmt.format(getActivePeriod().getStartDate()));
		
	}

}
