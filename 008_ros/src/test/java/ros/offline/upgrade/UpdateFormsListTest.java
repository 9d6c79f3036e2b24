/*
 * Builds an install folder holding forms/example.jar at release 1 and a temp/available.xml that
 * offers Example at release 2, Other (with no installed jar) at release 3, and a PRSI class list.
 * It then runs the UpdateFormsList installer action with the install folder passed as
 * $USER_INSTALL_DIR$. Finally it reads the rebuilt forms.cfg back through one XMLReader: first the
 * form types, then the PRSI class list.
 */
package ros.offline.upgrade;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.io.FileInputStream;
import java.nio.file.Files;
import java.util.Collections;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.zerog.ia.api.pub.InstallerProxy;

import ros.offline.FormType;
import ros.offline.example.ExampleFormJar;
import ros.xml.XMLReader;
import ros.xml.offline.FormTypeReader;
import ros.xml.offline.PRSIClassListReader;

public class UpdateFormsListTest
{
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** J10: the installer action rebuilds forms.cfg from forms/*.jar and temp/available.xml. */
    @Test
    public void rebuildsFormsCfgFromInstalledJarsAndAvailableList() throws Exception
    {
        File install = tmp.getRoot();
        new File(install, "forms").mkdir();
        new File(install, "temp").mkdir();
        ExampleFormJar.build(new File(install, "forms/example.jar"), 1);
        Files.write(new File(install, "temp/available.xml").toPath(), ("<FormList>"
                + "<FormType name=\"Example\"><FormInfo version=\"1\" release=\"2\" jarFilename=\"example.jar\" downloadPath=\"http://127.0.0.1/rosoffline/example.jar\"/></FormType>"
                + "<FormType name=\"Other\"><FormInfo version=\"1\" release=\"3\" jarFilename=\"other.jar\"/></FormType>"
                + "<PRSIClassList start=\"01/01/2024\" end=\"31/12/2024\"><PRSIClass class=\"A1\" employee=\"liable\" employer=\"liable\"/></PRSIClassList>"
                + "</FormList>").getBytes("UTF-8"));

        // The proxy's map stands in for the installer variables, and the action finds the folder
        // only through $USER_INSTALL_DIR$.
        new UpdateFormsList().install(new InstallerProxy(Collections.singletonMap("$USER_INSTALL_DIR$", install.getPath())));

        XMLReader reader = new XMLReader(new FileInputStream(new File(install, "forms.cfg")));
        FormTypeReader ftr = new FormTypeReader(reader);
        FormType example = ftr.read();
        assertEquals("Example", example.getName());
        // The installed release comes from the jar (1), while the release available comes from the
        // list (2).
        assertEquals(1, example.getActiveFormVersion().getRelease());
        assertEquals(2.0, example.getActiveFormVersion().getReleaseAvailable(), 0);
        // available.xml carries no class name, so the test expects it to be taken from the
        // installed jar.
        assertEquals("ros.offline.example.ExampleForm", example.getActiveFormVersion().getClassName());
        FormType other = ftr.read();
        assertEquals("Other", other.getName());
        // Other is listed only, so only its available release is checked.
        assertEquals(3.0, other.getActiveFormVersion().getReleaseAvailable(), 0);
        // Exactly two form types are expected before the reader runs out.
        assertEquals(null, ftr.read());
        // The PRSI class list is read from the same reader after the form types, so forms.cfg must
        // hold it after them.
        assertEquals("A1", ((ros.form.PRSIClass) new PRSIClassListReader(reader).read().get(0)).getClassName());
    }
}
