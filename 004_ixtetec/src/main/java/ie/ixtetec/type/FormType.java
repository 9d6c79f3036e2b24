/*
 * Numbers each tax form kind with a code and exposes it through the Code interface. forCode maps a
 * code back to its constant via a static map built at class load, giving null for an unknown code.
 */
package ie.ixtetec.type;

import java.util.HashMap;
import java.util.Map;

public enum FormType implements Code {

	/* field name must be unique. */
	Form11(120),
	CT1(130),
	Form1(150),
	Form1Fir(155),
	Form54(156),
	Form54d(157),
	ITInspectorsEstimate(162),
	InspectorsEstimate(163),
	IT38(143),
	CATInspectorsEstimate(164),
	CTForm46G(132),
	ITForm46G(158),
	DIRT(180),
	ATT(260);

	private int code;

	private FormType(int code) {
        this.code = code;
	}

	/* @see Code#code() */
	public int code() {
		return code;
	}

	public static FormType forCode(int code) {
		return REVERSE_CODE_MAPPING.get(code);
	}

	private static final Map<Integer, FormType> REVERSE_CODE_MAPPING = new HashMap<Integer, FormType>();
	static {
		for (FormType formType : FormType.values()) {
			// Codes must be distinct as well as names. A repeated code would make the later
			// constant overwrite the earlier one in this map.
			REVERSE_CODE_MAPPING.put(formType.code(), formType);
		}
	}

}
