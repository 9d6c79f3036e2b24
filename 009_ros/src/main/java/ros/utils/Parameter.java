package ros.utils;

/*
 * The class Parameter contains only a name and a value. 
 * It is the operating class for the command line arguments
 */
public class Parameter {
	/**
	 * Public mutable fields; the constructor stores both values exactly as given.
	 */
	public String sName ;
	public String sValue ;
	
	public Parameter(String sName,String sValue){
		this.sName = sName;
		this.sValue = sValue;
	}
	
}
