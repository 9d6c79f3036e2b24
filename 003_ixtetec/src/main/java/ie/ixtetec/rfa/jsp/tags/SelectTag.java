package ie.ixtetec.rfa.jsp.tags;

import ie.ixtetec.logging.Log;

import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.Tag;

public class SelectTag extends ExtendedTagSupport
{
  private static Log log = Log.getLog(SelectTag.class);

  // Possible orderings for name/values
  private static final String ORDER_NATURAL          = "natural";
  private static final String ORDER_ALPHA_ASCEND     = "alpha-ascend";
  private static final String ORDER_NUMERIC_ASCEND   = "numeric-ascend";
  private static final String ORDER_NUMERIC_DESCEND  = "numeric-descend";

  // Comparison objects to use in sorting Map elements by key/value
  private static Comparator alphaAscendComparator = new Comparator()
  {
    public int compare(Object o1, Object o2)
    {
      // We can always use the .toString method here, because we know we
      // populate the Map with Strings whatever object is passed in as the
      // source - a generated "id" is simply mapped to itself in the populating
      // of the Map.

      String item1 = o1.toString();
      String item2 = o2.toString();

      return item1.compareTo(item2);
    }
  };
  
  private static Comparator numericAscendComparator = new Comparator()
  {
    public int compare(Object o1, Object o2)
    {
      // We can always use the .toString method here, because we know we
      // populate the Map with Strings whatever object is passed in as the
      // source - a generated "id" is simply mapped to itself in the populating
      // of the Map.

      String item1 = o1.toString();
      String item2 = o2.toString();

      // If we get any problems parsing the number, then the comparison result
      // will be equal for anything that fails (which won't suit everyone,
      // but will cover most needs).
      int compared = 0;

      try
      {
        Double d1 = new Double(item1);
        Double d2 = new Double(item2);

        compared = d1.compareTo(d2);
      }
      catch (NumberFormatException nfe)
      {
        // Ignore the error
      }

      return compared;
    }
  };
  
  private static Comparator numericDescendComparator = new Comparator()
  {
    public int compare(Object o1, Object o2)
    {
      // All we need to do is call the comparison method of the other numeric
      // Comparator, and get it's opposite value. So -1 =1, 0=0, 1=-1.
      return -numericAscendComparator.compare(o1, o2);
    }
  };
  
  // Attributes
  private String        name; 
  private Map           sourceMap;
  private List          sourceList;
  private boolean       readOnly;
  private boolean       multiple;
  private String        width;
  private String        size;
  private String        onChange; 
  private String        onBlur;
  private String        onDblClick;
  private String        tabIndex;
  private String        order;
  private String        defaultValue;
  private String        blankValue;
  private String        cssClass;
  private String        cssStyle;
  private String        id;
  
  public SelectTag()
  {
  }

  public void setName(String name)
  {
    this.name = name;
  }

  public void setOrder(String order)
  {
    if (!ORDER_NATURAL.equals(order)
     && !ORDER_ALPHA_ASCEND.equals(order)
     && !ORDER_NUMERIC_ASCEND.equals(order)
     && !ORDER_NUMERIC_DESCEND.equals(order))
    {
      throw new IllegalArgumentException(); // Unsupported order type
    }
    else
    {
      this.order = order;
    }
  }

  // Not setClass: a "class" property is getClass() to the container, which then finds no setter
  public void setCssClass(String cssClass)
  {
    this.cssClass = cssClass;
  }

  public void setStyle(String style)
  {
    this.cssStyle = style;
  }

  public void setList(List list)
  {
    this.sourceList = list;
  }

  public void setMap(Map map)
  {
    this.sourceMap = map;
  }

  public void setReadOnly(boolean readOnly)
  {
    this.readOnly = readOnly;
  }

  public void setMultiple(boolean multiple)
  {
    this.multiple = multiple;
  }

  public void setWidth(String width)
  {
    this.width = width;
  }

  public void setSize(String size)
  {
    this.size = size;
  }

  public void setOnChange(String onChange)
  {
    this.onChange = onChange;
  }

  public void setOnBlur(String onBlur)
  {
    this.onBlur = onBlur;
  }

  public void setOnDblClick(String onDblClick)
  {
    this.onDblClick = onDblClick;
  }

  public void setTabIndex(String tabIndex)
  {
    this.tabIndex = tabIndex;
  }

  public void setDefault(String defaultValue)
  {
    this.defaultValue = defaultValue;
  }

  public void setBlank(String blank)
  {
    this.blankValue = blank;
  }

  public void setId(String id)
  {
    this.id = id;
  }

