/*
 * Pipeline step that turns a DOM into flat text held in memory. It reads a FlaxMap and a Document
 * from the context, converts them into a StringWriter, and stores the whole text as a string
 * attribute.
 */
package ie.ixtetec.flax.actions;

import ie.ixtetec.flax.FlaxMap;
import ie.ixtetec.flax.XMLToFlatConvertor;
import ie.ixtetec.pipeline.ActionSupport;
import ie.ixtetec.pipeline.ExecutionContext;

import java.io.PrintWriter;
import java.io.StringWriter;

import org.w3c.dom.Document;

public class XMLToFlaxAction extends ActionSupport {

  private static final String PARAM_DOM_OBJECT = "domObject";
  private static final String PARAM_FLAX_STRING = "flaxString";
  private static final String PARAM_FLAX_MAP = "flaxMap";


  public boolean doExecute() throws Exception {
    ExecutionContext cxt = getExecutionContext();
    FlaxMap map = (FlaxMap) cxt.getAttribute(getParameter(PARAM_FLAX_MAP));
    Document xml = (Document) cxt.getAttribute(getParameter(PARAM_DOM_OBJECT));

    StringWriter w = new StringWriter();

    // Standalone mode is off, so every element gets a closing line.
    XMLToFlatConvertor.convertToFlat(map, xml, new PrintWriter(w, true));

    // The text is stored only after the conversion returns, so a failure leaves the result
    // attribute unset.
    cxt.setAttribute(getParameter(PARAM_FLAX_STRING), w.toString());
    return true;

  }
}
