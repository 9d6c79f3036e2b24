/*
 * Holds the shared string keys and fixed values that the shared-services code reads: URL paths,
 * configuration key suffixes, meta tag names and action values, HTTP parameter and request
 * attribute names, JavaScript call text, property file names, and form headers for each locale.
 * Every field is public, static and final, so nothing changes after class loading except the
 * contents of formTypeMap, which a static block fills once. Several constants hold the same
 * string, so a test against either one matches the same input.
 */
package ros.sharedservices;

import java.util.HashMap;
import java.util.Map;

public class CtSharedServices {
  /**
   * These paths start with a slash and have no trailing slash, so appending one to a root that
   * ends without a slash needs no extra separator.
   */
  public static final String SS_ROS_URL = "/ros-shared-services";
  public static final String SS_ROS_URL_COMMON_SERVICE = "/ros-common-services";
  public static final String SS_REMOTE_CONTEXT = "/shared-services";
  /**
   * Ends in a dot, so it joins straight onto a key: "ss." + "form11" gives "ss.form11".
   */
  public static final String SS_PARAMETER_PREFIX = "ss.";
  /**
   * Each suffix from here down begins with a dot, so it attaches straight after a key name:
   * "form11" + this value gives "form11.decorator.excludeList.servletPath".
   */
  public static final String SS_PARAMETER_DECORATOR_SERVLETPATH_EXCLUDE_LIST = ".decorator.excludeList.servletPath";
  public static final String SS_PARAMETER_DECORATOR_MODE_EXCLUDE_LIST = ".decorator.excludeList.mode";
  public static final String SS_PARAMETER_DECORATOR_FLOW_ID_EXCLUDE_LIST = ".decorator.excludeList.flowId";
  public static final String SS_PARAMETER_DECORATOR_NAME_LIST = ".decorator.name";
  /**
   * The post-parameter suffixes differ only in their middle segment. The back variants insert
   * ".back" before ".post.parameters", so ".fileReturn.post.parameters" and
   * ".fileReturn.back.post.parameters" are separate keys.
   */
  public static final String SS_PARAMETER_VIEW_HTTP_PARAMS = ".view.post.parameters";
  public static final String SS_PARAMETER_VIEW_BATCH_HTTP_PARAMS = ".view.batch.post.parameters";
  public static final String SS_PARAMETER_INBOX_HTTP_PARAMS = ".inbox.post.parameters";
  public static final String SS_PARAMETER_INBOX_HTTP_PARAMS_AMENDED = ".inbox.postamend.parameters";
  public static final String SS_PARAMETER_NUMCOUNTERPARTS_HTTP_PARAMS = ".counterparts.post.parameters";
  public static final String SS_PARAMETER_DECLARECLAWBACK_HTTP_PARAMS = ".declareClawback.post.parameters";
  public static final String SS_PARAMETER_AMENDRETURN_HTTP_PARAMS = ".amendReturn.post.parameters";
  public static final String SS_PARAMETER_FILERETURN_HTTP_PARAMS = ".fileReturn.post.parameters";
  public static final String SS_PARAMETER_PAYMENT_HTTP_PARAMS = ".payment.post.parameters";
  public static final String SS_PARAMETER_PAYMENT_BACK_HTTP_PARAMS = ".payment.back.post.parameters";
  public static final String SS_PARAMETER_SEARCH_HTTP_PARAMS = ".search.post.parameters";
  public static final String SS_PARAMETER_THIRDPARTYSEARCH_HTTP_PARAMS = ".thirdPartySearch.post.parameters";
  public static final String SS_PARAMETER_NUMCOUNTERPARTS_BACK_HTTP_PARAMS = ".counterparts.back.post.parameters";
  public static final String SS_PARAMETER_DECLARECLAWBACK_BACK_HTTP_PARAMS = ".declareClawback.back.post.parameters";
  public static final String SS_PARAMETER_AMENDRETURN_BACK_HTTP_PARAMS = ".amendReturn.back.post.parameters";
  public static final String SS_PARAMETER_FILERETURN_BACK_HTTP_PARAMS = ".fileReturn.back.post.parameters";
  public static final String SS_PARAMETER_SERVLET_FORWARD_PATH = ".servlet.forward.path";
  public static final String SS_PARAMETER_FLOW_EXECUTION_KEY = ".dynamic.parameter.flowExecutionKey";
  public static final String SS_PARAMETER_FLOW_EXIT = ".exit.post.parameters";
  public static final String SS_PARAMETER_OFFLINE_RETURN = ".offline.return.parameters";
  public static final String SS_PARAMETER_WEBAPP_ROOT_CONTEXT = ".web.app.context";
  /**
   * Also begins with a dot like the suffixes above, but it ends in "printview" instead of
   * "parameters" or "path".
   */
  public static final String SS_PRINT_VIEW_END = ".printview";
  //meta data tags
  public static final String META_TAG = "meta";
  /**
   * Several names are mixed case (helpScreen, confirmScreen, periodDate, flowExecutionKey).
   * String.equals will not match these against all-lowercase text.
   */
  public static final String META_TAG_NAME_ACTION = "action";
  public static final String META_TAG_NAME_FORM = "form";
  public static final String META_TAG_NAME_SUMMARY = "summary";
  public static final String META_TAG_NAME_TITLE = "title";
  public static final String META_TAG_NAME_VALID = "valid";
  public static final String META_TAG_NAME_FORM_HELP_URL = "helpScreen";
  public static final String META_TAG_NAME_CONFIRMATION_SCREEN = "confirmScreen";
  public static final String META_TAG_NAME_PPSN = "ppsn";
  public static final String META_TAG_NAME_MODE = "mode";
  public static final String META_TAG_NAME_PERIOD = "periodDate";
  public static final String META_TAG_FLOW_EXECUTION_KEY = "flowExecutionKey";
  /**
   * Holds the same "back" as META_TAG_NAME_ACTION_VALUE_BACK, so a value equal to one is equal to
   * the other.
   */
  public static final String META_TAG_NAME_SUBACTION_VALUE_BACK = "back";
  public static final String META_TAG_NAME_ACTION_VALUE_NEW = "new";
  public static final String META_TAG_NAME_ACTION_VALUE_SAVE = "save";
  public static final String META_TAG_NAME_ACTION_VALUE_SUBMIT = "submit";
  public static final String META_TAG_NAME_ACTION_VALUE_WIP = "wip";
  public static final String META_TAG_NAME_ACTION_VALUE_VIEW = "view";
  public static final String META_TAG_NAME_ACTION_VALUE_INBOX = "inbox";
  public static final String META_TAG_NAME_ACTION_VALUE_INBOX_AMEND = "inboxamend";
  public static final String META_TAG_NAME_ACTION_VALUE_PAYMENT = "payment";
  public static final String META_TAG_NAME_ACTION_VALUE_SEARCH = "search";
  public static final String META_TAG_NAME_ACTION_VALUE_THIRD_PARTY_SEARCH = "thirdPartySearch";
  public static final String META_TAG_NAME_ACTION_VALUE_HOME_PAGE = "homePage";
  public static final String META_TAG_NAME_ACTION_VALUE_DUAL_SIG = "dualsig";
  public static final String META_TAG_NAME_ACTION_VALUE_BACK = "back";
  public static final String META_TAG_NAME_ACTION_VALUE_EXIT = "exit";
  public static final String META_TAG_NAME_ACTION_VALUE_CANCEL = "cancel";
  public static final String META_TAG_NAME_ACTION_VALUE_AMEND = "amend";
  public static final String META_TAG_NAME_ATTACHMENTS = "attachment_files";
  /**
   * POST_PARAMETER_NAME_XML and REQ_ATTR_XML both hold "xml". The locale, issuedate and ppsn names
   * below repeat in the same way, so one string serves as both a parameter name and an attribute
   * name.
   */
  public static final String POST_PARAMETER_NAME_XML = "xml";
  public static final String POST_PARAMETER_NAME_ISSUE_DATE = "issuedate";
  public static final String POST_PARAMETER_NAME_YEAR = "year";
  public static final String POST_PARAMETER_NAME_LOCALE = "locale";
  public static final String POST_PARAMETERS_NAME_PPSN = "ppsn";
  public static final String POST_PARAMETERS_NAME_PPSN_TYPE = "ppsnType";
  public static final String POST_PARAMETERS_NAME_FIRSTNAME = "firstname";
  public static final String POST_PARAMETERS_NAME_SURNAME = "surname";
  public static final String POST_PARAMETERS_NAME_COMPANY_NAME = "company_name";
  public static final String REQ_ATTR_LOCALE = "locale";
  public static final String REQ_ATTR_LOCALE_TYPE = "localeType";
  public static final String REQ_ATTR_TRAN = "tran";
  public static final String REQ_ATTR_POST_PARAMETERS = "post-parameters";
  public static final String REQ_ATTR_HEADER = "header";
  public static final String REQ_ATTR_XML = "xml";
  public static final String REQ_ATTR_DC_FORM_TYPE = "formname";
  public static final String REQ_ATTR_ACTION = "action";
  public static final String REQ_ATTR_FORM = "form";
  public static final String REQ_ATTR_DT_ISSUED = "issuedate";
  /**
   * These request keys use lowercase with underscores, not the camel case used elsewhere, and they
   * must be spelled exactly as shown for map or attribute lookups to match.
   */
  public static final String REQ_ID_INTERNAL = "id_internal";
  public static final String REQ_ID_TYPE_SEQ = "id_type_seq";
  public static final String REQ_CD_TYPE_ACCT = "cd_type_acct";
  public static final String REQ_DT_PD_ACCT_BEGIN = "dt_pd_acct_begin";
  public static final String REQ_DT_PD_ACCT_END = "dt_pd_acct_end";
  //request attribute names
  public static final String REQ_ATTR_DYNAMIC_HTTP_PARAMETERS = "commonServicesDynamicProperties";
  public static final String REQ_ATTR_EXCLUDE_DECORATION = "commonServicesExcludeDecoration";
  public static final String REQ_ATTR_META_TAG_MAP = "metaTagMap";
  //the following constants are part of attribute names
  public static final String UPLOAD = "upload";
  //request constants
  public static final String REQ_ATTR_ACTION_VALUE_NEW = "new";
  public static final String REQ_ATTR_ACTION_VALUE_WIP = "wip";
  public static final String REQ_ATTR_ACTION_VALUE_INBOX = "inbox";

