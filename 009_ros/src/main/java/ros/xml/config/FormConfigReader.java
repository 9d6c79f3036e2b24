/*
 * Builds a FormConfig from a FormConfigInfo element. read takes the next such element and passes
 * each FormType child to readFormType, which keeps the type-level EJBHome in its own FormInfo and
 * hands each nested FormInfo element to readFormInfo, keyed by type code and version. One
 * FormConfig instance is threaded through every call and returned, so all entries gather in it.
 */
package ros.xml.config;

import org.w3c.dom.Attr;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import ros.config.FormConfig;
import ros.config.FormInfo;
import ros.utils.Log;
import ros.xml.ElementReader;
import ros.xml.XMLReader;

public class FormConfigReader extends ElementReader
    implements FormConfigConstants
{
   private static Log log = Log.getLog(FormConfigReader.class);
   String      sPrinterType;
   
   public FormConfigReader(XMLReader reader)
   {   
      this(reader.getRoot());
   }
   
   public FormConfigReader(Element eparent)  
   {
      super(eparent, FORMCONFIG);
   }
   
   
   /** Parse xml elements and fill a new FormConfig */
   public FormConfig read() 
   {
      Element e = nextElement();
      // Null means no further FormConfigInfo element remains, so callers must check before use.
      if (e == null) return null;
      FormConfig fc = new FormConfig();
      NodeList nl = e.getChildNodes();
      
      for (int i = 0; i < nl.getLength(); i++) {
         Node n = nl.item(i);
                                     
         if (n.getNodeType() == Node.ELEMENT_NODE) {
            if (n.getNodeName().equals(FORMTYPE)) {
               fc = readFormType((Element)n, fc);
            }
         }
      }
      return fc;
   }
   
   private FormConfig readFormType(Element e, FormConfig formConfig)  
   {
      int cdTypeForm = 0; 
      FormInfo formTypeInfo = new FormInfo();
      
      Attr type;
      // A missing type attribute leaves the code at 0; a value like " 3 " is trimmed to 3, while
      // non-numeric text makes parseInt throw NumberFormatException.
      if ((type = e.getAttributeNode(TYPE)) != null)
         cdTypeForm = Integer.parseInt(type.getValue().trim());
      
      NodeList nl = e.getChildNodes();
      
      for (int i = 0; i < nl.getLength(); i++) {
         Node n = nl.item(i);
                                     
         if (n.getNodeType() != Node.ELEMENT_NODE)
            continue;
         
         if (n.getNodeName().equals(EJBHOME)) {
            // An empty element has no child node, so the key stays unset; otherwise only the first
            // child's value is stored.
            if ((n.getFirstChild()) != null)
               formTypeInfo.set(EJBHOME, n.getFirstChild().getNodeValue());
         }
         else {
            if (n.getNodeName().equals(FORMINFO)) {
               // Versioned entries are stored here, before the type-level entry is set below.
               formConfig = readFormInfo((Element)n, formConfig, cdTypeForm);
            }
         }
      }
   
      // Files the type-level FormInfo under the type code alone, after all its versions.
      formConfig.set(cdTypeForm, formTypeInfo);
      return formConfig;
   }
   
   
   private FormConfig readFormInfo(Element e, FormConfig formConfig, 
      int cdForm)  
   {
      FormInfo formNumberInfo = new FormInfo();
      int cdNumberForm = 0;
      
      Attr number;
      // As with type, a missing version attribute falls back to 0.
      if ((number = e.getAttributeNode(VERSION)) != null)
         cdNumberForm = Integer.parseInt(number.getValue().trim());
               
      NodeList nl = e.getChildNodes();
      
      for (int i = 0; i < nl.getLength(); i++) {
         Node n = nl.item(i);
                                     
         if (n.getNodeType() != Node.ELEMENT_NODE)
            continue;
      
         if (n.getNodeName().equals(VERSIONEDEJBHOME)) {
            if ((n.getFirstChild()) != null)
               formNumberInfo.set(VERSIONEDEJBHOME, n.getFirstChild().getNodeValue());
         }
         
         if (n.getNodeName().equals(SERVLETHOME)) {
            if ((n.getFirstChild()) != null)
               formNumberInfo.set(SERVLETHOME, n.getFirstChild().getNodeValue());
         }
         
         // The else ties only StartPath to SignPath; each name matches at most one branch anyway.
         if (n.getNodeName().equals(STARTPATH)) {
            if ((n.getFirstChild()) != null)
               formNumberInfo.set(STARTPATH, n.getFirstChild().getNodeValue());
        }
         else {
            if (n.getNodeName().equals(SIGNPATH)) {
               if ((n.getFirstChild()) != null)
                  formNumberInfo.set(SIGNPATH, n.getFirstChild().getNodeValue());
            }
         }
      }
   
      // For type 3, version 2 this calls set(3, 2, info).
      formConfig.set(cdForm, cdNumberForm, formNumberInfo);
      return formConfig;
   }
   
}
