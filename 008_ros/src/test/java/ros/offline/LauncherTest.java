/*
 * Runs the desktop program in child JVMs and holds the Swing helpers that DownloadTest also uses.
 * Each test copies the shipped install folder into a temporary folder with newInstall. launch then
 * starts a driver's main with a job name in a JVM whose working directory is that copy, waits for
 * it, requires exit status 0 and leaves the parent to read files the job wrote. In the child, main
 * names the test printer file, starts Launcher and runs one job. The helpers split work between
 * threads: later queues work on the event thread without waiting, on runs it there and waits for
 * the result, and waitFor polls on.
 */
package ros.offline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.GraphicsEnvironment;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.io.File;
import java.io.FileInputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.KeyStroke;

import org.junit.Assume;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import ros.form.employer.Employer;
import ros.xml.XMLReader;
import ros.xml.employer.EmployerReader;

/**
 * Runs the desktop program as a user does: each job starts Launcher.main in its own JVM whose
 * working directory is a fresh copy of the install folder (008_ros/src/main/resources), and
 * drives the screens from there (see main below). Needs a display (Xvfb).
 */
public class LauncherTest
{
    /**
     * Each test gets a fresh root for its install copy.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Set by run before launching, so tests can read the child's files from it afterwards.
     */
    File install;

    /** J1: the main window opens on the home screen. */
    @Test
    public void startsOnHomeScreen() throws Exception
    {
        // Every check runs in the child; the parent sees only its exit status and output.
        run("home");
    }

    /** J2: a new employer is checked, saved as data/employer/NUMBER.emp and opened again twice. */
    @Test
    public void employerValidatedSavedAndReopened() throws Exception
    {
        run("employer");
        // The saved employer file is read back in the parent with the program's own reader.
        Employer emp = new EmployerReader(new XMLReader(new FileInputStream(new File(install, "data/employer/1234567T.emp")))).read();
        assertEquals("Acme Trading Ltd", emp.getEmployerName());
        assertEquals("Main Street", emp.getAddress2());
        // The lock must be gone once the child has closed the employer twice.
        assertFalse(new File(install, "data/employer/1234567T.emp.lck").exists());
    }

    /** J4: Options > Configuration switches to Irish, writes setup.cfg and relabels the window. */
    @Test
    public void configurationWrittenAndWindowRelabelled() throws Exception
    {
        run("config");
        // The expected values below are those config() typed; choosing language index 1 must store
        // "G".
        Configuration cfg = new ConfigurationReader(new XMLReader(new FileInputStream(new File(install, "setup.cfg")))).read();
        assertEquals("G", cfg.getLanguage());
        assertEquals("data2", cfg.getDataDirectory());
        assertTrue(cfg.isUpdateNotificationsEnabled());
        assertTrue(cfg.useProxy());
        assertEquals(3128, cfg.getProxyPort());
        assertEquals("C:\\temp", cfg.getTmpFolderLoc());
        // saved once, the server address must not carry the version query twice
        assertEquals("http://127.0.0.1:8399/rosoffline/forms.xml?version=8.1", cfg.getServerAddress());
    }

    /** J8: a form page printed through the launcher's print job and PrinterPage. */
    @Test
    public void printsFormPage() throws Exception
    {
        run("print");
        // print.ps lands in the install folder because main names it relative to the child's
        // working directory.
        String ps = new String(Files.readAllBytes(new File(install, "print.ps").toPath()), "ISO-8859-1");
        assertTrue(ps.startsWith("%!PS"));
        assertTrue(ps.contains("showpage"));
    }

    /** J9: Help > Contents, context help on an employer field, and the About box. */
    @Test
    public void helpAndAbout() throws Exception
    {
        run("help");
    }

    void run(String job) throws Exception
    {
        install = newInstall(tmp);
        launch(install, LauncherTest.class, job);
    }

    /** A copy of the shipped install folder in a new temporary folder. */
    static File newInstall(TemporaryFolder tmp) throws Exception
    {
        // Without a display the test is skipped rather than failed.
        Assume.assumeFalse("needs a display", GraphicsEnvironment.isHeadless());
        File install = tmp.newFolder("install");
        // The shipped install folder is located as the parent of setup.cfg on the classpath.
        Path src = new File(LauncherTest.class.getResource("/setup.cfg").toURI()).getParentFile().toPath();
        // Only these entries are copied.
        String[] parts = { "setup.cfg", "forms.cfg", "config", "help", "images", "data" };
        for (int i = 0; i < parts.length; i++)
        {
            // Files.walk returns each directory before its contents, so target folders exist
            // before their files are copied.
            Iterator it = Files.walk(src.resolve(parts[i])).iterator();
            while (it.hasNext())
            {
                Path p = (Path) it.next();
                // Resolving the relative path as a string joins paths that may come from different
                // file systems.
                Path to = install.toPath().resolve(src.relativize(p).toString());
                if (Files.isDirectory(p))
                    Files.createDirectories(to);
                else
                    Files.copy(p, to);
            }
        }
        return install;
    }

