/*
 * Checks an Irish VAT number, optionally prefixed "IE", returning 0 when valid, 1 for a bad check
 * character and 2 for null or malformed input. Old-format numbers, whose second (or third, for
 * nine characters) character is a non-digit, are checked here; all others go to
 * StandardRegistrationValidator.
 */
package ie.ixtetec.validation;

import ie.ixtetec.form.util.RegistrationUtils;

public class VATRegistrationValidator extends RegistrationValidator {

    @Override
	public int validate(String sIdEntity) {
		
    	if ( null != sIdEntity ) {
    		
    		try {
		    	boolean bOldVAT = false;
		    	
		    	// Remove the IE part
		    	if ( sIdEntity.startsWith("IE") ) sIdEntity = sIdEntity.substring(2, sIdEntity.length());
		    	
		    	int nLength = sIdEntity.length();
		    	
		    	// Length is measured after any "IE" is removed, so "IE" plus 8 to 10 characters
		    	// passes.
		    	if ( nLength != 8  && nLength != 9 && nLength != 10 ) return 2;
		    	
		    	// Check if is an old re-used VAT number
		    	if ( nLength == 8 ) {
		    		if ( !Character.isDigit(sIdEntity.charAt(1)) )
		    			bOldVAT = true;
		    	}
		    	else if ( nLength == 9 ) {
		    		if ( !Character.isDigit(sIdEntity.charAt(2)) )
		    			bOldVAT = true;
		    	}

		    	if ( bOldVAT ) {
		    		
		    		String newIdEntity = null;
		    		
		    		// A nine-character old number drops its first character, leaving the
		    		// eight-character form checked below.
		    		if ( nLength == 9 )
		    			newIdEntity = sIdEntity.substring(1, sIdEntity.length());
		    		else
		    			newIdEntity = sIdEntity;
		    		
		    		// First config
		    		if ( newIdEntity.charAt(0) > '6' && newIdEntity.charAt(0) < ':' ) {
		    			
		    			// The first character is limited to '7' to '9', since ':' follows '9' in
		    			// ASCII.
		    			boolean bValidChar = newIdEntity.charAt(1) == '*' || 
									    	 newIdEntity.charAt(1) == ' ' ||
									    	 newIdEntity.charAt(1) == '+' ||
									    	 (newIdEntity.toUpperCase().charAt(1) >= 'A' && newIdEntity.toUpperCase().charAt(1) <= 'Z');
		    					    				
			    		if ( !bValidChar ) return 2;
			    		
			    		for (int i=2; i < newIdEntity.length()-1; i++)
			    			if ( !Character.isDigit(newIdEntity.charAt(i)) ) return 2;
			    		
			    		if ( Character.isDigit(newIdEntity.charAt(7)) ) return 1;

			    		char cCheckChar = RegistrationUtils.getOldVatCheckCharacter(newIdEntity);
			    		// The original's last character is the same character as newIdEntity's
			    		// last.
			    		if ( cCheckChar != sIdEntity.toUpperCase().charAt(nLength-1) )
			    			return 1;
			    		else
			    			return 0;
		    		}
		    		else
		    			return 2;
		    	}
		    	
		    	return (new StandardRegistrationValidator().validate(sIdEntity));
    		}
    		catch(Exception e) {
    			// Any exception thrown while checking yields 2, the same as malformed input.
    			return 2;
    		}
    	}
    	else
    		return 2;
	}
}
