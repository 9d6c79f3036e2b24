/*
 * Drives the installed-form, download and launcher-upgrade scenarios end to end. Each JUnit test
 * fills an install folder and a server folder, then run starts the HTTP forms server on a free
 * port, points setup.cfg at that port and launches this class's main in a separate JVM with a job
 * name. In the child JVM, main starts the Launcher, takes its frame and runs forms, download or
 * upgrade, which click through dialogs with LauncherTest's helpers and exit with status 1 on any
 * throwable. The parent then asserts on the files the child left in the install folder.
 */
package ros.offline;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static ros.offline.LauncherTest.check;
import static ros.offline.LauncherTest.chooser;
import static ros.offline.LauncherTest.click;
import static ros.offline.LauncherTest.dialog;
import static ros.offline.LauncherTest.find;
import static ros.offline.LauncherTest.later;
import static ros.offline.LauncherTest.on;
import static ros.offline.LauncherTest.pick;
import static ros.offline.LauncherTest.text;
import static ros.offline.LauncherTest.waitFor;

import ie.ixtetec.calc.CalculationDefinition;
import ie.ixtetec.calc.Engine;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.zip.ZipFile;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JList;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.sun.net.httpserver.HttpServer;

import ros.offline.example.ExampleForm;
import ros.offline.example.ExampleFormJar;
import ros.offline.server.FormsServer;

/**
 * Installed forms, the download from the forms server (the stand-in in stubs/, on loopback) and
 * the launcher upgrade, run as a user does: Launcher.main in its own JVM whose working directory
 * is a fresh copy of the install folder, driven from main below. Needs a display (Xvfb).
 */
public class DownloadTest
{
    /**
     * Each test gets a fresh root holding both the install and the server folder, so no files
     * carry over between tests.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Set by setUp; it becomes the child JVM's working directory, so the relative paths used in
     * the driver resolve inside it.
     */
    File install;
    /**
     * The tests place the jars and XML that the forms server hands out here before calling run;
     * the child learns this path from the forms.server property.
     */
    File server;

    /** J3: New / Save / Save As / Close / Open of the installed example form, its calculation registered at start. */
    @Test
    public void installedFormNewSaveOpen() throws Exception
    {
        // With false, setup.cfg keeps its update-notification setting as copied.
        setUp(false);
        // The forms folder is made first so the example jar can be written into it.
        new File(install, "forms").mkdir();
        // Release 1 is installed while forms.cfg below lists release 2 as available, so the child
        // is offered an upgrade, which forms() declines with "Do not upgrade".
        ExampleFormJar.build(new File(install, "forms/example.jar"), 1);
        // a form whose class is not in its jar
        ExampleFormJar.write(new File(install, "forms/broken.jar"), new String[] { "info.txt" }, new byte[][] { ("<FormType name=\"Broken\" description=\"A form whose class is missing\" dataDirectory=\"broken\">"
                + "<FormInfo version=\"1\" release=\"1\" classLoc=\"ros.offline.example.Missing\"><Period start=\"01/01/2020\" end=\"31/12/2020\"/></FormInfo></FormType>").getBytes("UTF-8") });
        // forms.cfg as a Refresh leaves it: release 2 is on the server
        Files.write(new File(install, "forms.cfg").toPath(), ("<LauncherInfo><FormType name=\"Example\"><FormInfo version=\"1\" release=\"1\" releaseAvailable=\"2\" jarFilename=\"example.jar\">"
                + "<Period start=\"01/01/2020\" end=\"31/12/2020\"/><Period start=\"01/01/2021\" end=\"31/12/2099\"/></FormInfo></FormType></LauncherInfo>").getBytes("UTF-8"));
        // The server folder stays empty for this job; everything checked afterwards was saved by
        // the child.
        run("forms");
        // Income 1000 entered in the child must have been saved with the calculated tax of 200.00.
        assertTrue(new String(Files.readAllBytes(new File(install, "data/example/return.exf").toPath()), "UTF-8").contains("tax=\"200.00\""));
        assertTrue(new File(install, "data/example/copy.exf").exists());
        // copy.exf was closed before the child exited, so its lock must be gone.
        assertFalse(new File(install, "data/example/copy.exf.lck").exists());
    }

