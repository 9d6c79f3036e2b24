<%@ taglib prefix="rfa" uri="/META-INF/rfa.tld" %>
<rfa:page title="title" bundle="msg" stylesheet="example.css" argsClass="ie.ixtetec.rfa.example.RegisterArgs">
<rfa:bundle name="ie.ixtetec.rfa.example.messages" alias="msg"/>
<rfa:messageParameter parameter="PAYE"/>
<rfa:meta name="robots" content="noindex"/>
<rfa:javascript>function check() { return true; }</rfa:javascript>
<rfa:error.define args="form">
  <rfa:error.message code="ERROR_REQUIRED" field="ID_ENTITY" bundle="msg" key="required"/>
  <rfa:error.message code="ERROR_NOT_VALID">That is not a valid PPS number</rfa:error.message>
</rfa:error.define>
<form method="post" action="<%= request.getContextPath() %>/form/register" onSubmit="return check()">
<rfa:text bundle="msg" key="prompt"/>: <input name="idEntity">
<rfa:error.display field="ID_ENTITY"/>
<rfa:select name="type" map="<%= args.accountTypes %>" order="alpha-ascend" cssClass="choice"/>
<input type="submit">
</form>
</rfa:page>