    /** Runs the driver's main for the job in a JVM of its own working in the install folder, as the program is started. */
    static void launch(File install, Class driver, String job, String... options) throws Exception
    {
        List command = new ArrayList();
        command.add(new File(System.getProperty("java.home"), "bin/java").getPath());
        // Options come before -cp so they act as JVM options, such as -D properties.
        command.addAll(Arrays.asList(options));
        // The install folder comes first on the classpath, ahead of the test classpath.
        command.addAll(Arrays.asList(new String[] { "-cp", install.getPath() + File.pathSeparator + System.getProperty("java.class.path"), driver.getName(), job }));
        ProcessBuilder pb = new ProcessBuilder(command);
        pb.directory(install);
        // Merging stderr into stdout gives one stream, which becomes the failure message.
        pb.redirectErrorStream(true);
        Process process = pb.start();
        // The output is read to its end before waiting, so the child cannot block on a full pipe;
        // the 120 s limit starts only once the output closes.
        byte[] out = process.getInputStream().readAllBytes();
        assertTrue("timed out", process.waitFor(120, TimeUnit.SECONDS));
        assertEquals(new String(out), 0, process.exitValue());
    }

    // ---- the driver, run in the program's own JVM ----

    static Launcher l;

    public static void main(String[] args)
    {
        try
        {
            // This property makes PostScriptFilePrinter offer a print service that writes print.ps
            // in the working directory.
            System.setProperty("ros.offline.test.printer", "print.ps");
            Launcher.main(new String[0]);
            // The first frame is assumed to be the launcher's window.
            l = (Launcher) java.awt.Frame.getFrames()[0];
            if (args[0].equals("home"))
                home();
            else if (args[0].equals("employer"))
                employer();
            else if (args[0].equals("config"))
                config();
            else if (args[0].equals("help"))
                help();
            else if (args[0].equals("print"))
                print();
            // Exit status 0 means the job passed; any throwable below gives status 1 and a stack
            // trace on the merged output.
            System.exit(0);
        }
        catch (Throwable t)
        {
            t.printStackTrace();
            System.exit(1);
        }
    }

    static void home() throws Exception
    {
        // All checks run in one call on the event thread, so they see a consistent state of the
        // window.
        on(() -> {
            check(l.isShowing() && l.scrHome.isShowing(), "home screen showing");
            check("ROS Offline".equals(l.getTitle()), "title");
            check(l.scrHome.btnNew.getText().equals("New") && l.mnuFile.getText().equals("File"), "labels");
            check(!l.mnuFileSave.isEnabled() && l.mnuOptions.isEnabled(), "no form open");
            return null;
        });
    }

    static void employer() throws Exception
    {
        File emp = new File("data/employer/1234567T.emp").getAbsoluteFile();
        newOrOpenEmployer(true);
        EmployerScreen s = l.scrEmployer;
        // one mistake: no employer name
        on(() -> {
            s.txtEmployerNumber.setText("1234567T");
            s.txtAddress1.setText("Unit 4");
            s.txtAddress2.setText("Main Street");
            return null;
        });
        // OK is clicked with later since it opens a modal message dialog.
        later(() -> s.btnOK.doClick());
        JDialog msg = dialog("Employer Details");
        check(text(msg).contains("Please correct the marked fields."), "error summary");
        click(msg, "OK");
        on(() -> {
            check(s.txtEmployerName.isShowingErrorText() && s.txtEmployerName.lblError.getText().equals("Required"), "name required");
            check(!s.txtEmployerNumber.isShowingErrorText(), "number fine");
            // a value too long for its field (as read from a file) is reported with the limit
            Employer tooLong = s.getEmployerFromScreen();
            tooLong.setTradeName("T234567890123456789012345678901");
            tooLong.validate(true);
            s.displayErrorMessage(tooLong.getError(2));
            check(s.txtTradeName.lblError.getText().equals("max 30 chars"), "too long: " + s.txtTradeName.lblError.getText());
            // Filling the name removes the only screen error, so the next OK reaches the save
            // chooser.
            s.txtEmployerName.setText("Acme Trading Ltd");
            return null;
        });
        later(() -> s.btnOK.doClick());
        JFileChooser save = chooser(dialog("Save Employer As"));
        on(() -> {
            // The suggested file must be data/employer/1234567T.emp, named from the employer
            // number.
            check(save.getSelectedFile().getAbsoluteFile().equals(emp), "suggested file " + save.getSelectedFile());
            save.approveSelection();
            return null;
        });
        waitFor(() -> l.scrHome.isShowing() && emp.exists());

        // opened twice: the lock of the first open must be released when the screen closes
        for (int i = 0; i < 2; i++)
        {
            newOrOpenEmployer(false);
            on(() -> {
                check(s.txtEmployerName.getText().equals("Acme Trading Ltd"), "reopened name");
                check(new File(emp.getPath() + ".lck").exists(), "locked while open");
                s.btnCancel.doClick();
                return null;
            });
            waitFor(() -> l.scrHome.isShowing());
            check(!new File(emp.getPath() + ".lck").exists(), "lock released");
        }
    }

