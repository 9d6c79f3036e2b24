package ros.jsp.forms;

import java.io.Serializable;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;

import javax.servlet.ServletRequest;

/**
 *	A posted form: a RequiredParameter (name ending in _R) or an OptionalParameter for each
 *	field, keyed by the field name.
 */
public class Form implements Serializable {

	protected boolean hasErrors = false;

	/** field name maps to its Parameter */
	private Hashtable parameters = new Hashtable();

	/** field name maps to the value as posted, so toString can give it back */
	private Hashtable values = new Hashtable();

	public Form()
	{
	}

	/**
	 * Reads the text toString writes: the number of fields, then "&name=value" for each field,
	 * names and values URL-encoded (so the text holds no ':' or '$', FormSet's separators).
	 */
	public Form(String contents) throws Exception
	{
		StringTokenizer st = new StringTokenizer(contents, "&");
		// the first token is the number of fields
		st.nextToken();
		while(st.hasMoreTokens())
		{
			String field = st.nextToken();
			int eq = field.indexOf('=');
			addParameter(URLDecoder.decode(field.substring(0, eq), "UTF-8"), URLDecoder.decode(field.substring(eq + 1), "UTF-8"));
		}
	}

	public Form(ServletRequest request, String[] paramNames)
	{
		for (int i = 0; i < paramNames.length; i++)
		{
			addParameter(paramNames[i], request.getParameter(paramNames[i]));
		}
	}

	private void addParameter(String name, String value)
	{
		value = value == null ? "" : value;
		Parameter parameter;
		if (name.toUpperCase().endsWith("_R"))
			parameter = new RequiredParameter(name, value);
		else
			parameter = new OptionalParameter(name, value);
		parameters.put(name, parameter);
		values.put(name, value);
		hasErrors = hasErrors || parameter.hasErrors();
	}

	public int getNumberOfParameters() {
		return parameters.size();
	}

	/**
	 * "" for an unknown field or a field without errors.
	 */
	public String getErrorMessageForField(String fieldName) {
		Parameter parameter = (Parameter) parameters.get(fieldName);
		if (parameter == null || !parameter.getErrorMessage().equals(""))
			return parameter == null ? "" : parameter.getErrorMessage();
		if (parameter.isTooLong())
			return "This value is too long";
		return parameter.hasErrors() ? "This value is not valid" : "";
	}

	/**
	 * The converted value of the field (see Parameter), or "" for an unknown field.
	 */
	public Object getValue(String fieldName) {
		Parameter parameter = (Parameter) parameters.get(fieldName);
		return parameter == null ? "" : parameter.getValue();
	}

	@Override
	public String toString()
	{
		StringBuffer sb = new StringBuffer().append(parameters.size());
		try
		{
			for (Enumeration names = values.keys(); names.hasMoreElements();)
			{
				String name = (String) names.nextElement();
				sb.append("&").append(URLEncoder.encode(name, "UTF-8")).append("=").append(URLEncoder.encode((String) values.get(name), "UTF-8"));
			}
		}
		catch (java.io.UnsupportedEncodingException e)
		{
			// UTF-8 is always there
		}
		return sb.toString();
	}
}
