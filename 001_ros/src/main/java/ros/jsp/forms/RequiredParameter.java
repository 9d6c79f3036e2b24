package ros.jsp.forms;

import java.io.Serializable;

import ros.utils.Log;

/**
  * Processes all required data, such as checking for correct type and length
  * of any parameter that is marked as required for a form of any
  * other container like html or JSP forms.
  *
  * <p>
  * Users must send in the formatted name of the parameter (as would be
  * processed by the Parameter class constructor) and the input string
  * value coming from a client side  form post.
  * </p>
  */

public class RequiredParameter extends Parameter implements Serializable {
	private static Log log = Log.getLog(RequiredParameter.class);

    /**
     * Constructor for the RequiredParameter object
     *
     * @param rosFormattedName	Contructed name parseable by Parameter class
     * @param value				String representation of the value of the parameter
     */
    public RequiredParameter(String rosFormattedName, String value)
    {
        super(rosFormattedName, value);
		// Set regardless of the name. The superclass only sets the required error message when the
		// name ends in "_R".
		this.required = true;

	    // Only S and N types get an empty-value error here. An empty D value returns "", a blank V
	    // value becomes " ", and an empty E value fails the email check.
	    if (rosFormattedName.toUpperCase().startsWith("S") && (value==null || value.trim().equals(""))){
		    this.errorMessage = "This is a required value";
	    }

	    // Without this, an empty N value would become 0 and pass.
	    if (rosFormattedName.toUpperCase().startsWith("N") && (value==null || value.trim().equals(""))){
		    this.errorMessage = "This is a required value";
	    }

	}

     /**
     * Main method for testing different cases.
     */
    public static void main(String[] args)
    {
        RequiredParameter rp1 = new RequiredParameter("S_CustomerName_10", "123456790");
        log.debug(String.valueOf(rp1));

        RequiredParameter rp2 = new RequiredParameter("N_CustomerID_10", "123456790");
        log.debug(String.valueOf(rp2));

        // "Hello" has no leading number, so parsing throws and the type is reported as incorrect.
        RequiredParameter rp3 = new RequiredParameter("N_Error_10", "Hello");
        log.debug(String.valueOf(rp3));
    }
}
