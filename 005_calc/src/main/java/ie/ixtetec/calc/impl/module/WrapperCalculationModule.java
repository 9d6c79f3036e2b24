package ie.ixtetec.calc.impl.module;

import ie.ixtetec.calc.data.context.DataContext;
import ie.ixtetec.calc.impl.Variables;
import ie.ixtetec.util.LockedProperties;

import java.util.Map;

/**
 * WrapperCalculationModule is a base class implementation for CalculationModule s 
 * that wrap over instances of other CalculationModule components.
 * 
 */
public abstract class WrapperCalculationModule implements CalculationModule
{
	
	/**
	 * The CalculationModule wrapped in this object.
	 */
	private CalculationModule wrapped;
	
	/**
	 * Creates a WrapperCalculationModule with the given base component.
	 * 
	 * @param m The base component to wrap.
	 */
	protected WrapperCalculationModule(CalculationModule m)
	{
		// m must not be null, because every delegating method dereferences it.
		this.wrapped = m;
	}
	
	/**
	 * The wrapper itself always runs; any rules are left to the wrapped
	 * module.
	 * 
	 * @return true always.
	 * 
	 * @see ie.ixtetec.calc.impl.module.CalculationModule#canCalculate()
	 */
	public final boolean canCalculate()
	{
		// The group's rule check on the wrapper always passes. Whether the wrapped module runs is
		// left to calculate, which must call the wrapped canCalculate itself.
		return true;
	}

	/**
	 * This is sharing the target allocated to the module it wraps, so 
	 * whilst the module name might be different here, the target contained 
	 * in this module is the one containing the module results.
	 * 
	 * <p>Note that the calculate() method must be overriden.</p>
	 *  
	 * @see ie.ixtetec.calc.impl.module.CalculationModule#getTarget()
	 */
	public final String getTarget()
	{
		// The target is shared, so a group registers the wrapper under the wrapped module's
		// target. Adding both the wrapper and the module it wraps to one group throws
		// DuplicateTarget.
		return wrapped.getTarget();
	}

	/**
	 * Gets the parameters set on the wrapped module. Does not add any more parameters.
	 * 
	 * @see ie.ixtetec.calc.impl.module.CalculationModule#getParameters()
	 */
	public final Map getParameters()
	{
		// This is null when the wrapped module has no parameters.
		return getWrapped().getParameters();
	}
    
    /**
	 * Gets the wrapped CalculationModule base component.
	 * 
	 * @return The wrapped CalculationModule base component.
	 */
	public final CalculationModule getWrapped()
	{
		return wrapped;
	}

    /**
     * Gets the state variables collection for this session.
     * 
     * @see ie.ixtetec.calc.impl.module.CalculationModule#getVariables()
     */
    public final Variables getVariables()
    {
        // The wrapper keeps no session state of its own, so these are the variables given to the
        // wrapped module by init.
        return getWrapped().getVariables();
    }

	/**
	 * Because the base CalculationModule reference is hidden, the calculation 
	 * method for this module must be overriden.
	 * 
	 * @see ie.ixtetec.calc.impl.module.CalculationModule#calculate()
	 */
	public abstract void calculate();

	/**
	 * Passes the variables, configuration and context on to the wrapped
	 * module.
	 * 
	 * @see ie.ixtetec.calc.impl.module.Calculation#init(ie.ixtetec.calc.impl.Variables, ie.ixtetec.util.LockedProperties, ie.ixtetec.calc.data.context.DataContext)
	 */
	public final void init(Variables vars, LockedProperties props, DataContext context)
	{
		// Session state is stored only in the wrapped module.
		this.wrapped.init(vars,props,context);
	}

	/**
	 * Resets the base calculation module wrapped by this object.
	 * 
	 * @see ie.ixtetec.calc.impl.module.Calculation#reset()
	 */
	public final void reset()
	{
		// This clears the wrapped module's session state, which is the only state the wrapper
		// reads.
		getWrapped().reset();
	}

	/**
	 * Returns a parameter from the base calculation module wrapped by this 
	 * object.
	 * 
	 * @see ie.ixtetec.calc.impl.module.CalculationModule#getParameter(java.lang.String)
	 */
	public final Parameter getParameter(String name)
	{
		return getWrapped().getParameter(name);
	}

	/**
	 * Returns true if the base calculation module wrapped by this object has any 
	 * pre-defined parameters.
	 * 
	 * @see ie.ixtetec.calc.impl.module.CalculationModule#hasParameters()
	 */
	public final boolean hasParameters()
	{
		return wrapped.hasParameters();
	}

}
