package ros.xml.offline;

/**
   A list of constants used in the offline XML for the PRSI
   Classes.
*/
public interface PRSIClassListXMLConstants {
    
    /**
       The element holding the list of PRSI Classes and their
       corresponding data.
    */
    public static final String PRSICLASSLIST = "PRSIClassList";
    
    /**
       The attribute referring to the start date of a period.
    */
    public static final String START = "start";
    
    /**
       The attribute referring to the end date of a period.
    */
    public static final String END = "end";
    
    /**
       The element identifying a particular PRSI Class.
    */
    public static final String PRSICLASS = "PRSIClass";
    
    /**
       The attribute identifying the name of a given PRSI class.
    */
    public static final String CLASS = "class";
    
    /**
       The attribute identifying the employee's PRSI liability.
    */
    public static final String EMPLOYEE = "employee";
    
    /**
       The attribute identifying the employer's PRSI liability.
    */
    public static final String EMPLOYER = "employer";
    
    /**
       The text for an employer or employee liability attribute when it is in deduction.
    */
    public static final String LIABLE = "liable";
    
    /**
       The text for an employer or employee liability atribute when
       it is NOT in deduction.
    */
    public static final String NOTLIABLE = "notliable";
    
    /**
       The element for a form hidden for a particular PRSI Class.
    */
    public static final String HIDE = "Hide";
    
    /**
       The name of the form hidden when the given PRSI Class is in
       use.
    */
    public static final String FORM = "form";
}
