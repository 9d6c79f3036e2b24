/*
 * Element and attribute names used by the Form 11 acknowledgement and error writers.
 */
package ros.xml.form11.sharedservices;

public interface Form11XMLConstants {

	public final static String SUMMARYCALCULATION = "SummaryCalculation";
	public final static String ERRORS = "Errors";
	public final static String ERROR = "Error";
	public final static String MESSAGE = "message";
	public final static String ACKNOWLEDGEMENT = "Acknowledgement";

}
