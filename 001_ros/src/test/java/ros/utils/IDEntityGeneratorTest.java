/*
 * Runs IDEntityGenerator in-process to write PPS numbers to a file, then checks their count,
 * uniqueness, shape and check letters. It also runs the generator as a separate JVM to see that
 * too few arguments end it with exit status 1.
 */
package ros.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.HashSet;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import ros.form.IDEntityValidator;

public class IDEntityGeneratorTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void writesUniqueValidPpsNumbers() throws Exception {
        File file = new File(tmp.getRoot(), "pps.txt");
        // With 20, 100 and 130 given, each of the 20 lines must match seven digits from 0000100 to
        // 0000139 followed by a letter from A to W, and must pass the PPS check.
        IDEntityGenerator.main(new String[] { "20", "100", "130", file.getPath() });

        List lines = Files.readAllLines(file.toPath());
        assertEquals(20, lines.size());
        assertEquals(20, new HashSet(lines).size());
        for (int i = 0; i < lines.size(); i++) {
            String pps = (String) lines.get(i);
            assertTrue(pps, pps.matches("00001[0-3][0-9][A-W]") && IDEntityValidator.isValidPPSNumber(pps));
        }
    }

    @Test
    public void missingArgumentExitsWithAnError() throws Exception {
        // A separate JVM, because ending with exit status 1 ends the process, which would stop the
        // test run if main were called in-process.
        Process java = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp",
                System.getProperty("java.class.path"), IDEntityGenerator.class.getName(), "20", "100", "130")
                .inheritIO().start();
        assertEquals(1, java.waitFor());
    }
}
