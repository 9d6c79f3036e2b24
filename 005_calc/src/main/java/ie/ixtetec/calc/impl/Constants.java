/*
 * String keys the calculation session uses to read request entries and to place variables, context
 * and results.
 */
package ie.ixtetec.calc.impl;

public class Constants {

	public static final String TARGET_KEY = "target";
	public static final String FORM_KEY = "form-data";
	public static final String RESULT_KEY = "form-data";
	public static final String VARIABLES_KEY = "form-variables";
	public static final String CONTEXT_KEY = "form-context";
	public static final String INPUT_PARAM_PREFIX = "INPUT_PARAM";
}
