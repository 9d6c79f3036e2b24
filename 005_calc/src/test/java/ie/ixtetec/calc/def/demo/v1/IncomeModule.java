package ie.ixtetec.calc.def.demo.v1;

import ie.ixtetec.calc.impl.module.CalculationModuleBase;

/**
 * Test definition: reads the income at the path given by the "path" parameter into the variable
 * "income" and writes it to /Result/@income.
 */
public class IncomeModule extends CalculationModuleBase {
	public void calculate() {
		String path = (String) getParameter("path").getValue();
		getVariables().setVariable("income", getDataContext().getValueAsNumber(path));
		getDataContext().setValue("/Result/@income", getVariables().getVariableAsFormattedDouble("income"));
	}
}
