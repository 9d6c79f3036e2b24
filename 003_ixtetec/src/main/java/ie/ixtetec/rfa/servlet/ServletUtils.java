/*
 * Static helper that copies request parameters into a Hashtable, storing a single value as a
 * String and several values as a String[].
 */
package ie.ixtetec.rfa.servlet;

import java.util.Enumeration;
import java.util.Hashtable;

import javax.servlet.http.HttpServletRequest;

public final class ServletUtils
{

  private ServletUtils()
  {
  }

  public static Hashtable getRequestParameters(HttpServletRequest request)
  {
    Hashtable ht = new Hashtable();
    Object next = null;
    for (Enumeration e = request.getParameterNames(); e.hasMoreElements();)
    {
      next = e.nextElement();
      String sNext = (String) next;
      String[] aNext = request.getParameterValues(sNext);
      // Example: a=1&b=2&b=3 gives a -> "1" and b -> {"2","3"}; a name with no value array is left
      // out.
      if (aNext != null)
        ht.put(sNext, ((aNext.length == 1) ? aNext[0] : aNext));
    }
    return ht;
  }

}
