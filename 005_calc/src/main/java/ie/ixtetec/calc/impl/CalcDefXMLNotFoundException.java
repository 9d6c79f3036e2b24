/*
 * Signals that a calculation definition XML resource could not be opened, naming the file.
 */
package ie.ixtetec.calc.impl;

import ie.ixtetec.exceptions.BaseRuntimeException;

public class CalcDefXMLNotFoundException extends BaseRuntimeException {

	public CalcDefXMLNotFoundException(String xmlName) {
		super("Cannot find the calculation definition XML file <" + xmlName + ">");
	}
}
