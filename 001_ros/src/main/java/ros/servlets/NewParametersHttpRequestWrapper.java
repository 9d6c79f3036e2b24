package ros.servlets;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletRequestWrapper;

/**
 * Answers every parameter lookup from its own single-valued map rather than from the wrapped
 * request.
 */
public class NewParametersHttpRequestWrapper extends HttpServletRequestWrapper {
  private Map<String, String> parameterMap = null;

  public NewParametersHttpRequestWrapper(HttpServletRequest request) {
    super(request);
  }

  /**
   * this method will copy any existing request parameters into a new parameter Map
   * If there is an existing parameters by the same name (update or add operation) who
   * value will not be over written
   *
   * @param request     initial Http request
   * @param parameterMap paramter Map of updated paramters which msut be added to initial request
   */
  public NewParametersHttpRequestWrapper(HttpServletRequest request, Map<String, String> parameterMap) {
    this(request);
    // The map is kept by reference and filled below, so the caller's map is changed too.
    this.parameterMap = parameterMap;
    Enumeration existingParamNames = request.getParameterNames();
    while (existingParamNames.hasMoreElements()) {
      String paramName = (String) existingParamNames.nextElement();
      // Only the first value of a repeated parameter is kept.
      String paramValue = request.getParameter(paramName);
      //if we have a duplicate parameter the new version is over written by the original one
      parameterMap.put(paramName, paramValue);
    }
  }

  public Map<String, String> getParameterMap() {
    return parameterMap;
  }

  public Enumeration getParameterNames() {
    Set<String> parameterNamesSet = parameterMap.keySet();
    // Copying the names into a list keeps the enumeration unaffected by later map changes.
    List<String> parameterNamesList = new ArrayList<String>(parameterNamesSet);
    ParameterNameEnumeration paramterNames = new ParameterNameEnumeration(this, parameterNamesList);
    return paramterNames;
  }


  public String[] getParameterValues(String name) {
    Object value = parameterMap.get(name);
    if (value == null) {
      return null;
    }
    // Always one element, since the map holds one value per name.
    String[] values = new String[1];
    values[0] = (String) value;
    return values;
  }

  public String getParameter(String name) {

    Object value = parameterMap.get(name);
    if (value == null) {
      return null;
    }
    return (String) value;
  }

}
