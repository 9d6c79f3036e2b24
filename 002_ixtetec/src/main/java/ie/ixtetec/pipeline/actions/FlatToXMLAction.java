/*
 * Converts a FlatFile from the context into XML with an XMLConvertor built on first use and kept.
 * With no "out" parameter, the result overwrites the input attribute.
 */
package ie.ixtetec.pipeline.actions;

import ie.ixtetec.mapping.FlatFile;
import ie.ixtetec.mapping.XMLConvertor;
import ie.ixtetec.pipeline.TransformerAction;

public class FlatToXMLAction extends TransformerAction
{

  private XMLConvertor convertor;

  protected Object transform(Object obj) throws Exception
  {
    // create the converter, but only the once.
    if (convertor == null)
    {
      this.convertor = new XMLConvertor();
    }
    return convertor.flatToXML((FlatFile)obj);
  }

  protected Class getExpectedInputClass()
  {
    return FlatFile.class;
  }
}
