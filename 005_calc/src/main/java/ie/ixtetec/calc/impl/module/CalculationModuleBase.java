package ie.ixtetec.calc.impl.module;

import ie.ixtetec.calc.data.context.DataContext;
import ie.ixtetec.calc.impl.Messages;
import ie.ixtetec.calc.impl.Variables;
import ie.ixtetec.logging.Log;
import ie.ixtetec.util.CollectionUtils;
import ie.ixtetec.util.LockedProperties;
import ie.ixtetec.util.MapUtils;

import java.util.ArrayList;
import java.util.Currency;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.jxpath.JXPathContext;

/**
 * CalculationModuleBase is an abstract base class for all CalculationModule
 * classes.
 * 
 * <p>It includes support for calculation rules and parameters.</p>
 * 
 * @see IfRule
 * @see UnlessRule
 */
public abstract class CalculationModuleBase 
	implements CalculationModule,ParameterParent,Constants
{
		
	/**
	 * The Log object for this class.
	 */
	private static Log log = 
		Log.getLog((CalculationModuleBase.calculationDefinitionImplClass == null) 
			? CalculationModuleBase.calculationDefinitionImplClass = 
                classForName("ie.ixtetec.calc.impl.CalculationDefinitionImpl") 
			: CalculationModuleBase.calculationDefinitionImplClass);
	
	/**
	 * The IfRule collection for this module.
	 */
	private List ifRules;
	
	/**
	 * The UnlessRule collection for this module.
	 */
	private List unlessRules;
	
	/**
	 * The target of this module.
	 */
	private String target;
	
	/**
	 * The collection of parameters for this module.
	 */
	private Map parameters;
	
	/**
	 * The variables collection for this session.
	 */
	private Variables variables;
	
	/**
	 * The configuration settings for this session.
	 */
	private LockedProperties properties;
	
	/**
	 * The currency used by this module.
	 */
	private Currency currency;
	
	/**
	 * The input data for this session.
	 */
	private DataContext dataContext;
	
	
	/**
	 * Sets up the calculation module prior to <code>calculate()</code> being 
	 * called.
	 * 
	 * @param vars The variables collection for this session.
	 * @param props The configuration settings for this session.
	 * @param context The input data for this session.
	 */
	public final void init(Variables vars, LockedProperties props, DataContext context)
	{
		// Each call replaces the session state. The group calls this again before every run of the
		// module.
		variables = vars;
		properties = props;
		dataContext = context;
	}
	
	/**
	 * Clears the variables and data context of this module.
	 */
	public final void reset()
	{
		// Properties, rules, target, parameters and currency are kept, so the module can be
		// initialised and run again.
		variables = null;
		dataContext = null;
		
		// This message goes to the CalculationDefinitionImpl logger, not to one named for this
		// class.
		if (log.isDebugEnabled())
			log.debug("Reset of Calculation Module Base.!");
	}
	
	/**
	 * Adds a collection of if rules to this module.
	 * 
	 * @param l The collection of rules to add.
	 */
	public final void addIfRules(List l)
	{
		// A null list is rejected, but an empty list is accepted and adds nothing.
		if (l == null)
			throw new IllegalArgumentException(Messages.getString("NullRules"));
			
		if (ifRules == null)
			ifRules = new ArrayList();
			
		// Rules are appended, so repeated calls add to the rules already held.
		Iterator iter = l.iterator();
		while(iter.hasNext())
			ifRules.add(iter.next());
	}
	
	/**
	 * Adds a collection of unless rules to this module.
	 * 
	 * @param l The collection of rules to add.
	 */
	public final void addUnlessRules(List l)
	{
		// A null list is rejected, but an empty list is accepted and adds nothing.
		if (l == null)
			throw new IllegalArgumentException(Messages.getString("NullRules"));
			
		if (unlessRules == null)
			unlessRules = new ArrayList();
			
		// Rules are appended, so repeated calls add to the rules already held.
		Iterator iter = l.iterator();
		while(iter.hasNext())
			unlessRules.add(iter.next());
	}
	
	/**
	 * Determines whether to run this module or not.
	 */
	public final boolean canCalculate()
	{
		// A module with no rules of either kind always runs.
		boolean bCalculate = true;
		
		if (!CollectionUtils.isNullOrEmpty(ifRules))
			bCalculate = evaluateIfRules(ifRules);
			
		// Unless rules are only evaluated when the if rules have passed, so they are never run for
		// a module already ruled out.
		if (!CollectionUtils.isNullOrEmpty(unlessRules) && bCalculate)
			bCalculate = evaluateUnlessRules(unlessRules);
			
		return bCalculate;
	}
	
	/**
	 * Evaluate a list of unless rules.
	 * 
	 * @param unlessRules The unless rules to evaluate.
	 * @return true if no rule evaluates to true, else false.
	 */
	private boolean evaluateUnlessRules(List unlessRules)
	{
		boolean bResult = true;
		boolean bInterimResult = false;
		
		Iterator iter = unlessRules.iterator();
		// The loop stops at the first unless rule that is true, and later rules are not evaluated.
		while(iter.hasNext() && bResult)
		{
			Rule rule = (Rule)iter.next();
			// Unless rules get a two-element array {variables, dataContext}, while if rules get a
			// third element, properties. Rule implementations rely on this index layout.
			bInterimResult = rule.evaluate(new Object[]{variables,dataContext});
			bResult = bResult && !(bInterimResult);
		}
		
		return bResult;
	}
	
	/**
	 * Evaluate if rules.
	 * 
	 * @param rules The rules to process.
	 * @return true if all rules are satisfied and true else false.
	 */
	private boolean evaluateIfRules(List rules)
	{
		boolean bInterimResult = false;
		boolean bResult = true;
		
		Iterator iter = rules.iterator();
		// The loop stops at the first if rule that is false, and later rules are not evaluated.
		while(iter.hasNext() && bResult)
		{
			Rule rule = (Rule)iter.next();
			bInterimResult = rule.evaluate(new Object[]{variables,dataContext,properties});
			bResult = bResult && bInterimResult;
		}
		
		return bResult;
	}
	
	/* (non-Javadoc)
	 * @see ie.ixtetec.calc.impl.module.CalculationModule#getTarget()
	 */
	public final String getTarget()
	{
		return this.target;
	}

	/**
	 * Sets the target for this module.
	 * 
	 * @param string The target name.
	 */
	public final void setTarget(String string)
	{
		target = string;
	}

	/**
	 * Adds a parameter to this module parameter collection.
	 * 
	 * @param name The name of the parameter to add.
	 * @param p The parameter to add.
	 * 
	 * @see ParameterParent#addParameter(java.lang.String, ie.ixtetec.calc.impl.module.Parameter)
	 */
	public final void addParameter(String name,Parameter p)
	{
		// A parameter with the same name replaces the earlier one. Hashtable throws
		// NullPointerException for a null name or parameter.
		if (parameters == null)
			parameters = new Hashtable();
		parameters.put(name,p);
	}

	/**
	 * Gets a specific parameter.
	 * 
	 * @param name The name of the parameter to get.
	 * @return The parameter or null if it was not found.
	 */
	public final Parameter getParameter(String name)
	{
		// This is null until the first addParameter call.
		if (parameters == null)
			return null;
			
		return (Parameter)parameters.get(name);
		
	}

	/**
	 * Gets the variable collection held by this module.
	 * @return The Variables object.
	 * 
	 * @see ie.ixtetec.calc.impl.module.CalculationModule#getVariables()
	 */
	public final Variables getVariables()
	{
		return variables;
	}


	/**
	 * Do not use - always throws.
	 * 
	 * @return nothing.
	 * @deprecated No longer supported. Use getDataContext() instead.
	 */
	protected final JXPathContext getJXPathContext()
	{
		throw new UnsupportedOperationException("No Longer Supported. Use getDataContext() instead!");
	}
	
	/**
	 * Gets the DataContext for this session.
	 * 
	 * @return The DataContext object.
	 */
	protected final DataContext getDataContext()
	{
		return dataContext;
	}
	
	
    /**
     * Gets the LockedProperties collection for this session.
     * 
     * @return The properties collection.
     */
    public final LockedProperties getProperties()
    {
    	return properties;
    }

	/**
	 * Gets the set parameters collection for this module.
	 * 
	 * @return The parameters collection.
	 */
	public final Map getParameters()
	{
		// This is null when no parameter was added. It is the module's own map, not a copy.
		return parameters;
	}
	
	/**
	 * Identifies if this module has any parameters set.
	 * 
	 * @return true if this module has any pre-defined parameters.
	 */
	public final boolean hasParameters()
	{
		// Returns false both for a null map and for an empty one.
		return !MapUtils.isNullOrEmpty(parameters);
	}
	
    /**
     * Gets the currency used by this module.
     * 
     * @return The Currency
     */
    public final Currency getCurrency()
    {
        return currency;
    }
    
    /**
     * Sets the currency used by this module.
     * 
     * @param currency The Currency to set.
     */
    public final void setCurrency(Currency currency)
    {
        this.currency = currency;
    }

    /**
     * Abstract method used to describe the task to be performed by the module.
     * 
	 * @see ie.ixtetec.calc.impl.module.CalculationModule#calculate()
	 */
	public abstract void calculate();
	
	/**
     * Cached class object used for the log.
     */
	static Class calculationDefinitionImplClass;

	/**
	 * Utility method to load a class by name.
	 * 
	 * @param className The string classname.
	 * @return The Class object for the given class name.
	 */
	static Class classForName(String className)
	{
		try
		{
			return Class.forName(className);
		}
		catch(ClassNotFoundException cnfe)
		{
			// The checked exception becomes an Error so a missing class fails the static log
			// set-up.
			throw new NoClassDefFoundError(cnfe.getMessage());
		}
	}
	
}
