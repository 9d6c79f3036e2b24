/*
 * Parses an inline definition whose only module is sequenced and runs it through a session to show
 * that the module is skipped.
 */
package ie.ixtetec.calc.impl.xml;

import static org.junit.Assert.assertEquals;
import ie.ixtetec.calc.impl.CalculationDefinitionImpl;
import ie.ixtetec.calc.impl.CalculationDefinitionSessionImpl;
import ie.ixtetec.util.LockedProperties;
import ie.ixtetec.util.xml.DOMUtils;

import java.io.ByteArrayInputStream;
import java.io.StringReader;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import org.junit.Test;
import org.w3c.dom.Document;
import org.xml.sax.InputSource;

public class ParserHelperTest {

	/** A sequenced module whose sequences were never started is skipped, not a failure. */
	@Test
	public void skipsSequencedModuleWithoutSequences() throws Exception {
		ParserHelper helper = new ParserHelper();
		// No class loader is set, so IncomeModule is loaded with Class.forName.
		helper.parse(new InputSource(new StringReader("<calculation-definition>"
				+ "<module modulename='ie.ixtetec.calc.def.demo.v1.IncomeModule' sequences='SELF,SPOUSE'>"
				+ "<parameter name='path' value='/Form/Income'/></module></calculation-definition>")));
		CalculationDefinitionImpl def = helper.getCalculationDefinition();
		// Gives the definition an empty property set.
		def.setProperties(new LockedProperties(new Properties()));
		Map input = new HashMap();
		// The form document goes in under the key "form-data", where the session also returns it.
		input.put("form-data", DOMUtils.documentFromInputStream(new ByteArrayInputStream("<Form><Income>5</Income></Form>".getBytes())));

		Document result = (Document) new CalculationDefinitionSessionImpl(def).invoke(input).get("form-data");

		// IncomeModule would have written /Result/@income, so no Result element means its
		// calculate was never called.
		assertEquals(0, result.getElementsByTagName("Result").getLength());
	}
}
