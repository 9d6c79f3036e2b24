package ie.ixtetec.calc.impl.module;

/**
 * CalculationModuleParent is the "parent" of any CalculationModule that contains
 * other CalculationModule objects.
 * 
 *
 */
public interface CalculationModuleParent {

	/**
	 * Adds a CalculationModule object to the collection of modules in this parent. 
	 *
	 * @param m The CalculationModule to add to this parent CalculationModule.
	 */
	void addModule(CalculationModule m);
	
}
