package ros.offline;

import java.awt.PrintJob;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

import ros.form.PRSIClass;
import ros.form.employer.Employer;
import ros.offline.utils.OSUtils;
import ros.utils.Log;

/**
 * Base class for a set of narrative screens, making up a ROS form.
 * A form can have menu options and/or buttons, as well as one or more screens
 * containing the actual data capture panels.
 */
public class LauncherForm implements Cloneable {
    public static Log log = Log.getLog(LauncherForm.class);

    Launcher lf_oLauncher;
    Employer lf_oEmployer;
    FormType lf_oFormType;
    Vector   lf_vScreens;
    Vector   lf_vMenus;
    Vector   lf_vButtons;
    File     lf_oOpenFile;
    File     lf_oOriginalOpenFile;
    LauncherScreen lf_scrVisible;

    Hashtable htFileLockThreads = new Hashtable();
    ResourceBundle rbLabels;

    boolean bKeepInMemory;

    /**
     * (Pseudo) constructor. Must be called by the inheriting class AFTER the screens,
     * menus and buttons vectors have been initialised. <br>
     * Stores the launcher, form type, employer and file to open, loads the dialog
     * labels for the configured language and then calls <i>init()</i>.
     * The inheriting class will have the ability to do some
     * initialisation of its own either before or after it has called the
     * initForm() method, but beware of the cloning mechanism!
     */
    public void initForm(Launcher oLauncher, FormType oFormType,
                         Employer oEmployer, File fFileToOpen) {

        lf_oLauncher = oLauncher;
        lf_oFormType = oFormType;
        lf_oEmployer = oEmployer;
        lf_oOpenFile = fFileToOpen;

        // The language code "G" selects the GA bundle and any other value selects EN. This needs
        // lf_oLauncher, so it must come after the field assignments above.
        rbLabels = ResourceBundle.getBundle("Dialogs",new Locale((getConfiguration().getLanguage().equals("G"))?"GA":"EN"));

        // init runs last, so an overriding init sees the launcher, form type, employer, file and
        // dialog labels already set.
        init(fFileToOpen);
    }

    /**
     * Sets the vector of menu items.
     * Called by the inheriting class at initialisation only, before initForm is called.
     */
    protected void setMenus(Vector vMenus) {
        lf_vMenus = vMenus;
    }

    /**
     * Sets the set of toolbar icons.
     * Called by the inheriting class at initialisation only, before initForm is called.
     */
    protected void setToolbar(Vector vButtons) {
        lf_vButtons = vButtons;
    }

    /**
     * Sets the vector of screens that form the data capture process.
     * Called by the inheriting class at initialisation only, before initForm is called.
     */
    protected void setScreens(Vector vScreens) {
        lf_vScreens = vScreens;
    }

    /**
     * Instructs the application wrapper to display a screen from within the set of
     * screens which make up the current form.
     */
    protected void displayScreen(LauncherScreen scrToDisplay) {
        // Recorded before the launcher is asked to show the screen, so getActiveScreen reflects
        // the request even while the launcher is still displaying it.
        lf_scrVisible = scrToDisplay;
        lf_oLauncher.displayScreen(scrToDisplay);
    }

    /**
     * Called by the inheriting class in order to shutdown the form.
     * Must <b>ALWAYS</b> be called whenever an inheriting form needs to "close".
     * This method asks the Launcher to close the active form.
     */
    protected void closeForm() {
        lf_oLauncher.closeActiveForm();
    }

    /**
     * Called by the inheriting class in order to amend the details of an employer.
     */
    protected void amendEmployer() {
        lf_oLauncher.amendEmployer();
    }

    /**
     * Returns the employer to which this form is attached.
     */
    public Employer getEmployer() {
        return lf_oEmployer;
    }

    /**
     * Returns a reference to the Launcher (application wrapper). Called by the inheriting class.
     */
    protected Launcher getLauncher() {
        return lf_oLauncher;
    }

    /**
     * Returns a reference to the launcher's configuration object. Called by the inheriting class.
     */
    protected Configuration getConfiguration() {
        return lf_oLauncher.getConfiguration();
    }

    /**
     * Returns a reference to a print job from the launcher. Called by the inheriting class.
     */
    protected PrintJob getPrintJob(String sJobTitle) {
        return lf_oLauncher.getPrintJob(sJobTitle);
    }

