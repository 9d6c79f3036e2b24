package ie.ixtetec.calc.impl.tools;

import static org.junit.Assert.assertEquals;
import ie.ixtetec.calc.def.demo.v1.IncomeModule;

import java.io.File;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.w3c.dom.Element;

/**
 * J11: the demo definition, built into a jar by the deploy tool, runs from the command line and
 * the result XML is written to -out.
 */
public class MainTest {

	static final String URI = "ie/ixtetec/calc/def/demo/v1";

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/** Builds demov1.jar from the compiled demo definition with ie.ixtetec.calc.deploy.Main. */
	static File buildJar(File outputDir) throws Exception {
		String classesDir = new File(IncomeModule.class.getProtectionDomain().getCodeSource().getLocation().toURI()).getPath();
		ie.ixtetec.calc.deploy.Main.main(new String[] {"-uri", URI, "-classesDir", classesDir, "-outputDir", outputDir.getPath()});
		return new File(outputDir, "demov1.jar");
	}

	static String resource(String name) throws Exception {
		return new File(MainTest.class.getResource("/calc-demo/" + name).toURI()).getPath();
	}

	static Element result(File file) throws Exception {
		return (Element) DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(file)
				.getElementsByTagName("Result").item(0);
	}

	@Test
	public void runsDefinitionJarOnForm() throws Exception {
		File jar = buildJar(tmp.getRoot());
		File out = new File(tmp.getRoot(), "out.xml");

		Main.main(new String[] {"-def", jar.getPath(), "-form", resource("form.xml"),
				"-properties", resource("PROPSdemov1.properties"), "-out", out.getPath()});

		assertEquals("1000.00", result(out).getAttribute("income"));
		assertEquals("200.00", result(out).getAttribute("tax"));
	}
}
