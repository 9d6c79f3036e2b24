package ie.ixtetec.calc.impl.module;

/**
 * A Parameter holding a single value, as set by a parameter element of calc-def.xml.
 */
public class ParameterImpl implements Parameter {

	private Object value;

	public ParameterImpl(Object value) {
		this.value = value;
	}

	public void setValue(Object value) {
		this.value = value;
	}

	public Object getValue() {
		return value;
	}
}
