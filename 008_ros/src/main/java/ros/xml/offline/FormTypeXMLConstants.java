/*
 * Holds the element and attribute names for form-type XML, shared by FormTypeReader,
 * FormTypeWriter and FormDueDateReader so that reading and writing use the same spelling.
 * Capitalised values such as FormType, FormInfo, Period and Calculation are element names; the
 * lower-case values are attribute names on those elements.
 */
package ros.xml.offline;

/**
 * Holds constants for FormType xml files
 * 
 */
public interface FormTypeXMLConstants {

    public static final String FORMLIST = "FormList";
    public static final String FORMTYPE = "FormType";
    public static final String NAME = "name";
    public static final String DESCRIPTION = "description";
    public static final String DESCRIPTIONGA = "descriptionGA";
    public static final String ICON = "icon";
    public static final String ICON_PNG = "pngIcon";
    public static final String DATA = "dataDirectory";
    public static final String EXTENSION = "fileExtension";
    public static final String COMPLETE = "complete";
    public static final String PERIODTEXT = "periodtext";
    public static final String FORM_PROPERTIES_FILE_NAME = "formPropertiesFileName";

    /**
     * The FormInfo element name matches the one in FormInfoReader, but some attribute names there
     * differ, such as "iconPath" against ICON.
     */
    public static final String FORMINFO = "FormInfo";
    public static final String VERSION = "version";
    public static final String RELEASE = "release";
    public static final String CLASS = "classLoc";
    public static final String EMPLOYER = "employerReq";
    public static final String HELPSET = "helpset";
    public static final String DOWNLOADPATH = "downloadPath";
    public static final String AUXDOWNLOAD = "auxiliaryDownload";
    public static final String JARFILENAME = "jarFilename";
    public static final String RELEASEAVAIL = "releaseAvailable";
    public static final String LAUNCHERVERSION = "launcherVersion";
    public static final String PROPERTIESFILE = "properties";

    /**
     * FormTypeReader reads Calculation attributes with the literals "uri" and "properties", which
     * equal URI and PROPERTIESFILE.
     */
    public static final String URI = "uri";
    public static final String miniCalcURI = "miniCalcURI";
    public static final String CALCULATION = "Calculation";

    public static final String PERIOD = "Period";
    public static final String START = "start";
    public static final String END = "end";
    /**
     * Among the shown readers, only FormDueDateReader reads due.
     */
    public static final String DUE = "due";
    public static final String SHAREDSERVICES = "sharedServices";
    /**
     * The attribute for a version's initial URL is spelled "url".
     */
    public static final String INITURL = "url";
    public static final String CONTEXTPATH = "contextPath";
    public static final String WARFILENAME = "warFilename";
    public static final String BROWSERFORMCLASS = "browserFormClass";
    public static final String WARDOWNLOADPATH = "warDownloadPath";
    public static final String PROPERTIES_KEY = "propertiesKey";

}
