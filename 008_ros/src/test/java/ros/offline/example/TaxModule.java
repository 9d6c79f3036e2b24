package ros.offline.example;

import ie.ixtetec.calc.impl.Variables;
import ie.ixtetec.calc.impl.module.CalculationModuleBase;

/**
 * The one module of the example form's calculation: writes income * tax.rate / 100 to
 * /Result/@tax.
 */
public class TaxModule extends CalculationModuleBase
{
    public void calculate()
    {
        double tax = getDataContext().getValueAsNumber("/ExampleForm/Income").doubleValue()
                * getProperties().getPropertyAsNumber("tax.rate").doubleValue() / 100;
        getDataContext().setValue("/Result/@tax", Variables.frmtDefaultDouble.format(tax));
    }
}
