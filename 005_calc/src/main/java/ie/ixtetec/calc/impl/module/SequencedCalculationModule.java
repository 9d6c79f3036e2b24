package ie.ixtetec.calc.impl.module;

import ie.ixtetec.calc.impl.Messages;
import ie.ixtetec.calc.impl.NoSuchSequenceException;
import ie.ixtetec.logging.Log;

/**
 * The SequencedCalculationModule allows wrapping of CalculationModule's  
 * with a more sophisticated <code>calculate()</code> method that can 
 * involve sequences.
 * 
 * <p>A sequenced module is one which executes once for each sequence name 
 * added to the module.</p>
 * 
 *
 */
public class SequencedCalculationModule extends WrapperCalculationModule
{
	
	/**
	 * The log object for this class.
	 */
	private static Log log = 
		Log.getLog((SequencedCalculationModule.sequencedCalculationModuleClass == null) 
			? (SequencedCalculationModule.sequencedCalculationModuleClass = 
                classForName("ie.ixtetec.calc.impl.module.SequencedCalculationModule") )
			: SequencedCalculationModule.sequencedCalculationModuleClass);
	
	/**
	 * A collection of sequence names.
	 */
	private String[] sequenceNames;
		
	/**
	 * Constructs a SequencedCalculationModule object with the given 
	 * CalculationModule and sequence name collection.
	 * 
	 * @param module The CalculationModule to wrap in this object.
	 * @param sequenceNames The sequence names collection to perpetuate.
	 */
	public SequencedCalculationModule(CalculationModule module, String[] sequenceNames)
	{
		super(module);
		// Only the directly wrapped module is checked, so a sequenced module inside another kind
		// of wrapper is not detected.
		if (module instanceof SequencedCalculationModule)
			throw new IllegalArgumentException(Messages.getString("AlreadySequenced"));
		// The array is kept as passed, so later changes by the caller affect later runs.
		this.sequenceNames = sequenceNames;
	}
	
	/**
	 * Invokes the <code>calculate()</code> method of the wrapped 
	 * CalculationModule multiple times.
	 * 
	 * <p>Once for each name in the given sequence name collection; names
	 * without a matching sequence are skipped.<p>
	 * 
	 * @see ie.ixtetec.calc.impl.module.CalculationModule#calculate()
	 */
	public final void calculate()
	{			
		if (log.isTraceEnabled())
			log.trace("Start wrapped module: " + getWrapped().getClass().getName());
		
		// There is one pass per name, in array order. An empty array runs nothing, but the
		// sequence is still cleared afterwards.
		for (int i=0;i<getSequenceNames().length;i++)
		{	
			if (log.isTraceEnabled())
				log.trace("Sequence: " + getSequenceNames()[i]);
					
			try
			{
				// This uses the variables held by the wrapped module, so init must have been
				// called first. The group does this before calculate.
				getWrapped().getVariables().setCurrentSequence(getSequenceNames()[i]);
			}
			catch(NoSuchSequenceException nse)
			{
				// A name with no matching sequence skips that pass without logging.
				continue;
			}catch(RuntimeException re)
			{
				// The exception is rethrown without clearing the current sequence.
				log.fatal("Runtime exception while running sequenced module");
				throw re;
			}
			// Rules are checked again for each sequence, so the wrapped module may run for some
			// sequences and not for others.
			if(getWrapped().canCalculate())
			{
				getWrapped().calculate();
			}
			
		}
		
		if (log.isTraceEnabled())
			log.trace("End wrapped module: " + getWrapped().getClass().getName());
		
		// The sequence is cleared after the loop so whatever runs next sees no current sequence.
		getWrapped().getVariables().clearCurrentSequence();
	}
	
	
	/**
	 * Gets the sequence names associated with this SequencedCalculationModule.
	 * 
	 * @return Returns the sequenceNames.
	 */
	public final String[] getSequenceNames()
	{
		return sequenceNames;
	}
	
	/**
	 * Sets the sequence names used by this SequencedCalculationModule.
	 * 
	 * @param sequenceNames The sequenceNames array to set.
	 */
	public final void setSequenceNames(String[] sequenceNames)
	{
		this.sequenceNames = sequenceNames;
	}


 	/**
     * Cached class object used for the log.
     */
	static Class sequencedCalculationModuleClass;

	/**
	 * Utility method to load a class by name.
	 * 
	 * @param className The classname as a string.
	 * @return The class object for the given class name.
	 */
       static Class classForName(String className)
	{
		try
		{
			return Class.forName(className);
		}
		catch(ClassNotFoundException cnfe)
		{
			throw new NoClassDefFoundError(cnfe.getMessage());
		}
	}

}
