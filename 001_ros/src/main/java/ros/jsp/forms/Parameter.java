package ros.jsp.forms;

import java.io.Serializable;
import java.text.DateFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.StringTokenizer;

import ros.utils.Log;

/**
  * Processes all data, such as checking for correct type and length
  * of any parameter of any other container like html or JSP forms.
  *
  * <p>
  * Users must send in the formatted name of the parameter (as would be
  * processed by the Parameter class constructor) and the input string
  * value coming from a client side  form post.
  * </p>
  */

public class Parameter implements Serializable {
	private static Log log = Log.getLog(Parameter.class);
    protected String errorMessage = "";  // TODO: internationalise
    protected Object value;
    protected boolean tooLong = false;
    protected boolean correctType = false;
    protected boolean required = false;
    protected int maximumLength;
    protected boolean correctName = false;
    protected String name;
    
    /**
     * Returns a descriptive message about any error
     * message this was assigned or had.
     *
     * @return The ErrorMessage value
     */
    public String getErrorMessage()
    {
        return errorMessage;
    }


    /**
     * Gets the Value of this Parameter
     *
     * @return The Value
     */
    public Object getValue()
    {
		// A null value is reported as "", so this never returns null.
		return value==null?"":value;
	}


    /**
     * Returns true if the value exceeded the maximum length.
     *
     * @return True/False
     */
    public boolean isTooLong()
    {
        return tooLong;
    }


    /**
     * Returns true if this Parameter has a valid format
     *
     * @return True/False
     */
    public boolean isCorrectlyTyped()
    {
        return correctType;
    }


    /**
     * Returns true if this Parameter is required.
     *
     * @return True/False
     */
    public boolean isRequired()
    {
        return required;
    }


    /**
     * Gives an indication if a Parameter was correctly
     * constructed.
     *
     * <p>
     * This type is ok if the name of the parameter followed
     * the formatting rules as specified by the constructor of
     * the Parameter class; otherwise, this string represents
     * an invalid construction name.
     * </p>
     *
     * @return True/False
     */
    public boolean isCorrectName()
    {
        return correctName;
    }
    public void setErrorMessage(String newErrorMessage){
		errorMessage=newErrorMessage;
	}
    

    /**
     * Returns if the Parameter object has errors related to
     * the error message, type or value of this object
     *
     * @return True/False
     */
    public boolean hasErrors()
    {
        return !isOK();
    }

    public boolean isOK()
    {
        // errorMessage must stay non-null, because setErrorMessage(null) would make this call
        // throw.
        return !tooLong && correctType && correctName && errorMessage.equals("");
    }

   
    /**
     * Get the name of the Parameter
     */
    public String getName(){
		return name;
	}

    
    /**
     * Constructor for the Parameter object
     *
     * @param name				Contructed name of the form type_name_length[_R]
     * @param valueAsString		String representation of the value of the parameter
     */
    public Parameter(String name, String valueAsString)
    {
    		
        this.name = name;
        StringTokenizer st = new StringTokenizer(name, "_");
        int countTokens = st.countTokens();

        if (countTokens == 3 || countTokens == 4)
        {
            correctName = true;

            String type = st.nextToken();
            // The field name is skipped; only the type and the length are used.
            st.nextToken();
            String length = st.nextToken();

            //check if this is a required value
            if (countTokens == 4)
            {
                String required = st.nextToken();
                // Any fourth token other than "r" or "R" is accepted but does not make the value
                // required.
                if (required.toUpperCase().equals("R"))
                {
                    this.required = true;
                    // Conversion still runs afterwards, so correctType can be true while isOK() is
                    // false.
                    if (valueAsString==null || valueAsString.trim().equals("")){
	                    errorMessage = "This is a required value";
	                }
                }
            }

            try
            {
                //is it a number?
                maximumLength = Integer.parseInt(length);
                // processTypeAndLength stores the raw string in value before converting it, so
                // after any exception value holds the raw input.
                value = processTypeAndLength(maximumLength, type, valueAsString);
                correctType = true;
                tooLong = false;
            }
            catch (NumberFormatException e)
            {
                // This also covers a non-numeric length token, an unsupported type, an invalid
                // email and a negative N or V value.
                correctType = false;
            }catch (java.text.ParseException pfe)
            {
				correctType = false;
				log.debug("correctly typed value after exc thrown:"+isCorrectlyTyped());
			}
            catch (StringIndexOutOfBoundsException sioobe)
            {
                // correctType stays false here, so a value that is too long also fails
                // isCorrectlyTyped().
                tooLong = true;
            }

        } //if ((countTokens == 3 || countTokens == 4)
        else
        {
            correctName = false;
        }
    }

