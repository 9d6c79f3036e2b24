package ros.offline;

import static org.junit.Assert.assertTrue;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class FormsListTest
{
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** An install folder that cannot be listed (here "forms" is a file) leaves the list unchanged. */
    @Test
    public void unlistableInstallFolderLeavesListUnchanged() throws Exception
    {
        tmp.newFile("forms");
        Configuration cfg = new Configuration();
        cfg.setBaseDirectory(tmp.getRoot().getPath());
        FormsList list = new FormsList(cfg);
        list.readInstalledForms();
        assertTrue(list.isEmpty());
    }
}