  //javascript
  public static final String JAVASCRIPT_FUNCTION_IS_MODIFIED = "isModified()";
  public static final String JAVASCRIPT_FUNCTION_DO_SAVE = "save()";
  /**
   * The two entries above include their parentheses and are ready call expressions. This one has
   * none, so whoever builds the script must add the argument list.
   */
  public static final String JAVASCRIPT_FUNCTION_SET_MODIFIED = "setModifiedByHost";
  //environment variables for on-line and off-line
  public static final String OFFLINE_FORM_CONFIG_DIR = "config";
  /**
   * Equals SS_FORM_PROPERTIES_FILE_SYSTEM_PROPERTY_NAME_PREFIX followed by "properties", so the
   * prefix plus another word names a sibling system property in the same family.
   */
  public static final String SS_FORM_PROPERTIES_FILE_SYSTEM_PROPERTY_NAME = "ie.ixtetec.assessing.sharedservices.online.properties";
  public static final String SS_FORM_PROPERTIES_FILE_NAME = "assessing-sharedservices.properties";
  //form id used in header
  public static final String SS_FORM_HEADER_FORM_11_EN = "FORM 11";
  public static final String SS_FORM_HEADER_FORM_11_GA = "FOIRM 11";
  //character encoding
  public static final String CHARACTER_ENCODING = "UTF-8";
  public static final String SS_FORM_PROPERTIES_FILE_SYSTEM_PROPERTY_NAME_PREFIX = "ie.ixtetec.assessing.sharedservices.online.";
  /**
   * Ends in a hyphen, so a form key joins directly: "sharedservices-" + "form11" gives
   * "sharedservices-form11".
   */
  public static final String SS_PROPERTIES_FILE_PREFIX = "sharedservices-";
  /**
   * The final keyword fixes only the reference; the public HashMap itself can still be changed.
   * Calling get with a key it lacks, such as "form12", returns null.
   */
  public static final Map<String, String> formTypeMap = new HashMap<String, String>();