    /**
     * Returns the set of PRSI classes that apply to the current period.
     * Called by the inheriting class.
     */
    protected Vector getCurrentPRSIClasses() {
        Vector vClasses=null;
        Vector vFilteredClasses=new Vector();
        try {
            // Any failure here, including no active version or period, is swallowed. The caller
            // then gets an empty vector, never null, unlike the two getAll methods below.
            vClasses=lf_oLauncher.getPRSIClassesForPeriod(lf_oFormType.getActiveFormVersion().getActivePeriod());

			// we need to remove the "hidden" PRSI classes for the current form type
			for (Enumeration oEnum2=vClasses.elements(); oEnum2.hasMoreElements();) {
				PRSIClass prsi = (PRSIClass)oEnum2.nextElement();
				if (!prsi.isAHiddenForm(lf_oFormType.getName())) vFilteredClasses.addElement(prsi);
			}
        }
        catch (Exception e) {
            // do nothing
        }
        vFilteredClasses.trimToSize();
        return vFilteredClasses;
    }

    /**
     * Returns the set of PRSI classes that apply to the current period.
     * Called by the inheriting class. Note that this does not strip hidden forms.
     */
	protected Vector getAllCurrentPRSIClasses() {
        Vector vClasses=null;
        try {
            vClasses=lf_oLauncher.getPRSIClassesForPeriod(lf_oFormType.getActiveFormVersion().getActivePeriod());
        }
        catch (Exception e) {
            // do nothing
        }
        // Vector.clone is shallow, so callers may add or remove entries without changing the
        // launcher's vector. The PRSIClass objects themselves are shared. Null means the lookup
        // failed.
        return vClasses != null ? (Vector)vClasses.clone() : null;
    }

    /**
     * Returns the set of PRSI classes that apply to the given period.
     * Called by the inheriting class.  Note that this does not strip hidden forms.
     */
    protected Vector getAllPRSIClassesForPeriod(Period dtPeriod) {
        Vector vClasses=null;
        try {
            vClasses=lf_oLauncher.getPRSIClassesForPeriod(dtPeriod);
        }
        catch (Exception e) {
            // do nothing
        }
        return vClasses != null ? (Vector)vClasses.clone() : null;
    }

    /**
     * Called to set the open file (if there is one)
     */
    protected void setOpenFile(File fOpenFile) {
        lf_oOpenFile=fOpenFile;
    }

    /**
     * Returns the file used to open the current form.
     */
    protected File getOpenFile() throws FileNotFoundException, IOException {
        return getOpenFile((File)null);
    }

    /**
     * Returns the file (given a filename) used to open the current form.
     */
    protected File getOpenFile(String sFileName) throws FileNotFoundException, IOException {
        return getOpenFile(sFileName!=null ? new File(sFileName) : (File)null);
    }

