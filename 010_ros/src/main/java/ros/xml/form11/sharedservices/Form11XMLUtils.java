/*
 * Builds version-specific Form 11 namespace strings and a shared-services endpoint key from a form
 * version number.
 */
package ros.xml.form11.sharedservices;

public class Form11XMLUtils {
	
    public static String getNamespace(int version)
    {
	// Returns the same string as getNS_URI for the same version.
	return "http://www.ros.ie/schemas/form11/v"+version+"/";
    }
    
    public static String getNS_URI(int version)
    {
	return "http://www.ros.ie/schemas/form11/v"+version+"/";
    }
    
    public static String getSharedServicesEndpoint(int version)
    {
	return "ss.form11.v"+version+".ws.form_validation.endpoint";
    }
    
    // the tax year is the year before the form version
    public static String getIncTaxDeclarationNamespace(int version)
    {
	String year = null;
	// Builds the four-digit year from the version: version 9 gives "2008", and version 11 gives
	// "20" plus 10, which is "2010".
	if(version < 11) {
		year = "200"+(version-1);
	}
	else {
	    year = "20"+(version-1);
	}
	
	return "http://www.ixtetec.ie/schemas/it/backyears/"+year+"/";
    }

}
