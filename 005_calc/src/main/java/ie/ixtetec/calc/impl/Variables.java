package ie.ixtetec.calc.impl;

import ie.ixtetec.calc.utils.Factory;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.StringTokenizer;

import org.apache.commons.lang.ObjectUtils;

/**
 * Encapsulation of variables used throughout a Calculation Def.
 * Variables can be set, retrieved & reset during a lifespan of a calculation def.
 * This class can be used to manage a list of variables that are to be used as criteria in conditions.
 * See variable trace for further details on variable modification at runtime. 
 * */
public final class Variables {

	/**
	 * Main variables, used whenever no sequence is current.
	 */
	private Map variables = Factory.newMap();

	private Map sequences;

	private String currentSequenceName;

	/**
	 * Names from the variables.trace system property, comma separated and read once at class load;
	 * e.g. -Dvariables.trace=a,b traces a and b for every instance.
	 */
	static final Hashtable varTable = new Hashtable();

	public static final NumberFormat frmtDefaultDouble;
	static {
		String tmpVar = System.getProperty("variables.trace");
		if (tmpVar != null) {
			StringTokenizer t = new StringTokenizer(tmpVar, ",");
			while (t.hasMoreTokens()) {
				String tmp = t.nextToken();
				varTable.put(tmp, "");
			}
		}
		// Two fixed decimals, no grouping and the default locale: 1234.5 becomes "1234.50". One
		// instance is shared by all users of this class.
		frmtDefaultDouble = NumberFormat.getInstance();
		frmtDefaultDouble.setMinimumFractionDigits(2);
		frmtDefaultDouble.setMaximumFractionDigits(2);
		frmtDefaultDouble.setGroupingUsed(false);

	}
	/**
	 * The map of the current sequence, or the main variables if no sequence is current.
	 */
	private Map getCurrentSequence() {
		if (currentSequenceName == null){
			return variables;
		}
		// The name is set only after a containsKey check, but adoptSequence clears the sequences
		// without resetting it.
		return (Map) sequences.get(currentSequenceName);
	}
	
	
	/**
	 * Set the current sequence to this sequence name. The main purpose of a sequence is to allow different variable values
	 * for the same variable.
	 * @param name The name of the sequence.
 	* @throws NoSuchSequenceException if a sequence with the specified name does not exist.	 
	 */
	public void setCurrentSequence(String name){
		// Before any startSequence there are no sequences, so every name is unknown.
		if (sequences == null || !sequences.containsKey(name)){
			throw new NoSuchSequenceException(name ); 
		}else{
			currentSequenceName = name;
		}
	}
	/**
	 * It is very important that one clears this value should one wish to reference the general value of the variable.
	 */
	public void clearCurrentSequence(){
		// After this, reads and writes go to the main variables.
		currentSequenceName = null;
	}
	
	/**
	 * Return the sequence with the given name
	 * @param name The name of the sequence to return
	 * @throws NoSuchSequenceException Thrown if a sequence with the specified name does not exist.
	 */
	public Map getSequence(String name){
		// Same precondition as setCurrentSequence: a sequence must have been started.
		Map sequence = (Map) sequences.get(name);
		if (sequence == null){
			throw new NoSuchSequenceException(name );
		}
		return sequence;
	}
	
	/**
	 * Starts a named variable sequence
	 */
	public void startSequence(String name) {
	if (sequences == null) {
		sequences = new Hashtable();
	}
	// Reusing a name replaces that sequence with an empty map and drops its values; the new
	// sequence becomes current.
	sequences.put(name, Factory.newMap()); // Add a new sequence
	setCurrentSequence(name);

	}

	/**
	 * Returns a List of names of sequences 
	 */
	public List getSequenceNames() {
		// A copy of the names in no set order. Needs sequences to exist.
		List list = new ArrayList();
		Iterator iter = sequences.keySet().iterator();
		while (iter.hasNext()) {
			String sSequenceName = (String) iter.next();
			list.add(sSequenceName);
		}
		return list;
	}

	/**
	 * Copies the values in the named sequence into the main variables, overwriting existing values,
	 * then discards all sequences.
	 * @throws NoSuchSequenceException if a sequence with the specified name does not exist.
	 */

	public void adoptSequence(String name) {
	Map sequence = (Map) sequences.get(name);
	if (sequence == null) {
		throw new NoSuchSequenceException(name);
	}
	// Sequence values replace main values of the same name; names only in the main variables are
	// kept.
	variables.putAll(sequence);
	// The current sequence name is not reset here.
	sequences.clear(); //Discard sequences
	}