  static {
    // Filled once by the static initializer, which runs before any code can read the map. "form1f"
    // maps to a longer name, while "form11" maps to itself.
    formTypeMap.put("form1f", "form1firms");
    formTypeMap.put("form11", "form11");
  }
  //following is p30 shared services related constants

  public static final String SS_P30_URL = "/ros-p30";
  /**
   * Holds the HTML entity "&aacute;" rather than the accented letter. It must be written to the
   * page without escaping it again, or the entity text shows literally.
   */
  public static final String SS_FORM_HEADER_P30_GA = "Thuairisce&aacute;n P30";
  public static final String SS_FORM_HEADER_P30_EN = "P30 Return";
  /**
   * The other form identifiers in this class are strings, but this one is an int, so request text
   * must be parsed first: Integer.parseInt("20") == SS_P30_FORM_TYPE.
   */
  public static final int SS_P30_FORM_TYPE = 20;




  /**
   * These keys use lowercase with underscores, like the REQ_ keys above. The flags below switch to
   * camel case, so each must be used exactly as written.
   */
  public static final String REQ_DUE_PERIODS = "due_periods";
  public static final String REQ_DUPLICATE_PERIODS = "dup_periods";
  public static final String REQ_RTD_DUE_PERIODS = "rtd_due_periods";
  public static final String REQ_RDI = "rdi";
  public static final String REQ_RDI_URL = "rdi_url";

