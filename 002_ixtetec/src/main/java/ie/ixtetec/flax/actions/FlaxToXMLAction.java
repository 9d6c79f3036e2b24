/*
 * Pipeline step that turns flat text into a DOM. It reads a FlaxMap and a flat string from the
 * execution context, parses them with FlatToXMLConvertor, and stores the resulting Document back
 * in the context.
 */
package ie.ixtetec.flax.actions;

import ie.ixtetec.flax.FlatToXMLConvertor;
import ie.ixtetec.flax.FlaxMap;
import ie.ixtetec.pipeline.ActionSupport;
import ie.ixtetec.pipeline.ExecutionContext;

import java.io.StringReader;

import org.w3c.dom.Document;

public class FlaxToXMLAction extends ActionSupport {

  /**
   * Each of these parameters names the context attribute to read or write; the constants are not
   * themselves attribute keys.
   */
  private static final String PARAM_FLAX_STRING = "flaxString";
  private static final String PARAM_DOM_OBJECT = "domObject";
  private static final String PARAM_FLAX_MAP = "flaxMap";


  public boolean doExecute() throws Exception {
    ExecutionContext cxt = getExecutionContext();
    FlaxMap map = (FlaxMap) cxt.getAttribute(getParameter(PARAM_FLAX_MAP));
    String flax = (String) cxt.getAttribute(getParameter(PARAM_FLAX_STRING));
    StringReader r = new StringReader(flax);

    Document dom = FlatToXMLConvertor.convertToXML(map, r);

    cxt.setAttribute(getParameter(PARAM_DOM_OBJECT), dom);
    return true;

  }
}