	/**
	 * Set the variable
	 * @param name The name of the variable to set
	 * @param value The value to which the variable should be set
	 * */
	public void setVariable(String name, Object value) {
		//Begin of Variable Trace
		if (Variables.varTable.containsKey(name)) {
			// Printed to standard output before the write, so the old value is still visible.
			System.out.println("=================VARIABLE TRACE DETAILS============================");
			System.out.println("\t \t \t Variable [" + name + "]is being modified!!");
			if (getCurrentSequence().get(name) != null){
				System.out.println("\t \t \t The OLD value is [" + getCurrentSequence().get(name) + "]");
			}
			else{
				System.out.println("\t \t \t First Time set for current seq");
			}
			if (currentSequenceName != null){
				System.out.println("\t \t \t The Current Sequence is [" + currentSequenceName + "]");
			}
			else{
				System.out.println("\t \t \t No Seq!");
			}
			
			// Line 0 of the trace is the Throwable's description, line 1 is setVariable, and line
			// 2 is its caller.
			System.out.println("\t \t \tBeing Modified by" + whoCalledMe(new Throwable(),2) + " to this new value [" + value + "]");
			System.out.println("=================END VARIABLE TRACE DETAILS===========================");
			System.out.println("");
		}//End of Variable Trace
		// Writes go only to the current sequence; the main value is left untouched while a
		// sequence is current.
		getCurrentSequence().put(name, value);
	}

    /**
     * Look at the stack trace line at the given depth to see who called this method.
     *  
     */
    private String whoCalledMe(Throwable t, int depth) {
        int counter = 0;
        if (t==null){
            throw new IllegalArgumentException("Null Throwable Parameter. Cannot assertain Stack Trace");
        }
        if (depth<0){
            throw new IllegalArgumentException("Depth cannot be less than zero");
        }
        StringWriter w = new StringWriter();
        t.printStackTrace(new PrintWriter(w));
        // Each separator character splits on its own, so "\r\n" leaves no empty tokens. A trace
        // shorter than the depth gives "".
        StringTokenizer tok  = new StringTokenizer(w.toString(),System.getProperty("line.separator")); 
        while (tok.hasMoreTokens()){
            String x = (String)tok.nextElement();
            if (counter == depth){
                return "["+x.trim()+"]";
            }
            counter++;           
        }
        
        //Couldn't Get them :(
        return "";
    }

	/**
	 * Get the value of the variable.
	 * First looks at values within current sequence. If value present thats what is returned, otherwise the main variables are looked up.
	 * @param name of the variable whose value is to be returned
	 * @return The variable value or null if the specified variable has not been set
	 */
	public Object getVariable(String name) {
		Object variable = null;
		// Check within sequences map
		if (currentSequenceName != null) {
			// Falls back to the main variables when the sequence lacks the name or holds null:
			// main x=1 with x unset in the sequence gives 1.
			variable = getSequence(currentSequenceName).get(name);
		}
		if (variable == null) {
			variable = variables.get(name);
		}
		return variable;
	}
	
	/**
	 * Return the value of the variable specified as a Number.
	 * @param name name of the variable whose value is to be returned
	 * @param defaultValue value to return if null
	 * */
	public Number getValueOfCurrentVariableAsNumber(String name, Number defaultValue) {
	Number variable = null;
	// Check within sequences map
	if (currentSequenceName != null) {
		// Unlike getVariable, there is no fallback to the main variables; a name missing from the
		// sequence gives the default.
		variable = (Number) getSequence(currentSequenceName).get(name);
		return (Number) ObjectUtils.defaultIfNull(variable, defaultValue);
		}
	if (currentSequenceName == null) {
		variable = (Number) variables.get(name);
		return (Number) ObjectUtils.defaultIfNull(variable, defaultValue);
		}
	else {
		return defaultValue;
	}
	}

	/**
	 * Return the value of the variable specified as a String
	 * @param name the name of the variable whose value is to be returned
	 */
	public String getVariableAsString(String name) {
		// The typed getters only cast, so a value of another type throws ClassCastException;
		// defaults apply only to null.
		return (String) this.getVariable(name);
	}

	/**
	 * Return the value of the variable specified as a String
	 * @param name the name of the variable whose value is to be returned
 	* @param defaultValue Value to return if the variable value is null.
 	* Note: A Calculational Definition may return a null value if a Variable has not been set.
	 */
	public String getVariableAsString(String name, String defaultValue) {
		return (String) ObjectUtils.defaultIfNull(this.getVariable(name), defaultValue);
	}