    /** J5: Refresh, install, upgrade (from the home screen's notifications) and uninstall of a form. */
    @Test
    public void refreshInstallUpgradeUninstall() throws Exception
    {
        // Notifications are switched on so the home screen builds the upgrade table that
        // download() ticks.
        setUp(true);
        ExampleFormJar.build(new File(server, "example.jar"), 1);
        // The zip's single entry must be unpacked into the install folder's images folder, checked
        // below.
        ExampleFormJar.write(new File(server, "example.zip"), new String[] { "images/example.gif" }, new byte[][] { "GIF89a".getBytes("UTF-8") });
        Files.write(new File(server, "prsi.xml").toPath(), ("<PRSIClassList start=\"01/01/2024\" end=\"31/12/2024\">"
                + "<PRSIClass class=\"A1\" employee=\"liable\" employer=\"liable\"><Hide form=\"Example\"/></PRSIClass></PRSIClassList>").getBytes("UTF-8"));
        // download() reads this line back through the configuration's due-date stream.
        Files.write(new File(server, "duedate.txt").toPath(), "20241031".getBytes("UTF-8"));
        run("download");
        assertTrue(new File(install, "images/example.gif").exists());
        assertTrue(new String(Files.readAllBytes(new File(install, "forms.cfg").toPath()), "UTF-8").contains("A1"));
        // The jar is absent because download() ends by uninstalling the form it installed and
        // upgraded.
        assertFalse(new File(install, "forms/example.jar").exists());
    }

    /** J6: the server offers a newer launcher; its upgrade.jar's Upgrader is run. */
    @Test
    public void launcherUpgrade() throws Exception
    {
        setUp(false);
        // The nested jar only needs some non-empty content, so that its unpacked copy can be
        // checked by length.
        File extra = tmp.newFile("extra.jar");
        ExampleFormJar.write(extra, new String[] { "x.txt" }, new byte[][] { "x".getBytes("UTF-8") });
        // The upgrade jar carries the LauncherUpgrade class bytes read from the test classpath and
        // the nested lib/extra.jar.
        ExampleFormJar.write(new File(server, "upgrade.jar"), new String[] { "ros/offline/LauncherUpgrade.class", "lib/extra.jar" },
                new byte[][] { LauncherUpgrade.class.getResourceAsStream("LauncherUpgrade.class").readAllBytes(), Files.readAllBytes(extra.toPath()) });
        // launcher.xml advertises a newer launcher whose download is upgrade.jar and whose class
        // is LauncherUpgrade; the download screen shows it under the "UL" command.
        Files.write(new File(server, "launcher.xml").toPath(),
                "<LauncherVersion version=\"8.2\" download=\"upgrade.jar\" class=\"ros.offline.LauncherUpgrade\" description=\"ROS Offline 8.2\"/>".getBytes("UTF-8"));
        run("upgrade");
        // A non-empty lib/extra.jar in the install folder shows that the upgrade unpacked its
        // nested jar.
        assertTrue(Files.readAllBytes(new File(install, "lib/extra.jar").toPath()).length > 0);
    }

    /**
     * Must run before run(), since it sets both install and server.
     */
    void setUp(boolean updates) throws Exception
    {
        install = LauncherTest.newInstall(tmp);
        server = tmp.newFolder("server");
        if (updates)
        {
            Path cfg = new File(install, "setup.cfg").toPath();
            // The setting is flipped by plain text replacement, so the attribute must appear
            // exactly as written or the file stays unchanged.
            Files.write(cfg, new String(Files.readAllBytes(cfg), "UTF-8").replace("updateNotifications=\"false\"", "updateNotifications=\"true\"").getBytes("UTF-8"));
        }
    }

    void run(String job) throws Exception
    {
        // Port 0 lets the system choose a free port; the bound port is read back below.
        HttpServer http = FormsServer.start(server, 0);
        try
        {
            Path cfg = new File(install, "setup.cfg").toPath();
            // The fixed loopback port in the copied setup.cfg is replaced by the bound port, so
            // the child talks to this server.
            Files.write(cfg, new String(Files.readAllBytes(cfg), "UTF-8").replace("127.0.0.1:8399", "127.0.0.1:" + http.getAddress().getPort()).getBytes("UTF-8"));
            // forms.server gives the child the server folder, so download() can publish a new
            // release while the program runs.
            LauncherTest.launch(install, DownloadTest.class, job, "-Dforms.server=" + server.getPath());
        }
        finally
        {
            // Stopping in finally frees the server even when launch fails its exit-status
            // assertion.
            http.stop(0);
        }
    }

    // ---- the driver, run in the program's own JVM ----

    static Launcher l;

