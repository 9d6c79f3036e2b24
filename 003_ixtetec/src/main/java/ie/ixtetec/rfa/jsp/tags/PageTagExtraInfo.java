/*
 * Declares to the JSP translator the two scripting variables PageTag exposes: the args object
 * under the argsvar name, and "user". Both are NESTED, so they are visible only inside the tag
 * body.
 */
package ie.ixtetec.rfa.jsp.tags;

import ie.ixtetec.service.data.User;

import javax.servlet.jsp.tagext.TagData;
import javax.servlet.jsp.tagext.TagExtraInfo;
import javax.servlet.jsp.tagext.VariableInfo;

public class PageTagExtraInfo
    extends TagExtraInfo
{
    public PageTagExtraInfo() 
    {
    }

    public VariableInfo[] getVariableInfo(TagData data) 
    {
        String sVar = data.getAttributeString("argsvar");
        String sClass = data.getAttributeString("argsClass");
        // The defaults match PageTag's initial variable name.
        if ( sVar == null )
        {
            sVar = "args";
        }
        if ( sClass == null )
        {
            sClass = "Object";
        }
        return new VariableInfo[] 
        { 
            new VariableInfo(sVar, sClass, true, VariableInfo.NESTED),
            new VariableInfo("user", User.class.getName(), true, VariableInfo.NESTED)
        };
    }
}
