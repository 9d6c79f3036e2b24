package ie.ixtetec.calc.impl.module;

import ie.ixtetec.calc.EngineRuntimeException;
import ie.ixtetec.calc.impl.Messages;
import ie.ixtetec.logging.Log;

import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import org.apache.commons.lang.StringUtils;

/**
 * CalculationGroup is a CalculationModule that contains a list of 
 * CalculationModule objects.
 * 
 * <p>When a CalculationGroup object <code>calculate()</code> method is 
 * invoked, the <code>calculate()</code> method of all the CalculationModule
 * objects in the set are invoked in order.</p>
 * 
 */
public final class CalculationGroup extends CalculationModuleBase 
	implements CalculationModuleParent,Cloneable 
{	
	/**
	 * The log object for this class.
	 */
	private static Log log = 
		Log.getLog((CalculationGroup.calculationGroupClass == null) 
			? CalculationGroup.calculationGroupClass =
				classForName("ie.ixtetec.calc.impl.module.CalculationGroup")
			: CalculationGroup.calculationGroupClass);
	
	/**
	 * The list of calculation modules in this CalculationGroup.
	 */
	private List modules = new Vector();
	
	/**
	 * A Map of target modules. 
	 */
	private Map targets;
	
	/**
	 * Initialises each module of this group in order and calculates it
	 * if it can calculate.
	 * 
	 * @see ie.ixtetec.calc.impl.module.CalculationModule#calculate()
	 */
	public void calculate()
	{
	
		// Modules run one at a time in the order they were added to the group.
		if (log.isTraceEnabled())
			log.trace("Start group");
			
		Iterator iter = modules.iterator();
		while(iter.hasNext())
		{
			CalculationModule module = (CalculationModule)iter.next();
			if (log.isTraceEnabled())
				log.trace("Start: " + module.getClass().getName());
			
			// Each module is initialised before its rules are checked, because the rules read the
			// variables and data context that init stores. Every module is initialised, whether or
			// not it then runs.
			module.init(getVariables(),getProperties(),getDataContext());
			
			// A module whose rules fail is skipped, and the loop goes on to the next one.
			if(module.canCalculate())
			{
				module.calculate();
			}
			
			if (log.isTraceEnabled())
				log.trace("End: " + module.getClass().getName());
		}
		// This runs once, after the last module, so the group returns with no current sequence
		// set.
		getVariables().clearCurrentSequence();
		
		if (log.isTraceEnabled())
			log.trace("End group");
	}
	
	/**
	 * Adds a module to the targets collection if it has a target.
	 * 
	 * @param m The CalculationModule to be added to the targets collection.
	 */
	public void addTarget(CalculationModule m)
	{
		// Modules with a null or empty target are never registered. The map is created only for
		// the first targeted module.
		if (StringUtils.isNotEmpty(m.getTarget()))
		{
			if (targets == null)
				targets = new Hashtable();
			// Target names must be unique within a group.
			if (targets.containsKey(m.getTarget()))
				throw new EngineRuntimeException(
					Messages.getString("DuplicateTarget", m.getTarget()));
			targets.put(m.getTarget(),m);
		}
	}
	
	/**
	 * Method to add a module to this collection of calculation modules.
	 * 
	 * @see
	 * ie.ixtetec.calc.impl.module.CalculationModuleParent#addModule(ie.ixtetec.calc.impl.module.CalculationModule)
	 */
	public void addModule(CalculationModule m)
	{
		if (m != null)
		{
			// addTarget runs before the add, so a duplicate target throws and the module is not
			// added to the list.
			addTarget(m);
			modules.add(m);
		}
	}
	
	/**
	 * Gets the targets of this group of modules.
	 * 
	 * @return The targets Map.
	 */
	public Map getTargets()
	{
		// This is null when no module had a target. It is the group's own map, not a copy.
		return targets;
	}

	/**
     * Cached class object used for the log.
     */
	static Class calculationGroupClass;

	/**
	 * Utility method to load a class by name.
	 * 
	 * @param className The string classname.
	 * @return The Class object of the given class name.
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