    /** File > New or File > Open of the program, then the form type of that name in its dialog. */
    static void pick(Launcher l, boolean open, String name) throws Exception
    {
        // New and Open are queued with later because each opens a modal dialog.
        later(() -> {
            if (open)
                l.doFileOpen();
            else
                l.doFileNew();
        });
        JDialog d = dialog(open ? "Open Form" : "Create a new form");
        // The form type is matched by its button's action command, not its label.
        AbstractButton b = (AbstractButton) find(d, c -> c instanceof AbstractButton && name.equals(((AbstractButton) c).getActionCommand()));
        later(() -> b.doClick());
    }

    static void newOrOpenEmployer(boolean bNew) throws Exception
    {
        pick(l, !bNew, "Employer");
        if (!bNew)
        {
            JFileChooser open = chooser(dialog("Open Employer"));
            on(() -> {
                // The file is taken from the configuration's employers directory.
                open.setSelectedFile(new File(l.oConfig.getEmployersDirectory(), "1234567T.emp").getAbsoluteFile());
                open.approveSelection();
                return null;
            });
        }
        // The employer screen counts as open only when both the launcher's flag and the screen's
        // visibility agree.
        waitFor(() -> l.bEmployerShowing && l.scrEmployer.isShowing());
    }

    static void config() throws Exception
    {
        later(() -> l.doOptionsConfiguration());
        ConfigurationDialog d = (ConfigurationDialog) dialog("Configuration");
        on(() -> {
            // Language index 1 is the Irish choice checked after saving.
            d.cboLanguage.setSelectedIndex(1);
            d.txtDirectory.setText("data2");
            d.chkUpdates.setSelected(true);
            // doClick runs the check box's action listeners as a user click would, unlike
            // setSelected, which is used for chkUpdates.
            d.chkUseProxy.doClick();
            d.txtHost.setText("127.0.0.1");
            d.txtPort.setText("3128");
            d.chkUseTmpDIR.doClick();
            d.txtTmpFolder.setText("C:\\temp");
            return null;
        });
        later(() -> d.btnOK.doClick());
        // The dialog must close and the File menu must be relabelled in Irish.
        waitFor(() -> !d.isShowing() && l.mnuFile.getText().equals("Comhad"));
        on(() -> {
            check(l.getTitle().equals("ROS As L\u00edne"), "Irish title");
            check(l.scrEmployer.lblEmpNumber.getText().equals("Uimhir Fost\u00f3ra"), "employer screen relabelled");
            check(l.scrHome.btnNew.getText().equals("Nua"), "home screen relabelled");
            return null;
        });
    }

    static void print() throws Exception
    {
        // a form prints its pages through the launcher's print job and PrinterPage
        later(() -> {
            java.awt.PrintJob job = l.getPrintJob("Employer");
            PrinterPage page = new PrinterPage(job);
            page.setFont(new java.awt.Font("Serif", java.awt.Font.PLAIN, 10));
            page.drawString("Employer Details", 10, 10, 190, 10, PrinterPage.ALIGN_CENTER);
            page.drawString("1234567T", 10, 25);
            page.done();
            job.end();
            System.out.println("printed");
        });
        JDialog d = dialog("Print");
        click(d, "Print");
        // Passes once print.ps has content and the dialog has closed.
        waitFor(() -> new File("print.ps").length() > 0 && !d.isShowing());
    }

