Registered <%= request.getParameter("idEntity") %>
