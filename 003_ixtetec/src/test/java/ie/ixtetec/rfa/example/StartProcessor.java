package ie.ixtetec.rfa.example;

import ie.ixtetec.rfa.servlet.ForwardDetail;
import ie.ixtetec.rfa.servlet.RequestProcessor;
import ie.ixtetec.rfa.servlet.SessionController;
import ros.services.data.User;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/** Start action "register": puts a SessionController in the session and shows the empty form. */
public class StartProcessor extends RequestProcessor
	{
	public ForwardDetail process (HttpServletRequest request, HttpServletResponse response)
		{
		SessionController.putSessionController (request, new SessionController (new User ()));
		return new ForwardDetail ("/form/show");
		}
	}
