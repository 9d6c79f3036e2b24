/*
 * Decides whether a form is an e-stamping form: true only for account type 94 with a form code
 * from 666 to 669.
 */
package ros.form;

public final class FormUtils
{
	private FormUtils()
  {
	}
	
	public static boolean isEStampingForm(int cdTypeAcct, int cdTypeForm)
  {
		if (cdTypeAcct == 94) {
			return isEStampingForm(cdTypeForm);
		} else {
			return false;
		}
	}
	
	// e-stamping form codes
	public static boolean isEStampingForm(int cdTypeForm)
  {
		if (cdTypeForm == 666 || 
				cdTypeForm == 667 || 
				cdTypeForm == 668 || 
				cdTypeForm == 669)
    {
			return true;
		}
		else {
			return false;
		}
	}
	
}
