/*
 * Installer action that rebuilds forms.cfg in the install directory. install resolves that
 * directory and gathers the form jars found in its forms folder. saveFormsList then reads
 * temp/available.xml, merges the forms listed there into the same list, reads the PRSI class lists
 * that follow, and writes both to forms.cfg. formsList is shared state: readInstalledForms must
 * create and fill it before saveFormsList runs, because merging matches entries with indexOf on
 * FormType.
 */
package ros.offline.upgrade;

import com.zerog.ia.api.pub.CustomCodeAction;
import com.zerog.ia.api.pub.CustomError;
import com.zerog.ia.api.pub.InstallerProxy;
import com.zerog.ia.api.pub.UninstallerProxy;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import ros.offline.FormType;
import ros.offline.FormVersion;
import ros.offline.Period;
import ros.utils.Log;
import ros.xml.sax.XMLException;
import ros.xml.XMLReader;
import ros.xml.XMLWriter;
import ros.xml.offline.FormTypeReader;
import ros.xml.offline.LauncherInfoWriter;
import ros.xml.offline.PRSIClassListReader;

public class UpdateFormsList extends CustomCodeAction {
  public static Log log = Log.getLog(UpdateFormsList.class);

  private String installDirectory;

  private String formsDirectory;

  /**
   * PRSI class vectors keyed by Period, rebuilt on each saveFormsList call.
   */
  private Hashtable htPRSIClasses;

  private Vector formsList;

  public void install(InstallerProxy ip) {
    try {
      // The installer substitutes its install-directory variable here, and every other path is
      // derived from this value.
      installDirectory = ip.substitute("$USER_INSTALL_DIR$");
      formsDirectory = installDirectory + File.separator + "forms";
      formsList = new Vector();
      readInstalledForms();
      saveFormsList();
    } catch (Exception e) {
      // An exception from the steps above is reported through the installer's error service
      // instead of propagating.
      CustomError error = (CustomError) ip.getService(CustomError.class);
      error.appendError(e.toString(), 97);
      error.setLogDescription("Error updating forms.cfg: ");
      error.log();
    }
  }

  public void uninstall(UninstallerProxy up) {
  }

  public String getInstallStatusMessage() {
    return "Updating installed forms....";
  }

  public String getUninstallStatusMessage() {
    return "uninstallation";
  }

  /*
   * *********************************************************************
   * Method:       readInstalledForms()
   * Description:  Goes to the forms directory, reads the version and updates
   *               the forms list
   * *********************************************************************
   */
  public void readInstalledForms() {
    File directory;
    String files[];

    try {
      directory = new File(formsDirectory);
      // list() returns null when the path is not a readable directory. Both that case and an
      // exception leave formsList empty without reporting an error.
      files = directory.list();
    } catch (Exception e) {
      return;
    }

    if (files == null) {
      return;
    }

    for (int i = 0; i < files.length; i++) {
      if (!files[i].endsWith(".jar")) {
        continue;
      }

      try {
        int pos = -1;

        File jar = new File(formsDirectory + File.separator + files[i]);

        if (jar.length() != 0) // Zero length jars are deleted below
        {
          // Each jar must hold an info.txt entry describing its FormType. A missing entry or a
          // parse failure is caught below, and that jar is skipped.
          ZipFile jarFile = new ZipFile(formsDirectory + File.separator + files[i]);
          ZipEntry jarEntry = jarFile.getEntry("info.txt");
          FormTypeReader reader = new FormTypeReader(new XMLReader(jarFile.getInputStream(jarEntry)));
          FormType form = reader.read();
          jarFile.close();

          // Records which jar file holds the active version and marks that version as installed.
          form.getActiveFormVersion().setJarFilename(files[i]);
          form.getActiveFormVersion().setInstalled(true);
          form.setInstalled(true);

          // indexOf depends on FormType equality. A second jar for the same form is merged into
          // the existing entry instead of being added, so the list keeps one entry per form.
          if ((pos = formsList.indexOf(form)) != -1) {
            FormType existing = (FormType) formsList.elementAt(pos);
            existing.mergeInstalled(form);
          }

          if (pos == -1) {
            formsList.addElement(form);
          }
        } else {
          // No use keeping a 0 length file
          jar.delete();
        }
      } catch (Exception e) {
        // Failures are handled per jar: the message is printed and the loop moves on to the next
        // file.
        System.out.println("An error has occured " + e);
      }
    }
  }

  /*
   * *********************************************************************
   * Method:                  readAvailableForms()
   * Description:             merges the available forms into the forms list
   *                          and returns the reader for further reading
   * *********************************************************************
   */
  public XMLReader readAvailableForms() throws IOException, XMLException {
    // If the file is missing, FileNotFoundException reaches the catch in saveFormsList.
    File available = new File(installDirectory + File.separator + "temp" + File.separator + "available.xml");
    FileInputStream availableInputStream = new FileInputStream(available);
    XMLReader reader = new XMLReader(availableInputStream);
    FormTypeReader fir = new FormTypeReader(reader);
    FormType form = null;

    // read() returns null at the end of the form entries and leaves the reader on the section that
    // follows.
    while ((form = fir.read()) != null) {
      int pos = -1;
      System.out.println("form. name=" + form.getName());

      if ((pos = formsList.indexOf(form)) != -1) {
        FormType local = (FormType) formsList.elementAt(pos);
        local.mergeAvailable(form);
      } else {

        // For a form found only in the available list, each version's available release is set to
        // its own release before the form is added.
        for (Enumeration oEnum = form.getForms().elements(); oEnum.hasMoreElements();) {
          FormVersion version = (FormVersion) oEnum.nextElement();
          version.setReleaseAvailable(version.getRelease());
        }
        formsList.addElement(form);
      }
    }
    // Returned still open so saveFormsList can read the PRSI class section from the same stream.
    return reader;
  }

  /*
   * *********************************************************************
   * Method:              saveFormsList()
   * Description:         saves the PRSI classes and the forms list to forms.cfg
   * *********************************************************************
   */
  public void saveFormsList() {
    try {
      XMLReader reader = readAvailableForms();

      PRSIClassListReader pclr = new PRSIClassListReader(reader);
      htPRSIClasses = new Hashtable();

      Vector vc = null;

      // Each read returns one class vector, and getPeriod gives its period. A repeated period
      // replaces the earlier vector in the table.
      while ((vc = pclr.read()) != null) {
        Period dP = pclr.getPeriod();

        htPRSIClasses.put(dP, vc);
      }

      LauncherInfoWriter writer = new LauncherInfoWriter(new XMLWriter(new FileOutputStream(installDirectory + File.separator + "forms.cfg")));

      // PRSI classes are written first, then the forms list.
      writer.write(htPRSIClasses);
      writer.write(formsList);

      writer.close();
    } catch (Exception e) {
      // Any read or write failure is printed and not rethrown, so install still completes
      // normally.
      System.out.println("IO Exception " + e);
    }
  }

}
