package ie.ixtetec.calc.impl.tools;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.io.OutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * J12: SimpleMain answers its console prompts from standard input, runs a target of the demo
 * definition through the engine and writes the result.
 */
public class SimpleMainTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void runsTargetFromPrompts() throws Exception {
		File jar = MainTest.buildJar(tmp.getRoot());
		File out = new File(tmp.getRoot(), "out.xml");
		// tax head, properties, jar, mini calc, target, no filter, uri, input, output
		String answers = "\n" + MainTest.resource("PROPSdemov1.properties") + "\n" + jar.getPath() + "\nM\nincome\nN\n"
				+ MainTest.URI + "\n" + MainTest.resource("form.xml") + "\n" + out.getPath() + "\n";

		Process p = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp",
				System.getProperty("java.class.path"), SimpleMain.class.getName()).redirectErrorStream(true).start();
		OutputStream in = p.getOutputStream();
		in.write(answers.getBytes());
		in.close();
		p.getInputStream().transferTo(OutputStream.nullOutputStream());

		assertEquals(0, p.waitFor());
		assertEquals("1000.00", MainTest.result(out).getAttribute("income"));
		assertEquals("", MainTest.result(out).getAttribute("tax"));
	}
}