  public int doStartTag() throws JspException
  {
    // We don't process the tag if we don't have any options to display
    if (sourceMap == null && sourceList == null)
    {
      return Tag.SKIP_BODY;
    }

    // Establish the JSP page for writing the output
    setOut(pageContext.getOut());

    try
    {
      print("<select");

      // Name attribute required for "value" to be posted to application
      // e.g take care to ensure it is unique
      if (name != null)
      {
        print(" name=\""+name+"\"");
      }

      if (id != null)
      {
        print(" id=\""+id+"\"");
      }

      // Take care of the tag attributes
      if (size != null)
      {
        print(" size=\""+size+"\"");
      }
      
      if (cssStyle != null)
      {
        print(" style=\""+cssStyle+"\"");
      }
      
      if (cssClass != null)
      {
        print(" class=\""+cssClass+"\"");
      }
      
      if (width != null)
      {
        print(" style=\"width:"+width+"px\"");
      }
      
      if (onChange != null)
      {
        print(" onChange=\""+onChange+"\"");
      }
      
      if (onBlur != null)
      {
        print(" onBlur=\""+onBlur+"\"");
      }
      
      if (onDblClick != null)
      {
        print(" onDblClick=\""+onDblClick+"\"");
      }

      if (tabIndex != null)
      {
        print(" tabindex=\""+tabIndex+"\"");
      }

      // Do a few special processings for readOnly and multiple attributes
      if (readOnly)
      {
        print(" disabled onFocus=\"blur()\"");
      }

      if (multiple)
      {
        print(" multiple");
      }

      // All the optional attributes are defined, time to close this tag
      // element ready for the options etc.
      println(">");

      // Do we need a blank item at the top of the list
      if (blankValue != null)
      {
        println("<option value=\"" + blankValue + "\"> </option>");
      }

      // The options displayed depend on whether we are provided a Map or a List
      Map elements = null;

      if (sourceMap != null)
      {
        elements = generateElementMap(sourceMap);
      }
      else if (sourceList != null)
      {
        elements = generateElementMap(sourceList);
      }
      else
      {
        elements = new HashMap();
      }

      Iterator t = elements.entrySet().iterator();

      while (t.hasNext())
      {
        Map.Entry me = (Map.Entry) t.next();
        String key = me.getKey().toString();
        String value = me.getValue().toString();

        print("<option value=\"" + escapeHtml(key) + "\"");

        // Is this item the currently selected option ?
        if (defaultValue != null && defaultValue.equals(key))
        {
          print(" selected");
        }

        println(">" + escapeHtml(value) + "</option>");
      }

      println("</select>");
 
      // Finished dealing with the Select List etc.
    }
    catch (Exception e)
    {
      throw new JspException(e.getMessage());
    }

    return Tag.SKIP_BODY;
  }

  private static String escapeHtml(String s)
  {
    StringBuffer sb = new StringBuffer(s.length());

    for (int i = 0; i < s.length(); i++)
    {
      char c = s.charAt(i);

      switch (c)
      {
        case '&':  sb.append("&amp;");  break;
        case '<':  sb.append("&lt;");   break;
        case '>':  sb.append("&gt;");   break;
        case '"':  sb.append("&quot;"); break;
        case '\'': sb.append("&#39;");  break;
        default:   sb.append(c);
      }
    }

    return sb.toString();
  }

  private Map generateElementMap(Map sourceMap)
  {
    Map m = null;

    if (order == null || order.equals(ORDER_NATURAL))
    {
      m = sourceMap;
    }
    else
    {
      // Sort the entries by their value (the text displayed)
      ElementComparator sorter = null;

      if (order.equals(ORDER_ALPHA_ASCEND))
      {
        sorter = new ElementComparator(alphaAscendComparator, sourceMap);
      }
      else if (order.equals(ORDER_NUMERIC_ASCEND))
      {
        sorter = new ElementComparator(numericAscendComparator, sourceMap);
      }
      else if (order.equals(ORDER_NUMERIC_DESCEND))
      {
        sorter = new ElementComparator(numericDescendComparator, sourceMap);
      }

      m = new TreeMap(sorter);

      Iterator t = sourceMap.entrySet().iterator();

      while (t.hasNext())
      {
        Map.Entry me = (Map.Entry) t.next();
        m.put(me.getKey(), me.getValue());
      }
    }

    return m;
  }

  private Map generateElementMap(List sourceList)
  {
    // Store the original order of the elements in the source list
    final Map sourceIndices = new HashMap();

    TreeMap map = new TreeMap(new Comparator()
    {
      public int compare(Object o1, Object o2)
      {
        int index1 = ((Integer) sourceIndices.get(o1)).intValue();
        int index2 = ((Integer) sourceIndices.get(o2)).intValue();

        return index1 - index2;
      }
    });

    // Populate the ID value pairs with the supplied data; each item is
    // mapped to itself.
    Iterator t = sourceList.iterator();
    int index = 0;

    while (t.hasNext())
    {
      String item = t.next().toString();
      sourceIndices.put(item, new Integer(index));
      map.put(item, item);
      index++;
    }

    return map;
  }

  /*
   * Class which allows the comparison of two Map elements by their value
   */
  private static class ElementComparator implements Comparator
  {
    private Map map;
    private Comparator comparator;

    public ElementComparator(Comparator comparator, Map map)
    {
      this.comparator = comparator;
      this.map = map;
    }

    public int compare(Object o1, Object o2)
    {
      // Compare the values associated with the keys, rather than the keys
      // themselves as in a normal TreeMap structure.

      Object element1 = map.get(o1);
      Object element2 = map.get(o2);

      int compared = comparator.compare(element1, element2);

      // Equal texts are told apart by key, else the TreeMap keeps only one of them
      return (compared != 0) ? compared : o1.toString().compareTo(o2.toString());
    }
  }
}