    public static void main(String[] args)
    {
        try
        {
            // The frame is taken as the first of Frame.getFrames(), which assumes the launcher's
            // window is the only or first frame by then.
            Launcher.main(new String[0]);
            l = (Launcher) java.awt.Frame.getFrames()[0];
            // An unknown job name runs nothing and still exits with 0.
            if (args[0].equals("forms"))
                forms();
            else if (args[0].equals("download"))
                download();
            else if (args[0].equals("upgrade"))
                upgrade();
            // The explicit exit ends the JVM despite live Swing threads; launch treats any status
            // other than 0 as failure.
            System.exit(0);
        }
        catch (Throwable t)
        {
            // The trace reaches the parent through the merged output stream, where it becomes the
            // assertion message.
            t.printStackTrace();
            System.exit(1);
        }
    }

    static void forms() throws Exception
    {
        // Exactly one calculation definition must be registered at start, and its URI must be
        // ExampleForm.URI.
        check(Engine.getEngine().getRegisteredCalculationDefinitions().size() == 1
                && ExampleForm.URI.equals(((CalculationDefinition) Engine.getEngine().getRegisteredCalculationDefinitions().get(0)).getURI()), "calculation registered");
        // Absolute paths are handed to the file choosers; they resolve under the install folder
        // because it is the working directory.
        File file = new File("data/example/return.exf").getAbsoluteFile();
        File copy = new File("data/example/copy.exf").getAbsoluteFile();
        // The data folder is created so the Save chooser can accept a file inside it.
        file.getParentFile().mkdirs();

        pick(l, false, "Example");
        // the form is done after its period: the finished period is the default, a later one asks
        JDialog periods = dialog("Select Period");
        JList list = (JList) find(periods, c -> c instanceof JList);
        // The list's initial selection must start with the first period's start; index 0 is then
        // selected explicitly.
        check(((String) on(() -> list.getSelectedValue())).startsWith("01/01/2020"), "default period");
        on(() -> {
            list.setSelectedIndex(0);
            return null;
        });
        click(periods, "OK");
        // After confirming, the untitled dialog offers release 2 from forms.cfg and is declined.
        click(dialog("Confirm"), "Yes");
        click(dialog(""), "Do not upgrade");
        // The form object is only used after its screen shows, polled for up to about 20 s by
        // waitFor.
        waitFor(() -> l.frmActiveForm instanceof ExampleForm && ((ExampleForm) l.frmActiveForm).screen.isShowing());
        ExampleForm form = (ExampleForm) l.frmActiveForm;
        on(() -> {
            form.txtIncome.setText("1000");
            return null;
        });
        // Save is clicked with later because it opens a modal chooser; invoking it through on
        // would wait on the event thread until the chooser closed.
        later(() -> l.mnuFileSave.doClick());
        save(file);
        // The tax label must read 200.00 from the income of 1000 before the file counts as saved.
        waitFor(() -> file.exists() && "200.00".equals(form.lblTax.getText()));
        // The lock file is the data file's path with ".lck" appended and exists while the form is
        // open.
        check(new File(file + ".lck").exists(), "locked while open");
        later(() -> l.mnuFileClose.doClick());
        waitFor(() -> l.frmActiveForm == null && !new File(file + ".lck").exists());

        pick(l, true, "Example");
        JFileChooser open = chooser(dialog("Open Example"));
        on(() -> {
            open.setSelectedFile(file);
            open.approveSelection();
            return null;
        });
        // Opening an existing return offers the upgrade again, so it is declined once more.
        click(dialog(""), "Do not upgrade");
        waitFor(() -> l.frmActiveForm instanceof ExampleForm && ((ExampleForm) l.frmActiveForm).screen.isShowing());
        ExampleForm opened = (ExampleForm) l.frmActiveForm;
        check(on(() -> opened.txtIncome.getText()).equals("1000"), "reopened income");
        check(new File(file + ".lck").exists(), "locked while open");
        // Save As moves the lock to the new file
        later(() -> l.mnuFileSaveAs.doClick());
        save(copy);
        // After Save As, the lock must exist beside copy.exf and no longer beside return.exf.
        waitFor(() -> copy.exists() && new File(copy + ".lck").exists() && !new File(file + ".lck").exists());
        later(() -> l.mnuFileClose.doClick());
        waitFor(() -> l.frmActiveForm == null);

        // a form whose class cannot be loaded is reported
        pick(l, false, "Broken");
        // Broken's info.txt names a class absent from its jar, so loading it must show an error
        // dialog.
        JDialog error = dialog("Error");
        check(text(error).contains("The form could not be loaded."), "load error: " + text(error));
        click(error, "OK");
        // After OK, no form may be active.
        waitFor(() -> !error.isShowing() && l.frmActiveForm == null);
    }

