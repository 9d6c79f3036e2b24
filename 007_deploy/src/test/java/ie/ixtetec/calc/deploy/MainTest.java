/*
 * Copies the compiled demo definition under a "client" directory, runs the deploy Main on it, and
 * checks that the resulting jar holds calc-def.xml and each class under the URI.
 */
package ie.ixtetec.calc.deploy;

import static org.junit.Assert.assertNotNull;
import ie.ixtetec.calc.def.demo.v1.IncomeModule;

import java.io.File;
import java.nio.file.Files;
import java.util.jar.JarFile;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * J15: the definition jar holds the classes under the URI and its calc-def.xml, named from the
 * classes directory even when that directory's path holds "ie" ("client").
 */
public class MainTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void buildsDefinitionJar() throws Exception {
		String uri = "ie/ixtetec/calc/def/demo/v1";
		// Source folder of the compiled demo classes for the URI.
		File from = new File(new File(IncomeModule.class.getProtectionDomain().getCodeSource().getLocation().toURI()), uri);
		// A directory whose name contains "ie", so the jar name must come from the URI rather than
		// from the path.
		File classesDir = new File(tmp.getRoot(), "client");
		File to = new File(classesDir, uri);
		// Creates the whole URI path below client.
		to.mkdirs();
		String[] names = from.list();
		for (int i = 0; i < names.length; i++) {
			// Files.copy throws if the target exists, which the fresh temporary folder rules out.
			Files.copy(new File(from, names[i]).toPath(), new File(to, names[i]).toPath());
		}

		Main.main(new String[] {"-uri", uri, "-classesDir", classesDir.getPath(), "-outputDir", tmp.getRoot().getPath()});

		// The jar is expected to be named demov1 after the last two URI segments.
		JarFile jar = new JarFile(new File(tmp.getRoot(), "demov1.jar"));
		assertNotNull(jar.getEntry(uri + "/calc-def.xml"));
		assertNotNull(jar.getEntry(uri + "/IncomeModule.class"));
		assertNotNull(jar.getEntry(uri + "/TaxModule.class"));
		assertNotNull(jar.getEntry(uri + "/HasIncomeRule.class"));
		jar.close();
	}
}