  public static final String REQ_AGENT = "agent";
  public static final String BACK_PAGE = "backPage";
  public static final String SELECTED_PERIOD = "selectedPeriod";
  /**
   * The space before "=" is missing here, but the value is still the plain string
   * "duplicatePeriodFlag".
   */
  public static final String DUPLICATE_PERIOD_FLAG ="duplicatePeriodFlag";
  // SS-VAT
  public static final String SS_VAT_FORM_TYPE            = "type";
  public static final String SS_VAT3_XML                 = "vat3_xml";
  public static final String SS_VATRTD_XML               = "vatrtd_xml";
  /**
   * Follows the same slash-led form as the P30 and P45 paths.
   */
  public static final String SS_VAT_URL                  = "/ros-ssvat";
  public static final String SS_RTD_RATES                = "rtd_rates";
  public static final String SS_BANK_DETAILS             = "bank_details";
  public static final String SS_REPAYMENT                = "repayment";
  /**
   * SSVAT3 holds capital "VAT3" and SS_VAT_FORM_NAME holds lowercase "vat3". String.equals treats
   * them as different, so equalsIgnoreCase is needed wherever both spellings must match.
   */
  public static final String SSVAT3                      = "VAT3";
  public static final String SSVATRTD                    = "VATRTD";
  public static final String SSVAT_WITH_RTD             = "vat_with_rtd";
  public static final String WIP_FIRST_PAGE              = "wip_page";
  public static final String SS_VAT_FORM_NAME            = "vat3";

   //SSP45
  public static final String P45 = "P45";
  public static final String P45_XML = "p45_xml";
  /**
   * Holds "year", the same text as POST_PARAMETER_NAME_YEAR. MODE below likewise repeats "mode"
   * from META_TAG_NAME_MODE.
   */
  public static final String SELECTED_P45_PERIOD ="year";
  public static final String SS_P45_URL                  = "/ros-ssp45";
  public static final String CURRENCY = "currency";
  public static final String END_DATE = "end_date";
  public static final String PRSI_CLASSES = "prsi";
  public static final String OVER_RIDE = "override";
  public static final String FORM_VERSION = "formversion";
  public static final String MODE = "mode";
  /**
   * This is the String "0", not an int, so compare it with equals. Using == on a string read from
   * a request can fail even when the text matches.
   */
  public static final String VIEW_MODE = "0";
  /**
   * Holds an &aacute; entity like the P30 Irish header, so it needs the same unescaped output.
   */
  public static final String FORM_HEADER_P45_GA = "Thuairisce&aacute;n P45";
  public static final String FORM_HEADER_P45_EN = "P45 Return";

 //ESTAMPING
  public static final String SS_FORM_HEADER_CT1_GA = "Tuairisce&aacute;n CT1";
  public static final String SS_FORM_HEADER_CT1_EN = "Ct1 Return";
  /**
   * The amended pair extends the base CT1 headers: the Irish value appends a word after "CT1", and
   * the English value puts "Amended" in front.
   */
  public static final String SS_FORM_HEADER_AMENDED_CT1_GA = "Tuairisce&aacute;n CT1 Leasaithe";
  public static final String SS_FORM_HEADER_AMENDED_CT1_EN = "Amended Ct1 Return";
  public static final String SS_FORM_HEADER_ESTAMPING_RETURN_GA ="Thuairisce&aacute;n Stamp Duty";
  public static final String SS_FORM_HEADER_ESTAMPING_RETURN_EN="Stamp Duty Return";

  /**
   * From here on, each Irish value equals its English pair and holds no entity, so both locales
   * show the same header text.
   */
  public static final String SS_FORM_HEADER_ESTAMPING_AMEND_RETURN_GA ="Amend Stamp Duty Return";
  public static final String SS_FORM_HEADER_ESTAMPING_AMEND_RETURN_EN = "Amend Stamp Duty Return";
  public static final String SS_FORM_HEADER_ESTAMPING_DECLARE_CLAWBACK_EN = "Declare Clawback";
  public static final String SS_FORM_HEADER_ESTAMPING_DECLARE_CLAWBACK_GA = "Declare Clawback";
  public static final String SS_FORM_HEADER_ESTAMPING_NUM_COUNTERPARTS_EN = "Number of Counterparts";
  public static final String SS_FORM_HEADER_ESTAMPING_NUM_COUNTERPARTS_GA = "Number of Counterparts";



}