    /**
     * Returns the file (given a filename) used to save the current form.
     * Usually called before a save to get a filename if the form was newly created.
     */
    protected File getOpenFile(File fOpenFile) throws FileNotFoundException, IOException {
        // The chooser is only shown when no file is set. Otherwise the current file is returned
        // and the argument is ignored.
        if (lf_oOpenFile==null) {
            // During Save As the stashed original replaces the argument. It is then both the
            // preselected name and the path compared below to decide whether a new lock is needed.
            if (lf_oOriginalOpenFile != null) {
                // We have a saveAs so remember the original file name.
                fOpenFile = lf_oOriginalOpenFile;
            }
            JFileChooser dlgFile=new JFileChooser(
        		lf_oLauncher.getConfiguration().getDataDirectory()+File.separator+lf_oFormType.getDataDirectory());
            dlgFile.setFileSelectionMode(JFileChooser.FILES_ONLY);
            dlgFile.setDialogTitle(rbLabels.getString("t_save")+" "+lf_oFormType.getName());

            // setup file filter for only showing the one kind of file
            Filter oFileFilter=new Filter(
            	lf_oFormType.getFileExtension(),lf_oFormType.getName()+" "+rbLabels.getString("t_files"));
            // With the accept-all filter removed, the chooser lists only files with this form
            // type's extension.
            dlgFile.removeChoosableFileFilter(dlgFile.getAcceptAllFileFilter());
            dlgFile.addChoosableFileFilter(oFileFilter);

            dlgFile.setSelectedFile(fOpenFile!=null ? fOpenFile : new File("untitled"));

            boolean again;
            do {
                again=false;
                // After Cancel, lf_oOpenFile is still null, so the loop ends and the method
                // returns null.
                if (dlgFile.showSaveDialog(lf_oLauncher)==JFileChooser.CANCEL_OPTION) {
                    JOptionPane.showMessageDialog(
                            lf_oLauncher, rbLabels.getString("e_not_saved"),
                            rbLabels.getString("t_warning"), JOptionPane.WARNING_MESSAGE);
                }
                else {
                    lf_oOpenFile=dlgFile.getSelectedFile();
	                String sFileName=lf_oOpenFile.getPath();
	                // An existing extension is stripped only when the last dot comes after the
	                // last separator, so a dot in a directory name is kept. With extension "xyz",
	                // "/d/v1.2/ret.txt" becomes "/d/v1.2/ret.xyz" and "/d/v1.2/ret" becomes
	                // "/d/v1.2/ret.xyz".
	                if (sFileName.lastIndexOf(".")>sFileName.lastIndexOf(File.separator))
	                    sFileName=sFileName.substring(0,sFileName.lastIndexOf("."));
	                sFileName=sFileName+"."+lf_oFormType.getFileExtension();
	                lf_oOpenFile=new File(sFileName);

                    if (lf_oOpenFile.exists()) {
		                int iYesNo=JOptionPane.showConfirmDialog(
		                	lf_oLauncher, rbLabels.getString("e_overwrite"),
		                	rbLabels.getString("confirm"), JOptionPane.YES_NO_OPTION);
                        if (iYesNo==JOptionPane.YES_OPTION) {
                            log.debug("in yes option");

                            log.debug("file: "+fOpenFile);
                            log.debug("lf_oOpenFile: "+lf_oOpenFile.getPath());

                            // Overwriting the same file as fOpenFile takes no new lock. The path
                            // comparison ignores case except on Mac.
                            if (fOpenFile == null
                                ||
                                (!OSUtils.isMac() &&
                                 !fOpenFile.getPath().equalsIgnoreCase(lf_oOpenFile.getPath()))
                                ||
                                (OSUtils.isMac() &&
                                 !fOpenFile.getPath().equals(lf_oOpenFile.getPath()))) {
                                boolean success = lf_oLauncher.doLock(lf_oOpenFile);
                                log.debug("success in saving to existing file name: "+success);
                                // When the lock is refused, the file is cleared and null is
                                // returned so the caller does not save.
                                if (!success) {
                                    // There is an active lock so prevent Save.
                                    JOptionPane.showMessageDialog(lf_oLauncher,
                                                                  rbLabels.getString("e_locked"),
                                                                  rbLabels.getString("e_error"),
                                                                  JOptionPane.ERROR_MESSAGE);
                                    lf_oOpenFile = null;
                                    return null;
                                }
                            }
                        }
                        // Answering No reopens the chooser with the same selection.
                        if (iYesNo==JOptionPane.NO_OPTION) {
                            again=true;
                            lf_oOpenFile=null;
                        }
                    } else {
                        // A new file name is locked before it is returned.
                        boolean success = lf_oLauncher.doLock(lf_oOpenFile);
                        log.debug("success in saving to diff file name: "+success);

                        // Has someone else got a lock.
                        if (!success) {
                            // There is an active lock so prevent Save.
                            JOptionPane.showMessageDialog(lf_oLauncher,
                                                          rbLabels.getString("e_locked"),
                                                          rbLabels.getString("e_error"),
                                                          JOptionPane.ERROR_MESSAGE);
                            lf_oOpenFile = null;
                            return null;
                        }
                    }
                }
            } while (again);
        }
        return lf_oOpenFile;
    }


