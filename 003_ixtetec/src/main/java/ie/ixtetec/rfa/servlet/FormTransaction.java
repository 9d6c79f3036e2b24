/*
 * Public per-flow state: a read-only flag, the pages and names before and after the form, the form
 * itself, and an opaque page detail behind accessors.
 */
package ie.ixtetec.rfa.servlet;

import ie.ixtetec.rfa.Form;

/**
 * A generic FormTransction
 */
public class FormTransaction implements Transaction
   {
	public boolean isReadOnly;
    public String sPreFormPage;
    public String sPreFormPageName;
    public String sPostFormPage;
    public String sPostFormPageName;
    
    
    public Form form;
    
    private Object pageDetail;
    
	public Object getPageDetail() 
    {
    	return pageDetail;
    }
    
    public void setPageDetail( Object pageDetail ){
    	this.pageDetail = pageDetail;
    }
   }
