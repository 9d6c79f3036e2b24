/*
 * Points an install at a local port with nothing listening on it and checks that the failed
 * download leaves no jar file behind.
 */
package ros.offline;

import static org.junit.Assert.assertFalse;

import java.io.File;
import java.net.ServerSocket;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ConfigurationTest
{
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** With the forms server not running the install fails and leaves no (empty) form jar behind. */
    @Test
    public void failedDownloadLeavesNoFormJar() throws Exception
    {
        // Port 0 picks a free port; closing the socket leaves nothing listening on it, so the
        // download is refused.
        ServerSocket socket = new ServerSocket(0);
        int port = socket.getLocalPort();
        socket.close();
        Configuration cfg = new Configuration();
        cfg.setBaseDirectory(tmp.getRoot().getPath());
        // Creates the install directory so that the absence of the jar is not down to a missing
        // folder.
        new File(cfg.getInstallDirectory()).mkdir();
        FormVersion version = new FormVersion();
        version.setJarFilename("example.jar");
        version.setDownloadPath("http://127.0.0.1:" + port + "/rosoffline/example.jar");
        FormType form = new FormType();
        form.addFormVersion(version);

        // install reports the failure by returning false.
        assertFalse(cfg.install(form));
        assertFalse(new File(cfg.getInstallDirectory(), "example.jar").exists());
    }
}
