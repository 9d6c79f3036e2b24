package ros.jsp.forms;

import java.io.Serializable;

import ros.utils.Log;

/**
  * Processes all required data, such as checking for correct type and length
  * of any parameter that is marked as <b>not</b> required for a form of any
  * other container like html or JSP forms.
  *
  * <p>
  * Users must send in the formatted name of the parameter (as would be
  * processed by the Parameter class constructor) and the input string
  * value coming from a client side  form post.
  * </p>
  */

public class OptionalParameter extends Parameter implements Serializable {
	private static Log log = Log.getLog(OptionalParameter.class);
    
    
    /**
     * Constructor for the OptionalParameter object
     *
     * @param rosFormattedName	Contructed name parseable by Parameter class
     * @param value				String representation of the value of the parameter
     */
    public OptionalParameter(String rosFormattedName, String value)
    {
        // There are no extra checks here. A fourth name token of "R" still makes the parameter
        // required, because Parameter reads it from the name.
        super(rosFormattedName, value);
	}

     
    /**
     * Main method for testing different cases.
     */
    public static void main(String[] args)
    {
        // Nine characters fit within the length of 10, so this parameter has no errors.
        OptionalParameter rp1 = new OptionalParameter("S_CustomerName_10", "123456790");
        log.debug(String.valueOf(rp1));
    }
}
