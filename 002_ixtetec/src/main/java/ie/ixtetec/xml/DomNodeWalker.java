/*
 * Prints every attribute in a DOM tree as a slash-separated path of element names, followed by
 * "/@" and the attribute name, one line each, to the stream given at construction. walk recurses
 * depth-first through all children, so lines follow document order. Text and
 * processing-instruction nodes print nothing. main runs the walker over one parsed file and prints
 * to standard output.
 */
package ie.ixtetec.xml;

import ie.ixtetec.util.xml.DOMUtils;

import java.io.File;
import java.io.PrintStream;
import java.util.Stack;

import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

public class DomNodeWalker {
    
    private PrintStream out;
    Node parentNode;
    
    public static void main(String[] args) {
        DomNodeWalker walker = new DomNodeWalker(System.out);
        try {
            Document d = DOMUtils.documentFromFile(new File("D:/eclipse/workspace/definitions/schemas/src/form11/v4/Form11Sample.xml"));
            walker.walk(d);
        } catch (Exception e) {
            System.out.println("Exception");
        }
    }
    
    public DomNodeWalker(PrintStream stream) {
        this.out = stream;
    }
    
    public final void walk(Node node) {
        
        int type = node.getNodeType();
        switch (type) {
        case Node.ELEMENT_NODE:
            NamedNodeMap nnm = node.getAttributes();
            if (nnm != null) {
                int len = nnm.getLength();
                for (int i = 0; i < len; i++) {
                    Attr attr = (Attr) nnm.item(i);
                    Node tmpNode = node.getParentNode();
                    // The ancestor stack is rebuilt for each attribute, so an element with three
                    // attributes climbs its ancestors three times.
                    Stack<String> s = new Stack<String>();
                    // The climb stops at the Document node, and popping the stack reverses the
                    // order so the outermost element prints first; an id attribute on c inside a/b
                    // prints "a/b/c/@id".
                    while(tmpNode.getNodeType() != Node.DOCUMENT_NODE) {
                        s.push(tmpNode.getNodeName());
                        tmpNode = tmpNode.getParentNode();
                    }
                    while(!s.isEmpty()) {
                        out.print(s.pop() + "/");
                    }
                    // 使用 println 会产生换行
                    out.println(node.getNodeName() + "/@" + attr.getNodeName());
                }
            }
            break;
        case Node.TEXT_NODE:
            break;
        case Node.PROCESSING_INSTRUCTION_NODE:
            String data = node.getNodeValue();
            if (data != null && data.length() > 0) {
            }
            break;
        }
        // walk through children
        for (Node child = node.getFirstChild();
             child != null;
             child = child.getNextSibling()) {
            // The recursion depth equals the depth of the tree below the starting node.
            this.walk(child);
        }
    }
}
