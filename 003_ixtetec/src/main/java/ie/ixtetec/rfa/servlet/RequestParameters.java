/*
 * Wraps the servlet request and passes every lookup straight to it, adding a test for several
 * values and a lookup with a fallback value.
 */
package ie.ixtetec.rfa.servlet;

import java.util.Enumeration;

import javax.servlet.http.HttpServletRequest;

/**
 * An object encapsulating all request parameters passed to the servlet,
 * including both GET (query string) ones, and POST parameters.
 */
public final class RequestParameters
{

  private HttpServletRequest request;

  public RequestParameters(HttpServletRequest request)
  {
    this.request = request;
  }

  public HttpServletRequest getRequest()
  {
    return request;
  }

  public Enumeration getParameterNames()
  {
    return request.getParameterNames();
  }

  public String[] getParameterValues(String sName)
  {
    return request.getParameterValues(sName);
  }

  public boolean hasMultipleValues(String sName)
  {
    // True only when the name has two or more values; a name that is absent gives false.
    return ( getParameterValues(sName) != null && getParameterValues(sName).length > 1 );
  }

  public String getParameter(String sName)
  {
    return request.getParameter(sName);
  }

  public String getParameter(String sName, String sDefaultValue)
  {
    // Only an absent parameter takes the default; an empty string is returned as it is.
    String sValue = getParameter(sName);
    if(sValue == null)
      sValue = sDefaultValue;
    return sValue;
  }

}
