/*
 * Holds a parsed calculation definition as an ordered list of modules, plus a map from target
 * names to the modules that produce them. Modules are registered through addModule, which also
 * indexes their targets. getCalculation then hands out either one module or this whole definition.
 * When the whole definition runs, calculate walks the modules in insertion order and feeds each
 * the variables, properties and data context set by init. reset clears the per-run state but keeps
 * modules and targets, so the same object can serve another run.
 */
package ie.ixtetec.calc.impl;

import ie.ixtetec.calc.CalculationDefinition;
import ie.ixtetec.calc.EngineRuntimeException;
import ie.ixtetec.calc.data.context.DataContext;
import ie.ixtetec.calc.impl.module.Calculation;
import ie.ixtetec.calc.impl.module.CalculationGroup;
import ie.ixtetec.calc.impl.module.CalculationModule;
import ie.ixtetec.calc.impl.module.CalculationModuleParent;
import ie.ixtetec.logging.Log;
import ie.ixtetec.util.LockedProperties;

import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import org.apache.commons.lang.StringUtils;

public final class CalculationDefinitionImpl implements CalculationDefinition,
													Calculation,
													CalculationModuleParent,
													Cloneable {

	private static Log log = Log.getLog(CalculationDefinitionImpl.class);

	private LockedProperties properties;
	/**
	 * Maps target names to modules; it is a Hashtable, so neither names nor modules may be null.
	 */
	private Map targets;
	private List modules = new Vector();
	private String sURI;
	private String description;
	private Variables variables;
	private DataContext dataContext;

	public CalculationDefinitionImpl() {
		this.targets = new Hashtable();
        this.variables = new Variables();
	}

	public String getDescription() {
		return this.description;
	}

	public String getURI() {
		return this.sURI;
	}

	public void calculate() {
		Iterator iter = this.modules.iterator();
		while(iter.hasNext()) {
			CalculationModule module = (CalculationModule) iter.next();

			if (log.isTraceEnabled()) {
				log.trace("Start: " + module.getClass().getName());
				if (module.hasParameters()) {
					log.trace("with parameters: " + module.getParameters().toString());
				}
			}
			// Every module receives the same variables object, properties and data context that
			// init installed on this definition.
			module.init(variables, properties, dataContext);

			if (module.canCalculate()) {
				module.calculate();
			}

			if (log.isTraceEnabled()) {
				log.trace("End: " + module.getClass().getName());
			}

			// The current sequence is cleared after every module, whether or not that module
			// calculated.
			this.variables.clearCurrentSequence();
		}
	}

	public void addTarget(CalculationModule module) {

		if (module == null) {
			return;
		}

		if (module instanceof CalculationGroup) {
			Map flowTargets = ((CalculationGroup) module).getTargets();
			if (flowTargets != null) {
				// Group targets are merged with putAll, which replaces any earlier entry of the
				// same name without the duplicate check below.
				targets.putAll(flowTargets);
			}
		}

		if ( StringUtils.isNotEmpty(module.getTarget()) ) {
			if ( targets.containsKey(module.getTarget()) ) {
				throw new EngineRuntimeException( Messages.getString("DuplicateTarget", module.getTarget()) );
			}

			targets.put( module.getTarget(), module );
		}
	}

	public void addModule(CalculationModule module) {
		if (module != null) {
			addTarget(module);
			modules.add(module);
		}
	}

	public Calculation getCalculation(String target) throws NoSuchTargetException {
		if (target == null) {
			return this; // the whole flow, because target was not given.
		}

		// An unknown name gives NoSuchTargetException rather than null.
		Calculation module = (Calculation) targets.get(target);

		if (module == null) {
			throw new NoSuchTargetException( target );
		}
		return module;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setURI(String sURI) {
		this.sURI = sURI;
	}

	public LockedProperties getProperties() {
		return this.properties;
	}

	public void setProperties(LockedProperties properties) {
		this.properties = properties;
	}

	public void reset() {
		this.variables.reset();
		this.dataContext = null;
	}

	public final void init(Variables variables, LockedProperties properties, DataContext cxt) {
		this.variables = variables;
		this.properties = properties;
		this.dataContext = cxt;
	}
}
