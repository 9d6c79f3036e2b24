/*
 * A processor's result: the URL to forward to, plus either a form to re-render or arbitrary
 * arguments. No constructor sets both.
 */
package ie.ixtetec.rfa.servlet;

import ie.ixtetec.rfa.Form;

/**
 * Represents detail that is required to perform a forward.
 */
public class ForwardDetail
	{
	public ForwardDetail (String sUrl)
		{
		// A null argument selects the more specific (String, Form) constructor, so args stays
		// null.
		this (sUrl, null);
		}
	
	public ForwardDetail (String sUrl, Form form)
		{
		this.sUrl = sUrl;
		this.form = form;
		}

	public ForwardDetail (String sUrl, Object args)
		{
		this.sUrl = sUrl;
		this.args = args;
		}
		
	public final Object getArgs ()
		{
		return args;
		}
	
	public final String getUrl ()
		{
		return sUrl;
		}
	
	public final Form getForm ()
		{
		return form;
		}
	
	private String sUrl;
	private Object args;
	private Form form;
	}
