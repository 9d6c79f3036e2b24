/*
 * Pipeline step that writes flat text straight to a PrintWriter taken from the context, instead of
 * building a string. It sets no result attribute.
 */
package ie.ixtetec.flax.actions;

import ie.ixtetec.flax.FlaxMap;
import ie.ixtetec.flax.XMLToFlatConvertor;
import ie.ixtetec.pipeline.ActionSupport;
import ie.ixtetec.pipeline.ExecutionContext;

import java.io.PrintWriter;

import org.w3c.dom.Document;

public class XMLToFlaxWriterAction extends ActionSupport {

  private static final String PARAM_DOM_OBJECT = "domObject";
  private static final String PARAM_FLAX_WRITER = "flaxWriter";
  private static final String PARAM_FLAX_MAP = "flaxMap";


  public boolean doExecute() throws Exception {
    ExecutionContext cxt = getExecutionContext();
    FlaxMap map = (FlaxMap) cxt.getAttribute(getParameter(PARAM_FLAX_MAP));
    Document xml = (Document) cxt.getAttribute(getParameter(PARAM_DOM_OBJECT));

    // The writer belongs to whoever put it in the context; this step only writes to it.
    PrintWriter writer = (PrintWriter) cxt.getAttribute(getParameter(PARAM_FLAX_WRITER));

    XMLToFlatConvertor.convertToFlat(map, xml, writer);
    return true;

  }
}
