<%@ page isErrorPage="true" %>Error: <%= exception.getMessage() %>
