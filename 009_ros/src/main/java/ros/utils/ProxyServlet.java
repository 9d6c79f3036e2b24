/*
 * Relays each GET and POST to a backend server whose host and port come from init parameters.
 * Cookieless requests reach only a fixed list of public paths, gif files and /acl/ paths; any
 * other cookieless request is given the backend's index.jsp instead. process picks the target URL
 * and copies the client certificate, first cookie, user agent and any POST body onto an
 * HttpURLConnection. It then copies the status, content type, caching headers and body back to the
 * client. An Expires string recomputed daily is shared by all requests, and any failure is logged
 * and turned into a redirect or an offline page.
 */
package ros.utils;

import com.netscape.server.http.servlet.NSHttpServletRequest;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.Reader;
import java.io.StringReader;
import java.io.StringWriter;
import java.io.Writer;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.servlet.ServletException;
import javax.servlet.ServletOutputStream;
import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class ProxyServlet extends HttpServlet {

    /**
     * Chunk size, in chars or bytes, for both transfer methods; the two cut-offs below are
     * multiples of it, 10240 and 102400.
     */
    private static final int BUFFER_SIZE = 1024;
    /**
     * POST bodies whose Content-Length exceeds this many bytes are buffered in memory before being
     * sent upstream; smaller ones are streamed.
     */
    private static final int POST_CUTOFF_SIZE = 10 * BUFFER_SIZE;   //10k
    /**
     * Character cap on a large POST body when the request carried no cookies; requests with
     * cookies are capped at their declared length instead.
     */
    private static final int TEST_FILE_CUT_OFF = 100 * BUFFER_SIZE; //100k

    /**
     * Value of the offlineURL init parameter; when it is null, the error path prints
     * SYSTEM_OFFLINE directly.
     */
    private String offlineURI;
    
    /**
     * Written by the error path only when the failing request was /error.jsp itself and no offline
     * URI is set.
     */
    private final String SYSTEM_OFFLINE = "<html><head><title>Offline</title></head>\n" +
                "<body><h1>ROS System Offline</h1>\n" +
                "<p>The Revenue On-Line Service is temporarily unavailable. Please try again later. Thank you.</p>\n" +
                "<p>If you wish you may contact the  Revenue On-Line Service information desk at 0000 000000 " +
                "open from 8.00am to 6.30pm Monday to Friday incl.</p>" +
                "</body></html>";
    
    // the expiry date is recomputed once a day
    private long lExpires; // time after which the expiry date is recomputed
    private String sExpires; // short date string for header
    
    /**
     * Runs once before any request, so lExpires and sExpires are set before process first reads
     * them.
     */
    public void init() throws ServletException{
       
       offlineURI = getInitParameter("offlineURL");
       
       /**
        * These are computed here and stored at class level, 
        * because they are used by every request
        */
       recomputeExpires();
       
    }
    
    /**
     * Forward HTTP POST method
     * 
     * @param req an <code>HttpServletRequest</code> object that
     *     contains the request the client has made of the servlet
     *
     * @param res an <code>HttpServletResponse</code> object that
     *     contains the response the servlet sends to the client
     *
     * @exception IOException if an input or output error is 
     *     detected when the servlet handles the POST request
     *
     * @exception ServletException if the request for the POST
     *     could not be handled
     */          
    public void doPost(HttpServletRequest req, HttpServletResponse res)
                   throws ServletException, IOException {

      // Both verbs share process; the flag enables request output and forwarding of the body.
      process(req, res, true);
  }

    /**
     * Forward HTTP GET method
     * 
     * @param req an <code>HttpServletRequest</code> object that
     *     contains the request the client has made of the servlet
     *
     * @param res an <code>HttpServletResponse</code> object that
     *     contains the response the servlet sends to the client
     *
     * @exception IOException if an input or output error is 
     *     detected when the servlet handles the GET request
     *
     * @exception ServletException if the request for the GET
     *     could not be handled
     *
     *  */          
    public void doGet(HttpServletRequest req, HttpServletResponse res)
                     throws ServletException, IOException {   
                                          
        process(req, res, false);
    }

    /** 
     * Returns servlet info string.
     */
    public String getServletInfo() {
        return "ROS ProxyServlet";
    }

    private void process(HttpServletRequest req, HttpServletResponse res, boolean post) {
        OutputStreamWriter uout = null;
        InputStream binin = null;
        BufferedReader in = null;
        Writer out = null;
        ServletOutputStream binout = null;
        String requestURI = null;
        String urlString = null;
        String filename = null;
        String extension = null;
        // Starts true, so a cookieless request goes to the login page unless one of the rules
        // below clears it.
        boolean redirect = true;
        // Set for /AuthenticationServlet or any request with cookies; it controls the Set-Cookie
        // relay and the cap on large POST bodies.
        boolean bPassCookie = false;
        boolean bIsText = false;
        int iContentSize = 0;
        
        try {
            Cookie[] cookie = req.getCookies();
            if (cookie == null) cookie = new Cookie[0]; // getCookies() gives null when there are none
            requestURI = req.getRequestURI(); // "/initial/index.jsp"

            // Get the filename and extension

            int lastDot = requestURI.lastIndexOf(".");
            int lastSlash = requestURI.lastIndexOf("/");

            // Example: "/initial/index.jsp" gives lastSlash 8 and lastDot 14, so the extension is
            // "jsp" and the filename "index"; "/P35LUpload/test" has no dot and gives extension ""
            // and filename "test".
            if (lastDot==-1) {
               extension="";
               filename = requestURI.substring(lastSlash+1);
            }
            else {
               extension = requestURI.substring(lastDot+1);
               filename = requestURI.substring(lastSlash+1,lastDot);
            }
            
            // Without cookies a request passes only if it matches the rules below; with any cookie
            // everything passes, and the backend's Set-Cookie is relayed back.
            if (cookie.length==0) { // No cookies - check this is OK
               // This is the only cookieless path that also gets the backend's Set-Cookie copied
               // to the client, so the backend can set a cookie on a client that has none.
               if (requestURI.compareToIgnoreCase("/AuthenticationServlet")==0) {
                  redirect = false;
                  bPassCookie = true;
               }
               else if(requestURI.compareToIgnoreCase("/loginApplet.html")==0 
                       || requestURI.compareToIgnoreCase("/LoginAppletInstall.html")==0
                       || requestURI.compareToIgnoreCase("/ErrorHandling")==0
                       || requestURI.compareToIgnoreCase("/CertificateRequest")==0
                       || requestURI.compareToIgnoreCase("/ProcessRequest")==0
                       || requestURI.compareToIgnoreCase("/FinaliseRequest")==0
                       || requestURI.compareToIgnoreCase("/ChangePassword")==0
                       || requestURI.compareToIgnoreCase("/falsebanner.html")==0
                       || requestURI.compareToIgnoreCase("/pubheader.htm")==0
                       || requestURI.compareToIgnoreCase("/newsbanner.html")==0
                       || requestURI.compareToIgnoreCase("/footer.html")==0
                       || requestURI.compareToIgnoreCase("/loginHelp.html")==0
                       || requestURI.compareToIgnoreCase("/whatsNewInROS.html")==0
                       || requestURI.compareToIgnoreCase("/index.jsp")==0
                       || requestURI.compareToIgnoreCase("/Authenticate.cab")==0
                       || requestURI.compareToIgnoreCase("/applets/Request.cab")==0
                       || requestURI.compareToIgnoreCase("/applets/TestInstall.jar")==0
                       || requestURI.compareToIgnoreCase("/applets/RequestInstall.jar")==0
                       || requestURI.compareToIgnoreCase("/applets/RequestInstallMac.jar")==0
                       || requestURI.compareToIgnoreCase("/applets/AuthenticateInstall.jar")==0
                       || requestURI.compareToIgnoreCase("/applets/Authenticate.cab")==0
                       || requestURI.compareToIgnoreCase("/applets/AuthenticateInstallMac.jar")==0
                       || requestURI.compareToIgnoreCase("/applets/jcryptoinstall.html")==0
                       || requestURI.compareToIgnoreCase("/applets/JCryptoInstall.class")==0 
                       || requestURI.compareToIgnoreCase("/applets/JCryptoInstall$ActionListenerHome.class")==0 
                       || requestURI.compareToIgnoreCase("/applets/jcrypto.jar")==0 
                       || requestURI.compareToIgnoreCase("/applets/jcrypto.cab")==0 
                       || requestURI.compareToIgnoreCase("/applets/jcryptoMac.jar")==0 
                       || requestURI.compareToIgnoreCase("/applets/JCryptoCheckerMac.jar")==0 
                       || requestURI.compareToIgnoreCase("/applets/JCryptoInstallerMac.jar")==0 
                       || requestURI.compareToIgnoreCase("/applets/images/background.jpg")==0
                       || requestURI.compareToIgnoreCase("/misc/nc_faq.html")==0
                       || requestURI.compareToIgnoreCase("/misc/nc_help.html")==0                      
                       || requestURI.compareToIgnoreCase("/demo/vat3/nc_demo.html")==0
                       || requestURI.compareToIgnoreCase("/installer.jsp")==0
                       || requestURI.compareToIgnoreCase("/refresher.jsp")==0
                       || requestURI.compareToIgnoreCase("/checker.jsp")==0
                       || requestURI.compareToIgnoreCase("/error.jsp")==0
                       || requestURI.compareToIgnoreCase("/certrollover/error.jsp")==0
                       || requestURI.compareToIgnoreCase("/declinedexit.jsp")==0
                       || requestURI.compareToIgnoreCase("/app/p45offline/launcher/Available.lst")==0
                       || requestURI.compareToIgnoreCase("/app/p45offline/launcher/available/P45.jar")==0
                       || requestURI.compareToIgnoreCase("/offline/test.jsp")==0
                       || requestURI.compareToIgnoreCase("/offline/upload.jsp")==0
                       || requestURI.compareToIgnoreCase("/offline/summary.jsp")==0
                       || requestURI.compareToIgnoreCase("/offline/fileformat.jsp")==0
                       || requestURI.compareToIgnoreCase("/P35LUpload/test")==0
                       || requestURI.compareToIgnoreCase("/P35LUpload/testfile")==0
                       || requestURI.compareToIgnoreCase("/P35LUpload/testresults")==0
                       || requestURI.compareToIgnoreCase("/Ct1Upload/test")==0
                       || requestURI.compareToIgnoreCase("/Ct1Upload/testfile")==0
                       || requestURI.compareToIgnoreCase("/Ct1Upload/testresults")==0
                       || requestURI.compareToIgnoreCase("/Form11Upload/test")==0
                       || requestURI.compareToIgnoreCase("/Form11Upload/testfile")==0                       
                       || requestURI.compareToIgnoreCase("/Form11Upload/testresults")==0                       
                       || requestURI.compareToIgnoreCase("/style1.css")==0                       
                       || requestURI.substring(requestURI.lastIndexOf(".")+1).compareToIgnoreCase("gif")==0 ) {
                  // The path comparisons are exact and case-insensitive; the final test admits any
                  // URI whose text after the last dot is gif, e.g. "/img/logo.GIF".
                  redirect = false;
               }
               else if (requestURI.length()>=5 && requestURI.substring(0,5).compareToIgnoreCase("/acl/")==0) {
                  // The length check keeps substring(0,5) from throwing on paths shorter than five
                  // characters, such as "/a".
                  redirect = false;
               }
            }
            else {
               redirect = false;
               bPassCookie = true;
               // Only the first cookie's name is logged, and further down only that cookie is
               // forwarded.
               log("There are cookies! ["+cookie[0].getName()+"] request ["+requestURI +"]");
            }
            
            // Allowed PDF requests go to PDFCheckServlet with the file name, minus its extension,
            // as the raw query, e.g. /docs/form.pdf becomes ?form; redirected PDFs take the
            // index.jsp branch instead.
            if (!redirect && (extension.trim().toUpperCase()).equals("PDF")){
               log("PDF File [" + requestURI + "]");
               urlString = "http://"+getInitParameter("serverAddress")+":"+getInitParameter("serverPort")+"/PDFCheckServlet?" + filename;
            }
            else if (redirect) {
               log("Requesting page [" + requestURI + "] - Redirecting to login page");
               /* If it is a ROS component and there is no cookie then redirect to login page */
               urlString = "http://"+getInitParameter("serverAddress")+":"+getInitParameter("serverPort")+"/index.jsp";
            }
            else{
               log("Public page [" + requestURI + "]");
               // The original query string is appended unchanged; a POST body is sent separately
               // below.
               urlString = "http://"+getInitParameter("serverAddress")+":"+getInitParameter("serverPort")+requestURI + (req.getQueryString() == null ? "" : "?" + req.getQueryString());
            }

            URL url = new URL(urlString);
            HttpURLConnection uc = (HttpURLConnection)url.openConnection();           
            // Output must be enabled before getOutputStream is called for the POST body; GET
            // requests never open it.
            if (post) uc.setDoOutput(true);
            uc.setDoInput(true);
            uc.setUseCaches(false);
            // This static setter changes the default for the whole JVM; 3xx replies are handled
            // below by sending the client a redirect.
            HttpURLConnection.setFollowRedirects(false);
            
            // Pass the client certificate on as a single line
            String sCert = ((NSHttpServletRequest)req).getCgiVariable("CLIENT_CERT");
            // The cast ties this servlet to the Netscape request type; on any other request class
            // it throws and the catch block takes over. Joining the lines without separators lets
            // the certificate text fit into one header value.
            if(sCert != null) {
              BufferedReader br = new BufferedReader(new StringReader(sCert));
              String s = br.readLine();
              StringBuffer sCertOut = new StringBuffer();
  
              while(s != null) {
                 sCertOut.append(s);
                 s = br.readLine();
              }
              uc.setRequestProperty("ClientCertificate", sCertOut.toString());
            }
            if (cookie.length>0){
               // Only cookie[0] is sent upstream, as a single name=value Cookie header.
               uc.setRequestProperty("Cookie",cookie[0].getName() + "=" + cookie[0].getValue());
            }

            String agType = req.getHeader("User-Agent");
            uc.setRequestProperty("User-Agent",agType);
           
            if (post) { 
               // getContentLength returns -1 when the length is unknown, and the transfer methods
               // treat -1 as no limit.
               iContentSize = req.getContentLength();
               // Example: a 50000-byte upload exceeds 10240 and is read into memory first; without
               // cookies the copy stops near TEST_FILE_CUT_OFF characters, with cookies near the
               // declared size.
               if (iContentSize>POST_CUTOFF_SIZE) {
                  //Read this stuff into a stream and allocate it all - that way
                  //there is at least a valid no. for the content length
                  ByteArrayOutputStream baos = new ByteArrayOutputStream(req.getContentLength()+12);
                  if (!bPassCookie) transfer(req.getReader(), new OutputStreamWriter(baos), TEST_FILE_CUT_OFF);
                  else              transfer(req.getReader(), new OutputStreamWriter(baos), iContentSize);
                  // transfer flushed the OutputStreamWriter, so its encoded bytes are already in
                  // baos when writeTo sends them upstream.
                  baos.writeTo(uc.getOutputStream());
               }
               else {
                  in = req.getReader();
                  uout = new OutputStreamWriter(uc.getOutputStream());
                  // Small bodies are streamed straight from the request reader to the connection,
                  // encoded with the platform default charset.
                  transfer(in, uout, iContentSize);
               }
           }

            // connect has no effect when writing the POST body has already opened the connection;
            // the header and status reads below depend on an open connection.
            uc.connect();
            
            String cookieHeader;
            // Set-Cookie is copied only when bPassCookie is set; getHeaderField returns just the
            // last value if the backend sent several.
            if ((bPassCookie) && ((cookieHeader=uc.getHeaderField("Set-Cookie"))!=null)) {
               res.setHeader("Set-Cookie", cookieHeader);
            }
            
            String contentType;
            if ((contentType=uc.getContentType()) != null){ 
               res.setContentType(contentType);
               if (contentType.startsWith("text")){
                  bIsText = true;
               }
            }
            
            // JSP pages and extensionless paths are marked uncacheable; everything else gets the
            // shared Expires date.
            if ((extension.trim().toUpperCase()).equals("JSP") || (extension.trim().equals(""))) {
               log("Setting expires/nocache header on "+requestURI);
               res.setHeader("Expires", "0"); 
               res.setHeader("Cache-Control", "no-cache"); 
               res.setHeader("Pragma","no-cache");
            }
            else {
               // Refreshes the shared date once the day-long window has passed, so the header date
               // lags by at most a day.
               if (System.currentTimeMillis()>this.lExpires)
                   this.recomputeExpires();
               res.setHeader("Expires",this.sExpires); 
            }

            int rc = uc.getResponseCode();
            // Dividing by 100 groups codes by class, e.g. 204 becomes 2 and 302 becomes 3.
            switch (rc / 100) {
                case 1 :
                case 2 :
                    if (bIsText){
                       InputStreamReader uin = new InputStreamReader(uc.getInputStream());
                       out = res.getWriter();
                       // The backend's content length bounds the copy; it is -1 when the backend
                       // sends none, which transfer treats as unlimited.
                       transfer(uin, out, uc.getContentLength());
                       uin.close();
                       out.close();
                    }
                    else {
                       binin = uc.getInputStream();
                       binout = res.getOutputStream();
                       transfer(binin, binout, uc.getContentLength());
                       binin.close();
                       binout.close();
                    }
                    break;
                case 3 :
                    String loc = uc.getHeaderField("Location");
                    res.sendRedirect(loc.substring(loc.indexOf("/", 8)));
                    break;
                default :
                    // 4xx, 5xx and any other class are relayed as an error carrying the backend's
                    // code and reason phrase.
                    res.sendError(uc.getResponseCode(), uc.getResponseMessage());
            }
            uc.disconnect();
        } 
        catch (Throwable t) {

            StringWriter sw = new StringWriter();
            t.printStackTrace(new PrintWriter(sw));
            // The stack trace is logged with the request path, which is null if the failure
            // happened before getRequestURI returned.
            log(requestURI + " " +sw.toString());

            try {
                // The redirect to /error.jsp is skipped when /error.jsp itself failed, which
                // prevents a redirect loop; the offline URI or the inline page is used instead.
                if (requestURI!=null && requestURI.compareToIgnoreCase("/error.jsp")!=0)
                   res.sendRedirect("/error.jsp");
                else if (this.offlineURI != null) {
                   res.sendRedirect(this.offlineURI);
                }
                else {                
                   res.getWriter().print(SYSTEM_OFFLINE);
                }
            } 
            catch (Exception e) {
                // sendRedirect and getWriter can themselves throw, for example once the response
                // is committed; a plain 500 is the last resort, and if that also fails the error
                // is ignored.
                try {
                    res.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
                } 
                catch (Exception ee) {
                    // nothing to do
                }
            }
        }
    }

    /**
     * Transfer data, stopping once more than iSize characters have been read
     * (no limit if iSize is -1).
     * @param in immutable Reader
     * @param out immutable Writer
     */
    private void transfer(Reader in, Writer out, int iSize) throws Throwable {
        char[] buffer = new char[BUFFER_SIZE];
        int read = in.read(buffer, 0, BUFFER_SIZE);
        int iTotal = 0;
        // iTotal counts only the reads after the first, and the check runs before each write. With
        // iSize 2048 and full 1024-char reads, three chunks are written before the fourth read
        // makes iTotal 3072 and ends the loop. The iTotal == 0 clause always lets the first chunk
        // through, even when iSize is 0.
        while (read != -1 && (iTotal <= iSize || (iTotal == 0 || iSize == -1))) {
            out.write(buffer, 0, read);
            read = in.read(buffer, 0, BUFFER_SIZE);
            iTotal += read;
        }
        // In the buffered POST path, flushing pushes the writer's encoded bytes into the byte
        // array before writeTo runs.
        out.flush();
    }

    /**
     * Transfer data, stopping once more than iSize bytes have been read
     * (no limit if iSize is -1).
     * @param is immutable InputStream
     * @param os immutable OutputStream
     */
    private void transfer(InputStream is, OutputStream os, int iSize) throws Throwable {
       byte[] buffer = new byte[BUFFER_SIZE];
       int read = is.read(buffer, 0, BUFFER_SIZE);
       int iTotal = 0;
       // Same stopping rule as the character version, measured in bytes.
       while (read != -1 && (iTotal <= iSize || (iTotal == 0 || iSize == -1))) {
           os.write(buffer, 0, read);
           read = is.read(buffer, 0, BUFFER_SIZE);
           iTotal += read;
       }

       // if there is still some stuff left - read it and throw it away.
       while (read != -1) {
          read = is.read(buffer, 0, BUFFER_SIZE);
       }
       // Flushing pushes the last bytes to the servlet output before the caller closes it.
       os.flush();
    }
    
    private void recomputeExpires() {
        // The next refresh is 1000*3600*24 = 86,400,000 ms from now; the header date adds 29 more
        // days, 30 days from now in all, and that product needs the long literals to avoid
        // overflowing int.
        this.lExpires = System.currentTimeMillis() + 1000l*3600*24L; // recompute again after 1 day
        
        // The kk pattern prints hours 1 to 24; the JVM's default locale and time zone decide the
        // day and month names and the zone.
        SimpleDateFormat frmtDate = new SimpleDateFormat("EEE, dd MMM yyyy kk:mm:ss zzz");
        
        // header expiry date is 29 days after the recompute time
        this.sExpires = frmtDate.format(new Date(this.lExpires+1000l*3600*24L*29L)); 
    }
}
