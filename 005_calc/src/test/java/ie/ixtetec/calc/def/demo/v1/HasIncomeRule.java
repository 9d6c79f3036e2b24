package ie.ixtetec.calc.def.demo.v1;

import ie.ixtetec.calc.impl.Variables;
import ie.ixtetec.calc.impl.module.Rule;

/**
 * Test definition: true when the variable "income" is above zero.
 */
public class HasIncomeRule extends Rule {
	public boolean evaluate(Object[] args) {
		return ((Variables) args[0]).getVariableAsNumber("income", new Integer(0)).doubleValue() > 0;
	}
}