    static void help() throws Exception
    {
        // F1 on an employer field shows that field's help (a click gives the field the focus)
        newOrOpenEmployer(true);
        // The screen point is read on the event thread and moved 5 pixels in each direction so it
        // lands inside the field.
        java.awt.Point p = (java.awt.Point) on(() -> {
            java.awt.Point q = l.scrEmployer.txtEmployerNumber.getLocationOnScreen();
            q.translate(5, 5);
            return q;
        });
        // A real mouse click through Robot gives the field the focus, which decides which help
        // topic F1 shows.
        java.awt.Robot robot = new java.awt.Robot();
        robot.mouseMove(p.x, p.y);
        robot.mousePress(java.awt.event.InputEvent.BUTTON1_DOWN_MASK);
        robot.mouseRelease(java.awt.event.InputEvent.BUTTON1_DOWN_MASK);
        waitFor(() -> l.scrEmployer.txtEmployerNumber.isFocusOwner());
        on(() -> {
            // F1 is sent by calling the action bound to it on the root pane.
            l.getRootPane().getActionForKeyStroke(KeyStroke.getKeyStroke(KeyEvent.VK_F1, 0))
                    .actionPerformed(new ActionEvent(l.getRootPane(), ActionEvent.ACTION_PERFORMED, null));
            return null;
        });
        // The help broker's current ID must be the employer-number topic.
        waitFor(() -> "launcher.employer.number".equals(l.hbHelpBroker.getCurrentID().getIDString()));

        later(() -> l.mnuHelpContents.doClick());
        waitFor(() -> "intro".equals(l.hbHelpBroker.getCurrentID().getIDString()));

        later(() -> l.mnuHelpAbout.doClick());
        JDialog about = dialog("About");
        check(text(about).contains("ROS Offline Version 8.1"), "about text: " + text(about));
        click(about, "OK");
        waitFor(() -> !about.isShowing());
    }

    // ---- small Swing helpers ----

    interface Test1
    {
        boolean test(Component c);
    }

    /**
     * The AssertionError propagates to main and becomes exit status 1, even when raised inside on.
     */
    static void check(boolean b, String what)
    {
        if (!b)
            throw new AssertionError(what);
    }

    static void later(Runnable r)
    {
        EventQueue.invokeLater(r);
    }

    /**
     * Checked exceptions from the callable are rethrown on the caller's thread; other throwables
     * reach the caller through invokeAndWait's InvocationTargetException.
     */
    static Object on(Callable c) throws Exception
    {
        Object[] res = new Object[1];
        Exception[] ex = new Exception[1];
        EventQueue.invokeAndWait(() -> {
            try
            {
                res[0] = c.call();
            }
            catch (Exception e)
            {
                ex[0] = e;
            }
        });
        if (ex[0] != null)
            throw ex[0];
        return res[0];
    }

    /**
     * About 20 s in all: 200 tries 100 ms apart. Only Boolean.TRUE passes, so false or null keep
     * polling.
     */
    static void waitFor(Callable c) throws Exception
    {
        for (int i = 0; i < 200; i++)
        {
            if (Boolean.TRUE.equals(on(c)))
                return;
            Thread.sleep(100);
        }
        throw new AssertionError("timed out waiting");
    }

    /**
     * The title must match exactly, with "" for untitled dialogs; if several showing dialogs
     * match, the last in Window.getWindows() is returned.
     */
    static JDialog dialog(String title) throws Exception
    {
        JDialog[] found = new JDialog[1];
        waitFor(() -> {
            Window[] ws = Window.getWindows();
            for (int i = 0; i < ws.length; i++)
                if (ws[i] instanceof JDialog && ws[i].isShowing() && title.equals(((JDialog) ws[i]).getTitle()))
                    found[0] = (JDialog) ws[i];
            return found[0] != null;
        });
        return found[0];
    }

    /**
     * Depth-first search that returns the first component matching the predicate, or null if none
     * matches.
     */
    static Component find(Container c, Test1 t)
    {
        Component[] cs = c.getComponents();
        for (int i = 0; i < cs.length; i++)
        {
            if (t.test(cs[i]))
                return cs[i];
            if (cs[i] instanceof Container)
            {
                Component f = find((Container) cs[i], t);
                if (f != null)
                    return f;
            }
        }
        return null;
    }

    static JFileChooser chooser(JDialog d)
    {
        return (JFileChooser) find(d, c -> c instanceof JFileChooser);
    }

    /**
     * The predicate always returns false, so find visits every component and collects each label's
     * text, one per line.
     */
    static String text(Container c)
    {
        StringBuffer sb = new StringBuffer();
        find(c, x -> {
            if (x instanceof JLabel)
                sb.append(((JLabel) x).getText()).append('\n');
            return false;
        });
        return sb.toString();
    }

    /**
     * The button is matched by its visible text and clicked with later, so a modal dialog it opens
     * does not block the caller.
     */
    static void click(Container c, String label) throws Exception
    {
        AbstractButton b = (AbstractButton) find(c, x -> x instanceof AbstractButton && label.equals(((AbstractButton) x).getText()));
        later(() -> b.doClick());
    }
}
