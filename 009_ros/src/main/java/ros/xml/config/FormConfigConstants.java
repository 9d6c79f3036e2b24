package ros.xml.config;

/** Constants to use when reading/writing application config XML
 * 
 *  This is an interface so that the constants can be accessed as if
 *  declared in a subclass.<br><br>
 *  
 *  FormConfig.xml structure:
 *  
 *    <FormConfigInfo>
 *      <FormType type="form_type">
 *        <EJBHome>ejb_name</EJBHome>                      
 *        <FormInfo version="form_version">                
 *          <VersionedEJBHome>ejb_name</VersionedEJBHome>     
 *          <ServletName>javax_servlet_name</ServletName>
 *          <StartPath>path_of_first_form</StartPath>
 *          <SignPath>path_of_sign_form</SignPath>
 *        </FormInfo>
 *      </FormType>
 *    </FormConfigInfo>
 *       
 *       
 *                                                    
 * @see ros.config.FormConfig
 */                                                    
public interface FormConfigConstants 
{

   /**
    * Root element name; FormConfigReader passes it to ElementReader so that only elements with
    * this name are read.
    */
   final static String FORMCONFIG = "FormConfigInfo";
   
   final static String FORMTYPE = "FormType";
   /**
    * Integer attribute; FormConfigReader reads a missing value as 0, and VERSION works the same
    * way.
    */
   final static String TYPE = "type";
   /**
    * Element names that FormConfigReader also uses as keys when it stores each element's text in
    * FormInfo.
    */
   final static String EJBHOME = "EJBHome";
   
   final static String FORMINFO = "FormInfo";
   final static String VERSION = "version";
   final static String VERSIONEDEJBHOME = "VersionedEJBHome";
   final static String SERVLETHOME = "ServletName";
   final static String STARTPATH = "StartPath";
   final static String SIGNPATH = "SignPath";

}