    /**
     * The caller must already have queued the menu click with later; this waits for the chooser
     * dialog and approves the given file in it.
     */
    static void save(File file) throws Exception
    {
        JFileChooser save = chooser(dialog("Save Example"));
        on(() -> {
            save.setSelectedFile(file);
            save.approveSelection();
            return null;
        });
    }

    static void download() throws Exception
    {
        // The installed jar's path is absolute and resolves inside the install folder.
        File jar = new File("forms/example.jar").getAbsoluteFile();
        DownloadScreen s = l.scrDownload;
        later(() -> l.doOptionsDownload());
        waitFor(() -> s.isShowing());
        // Refresh fetches the server's list; "DL0.1" is the install button of release 1 and
        // "UI0.1" the uninstall button that replaces it once installed.
        later(() -> s.btnRefresh.doClick());
        press(s, "DL0.1");
        waitFor(() -> jar.exists() && find(s, c -> c instanceof AbstractButton && "UI0.1".equals(((AbstractButton) c).getActionCommand())) != null);
        // The PRSI class table must be filled from prsi.xml served during the refresh.
        check(Boolean.FALSE.equals(on(() -> l.htPRSIClasses.isEmpty())), "PRSI classes read");

        // the server gets release 2: the download screen offers the upgrade, the home screen lists it
        ExampleFormJar.build(new File(System.getProperty("forms.server"), "example.jar"), 2);
        later(() -> s.btnRefresh.doClick());
        check(button(s, "DL0.1").getText().equals("Upgrade"), "upgrade offered");
        later(() -> s.btnFinished.doClick());
        waitFor(() -> l.scrHome.isShowing() && l.scrHome.tableModel != null);
        // Column 5 holds each row's command and column 3 its tick box; only the DL0.1 row is
        // ticked before Upgrade is pressed.
        on(() -> {
            UpdateNotifyTableModel model = l.scrHome.tableModel;
            for (int i = 0; i < model.getRowCount(); i++)
                if ("DL0.1".equals(model.getValueAt(i, 5)))
                    model.setValueAt(Boolean.TRUE, i, 3);
            return null;
        });
        later(() -> l.scrHome.btnUpgrade.doClick());
        // release polls the jar's info.txt until it reports release 2.
        waitFor(() -> release(jar) == 2);

        later(() -> l.doOptionsDownload());
        press(s, "UI0.1");
        waitFor(() -> !jar.exists());

        // the due date address answers yyyyMMdd
        InputStream in = l.getConfiguration().getDeadlineExtensionListInputStream(50, 250, 20240101);
        check("20241031".equals(new BufferedReader(new InputStreamReader(in)).readLine()), "due date");
    }

    /**
     * The one-element array lets the lambda keep the button it found; waitFor retries the search
     * until a button with that action command appears.
     */
    static AbstractButton button(DownloadScreen s, String command) throws Exception
    {
        AbstractButton[] b = new AbstractButton[1];
        waitFor(() -> (b[0] = (AbstractButton) find(s, c -> c instanceof AbstractButton && command.equals(((AbstractButton) c).getActionCommand()))) != null);
        return b[0];
    }

    static void press(DownloadScreen s, String command) throws Exception
    {
        AbstractButton b = button(s, command);
        later(() -> b.doClick());
    }

    /**
     * Returns 2 when info.txt has release="2", 1 for any other content, and 0 on any exception,
     * such as a missing jar or entry, so waitFor keeps polling while the jar is absent or being
     * replaced.
     */
    static int release(File jar)
    {
        try
        {
            ZipFile zip = new ZipFile(jar);
            String info = new String(zip.getInputStream(zip.getEntry("info.txt")).readAllBytes(), "UTF-8");
            zip.close();
            return info.contains("release=\"2\"") ? 2 : 1;
        }
        catch (Exception e)
        {
            return 0;
        }
    }

    /**
     * The "UL" button appears after Refresh because launcher.xml on the server offers the newer
     * launcher.
     */
    static void upgrade() throws Exception
    {
        DownloadScreen s = l.scrDownload;
        later(() -> l.doOptionsDownload());
        waitFor(() -> s.isShowing());
        later(() -> s.btnRefresh.doClick());
        press(s, "UL");
        // LauncherUpgrade unpacks the jars of upgrade.jar, says so and ends the program
        JDialog done = dialog("Upgrade Complete");
        click(done, "OK");
        // Ending the JVM is left to the upgrade; if this thread is still running after 30 s, it
        // throws, and main turns that into exit status 1.
        Thread.sleep(30000);
        throw new AssertionError("the program did not end");
    }
}
