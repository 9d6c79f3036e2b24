/*
 * Renders a complete HTML page around a JSP body. The tag buffers its body, then writes the
 * doctype, a head section and a body wrapper to the enclosing writer. The head holds the title, an
 * optional refresh, a stylesheet link, a script block and extra header lines. While the body runs,
 * nested tags feed script fragments, header lines and title parameters through addJavaScript,
 * addHeader and addParameter. The call order is doStartTag (clears what was collected), then
 * doInitBody (sets no-cache headers and the page attributes), then doAfterBody (resolves the title
 * and writes all output). Subclasses change the output through the isShow flags and the empty
 * write and setScriptingVars hooks.
 */
package ie.ixtetec.rfa.jsp.tags;

import ie.ixtetec.logging.Log;
import ie.ixtetec.rfa.jsp.args.BaseArgs;
import ie.ixtetec.rfa.servlet.SessionController;
import ie.ixtetec.service.data.User;

import java.io.PrintWriter;
import java.text.MessageFormat;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspException;

public class PageTag
    extends ExtendedBodyTagSupport
    implements MessageParameterTag.ParameterAccepter
{

    private static final Log log = Log.getLog( PageTag.class );

    /**
     * Holds the title text, or a bundle key when sBundle is set; doAfterBody overwrites it with
     * the resolved and formatted text.
     */
    protected   String  sTitle;
    protected   String  sFormTitle;
    protected   String  sStylesheet;
    /**
     * Name whose page attribute "bundle." + name gives the alias that is passed to
     * ResourceBundleAccessor.
     */
    protected   String  sBundle;

    protected   String  sOnLoad;
    protected   String  sOnUnload;
    protected   boolean bSession = true;
    protected   String  sRefresh;
    /**
     * Page attribute name that receives the request's args object; the default "args" matches the
     * default in PageTagExtraInfo.
     */
    protected   String  sArgsvar = "args";
    protected   String  sArgsClass = "";
    
    /**
     * Each entry is written with toString() inside the head script block, in insertion order; the
     * on-load handler, when used, is appended last.
     */
    protected Vector vJavaScript = new Vector();
    /**
     * Written line by line after the script block and before </HEAD>.
     */
    protected Vector vHeaders    = new Vector();

    /**
     * Copied from the request attribute "rfa.config-params" in doInitBody; stays null if that
     * attribute is absent.
     */
    private Map formConfigParams;

    /**
     * Stays null until the first addParameter call; a non-null list makes doAfterBody run the
     * title through MessageFormat.
     */
    protected List titleParameters;

    /**
     * Page attribute name under which doInitBody stores the on-load handler that doAfterBody reads
     * back.
     */
    public static final String ON_LOAD   = "on-load";

    public static final String ON_UNLOAD = "on-unload";

    public void setTitle( String sTitle )
    {
        this.sTitle = sTitle;
    }

    public void setStylesheet( String sStylesheet )
    {
        this.sStylesheet = sStylesheet;
    }

    public void setBundle( String sBundle )
    {
        this.sBundle = sBundle;
    }

    public void setOnLoad( String sOnLoad )
    {
        this.sOnLoad = sOnLoad;
    }

    public void setOnUnload ( String sOnUnload)
    {
        this.sOnUnload = sOnUnload;
    }

    public void setArgsvar( String sArgsvar )
    {
        this.sArgsvar = sArgsvar;
    }

    public void setArgsClass( String sArgsClass )
    {
        this.sArgsClass = sArgsClass;
    }

    /**
     * Controls whether the session's user is looked up and exposed
     * as the "user" page attribute.
     *
     * @param sSession      Anything but "false" enables it (enabled by default).
     */
    public void setSession( String sSession)
    {
        // The comparison ignores case, so "False" and "FALSE" also disable the lookup.
        bSession = !sSession.equalsIgnoreCase("false");
    }

    public void setRefresh( String sRefresh )
    {
        this.sRefresh = sRefresh;
    }

    public void addJavaScript( Object javascript )
    {
        vJavaScript.add( javascript );
    }

    public void addHeader( Object header )
    {
        vHeaders.add( header );
    }

    public void setFormTitle( String formTitle )
    {
        sFormTitle = formTitle;
    }

    // implementing MessageParameterTag.ParameterAccepter
    public void addParameter( Object oParameter )
    {
        // The list is created lazily, so null means no parameters were given and the title is used
        // as it stands.
        if ( titleParameters == null )
        {
            titleParameters = new Vector();
        }
        titleParameters.add( oParameter );
    }

    public int doStartTag() throws JspException
    {
        // A pooled tag is reused without release(), so what the last page added is dropped here
        vJavaScript.clear();
        vHeaders.clear();
        titleParameters = null;
        // EVAL_BODY_AGAIN has the same value as EVAL_BODY_BUFFERED, so the container buffers the
        // body and calls doInitBody.
        return EVAL_BODY_AGAIN;
    }

    public void doInitBody() throws JspException
    {
        try
        {
            log.debug( "bSession=" + bSession );

            // Register a fresh onLoad handler
            pageContext.setAttribute( ON_LOAD, new OnLoadHandler() );
            pageContext.setAttribute( ON_LOAD, new OnLoadHandler() );

            // Ensure that the 'user' attribute is current
            User user = null;
            // The session is consulted only when enabled; otherwise user stays null and no "user"
            // attribute is set.
            if ( bSession )
            {
                SessionController sc =
                    SessionController.getSessionController( (HttpServletRequest)pageContext.getRequest() );
                user = sc.getUser();
            }

            // Force this page not to be cached
            HttpServletResponse response = (HttpServletResponse)pageContext.getResponse();
            // The body is being buffered and this tag has written nothing yet, so these headers
            // can still be set here.
            response.setHeader( "Expires", "0" );
            response.setHeader( "Cache-Control", "no-cache" );
            response.setHeader( "Pragma", "no-cache" );

            if ( bSession )
            {
                pageContext.setAttribute( "user", user );
            }

            // Let the user do their scripting thing
            HttpServletRequest request = (HttpServletRequest)pageContext.getRequest();

            // This value is exposed to subclasses through getFormConfigParams.
            formConfigParams = (Map)request.getAttribute( "rfa.config-params" );

            // This hook runs after "user" and the config params are in place and before the args
            // variable is set.
            setScriptingVars();


            // We need an Args (a wrapper for request attributes)
            Object oArgs = pageContext.getRequest().getAttribute( "ie.ixtetec.servlet.SuperServlet.jspArgs" );

            // If the servlet supplied no args, the args variable is simply not set.
            if ( oArgs != null )
            {
                pageContext.setAttribute( sArgsvar, oArgs );
            }
        }
        catch ( Exception ex )
        {
            log.error( "Exception initialising body in PageTag", ex );
            // Only the message is carried into the JspException; the original exception goes to
            // the log.
            throw new JspException( ex.getMessage() );
        }

    }

    public int doAfterBody() throws JspException
    {
        try
        {
            // remember we are not yet in our output stream
            // with a bundle set, the title is a key resolved here

            if ( ( sBundle != null ) && ( sTitle != null ) )
            {
                Locale l = ( Locale ) pageContext.getAttribute( "bundle-locale" );

                // get the resource bundle alias,
                String sAlias = ( String ) pageContext.getAttribute( "bundle." + sBundle );
                if ( sAlias == null )
                {
                    throw new JspException( "Cannot find bundle alias " + sBundle );
                }

                // get the bundle
                sTitle = ( ResourceBundleAccessor.getResourceBundleAccessor( sAlias ) ).getString( sTitle, l );

                // The form title is translated only in this bundle case; otherwise it is left as
                // given.
                if ( sFormTitle != null )
                {
                    // A key missing from the bundle yields null from getString, and null is then
                    // stored here.
                    sFormTitle = ( ResourceBundleAccessor.getResourceBundleAccessor( sAlias ) ).getString( sFormTitle, l );
                }
            }

            // Is this a parametrized message? If so create a formatted
            // message
            if ( titleParameters != null )
            {
                // Args are added in titleParameters (in order) by
                // MessageParameterTag.
                sTitle = MessageFormat.format( sTitle, titleParameters.toArray() );
            }

            // OnLoad takes javascript, not a Javascript notation (call a function, for instance)
            OnLoadHandler onLoad = ( OnLoadHandler ) pageContext.getAttribute( "on-load" );
            if ( sOnLoad != null )
            {
                // The attribute's script is appended to whatever the shared handler already holds.
                onLoad.addJavaScript( sOnLoad );
            }
            if ( onLoad.isUsed() )
            {
                // The handler is added only when something used it, so it is printed after all
                // other fragments.
                addJavaScript( onLoad );
            }


            // if we get here we are ready to write to the parent's writer...

            // reset our output back to the parent
            setOut( getPreviousOut() );

            String stylesheet = sStylesheet;
            if ( stylesheet == null )
            {
                // The stylesheet path is relative to the context path; with "/app" the default
                // link becomes "/app/style1.css".
                stylesheet = "style1.css";
            }

            // The doctype language comes from the BaseArgs locale when there is one, e.g. French
            // gives "FR"; any other args type keeps "EN".
            String lang = "EN";

            Object oArgs = pageContext.getRequest().getAttribute( "ie.ixtetec.servlet.SuperServlet.jspArgs" );
            if ( oArgs != null )
            {
                if ( oArgs instanceof BaseArgs )
                {
                    BaseArgs baseArgs = (BaseArgs)oArgs;
                    Locale l = baseArgs.locale;
                    if ( l != null )
                    {
                        lang = l.getLanguage().toUpperCase();
                    }
                }
            }

            println( "<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.01 Transitional//"+lang+"\">" );

            // OK so now we write stuff...
            println( "<HTML>" );
            println( "<HEAD>" );
            print( "<TITLE>" );
            print( sTitle );
            println( "</TITLE>" );

            if ( sRefresh != null )
            {
                // The refresh value is inserted verbatim into CONTENT, e.g. "30" reloads the page
                // every 30 seconds.
                println( "<META HTTP-EQUIV='Refresh' CONTENT='" + sRefresh + "'>" );
            }

            println( "<LINK rel=\"stylesheet\" href=\"" + ( (HttpServletRequest)pageContext.getRequest() ).getContextPath() + "/" + stylesheet + "\">" );


            // Write out the supplied javacript

            println( "<SCRIPT LANGUAGE=\"Javascript\" type=\"text/javascript\">" );
            println( "<!--" );

            // Write out the basic JavaScript utility functions
            println( "\tfunction getAllFormElementInstances( elementName )" );
            println( "\t{" );
            println( "\t\tvar elements = new Array();" );
            println( "\t\telements = getFormElementInstances( elementName, document.forms );" );
            println( "\t\tif( document.layers ) {" );
            println( "\t\t\tfor( var i = 0; i < document.layers.length; i++ ) {" );
            println( "\t\t\t\tvar layerElements = getFormElementInstances( elementName, document.layers[i].document.forms );" );
            println( "\t\t\t\telements = elements.concat( layerElements );" );
            println( "\t\t\t}" );
            println( "\t\t}" );
            println( "\t\treturn elements;" );
            println( "\t}" );
            println();
            // Collects the element named elementName from each form, skipping hidden inputs; the
            // caller above merges in forms found in layers.
            println( "\tfunction getFormElementInstances( elementName, formArray )" );
            println( "\t{" );
            println( "\t\tvar elements = new Array();" );
            println( "\t\tif( formArray!= null) {" );
            println( "\t\t\tvar counter = 0;" );
            println( "\t\t\tfor( var i = 0; i < formArray.length; i++ ) {" );
            println( "\t\t\t\tvar item = formArray[i].elements[elementName];" );
            println( "\t\t\t\tif( item!= null && item.type!='hidden') {" );
            println( "\t\t\t\t\telements[counter] = item;" );
            println( "\t\t\t\t\tcounter++;" );
            println( "\t\t\t\t}" );
            println( "\t\t\t}" );
            println( "\t\t}" );
            println( "\t\treturn elements;" );
            println( "\t}" );
            println();

            Iterator iter = vJavaScript.iterator();
            while ( iter.hasNext() )
            {
                Object oJavaScript = iter.next();
                println( oJavaScript.toString() );
            }

            println();
            println( "//-->" );
            println( "</SCRIPT>" );

            iter = vHeaders.iterator();
            while ( iter.hasNext() )
            {
                Object header = iter.next();
                println( header.toString() );
            }

            println( "</HEAD>" );
            println();
            

            // -- BEGIN BODY --

            print( "<BODY BGCOLOR=\"#FFFFFF\"" );
            // onLoad is added only when the handler was used, and it calls the handler's generated
            // method instead of embedding the script.
            print( onLoad.isUsed() ? " onLoad=\""+onLoad.getMethodCall()+"\"" : "" );
            print( sOnUnload != null ? " onUnload=\""+sOnUnload+"\"" : "" );
            print( ">" );

            println( "<A NAME=\"TOP\"></A>" );

            if ( isShowHeader() )
            {
                // Output order is page header, form header, buffered body, then footer; each of
                // them is optional or empty by default.
                writeHeader( out );
            }

            writeFormHeader( out );
            // The buffered body goes straight to the enclosing writer, after the headers written
            // above.
            getBodyContent().writeOut( getPreviousOut() );

            println( "<BR><BR>" );

            if ( isShowFooter() )
            {
                writeFooter( out );
            }

            println( "</HTML>" );

            return SKIP_BODY;

        }
        catch ( JspException e )
        {
            // A JspException is rethrown as is; any other exception is reduced to its message.
            throw e;
        }
        catch ( Exception e )
        {
            throw new JspException( e.getMessage() );
        }
    }

    protected Map getFormConfigParams()
    {
        return formConfigParams;
    }


    /**
     * Returns false by default, so writeFooter is skipped unless a subclass returns true.
     */
    public boolean isShowFooter()
    {
        return false;
    }


    /**
     * Returns false by default, so writeHeader is skipped unless a subclass returns true.
     */
    public boolean isShowHeader()
    {
        return false;
    }


    protected void writeHeader( PrintWriter out ) throws Exception
    {
        // do nothing
    }


    protected void writeFormHeader( PrintWriter out ) throws Exception
    {
        // do nothing
    }


    protected void writeFooter( PrintWriter out ) throws Exception
    {
        // do nothing
    }


    /**
     * Called from doInitBody for subclasses to set page variables; it does nothing here.
     */
    protected void setScriptingVars() throws Exception
    {
        // do nothing
    }


    public void release()
    {
        super.release();
        // Parameters accumulate across addParameter calls; doStartTag also clears them, as a pooled
        // tag is reused without release().
        titleParameters = null;
    }
}
