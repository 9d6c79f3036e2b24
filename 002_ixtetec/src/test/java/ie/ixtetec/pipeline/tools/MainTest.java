package ie.ixtetec.pipeline.tools;

import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;

import org.junit.Test;

/**
 * J18: the tool runs strategies of built-in actions on a serialized input (an orders XML text)
 * and prints the return code: 0 when all succeed, 4 when an action fails, 3 when an error
 * handler takes the failure.
 */
public class MainTest {

    private String run(String sStrategy) throws Exception {
        PrintStream out = System.out;
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        System.setOut(new PrintStream(bytes, true));
        try {
            Main.main(new String[] {"-strategy", path(sStrategy), "-in", path("orders-input.ser"),
                    "-config", path("pipeline.properties")});
        } finally {
            System.setOut(out);
        }
        return bytes.toString();
    }

    private String path(String sName) throws Exception {
        return new File(getClass().getResource("/ie/ixtetec/pipeline/" + sName).toURI()).getPath();
    }

    @Test
    public void returnCodes() throws Exception {
        assertTrue(run("orders-strategy.xml").contains("Completed with return code: 0"));
        assertTrue(run("failing-strategy.xml").contains("Completed with return code: 4"));
        assertTrue(run("handled-strategy.xml").contains("Completed with return code: 3"));
    }
}
