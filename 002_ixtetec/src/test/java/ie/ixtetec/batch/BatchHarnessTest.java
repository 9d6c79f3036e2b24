/*
 * Runs BatchHarness in a separate JVM on the example orders program, then checks its exit code,
 * its console output and the error file it is told to write.
 */
package ie.ixtetec.batch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * J19: the harness runs the example pipeline batch program (OrdersBatchProgram) over three
 * records, one of which the strategy's error handler skips, and exits with its exit codes.
 */
public class BatchHarnessTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private File err;

    private File out;

    private int run(String sInput) throws Exception {
        err = new File(tmp.getRoot(), "errors.txt");
        out = new File(tmp.getRoot(), "out.txt");
        // Uses the current JVM and class path in a child process, so the harness's exit status can
        // be read back from waitFor.
        ProcessBuilder pb = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp",
                System.getProperty("java.class.path"), BatchHarness.class.getName(), "-err", err.getPath(),
                "-program", "ie.ixtetec.pipeline.batch.OrdersBatchProgram",
                "-Dstrategy=ie/ixtetec/pipeline/batch/orders-batch-strategy.xml", sInput);
        // Both streams go to out.txt, so the summary lines are found whichever stream prints them.
        pb.redirectErrorStream(true).redirectOutput(out);
        return pb.start().waitFor();
    }

    @Test
    public void skipsTheBadRecord() throws Exception {
        // The class path resource becomes a file-system path because the harness receives it as
        // the in property on its command line.
        String sIn = new File(getClass().getResource("/ie/ixtetec/pipeline/batch/orders-batch.txt").toURI()).getPath();
        assertEquals(BatchHarness.SUCCESS, run("-Din=" + sIn));
        String sOut = new String(Files.readAllBytes(out.toPath()));
        assertTrue(sOut, sOut.contains("Successfully processed 2 input record/s"));
        assertTrue(sOut, sOut.contains("Skipped 1 input record/s"));
    }

    @Test
    public void missingInputIsUsageErrorInErrorFile() throws Exception {
        // Without -Din the harness returns the usage exit code, and the message is read from the
        // file named by -err.
        assertEquals(BatchHarness.INCORRECT_USAGE, run("-Dother=x"));
        assertTrue(new String(Files.readAllBytes(err.toPath())).contains("Command-line property <in> is required"));
    }
}
