/*
 * Checks that a Form built from a request survives being written into FormSet text and read back.
 * Values holding ':' and '$', a missing required field and fields with errors all keep their
 * values and messages.
 */
package ros.jsp.forms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.ServletRequest;

import org.junit.Test;

public class FormSetTest {

	/** A posted request holding only the given parameters. */
	private static ServletRequest request(final Map params) {
		// A dynamic proxy implements ServletRequest: getParameter answers from the map, and every
		// other method returns null.
		return (ServletRequest) Proxy.newProxyInstance(FormSetTest.class.getClassLoader(),
				new Class[] { ServletRequest.class }, new InvocationHandler() {
					public Object invoke(Object proxy, Method method, Object[] args) {
						return method.getName().equals("getParameter") ? params.get(args[0]) : null;
					}
				});
	}

	@Test
	public void formsSurviveTheFormSetText() throws Exception {
		Map params = new HashMap();
		// ':' and '$' are FormSet's separators, so this value survives only because Form
		// URL-encodes it; it reads back upper-cased.
		params.put("S_name_10_R", "a:b$c");
		params.put("N_amount_5", "12x4");
		params.put("D_born_10", "31/02/2001");
		// S_town_20_R is not in the map, so getParameter gives null, which addParameter turns into
		// "" and a required-value error.
		String[] names = { "S_name_10_R", "N_amount_5", "D_born_10", "S_town_20_R" };

		FormSet set = new FormSet();
		set.putForm("person", request(params), names);
		Form form = new FormSet(set.toString()).getForm("person");

		assertEquals(4, form.getNumberOfParameters());
		assertEquals("A:B$C", form.getValue("S_name_10_R"));
		assertEquals("", form.getErrorMessageForField("S_name_10_R"));
		// The text "12x4" reads back as the number 12.
		assertEquals(12L, ((Number) form.getValue("N_amount_5")).longValue());
		assertEquals("This value is not valid", form.getErrorMessageForField("D_born_10"));
		assertEquals("This is a required value", form.getErrorMessageForField("S_town_20_R"));
		assertTrue(form.hasErrors);
	}

}