    /**
     * Forces a Save As--- to happen when user invoked Save As on File menu.
     */
    public void doSaveAs() {
        boolean isSharedServicesForm = false;
        try {
             // The flag is read from the launcher's active form, not from this instance. Any
             // failure while reading it leaves the flag false.
             isSharedServicesForm = lf_oLauncher.frmActiveForm.getFormType().getActiveFormVersion().isSharedServices;
        }
        catch(Exception e) {}

        log.debug("doSaveAs - saveAs file invoked.");
        try {
            // Clearing lf_oOpenFile forces save() through the chooser path of getOpenFile. The
            // stash lets that path preselect the original name.
            lf_oOriginalOpenFile = lf_oOpenFile;
            lf_oOpenFile = null;
            save();
            // Still null means the chooser was cancelled or the lock was refused. Only a form that
            // is not a shared-services form gets its original file back.
            if (lf_oOpenFile == null) {
                // file chooser was cancelled. So put lf_oOpenFile back.
                if (!isSharedServicesForm) lf_oOpenFile = lf_oOriginalOpenFile;
                log.debug("lf_oOriginalOpenFile: "+lf_oOriginalOpenFile);
            }
            // The original file's lock is released only once the form no longer holds that file
            // (it was released while the file stayed open, and kept after a save to a new file).
            if (lf_oOriginalOpenFile != null && !lf_oOriginalOpenFile.equals(lf_oOpenFile)) {
                lf_oLauncher.stopLock(lf_oOriginalOpenFile);
            }
        } finally {
            // For shared-services forms the original stays set after this call, and a later
            // getOpenFile will preselect it.
            if (!isSharedServicesForm) lf_oOriginalOpenFile = null;
        }
    }

    /**
     * Returns the set of menu items for the current form.
     */
    public Vector getMenus() {
        return lf_vMenus;
    }

    /**
     * Returns the set of toolbar icons for the current form.
     */
    public Vector getToolbar() {
        return lf_vButtons;
    }

    /**
     * Returns a Vector containing the set of screens that make up the form.
     */
    public Vector getScreens() {
        return lf_vScreens;
    }

    /**
     * This method should be overriden if the form remembers which screen is the currently
     * active one.
     */
    public LauncherScreen getActiveScreen() {
        return lf_scrVisible;
    }

    /**
     * This method returns the form type of the form.
     */
    public FormType getFormType() {
        return lf_oFormType;
    }

    /**
     * Override this method to intialise the form.
     */
    public void init(File fFileToOpen) {
        // do nothing by default
    }

    /**
     * Override this method to save the form.
     */
    public void save() {
        // do nothing by default
    }

    /**
     * Override this method to perform any work when the form closes.
     * Note that the return value should be <b>true</b> should the form close, or
     * <b>false</b> if the form is NOT to be closed.
     */
    public boolean close() {
        return true;
    }

    /**
     * Caled by the Launcher when an active form's employer is changed.
     * Method first updates the local employer, then calls the employerUpdated()
     * method in order to alert the form that its employer has been updated.
     */
    public void updateEmployer(Employer oEmployer) {
        // The employer is assigned before the callback, so an overriding employerUpdated sees the
        // new employer.
        lf_oEmployer = oEmployer;
        employerUpdated();
    }

    /**
     * Called to alert the form that its employer has been updated.
     * Override this to provide a means to have the change propogated
     * throughout the form.
     */
    protected void employerUpdated() {
        // do nothing
    }

    /**
     * Called when a form is to be uninstalled.
     * Override this method to remove any data files associated with the form.
     */
    public static void uninstall(Configuration oConfig) {
        // do nothing
    }

	/**
	 * This only stores the flag; nothing in this class reads it.
	 */
	public void setKeepInMemory(boolean bState) {
		bKeepInMemory = bState;
	}

	public boolean keepInMemory() {
		return bKeepInMemory;
	}

    /**
     * The copy is shallow: the vectors, the launcher, the employer and htFileLockThreads are
     * shared with the original. This class implements Cloneable, so the catch is not expected to
     * run and null is not expected.
     */
    public Object clone() {
        Object ret=null;

        try {
            ret=super.clone();
        }
        catch (CloneNotSupportedException e) {
            log.debug("clone not supported");
        }

        return ret;
    }

	public File getLf_oOpenFile() {
		return lf_oOpenFile;
	}

	public void setLf_oOpenFile(File lf_oOpenFile) {
		this.lf_oOpenFile = lf_oOpenFile;
	}

	public File getLf_oOriginalOpenFile() {
		return lf_oOriginalOpenFile;
	}

	public void setLf_oOriginalOpenFile(File lf_oOriginalOpenFile) {
		this.lf_oOriginalOpenFile = lf_oOriginalOpenFile;
	}

}
