package ie.ixtetec.calc.impl.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;

import org.junit.Test;

/**
 * J13: JDK118Main keeps its java.version check, so on any other Java it stops before reading its
 * options.
 */
public class JDK118MainTest {

	@Test
	public void refusesOtherJavaVersions() throws Exception {
		Process p = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp",
				System.getProperty("java.class.path"), JDK118Main.class.getName()).redirectErrorStream(true).start();
		p.getOutputStream().close();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		p.getInputStream().transferTo(out);

		assertEquals(255, p.waitFor());
		assertTrue(out.toString().contains("This is only for running under JDK1.1.8"));
	}
}