    boolean isEmail(String email) {
        if (email == null)
            return false;
        email = email.trim();
        int atIndex  = email.indexOf("@");
        int dotIndex  = email.lastIndexOf(".");
        int spaceIndex  = email.indexOf(" ");
        if (spaceIndex != -1) {
            return false;
        }
        if (  (dotIndex +1  >  atIndex ) &&
            ( atIndex > 0 ) &&
            ( dotIndex != email.length() - 1 ) &&
             ( email.indexOf("@", atIndex + 1) == -1 ) ) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * @return Object is the converted value of the input string
     * @exception StringIndexOutOfBoundsException thrown by parser
     * @exception NumberFormatException thrown by parser
     */
    private final Object processTypeAndLength(int maximumLength, String type, String valueAsString)
            throws StringIndexOutOfBoundsException,
             NumberFormatException, ParseException
    {
		// The type is matched on its first letter only, ignoring case.
		type = type.trim().toUpperCase();
		valueAsString = valueAsString==null?"":valueAsString;
		value=valueAsString;
        // The length is checked before the format, so an over-long address reports tooLong rather
        // than a wrong type.
        if (type.startsWith("E"))
        {
            //check if this is not longer than the length
            if (valueAsString.length() > maximumLength)
            {
                throw new StringIndexOutOfBoundsException();
            }
			if(isEmail(valueAsString))
			{
				return valueAsString;
			}
			else
				throw new NumberFormatException();
        }
        else if (type.startsWith("S"))
        {
			// Trimmed before the length check, so "  abc " counts as 3 characters.
			valueAsString = valueAsString.trim().toUpperCase();
            if (valueAsString.length() > maximumLength)
			{
                throw new StringIndexOutOfBoundsException();
            }
			return valueAsString;
		}
        else if (type.startsWith("N"))
        {
            //try to parse it as an LONG
            if (valueAsString.equals(""))
            {
                return new Long(0);
            }

            // The default-locale format decides the grouping and decimal separators. parse(String)
            // reads a leading number and ignores any characters after it.
            NumberFormat nf = NumberFormat.getInstance();
			nf.setMaximumIntegerDigits(maximumLength==0?12:maximumLength);
            nf.setMinimumFractionDigits(2);
            nf.setMaximumFractionDigits(2);
            Number number = nf.parse(valueAsString);
            // Counts integer digits with log10. 999.5 gives 3 and 1000 gives 4. A value below 1
            // gives 1, 0 gives a large negative number, and a negative value gives NaN, which
            // casts to 0, so the count is 1.
            int numDecimalDigits = 1 + (int) (Math.log(number.doubleValue()) / Math.log(10));

            //double value doesn't fit into length
            if (numDecimalDigits > maximumLength)
            {
                throw new StringIndexOutOfBoundsException();
            }

            //check if it is negative
            if (number.doubleValue() < 0)
            {
                throw new NumberFormatException("Negative value");
            }

            return number;
        }
        else if (type.startsWith("D"))
        {
    		// An empty date is returned as "" with no error. Required dates rely on the "_R" check
    		// in the constructor.
    		if ( valueAsString!=null && (!valueAsString.equals("")) && valueAsString.length()>=1 )
			{
            	if(valueAsString.length()>maximumLength)
				{
            	    throw new StringIndexOutOfBoundsException("The Date does not contain the correct amount of characters");
            	}

            	DateFormat frmtDate = new SimpleDateFormat("dd/MM/yyyy");
                // create a simple ParsePosition object to keep tracking position.
            	// This should reflect where you want to start your parsing process.
            	ParsePosition pp = new ParsePosition(0);

            	//the input should be exactly matched
            	frmtDate.setLenient(false);

            	// With a ParsePosition, parse returns null instead of throwing. An index short of
            	// the end means only part of the input matched.
            	Date dt = frmtDate.parse(valueAsString, pp);
            	// check if we are already at the end of the string, parsing successfully
            	boolean bSuccess = pp.getIndex() == valueAsString.length();
            	if(!bSuccess){
                    throw new java.text.ParseException("Not in the correct Date Format",0);
				}
            	// Reformatting pads the fields, so "1/2/2021" is stored as "01/02/2021". The
            	// length limit applies to the raw input.
            	String sDate=frmtDate.format(dt);
				return sDate;
			}
			else{
				return "";
			}
		}
		else if (type.startsWith("V"))//like N but a blank value is kept as a space
        {
            // Unlike N, any blank value, including whitespace, becomes a single space.
            if (valueAsString.trim().equals(""))
            {
				return new String(" "); 
            }

            NumberFormat nf = NumberFormat.getInstance();
			nf.setMaximumIntegerDigits(maximumLength==0?12:maximumLength);
            nf.setMinimumFractionDigits(2);
            nf.setMaximumFractionDigits(2);
            Number number = nf.parse(valueAsString);
            int numDecimalDigits = 1 + (int) (Math.log(number.doubleValue()) / Math.log(10));

            //double value doesn't fit into length
            if (numDecimalDigits > maximumLength)
            {
                throw new StringIndexOutOfBoundsException();
            }

            //check if it is negative
            if (number.doubleValue() < 0)
            {
                throw new NumberFormatException("Negative value");
            }

            return number;
        }
		else if (type.startsWith("Z"))//like N but negative values are allowed
        {
            //try to parse it as an LONG
            if (valueAsString.equals(""))
            {
                return new Long(0);
            }

            NumberFormat nf = NumberFormat.getInstance();
			nf.setMaximumIntegerDigits(maximumLength==0?12:maximumLength);
            nf.setMinimumFractionDigits(2);
            nf.setMaximumFractionDigits(2);
            Number number = nf.parse(valueAsString);
            int numDecimalDigits = 1 + (int) (Math.log(number.doubleValue()) / Math.log(10));

            //double value doesn't fit into length
            if (numDecimalDigits > maximumLength)
            {
                throw new StringIndexOutOfBoundsException();
            }
            return number;
        }
        else
        {
            // An unknown type also marks the name as incorrect.
            correctName = false;
            throw new NumberFormatException("Type not supported");
        }
	}//end processTypeAndLength


    @Override
    public String toString()
    {
		StringBuffer sb = new StringBuffer();

		sb.append("Name         : ").append(name).append("\n");
		sb.append("Required     : ").append(isRequired()).append("\n");
                sb.append("TooLong      : ").append(isTooLong()).append("\n");
                sb.append("CorrectName  : ").append(isCorrectName()).append("\n");
		sb.append("CorrectType  : ").append(isCorrectlyTyped()).append("\n");
		sb.append("Errors       : ").append(hasErrors()).append("\n");
		sb.append("Value        : ").append(getValue()).append(" (").append(getValue()!=null?getValue().getClass().getName():"<NULL>").append(")\n");
		sb.append("Error Messg  : <").append(getErrorMessage()).append(">\n");
        return sb.toString();
    }
}
