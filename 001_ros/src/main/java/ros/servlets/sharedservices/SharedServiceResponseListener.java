package ros.servlets.sharedservices;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * <p>SharedServiceResponseListener: this is an interface
 * used to listen to what needs to be done with a response to a particular shared service.
 * </p>
 */
public interface SharedServiceResponseListener {

  /**
   *lister implementation has to handle the response as filtered by the servlet which acts
   * a facade for the shared services
   */
  void handleResponse(HttpServletRequest request, HttpServletResponse response) throws IOException, ServletException;

}
