package ros.offline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static ros.offline.LauncherTest.check;
import static ros.offline.LauncherTest.chooser;
import static ros.offline.LauncherTest.click;
import static ros.offline.LauncherTest.dialog;
import static ros.offline.LauncherTest.find;
import static ros.offline.LauncherTest.later;
import static ros.offline.LauncherTest.on;
import static ros.offline.LauncherTest.pick;
import static ros.offline.LauncherTest.waitFor;

import java.io.File;
import java.nio.file.Files;
import java.util.Vector;

import javax.swing.JEditorPane;
import javax.swing.JFileChooser;
import javax.swing.JMenuItem;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.w3c.dom.Document;

import ros.offline.sharedservices.BrowserForm;
import ros.offline.sharedservices.BrowserScreen;
import ros.offline.sharedservices.ExampleWebForm;

/**
 * J7: a web form (the example WAR of ExampleWebForm) run as a user does, from Launcher.main in its
 * own JVM in a fresh install folder (as LauncherTest), served by the embedded Jetty and shown in
 * the browser stand-in. Needs a display (Xvfb).
 */
public class WebFormTest
{
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** New, fill in, print, close (saved), reopen the saved XML (posted back into the page), close. */
    @Test
    public void webFormSavedPrintedAndReopened() throws Exception
    {
        File install = run("form");
        Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new File(install, "1234567T.wbf"));
        assertEquals("Mary Murphy", doc.getElementsByTagName("name").item(0).getTextContent());
        String ps = new String(Files.readAllBytes(new File(install, "print.ps").toPath()), "ISO-8859-1");
        assertTrue(ps.startsWith("%!PS") && ps.contains("showpage"));
    }

    File run(String job) throws Exception
    {
        File install = LauncherTest.newInstall(tmp);
        ExampleWebForm.install(install);
        LauncherTest.launch(install, WebFormTest.class, job);
        return install;
    }

    // ---- the driver, run in the program's own JVM (helpers from LauncherTest) ----

    static Launcher l;

    public static void main(String[] args)
    {
        try
        {
            System.setProperty("ros.offline.test.printer", "print.ps");
            Launcher.main(new String[0]);
            l = (Launcher) java.awt.Frame.getFrames()[0];
            form();
            System.exit(0);
        }
        catch (Throwable t)
        {
            t.printStackTrace();
            System.exit(1);
        }
    }

    static void form() throws Exception
    {
        File saved = new File("1234567T.wbf").getAbsoluteFile();
        pick(l, false, "Example Web Form");
        BrowserForm f = loaded();
        BrowserScreen s = (BrowserScreen) ((LauncherForm) f).getScreens().elementAt(0);
        check("Example Web Form".equals(s.executeJavaScript("document.title")), "title from the properties file the program names");
        check(!f.isModified() && !f.isValid(), "new form");

        // the user fills in the fields in the page's view and presses Enter
        Vector fields = new Vector();
        waitFor(() -> {
            fields.clear();
            find(l.getContentPane(), c -> {
                if (c instanceof JTextField && SwingUtilities.getAncestorOfClass(JEditorPane.class, c) != null)
                    fields.add(c);
                return false;
            });
            return fields.size() == 2;
        });
        on(() -> {
            ((JTextField) fields.get(0)).setText("Mary Murphy");
            ((JTextField) fields.get(1)).setText("1234567T");
            ((JTextField) fields.get(1)).postActionEvent();
            return null;
        });
        waitFor(() -> f.isModified());

        // File > Print prints the page
        int items = ((Integer) on(() -> l.mnuFile.getItemCount())).intValue();
        JMenuItem print = (JMenuItem) find(l.mnuFile.getPopupMenu(), c -> c instanceof JMenuItem && "Print".equals(((JMenuItem) c).getText()));
        later(() -> print.doClick());
        click(dialog("Print"), "Print");
        waitFor(() -> new File("print.ps").length() > 0);

        // File > Close of the changed form saves it first: the page posts itself and its form meta
        // tag is written, to a file named after its PPS number
        later(() -> l.mnuFileClose.doClick());
        click(dialog("Close Form"), "Yes");
        JFileChooser save = chooser(dialog("Save Example Web Form"));
        on(() -> {
            check(save.getSelectedFile().getName().equals("1234567T"), "suggested " + save.getSelectedFile());
            save.setSelectedFile(saved);
            save.approveSelection();
            return null;
        });
        click(dialog("Form Saved"), "OK");
        waitFor(() -> l.frmActiveForm == null && l.scrHome.isShowing() && l.mnuFile.getItemCount() == items - 3);

        // File > Open of the saved file: its XML is posted into the page; closed unchanged
        pick(l, true, "Example Web Form");
        JFileChooser open = chooser(dialog("Open Example Web Form"));
        on(() -> {
            open.setSelectedFile(saved);
            open.approveSelection();
            return null;
        });
        BrowserForm g = loaded();
        BrowserScreen s2 = (BrowserScreen) ((LauncherForm) g).getScreens().elementAt(0);
        check("Mary Murphy".equals(s2.executeJavaScript("document.getElementsByName('name')[0].value")), "reopened");
        check("1234567T".equals(g.getMetaTagValue("ppsn")) && !g.isModified() && l.mnuFile.getItemCount() == items, "reopened unchanged");
        later(() -> l.mnuFileClose.doClick());
        waitFor(() -> l.frmActiveForm == null && l.mnuFile.getItemCount() == items - 3);
    }

    /** Waits (at most a minute, as the program does) for the page of a new browser form. */
    static BrowserForm loaded() throws Exception
    {
        for (int i = 0; i < 600; i++)
        {
            Object f = l.frmActiveForm;
            if (f instanceof BrowserForm && ((BrowserForm) f).isPageLoaded() && l.isEnabled())
                return (BrowserForm) f;
            Thread.sleep(100);
        }
        throw new AssertionError("page not loaded");
    }
}
