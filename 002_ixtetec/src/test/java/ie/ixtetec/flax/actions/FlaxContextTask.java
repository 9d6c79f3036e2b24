package ie.ixtetec.flax.actions;

import ie.ixtetec.flax.FlaxMapReader;
import ie.ixtetec.pipeline.AbstractPipelineTask;
import ie.ixtetec.pipeline.ExecutionContext;
import ie.ixtetec.util.xml.SerializerFactory;

import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.io.StringWriter;

import org.w3c.dom.Document;

/**
 * The caller's part of a flax run: puts the FlaxMap (class path resource named by the "map"
 * parameter) and a writer into the context, and at the end prints the document and the
 * writer's text.
 */
public class FlaxContextTask extends AbstractPipelineTask {

    /** the context of the last run, for the test */
    static ExecutionContext lastContext;

    static StringWriter lastText;

    private StringWriter text;

    public void startStrategy(ExecutionContext cxt) throws Exception {
        cxt.setAttribute("flaxMap", FlaxMapReader.readFlaxMap(
                new InputStreamReader(getClass().getClassLoader().getResourceAsStream(getParameter("map")), "UTF-8")));
        text = new StringWriter();
        cxt.setAttribute("flaxWriter", new PrintWriter(text, true));
    }

    public void endStrategy(ExecutionContext cxt) throws Exception {
        lastContext = cxt;
        lastText = text;
        StringWriter xml = new StringWriter();
        SerializerFactory.getInstance().getSerializer().serialize((Document) cxt.getAttribute("document"), xml, true);
        System.out.println(xml);
        System.out.print(text);
    }
}
