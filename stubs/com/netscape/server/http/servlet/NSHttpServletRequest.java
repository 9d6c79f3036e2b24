// Stand-in for the Netscape web server's servlet request (com.netscape.server.http.servlet),
// which ros.utils.ProxyServlet casts its request to. The host puts the CGI variables it knows
// (CLIENT_CERT) as request attributes of the wrapped request.
package com.netscape.server.http.servlet;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletRequestWrapper;

public class NSHttpServletRequest extends HttpServletRequestWrapper
{
    public NSHttpServletRequest(HttpServletRequest request)
    {
        super(request);
    }

    public String getCgiVariable(String name)
    {
        return (String) getAttribute(name);
    }
}
