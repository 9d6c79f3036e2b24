package ie.ixtetec.calc.impl.module;

import java.io.Serializable;

/**
 * Rule is the base class for expression rules related to conditional 
 * processing of CalculationModule objects.
 * 
 *
 */
public abstract class Rule implements Serializable,Cloneable
{	
	
	/**
	 * Evaluates the rule.
	 * 
	 * @param args The objects the rule is evaluated against.
	 * @return The result of the rule.
	 */
	public abstract boolean evaluate(Object[] args);
	

}
