Error: <%= ((Exception) request.getAttribute("javax.servlet.jsp.jspException")).getMessage() %>
