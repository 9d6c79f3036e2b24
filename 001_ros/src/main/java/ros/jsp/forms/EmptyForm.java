/*
 * A Form with no parameters and no errors, whose fields all read as empty strings.
 */
package ros.jsp.forms;

/**
 *	Represents an empty form
 */
public class EmptyForm extends Form{
	
	public EmptyForm()
	{
		hasErrors = false;
	}

	@Override
	public int getNumberOfParameters() {
		return 0;
	}

	@Override
	public String getErrorMessageForField(String fieldName) {
		return "";
	}

	@Override
	public Object getValue(String fieldName) {
		return "";
	}

	public String getValueAsString()
	{
		// Two single quotes, matching what HTMLTranslator.toHTML returns for empty input.
		return "''";
	}

}
