/*
 * Seeds an in-memory database with one property for the demo URI, builds a fresh Engine whose URL
 * provider reads from the test classes, and runs a tax target twice through sessions with a filter
 * that copies the income variable into the output.
 */
package ie.ixtetec.calc;

import static org.junit.Assert.assertEquals;
import ie.ixtetec.calc.def.demo.v1.IncomeModule;
import ie.ixtetec.calc.impl.DatabasePropertiesSource;
import ie.ixtetec.calc.impl.URLCalculationDefinitionProvider;
import ie.ixtetec.calc.impl.Variables;
import ie.ixtetec.config.Config;
import ie.ixtetec.config.PropertiesProvider;
import ie.ixtetec.util.xml.DOMUtils;

import java.io.File;
import java.net.URL;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import org.junit.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * J16: the engine runs the demo definition through the URL provider with properties from the
 * database, a target and a filter; the second session comes from the pool.
 */
public class EngineTest {

	@Test
	public void invokesDefinitionThroughEngine() throws Exception {
		String uri = "ie/ixtetec/calc/def/demo/v1";
		String url = "jdbc:h2:mem:calcprop;DB_CLOSE_DELAY=-1";
		Connection conn = DriverManager.getConnection(url, "sa", "");
		Statement st = conn.createStatement();
		st.execute("RUNSCRIPT FROM 'classpath:/ie/ixtetec/calc/impl/calcprop-schema.sql'");
		// Maps the demo URI to id 1, which the property row below uses.
		st.execute("INSERT INTO RFCALCURI VALUES ('" + uri + "', 1)");
		// The rate of 10 gives tax of 1000 * 10 / 100 = 100.
		st.execute("INSERT INTO RFCALCPROP VALUES (1, 'tax.rate', '10')");

		// Installs a Config with empty properties before the engine is built.
		Config.setInstance(new Config(new PropertiesProvider(new Properties())));
		// Drops any engine from earlier tests so that getEngine builds a new one; the last line
		// resets it again for later tests.
		Engine.setEngine(null);
		Engine engine = Engine.getEngine();
		// Points the provider at the location holding the compiled demo definition.
		engine.setCalculationDefinitionProvider(new URLCalculationDefinitionProvider(
				new URL[] {IncomeModule.class.getProtectionDomain().getCodeSource().getLocation()}));
		engine.getCalculationDefinitionProvider(null).addPropertiesSource(
				new DatabasePropertiesSource(url, "sa", "", "org.h2.Driver"));

		// Copies the income variable from the session's "form-variables" into the output map.
		Filter filter = new Filter() {
			public void init(Properties properties) {}
			public void fini() {}
			public void reset() {}
			public void filter(Map input, Map output) {
				output.put("income", ((Variables) input.get("form-variables")).getVariable("income"));
			}
		};
		// The second round takes its session after the first has ended.
		for (int i = 0; i < 2; i++) {
			CalculationDefinitionSession session = engine.createCalculationDefinitionSession(uri);
			Map input = new HashMap();
			input.put("form-data", DOMUtils.documentFromFile(new File(EngineTest.class.getResource("/calc-demo/form.xml").toURI())));
			// Runs only the tax target.
			input.put("target", "tax");
			Map output = session.invoke(input, new Filter[] {filter});
			session.end();

			Element result = (Element) ((Document) output.get("form-data")).getElementsByTagName("Result").item(0);
			assertEquals("100.00", result.getAttribute("tax"));
			// The filter output holds the raw income, 1000.0.
			assertEquals(1000.0, ((Number) output.get("income")).doubleValue(), 0);
		}
		conn.close();
		// Leaves no engine behind for other tests.
		Engine.setEngine(null);
	}
}
