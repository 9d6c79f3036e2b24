/*
 * Validates a notice number whose last character is a check letter computed from the digits before
 * it. checkValid splits off that letter, confirms the rest is all ASCII digits, and compares the
 * letter with the one check(String) derives from a weighted digit sum modulo 23. When the
 * character tests pass, the digit part is stored in the value field, which the no-argument check()
 * and getValue() then reuse, so they reflect the latest checkValid call whose characters passed.
 */
package ros.jsp.forms;

import ros.utils.Log;

public class NoticeNumberCheck{
	private static Log log = Log.getLog(NoticeNumberCheck.class);
	/**
	 * Digit part from the last checkValid whose characters passed; null until then, and a later
	 * failing call leaves it unchanged.
	 */
	private String value = null;

	/**
	 * Returns 0 when the check letter matches (case-insensitively), 1 for a non-letter last
	 * character or a non-digit body, and 2 for a wrong letter. Needs at least two characters: an
	 * empty string throws at charAt, and a lone letter leaves an empty body that check cannot
	 * parse.
	 */
	public int checkValid(String sNoticeNumber) {
		int nSucc=3;
		int nLengthArray = sNoticeNumber.length();
		char checkchar = sNoticeNumber.charAt(nLengthArray-1);
		String num = sNoticeNumber.substring(0,nLengthArray-1);
		String validCheck = null;
		if (isAlphabetic(checkchar) && isNumeric(num)) {
			checkchar = Character.toUpperCase(checkchar);
			value = num;
			validCheck = check(num);//return check char
			if (validCheck.charAt(0) != checkchar) {
				//checkchar is invalid
				nSucc=2;
			}else{
				//valid checkchar
				nSucc=0;
			}
		}else{
			//invalid characters
			nSucc=1;
		}

		return nSucc;
	}

	public boolean isAlphabetic(char cTest) {
		if((cTest >='a' && cTest <='z') || (cTest >='A' && cTest <= 'Z')) {
			return true;
		}
		return false;
	}

	public boolean isNumeric(char cTest) {
		if((cTest >='0' && cTest <='9')) {
			return true;
		}
		return false;
	}

	/**
	 * An empty string counts as numeric because the loop never runs.
	 */
	public boolean isNumeric(String sTest) {
		boolean ans = true;
		int nStringLength = sTest.length() - 1;
		for(int i = 0; (i <= nStringLength) && ans; i++) {
	      ans = isNumeric(sTest.charAt(i));
		}

		return ans;
	}

	// The check letter is the sum of the digits, weighted 2, 3, 4, ... from the
	// rightmost digit, taken modulo 23.
	public String check(String sNoticeNumber)
	{
		int Counter1 = 0;
		int Counter2 = 0;
		int Counter3 = 0;
		int TotalDigits = 0;
		int TotalValue = 0;
		int OtherValue = 0;
		int Answer = 0;
		String CheckChar = null;
		Counter2 = 2;
		Counter3 = 1;
		boolean EndArray = false;
		boolean FirstTimeinComp = false;
		int nLengthArray = sNoticeNumber.length();
		long temp = new Long(sNoticeNumber).longValue();
		TotalDigits = sNoticeNumber.length();

		for(int i=0;(i<18) && (i<nLengthArray) && (EndArray==false);i++){
            if(new Character(sNoticeNumber.charAt(i)).equals(new Character('0'))){
				Counter1=Counter1 + 1;
			}else{
				EndArray = true;
			}
		}

	
		TotalDigits = nLengthArray - Counter1;
		// Weights run from 2 at the rightmost digit upward; for 122121 the sum is
		// 1*2+2*3+1*4+2*5+2*6+1*7 = 41, and 41 % 23 = 18 selects R.
		for(int i = nLengthArray-1;(i>=0) && (Counter3<=TotalDigits);Counter3=Counter3+1,i--){
			if(Counter2 == 2){
				FirstTimeinComp = true;
				TotalValue = Integer.valueOf(sNoticeNumber.substring(i,i+1)).intValue() * Counter2;
			}else{
				FirstTimeinComp = true;
				OtherValue = Integer.valueOf(sNoticeNumber.substring(i,i+1)).intValue() * Counter2;
				TotalValue = TotalValue + OtherValue;
			}
			Counter2 = Counter2 + 1;
		}
		// The sum of digits times positive weights is never negative, so the remainder is 0 to 22
		// and every value has a case below; CheckChar is never left null.
		Answer = TotalValue % 23;

		switch(Answer){
			case 0:
 				CheckChar = "W";
 				break;
			case 1:
 				CheckChar = "A";
 				break;
			case 2:
 				CheckChar = "B";
 				break;
			case 3:
 				CheckChar = "C";
 				break;
			case 4:
 				CheckChar = "D";
 				break;
			case 5:
 				CheckChar = "E";
 				break;
			case 6:
 				CheckChar = "F";
 				break;
			case 7:
 				CheckChar = "G";
 				break;
			case 8:
 				CheckChar = "H";
 				break;
			case 9:
 				CheckChar = "I";
 				break;
			case 10:
 				CheckChar = "J";
 				break;
			case 11:
 				CheckChar = "K";
 				break;
			case 12:
 				CheckChar = "L";
 				break;
			case 13:
 				CheckChar = "M";
 				break;
			case 14:
 				CheckChar = "N";
 				break;
			case 15:
 				CheckChar = "O";
 				break;
			case 16:
 				CheckChar = "P";
 				break;
			case 17:
 				CheckChar = "Q";
 				break;
			case 18:
 				CheckChar = "R";
 				break;
			case 19:
 				CheckChar = "S";
 				break;
			case 20:
 				CheckChar = "T";
 				break;
			case 21:
 				CheckChar = "U";
 				break;
			case 22:
 				CheckChar = "V";
 				break;
		}
		return CheckChar;
	}//end check

	public String check() {
		if (value == null)
			return null;
		return check(value);
	}

	public String getValue() {
		return value;
	}
   
  
   /**
    * Sample runs: 122121X gives 2, 122121R gives 0, check() then returns R, 1221211 and 1221x1X
    * give 1, and lowercase 122121r gives 0.
    */
   public static void main(String args[])
   {
	   NoticeNumberCheck notice = new NoticeNumberCheck();
	   int nSucc=3;

	   nSucc = notice.checkValid("122121X");
       log.debug(" Answer = " + nSucc);

	   nSucc = notice.checkValid("122121R");
       log.debug(" Answer = " + nSucc);

	   String result = notice.check();
	   log.debug(" Answer = " + result);

	   nSucc = notice.checkValid("1221211");
	   log.debug(" Answer = " + nSucc);

	   nSucc = notice.checkValid("1221x1X");
	   log.debug(" Answer = " + nSucc);

	   nSucc = notice.checkValid("122121r");
       log.debug(" Answer = " + nSucc);

	   result = notice.getValue();
       log.debug(" Answer = " + nSucc);
   }

}
