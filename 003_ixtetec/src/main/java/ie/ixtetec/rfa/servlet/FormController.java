package ie.ixtetec.rfa.servlet;

import ie.ixtetec.logging.Log;

import java.io.InputStream;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Dispatches on the path info: "/start", "/end", or a configured path. A processor's ForwardDetail
 * then drives a forward.
 */
public class FormController extends SuperServlet
   {
   /**
   * Services a HTTP GET or POST request.
   * @throws Exception if there is an error processing the request.
   */
   public final void doRequest (
	   HttpServletRequest request, 
	   HttpServletResponse response) throws Exception
	   {
	   // At session level 2 no session controller is fetched and this stays null.
	   SessionController controller = null;
	   // 0 = authenticated session, 1 = unauthenticated session
	   if (config.getSessionLevel () == 0)
		   controller = SessionController.getSessionController (request);
	   // Passes false, which selects the unauthenticated variant of the lookup.
	   if (config.getSessionLevel () == 1)
		   controller = SessionController.getSessionController (request, false);
	   
	   String sPath = request.getPathInfo();
	   if (sPath == null)
		   throw new ServletException ("Path info must be specified after the servlet path");
	   
	   RequestProcessor processor = null;
	   // The path match is case-insensitive. "/start" additionally requires an "action" request
	   // parameter to pick the start processor.
	   if (sPath.equalsIgnoreCase ("/start"))
		   {
		   String sAction = request.getParameter (ACTION);
		   if (sAction == null)
			   throw new ServletException ("No start action specified");
		   if (log.isDebugEnabled ())
			   log.debug ("Attempting to resolve start processor for action <"+sAction+">");
		   processor = getActionProcessor (sAction);
		   }
	   else if (sPath.equalsIgnoreCase ("/end"))
		   {
		   processor = getEndProcessor ();
		   }
	   else
		   {
		   if (log.isDebugEnabled ())
			   log.debug ("Attempting to resolve processor for <"+sPath+">");
		   processor = getRequestProcessor (sPath);
		   }
	   
	   if (processor == null)
		   throw new ServletException ("Cannot resolve processor for <"+sPath+">");
	   
	   ForwardDetail forward = processor.process (request, response);
	   // A processor that has already written or redirected commits the response, and forwarding
	   // then would fail, so the forward is skipped.
	   if (!response.isCommitted ())
		   {
		   if (log.isDebugEnabled ())
			   log.debug ("Attempting to forward to <"+forward.getUrl ()+">");
		   
		   // Pass the dirty form and the config parameters on in the request
		   if (forward.getForm () != null)
			   request.setAttribute ("rfa.dirty-form", forward.getForm ());
		   // Uses the pluggable config on every forward, so that config has to be present.
		   request.setAttribute ("rfa.config-params", config.getPluggableConfig ().getParameters ());
		   
		   forwardTo (forward.getUrl (), forward.getArgs (), request, response);
		   }
	   else
		   {
		   if (log.isDebugEnabled ())
			   log.debug ("Response already committed");
		   }
	   }
         
   /**
    * Initialise the servlet. Read the configuration directives in.
    * @throws ServletException if there is an error in the configuration file.
    */
   
   public void init () throws ServletException
      {         
      try
         {
    	 // Optional. getErrorPage falls back to the superclass when this is absent.
    	 sError = getInitParameter (ERROR_PAGE);
    	 
         ConfigDigester reader = new ConfigDigester ();
         String sFormConfig = getInitParameter (FORM_CONFIG);
         if (sFormConfig != null)
            {
            // Loaded from the classpath: a leading "/" makes the path absolute, otherwise it is
            // resolved relative to this class's package.
            InputStream is = getClass ().getResourceAsStream (sFormConfig);
            if (is != null)
               config = reader.readConfig (is);
            else
               throw new ServletException ("Form Configuration file <"+sFormConfig+"> does not exist");
            }
         else
            throw new ServletException (FORM_CONFIG+" parameter must be set");

         // Optional at startup, but request handling reads the pluggable config, so deployments
         // need it in practice.
         String sPluggableFormConfig = getInitParameter (PLUGGABLE_FORM_CONFIG);
         if (sPluggableFormConfig != null)
            {
            InputStream is = getClass ().getResourceAsStream (sPluggableFormConfig);
            if (is != null)
				{
				PluggableFormConfig pluggableConfig = reader.readPluggableConfig (is);
				config.setPluggableConfig (pluggableConfig);
				}
            else
               throw new ServletException ("Pluggable Form Configuration file <"+sPluggableFormConfig+"> does not exist");
            }
         
         if (log.isInfoEnabled ())
        	 log.info ("FormController deployed as "+getServletName ());
         }
      catch (ServletException e)
         {
         // Rethrown as-is so its message is not wrapped a second time.
         throw e;
         }
      catch (Exception e)
         {
         log.error ("Error in configuration", e);
         throw new ServletException ("Configuration problem occured", e);
         }
      }
   
   /**
    * Get a RequestProcessor for the specified class name, placing an instance in the servlet context
    * as well for reuse.
    * @param sContextAttribute the name to attach the instance to in the servlet context.
    * @param sClass            the name of the class to use.
    */
   private RequestProcessor getRequestProcessor (String sContextAttribute, String sClass) throws ServletException
	   {
	   // One instance per context key is shared by all requests and threads, so processors must
	   // not keep per-request state.
	   RequestProcessor processor = (RequestProcessor)getServletContext ().getAttribute (sContextAttribute);
       if (processor == null)
           {
           try
	           {
	           processor = (RequestProcessor)Class.forName (sClass, true, getClass ().getClassLoader ()).newInstance ();
	           }
           catch (Exception e)
	           {
	           throw new ServletException ("Cannot load processor "+sClass, e);
	           }
           // The servlet reference is set before the processor is published in the context.
           processor.setServlet (this);
           getServletContext ().setAttribute (sContextAttribute, processor);
           }
	   return processor;
	   }
   
   /**
    * Get the end processor. An instance is loaded and put in the servlet
    * context if none exists.
    */
   public final RequestProcessor getEndProcessor () throws ServletException
	   {
	   String processorClass = config.getPluggableConfig ().getEndProcessor ();
	   // The key includes the class name, for example
	   // "ie.ixtetec.rfa.servlet.FormControllerendProcessor.a.B" for class a.B.
	   return getRequestProcessor (END_PROCESSOR_KEY+"."+processorClass, processorClass);
	   }
   
   /**
    * Get the request processor to use for this request.
    * @throws ServletException  if there is a problem finding the appropriate processor.
    */
   public final RequestProcessor getRequestProcessor (String sPath) throws ServletException
      {
      String processorClass = config.getRequestProcessor (sPath);  
      // Cached by class, not by path, so several paths mapped to one class share the same
      // instance.
      return getRequestProcessor (REQUEST_PROCESSOR_KEY+"."+processorClass, processorClass);
      }
   
   /**
    * Get the start processor to use for the specified action.
    * @throws ServletException  if there is a problem finding the appropriate processor.
    */
   public final RequestProcessor getActionProcessor (String sAction) throws ServletException
      {
      String processorClass = config.getPluggableConfig ().getStartProcessor (sAction);
      return getRequestProcessor (START_PROCESSOR_KEY+"."+processorClass, processorClass);
      }
   
   /**
    * Get a List of the Validator objects to use when processing the specified form.
    * An empty list is used if no validator is configured
    * @param sForm the class name of the form class.
    * @throws ServletException if one of the validators cannot be instantiated.
    */
   public final List getValidators (String sForm) throws ServletException
	   {
	   // Cached per form class name. An empty list is also cached, so a form without validators is
	   // looked up only once.
	   List validators = (List)getServletContext ().getAttribute (VALIDATORS_KEY+"."+sForm);
       if (validators == null)
           {
           ValidationConfig validationConfig = config.getPluggableConfig ().getValidationConfig (sForm);
           validators = new Vector ();
           if (validationConfig != null)
	           {
	      	   Iterator iter = validationConfig.getValidators ().iterator ();
	      	   while (iter.hasNext ())
	      		   {
	      		   String sClass = (String)iter.next ();
	      		   try
					   {
					   // If any validator fails to load, nothing is cached and the next call
					   // retries the whole list.
					   validators.add (Class.forName (sClass, true, getClass ().getClassLoader ()).newInstance ());
					   }
		         catch (Exception e)
		        	 {
			         throw new ServletException ("Cannot load validator "+sClass+" for form <"+sForm+">", e);
		        	 }		        	 
	      		   }
	           }
          
           getServletContext ().setAttribute (VALIDATORS_KEY+"."+sForm, validators);
           }
	   return validators;
	   }

   /**
    * Get the underlying Transaction associated with this request.
    * @param request the current HttpServletRequest.
    * @throws SessionTimeoutException if the session controller cannot be obtained.
    */
   public final FormTransaction getFormTransaction (HttpServletRequest request) throws SessionTimeoutException
      {
      // Always uses the authenticated lookup, whatever the configured session level.
      SessionController controller = SessionController.getSessionController (request);
      FormTransaction transaction = (FormTransaction)controller.getTransaction ();      
      return transaction;
      }
   
   public String getErrorPage ()
   	   {
	   if (sError == null)
		   return super.getErrorPage ();
	   return sError;
   	   }
   
   // Initialisation keys
   public static final String FORM_CONFIG = "form-config";
   
   private static final String PLUGGABLE_FORM_CONFIG = "pluggable-form-config";
   private static final String ERROR_PAGE = "error-page";
   
   // Static keys
   private static final String KEY_PREFIX = FormController.class.getName ();
   /**
    * KEY_PREFIX has no separator, so this becomes
    * "ie.ixtetec.rfa.servlet.FormControllerrequestProcessor".
    */
   private static final String REQUEST_PROCESSOR_KEY = KEY_PREFIX+"requestProcessor";
   private static final String VALIDATORS_KEY = KEY_PREFIX+"validators";
   private static final String START_PROCESSOR_KEY = KEY_PREFIX+"startProcessor";
   private static final String END_PROCESSOR_KEY = KEY_PREFIX+"endProcessor";
   private static final String ACTION = "action";
      
   private FormConfig config;
   private static Log log = Log.getLog (FormController.class); 
   private String sError;
}
