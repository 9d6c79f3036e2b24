/*
 * Test module that computes tax from the income variable and the tax.rate property.
 */
package ie.ixtetec.calc.def.demo.v1;

import ie.ixtetec.calc.impl.Variables;
import ie.ixtetec.calc.impl.module.CalculationModuleBase;

/**
 * Test definition: writes income * tax.rate / 100 to /Result/@tax.
 */
public class TaxModule extends CalculationModuleBase {
	public void calculate() {
		// For example, an income of 1000 with a tax.rate of 20 gives 200, written as 200.00.
		double tax = getVariables().getVariableAsNumber("income").doubleValue()
				* getProperties().getPropertyAsNumber("tax.rate").doubleValue() / 100;
		getDataContext().setValue("/Result/@tax", Variables.frmtDefaultDouble.format(tax));
	}
}
