/*
 * Base servlet in which GET and POST both run doPreRequest. That method sets no-cache headers,
 * calls the overridable doRequest and then stores the session controller back into the session.
 * Any exception from that path, and any failed forward, goes to forwardToErrorPage, which forwards
 * to the error page and falls back to a redirect. The error page path is read once from Config and
 * then cached. getBean looks up a home object through JNDI and calls its create method by
 * reflection.
 */
package ie.ixtetec.rfa.servlet;

import ie.ixtetec.config.Config;
import ie.ixtetec.logging.Log;

import java.io.IOException;
import java.lang.reflect.Method;
import java.util.Hashtable;
import java.util.Properties;

import javax.naming.InitialContext;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public abstract class SuperServlet extends HttpServlet
{

  /**
   * Resolves the class through superServletClass, loading it with loadClass on first use.
   */
  private static Log log = Log.getLog(SuperServlet.superServletClass == null ? (superServletClass = loadClass("ie.ixtetec.rfa.servlet.SuperServlet")) : SuperServlet.superServletClass);

  private static final String ERROR_PAGE_KEY = "ie.ixtetec.servlet.SuperServlet.errorPage";

  /**
   * Request attribute under which forwardTo passes its optional argument object to the target
   * page.
   */
  public static final String JSP_ARGS = "ie.ixtetec.servlet.SuperServlet.jspArgs";
  public static final String EXPIRES = "Expires";
  public static final String CACHE_CONTROL = "Cache-Control";
  public static final String PRAGMA = "Pragma";
  public static final String NO_CACHE = "no-cache";

  private static final String DEFAULT_ERROR_PAGE = "/error.jsp";

  private String sErrorPage;

  public void doGet(HttpServletRequest request, HttpServletResponse response)
  {
    doPreRequest(request, response);
  }

  public void doPreRequest(HttpServletRequest request, HttpServletResponse response)
  {
    try
    {
      // The headers are set before doRequest runs, so they are in place before any output commits
      // the response.
      response.setHeader(EXPIRES, "0");
      response.setHeader(CACHE_CONTROL, NO_CACHE);
      response.setHeader(PRAGMA, NO_CACHE);
      doRequest(request, response);
      // Runs only when doRequest completes without throwing.
      SessionController.updateSessionController(request);
    }
    catch (Exception e)
    {
      forwardToErrorPage(e, request, response);
    }
  }

  public void doPost(HttpServletRequest request, HttpServletResponse response)
  {
    doPreRequest(request, response);
  }

  /**
   * Does nothing here; subclasses override it, and anything they throw is sent to the error page.
   */
  public void doRequest(HttpServletRequest request, HttpServletResponse response) throws Exception
  {
  }

  /**
   * Returns all the request parameters in the servlet request
   * 
   * @param request
   *          The servlet request
   * @return A Hashtable containing all the parameters in the request. If a
   *         parameter has multiple values, the entry will be a String array,
   *         otherwise it will just be a String
   */
  protected final Hashtable getRequestParameters(HttpServletRequest request)
  {
    return ServletUtils.getRequestParameters(request);
  }

  public static Object getBean(String sBeanHomeName)
  {
    return getBean(sBeanHomeName, null);
  }

  public static Object getBean(String sBeanHomeName, Object[] aArguments)
  {
    Object objRemote = null;
    Class[] aArgumentClasses = null;
    // Parameter types come from the arguments' runtime classes, so create must declare exactly
    // those types; with no arguments the no-argument create is found.
    if (aArguments != null)
    {
      aArgumentClasses = new Class[aArguments.length];
      for (int i = 0; i < aArguments.length; i++)
        aArgumentClasses[i] = aArguments[i].getClass();
    }
    try
    {
      // Each call builds a new JNDI context from empty properties.
      InitialContext context = new InitialContext(new Properties());

      Object objHome = context.lookup(sBeanHomeName);
      Method mtdCreate = objHome.getClass().getMethod("create", aArgumentClasses);

      objRemote = mtdCreate.invoke(objHome, aArguments);
    }
    catch (Exception e)
    {
      // On any failure the error is logged and null is returned.
      log.error("Error creating EJB " + sBeanHomeName, e);
    }
    return objRemote;
  }

  protected final void forwardTo(String sPage, HttpServletRequest request, HttpServletResponse response)
  {
    forwardTo(sPage, null, request, response);
  }

  protected final void forwardTo(String sPage, Object oJspArgs, HttpServletRequest request, HttpServletResponse response)
  {
    try
    {
      // The attribute is set only when arguments are supplied, so a null leaves any earlier value
      // of the attribute in place.
      if (oJspArgs != null)
      {
        request.setAttribute(JSP_ARGS, oJspArgs);
      }
      getServletContext().getRequestDispatcher(sPage).forward(request, response);
    }
    catch (Exception e)
    {
      forwardToErrorPage(e, request, response);
    }
  }

  protected final void forwardToErrorPage(Exception e, HttpServletRequest request, HttpServletResponse response)
  {
    log.error("Forwarding to error page", e);
    try
    {
      // Stored under the attribute name that JSP error pages read as the thrown exception.
      request.setAttribute("javax.servlet.jsp.jspException", e);
      getServletContext().getRequestDispatcher(getErrorPage()).forward(request, response);
    }
    catch (Exception e1)
    {
      log.error("Couldn't forward to error page - attempting redirect", e1);
      try
      {
        // A redirect needs the context path, e.g. /app plus /error.jsp gives /app/error.jsp; if
        // the redirect fails as well, the error is only logged.
        response.sendRedirect(request.getContextPath() + getErrorPage());
      }
      catch (IOException e2)
      {
        log.error("Couldn't redirect", e2);
      }
    }
  }

  public String getErrorPage()
  {
    if (sErrorPage == null)
    {
      // The first call caches either the configured page or /error.jsp, so later changes to the
      // configuration are not seen.
      String sConfigErrorPage = Config.getInstance().get(ERROR_PAGE_KEY);
      if (sConfigErrorPage == null)
        sErrorPage = DEFAULT_ERROR_PAGE;
      else
        sErrorPage = sConfigErrorPage;
    }
    return sErrorPage;
  }
  
  static Class superServletClass;

  static Class loadClass(String className)
  {
    try
    {
      return Class.forName(className);
    }
    catch (ClassNotFoundException e)
    {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }


}