	/**
	 * Return the value of the variable specified as a Number
	 * @param name the name of the variable whose value is to be returned
	 * @see java.lang.Number
	 */
	public Number getVariableAsNumber(String name) {
		return (Number) this.getVariable(name);
	}

	/**
	 * Return the value of the variable specified as a Number
	 * @param name the name of the variable whose value is to be returned
	 * @param defaultValue Value to return if the variable value is null.
	 * Note: A Calculation Definition may return a null value if a Variable has not been set.
	 * @see java.lang.Number
	 */
	public Number getVariableAsNumber(String name, Number defaultValue) {
		return (Number) ObjectUtils.defaultIfNull(this.getVariable(name), defaultValue);
	}

	/**
	* Return the value of the variable specified as a Boolean
	* @param name the name of the variable whose value is to be returned
	* @see java.lang.Boolean
	*/
	public Boolean getVariableAsBoolean(String name) {
		return (Boolean) this.getVariable(name);
	}

	/**
	* Return the value of the variable specified as a Boolean
	* @param name the name of the variable whose value is to be returned
	* @param defaultValue Value to return if the variable value is null
     * Note: A Calculation Definition may return a null value if a Variable has not been set.
	*/
	public Boolean getVariableAsBoolean(String name, Boolean defaultValue) {
		return (Boolean) ObjectUtils.defaultIfNull(this.getVariable(name), defaultValue);
	}

	/**
	* Return the value of the variable specified as a primitive boolean
	* @param name the name of the variable whose value is to be returned
	* @param defaultValue Value to return if the variable value is null
	*/
	public boolean getVariableAsPrimitiveBoolean(String name, boolean defaultValue) {
		return this.getVariableAsBoolean(name, new Boolean(defaultValue)).booleanValue();
	}

	/**
	* Return the value of the variable specified as a Date
	* @param name the name of the variable whose value is to be returned
	* @see java.util.Date
	*/
	public Date getVariableAsDate(String name) {
		return (Date) this.getVariable(name);
	}

	/**
	* Return the value of the variable specified as a Date
	* @param name the name of the variable whose value is to be returned
	* @param defaultValue Value to return if the variable value is null
     * Note: A Calculation Definition may return a null value if a Variable has not been set.
	* @see java.util.Date
	*/
	public Date getVariableAsDate(String name, Date defaultValue) {
		return (Date) ObjectUtils.defaultIfNull(this.getVariable(name), defaultValue);
	}

	/** 
	* Return the variable as a number formatted with two decimals, 0.00 if it is not set.
	* @param key
	* @return String
	*/
	public String getVariableAsFormattedDouble(String key) {
		// An unset variable gives "0.00"; a non-Number value throws ClassCastException.
		return frmtDefaultDouble.format(getVariableAsNumber(key, new Double(0.0)).doubleValue());
	}



	/**
	* All variables are reset.
	*/
	public void reset() {
	// Only the main variables are cleared; sequences and the current sequence name remain.
	variables.clear();
	}

	/**
	* Returns a list of variable name/value pairs  
	*/
	public String toString() {
	String eol = "\n";
	StringBuffer sb = new StringBuffer();
	sb.append("\n===========Main Variables so far===================\n");
	Set variableSet = variables.keySet();
	Iterator iter = variableSet.iterator();
	while (iter.hasNext()) {
		String element = (String) iter.next();
		// Append Each Variable
		sb.append("Variable :[" + element + "] value is :[" + variables.get(element) + "]");
		sb.append(eol);
	}// End of while
	//Any Sequences within Variables
	if (sequences != null) {
		Iterator iter1 = sequences.keySet().iterator();
		while (iter1.hasNext()) {
			String key = (String) iter1.next();
			//Seq Name
			sb.append(eol);
			sb.append("\tSequence within variables is[" + key + "]");
			sb.append(eol);
			Map seqMap = getSequence(key);
			Set seqKeySet = seqMap.keySet();
			Iterator iterSeq = seqKeySet.iterator();
			while (iterSeq.hasNext()) {
				String element = (String) iterSeq.next();
				// Append Each Variable within sequence
				sb.append("\t(Sequence Named)[" + key + "] " + element + "Variable " + "value is :[" + seqMap.get(element) + "]");
				sb.append(eol);
			}
		}
	}//End of Sequences within Variable List

	sb.append("==========End of Variables ===========================\n");
	return sb.toString();
	}
}
