/*
 * Base for handlers that take one request and return a ForwardDetail from process; the
 * FormController given to setServlet stays on the processor, and subclasses reach it through
 * getServlet.
 */
package ie.ixtetec.rfa.servlet;

import java.io.Serializable;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public abstract class RequestProcessor implements Serializable
{

  private FormController servlet;

  public final void setServlet(FormController servlet)
  {
    this.servlet = servlet;
  }

  public final FormController getServlet()
  {
    return servlet;
  }

  public abstract ForwardDetail process(HttpServletRequest request, HttpServletResponse response) throws Exception;

}
