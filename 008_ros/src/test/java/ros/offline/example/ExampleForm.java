/*
 * Backs one screen that takes an income and shows a tax. Opening a file fills both fields from its
 * XML. Saving builds an ExampleForm document from the income, passes it through the calculation
 * engine under URI, writes the document the engine returns, and refreshes the tax label from it.
 * Open reads the same Income element and Result tax attribute that Save writes, so the two must
 * stay in step.
 */
package ros.offline.example;

import ie.ixtetec.calc.CalculationDefinitionSession;
import ie.ixtetec.calc.Engine;
import ie.ixtetec.calc.Filter;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.JTextField;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

import ros.offline.LauncherForm;
import ros.offline.LauncherScreen;
import ros.xml.XMLReader;
import ros.xml.XMLWriter;

/**
 * The example form of the test data (built into example.jar by ExampleFormJar): one screen with an
 * income field; Save runs the form's one-module calculation through the engine (the tax on the
 * income) and writes both to the form's file, which Open reads back.
 */
public class ExampleForm extends LauncherForm
{
    /**
     * Key of the calculation definition that the engine runs on save.
     */
    public static final String URI = "ros/offline/example/v1";

    public LauncherScreen screen = new LauncherScreen();
    public JTextField txtIncome = new JTextField();
    public JLabel lblTax = new JLabel();

    /**
     * Fixed layout with the tax label under the income field; the form registers this single
     * screen with empty menus and toolbar.
     */
    public ExampleForm()
    {
        screen.setID("example");
        JLabel lbl = new JLabel("Income");
        lbl.setBounds(10, 10, 100, 20);
        txtIncome.setBounds(120, 10, 100, 20);
        lblTax.setBounds(120, 40, 100, 20);
        screen.add(lbl);
        screen.add(txtIncome);
        screen.add(lblTax);
        Vector screens = new Vector();
        screens.addElement(screen);
        setScreens(screens);
        setMenus(new Vector());
        setToolbar(new Vector());
    }

    public void init(File fFileToOpen)
    {
        if (fFileToOpen != null)
        {
            try
            {
                // A missing Income or Result element makes item(0) null and fails here, which
                // surfaces as a RuntimeException.
                Element root = new XMLReader(new FileInputStream(fFileToOpen)).getRoot();
                txtIncome.setText(root.getElementsByTagName("Income").item(0).getTextContent());
                lblTax.setText(((Element) root.getElementsByTagName("Result").item(0)).getAttribute("tax"));
            }
            catch (Exception e)
            {
                throw new RuntimeException(e);
            }
        }
        // Reached for both new and opened forms, after any fields have been filled.
        displayScreen(screen);
    }

    public void save()
    {
        try
        {
            File file = getOpenFile();
            // With no file chosen, nothing is written and the tax label keeps its old text.
            if (file == null)
                return;
            XMLWriter writer = new XMLWriter(new FileOutputStream(file));
            Document doc = writer.getDocument();
            Element root = doc.createElementNS(null, "ExampleForm");
            doc.appendChild(root);
            root.appendChild(doc.createElementNS(null, "Income")).setTextContent(txtIncome.getText());
            CalculationDefinitionSession session = Engine.getEngine().createCalculationDefinitionSession(URI);
            Map input = new HashMap();
            input.put("form-data", doc);
            // TaxModule sets /Result/@tax to income times tax.rate over 100, so an income of 1000
            // at a rate of 20 gives 200.
            Map output = session.invoke(input, new Filter[0]);
            session.end();
            // The writer emits the engine's output document rather than the one built above, so
            // the saved file holds the tax as well.
            writer.setDocument((Document) output.get("form-data"));
            lblTax.setText(((Element) writer.getDocument().getElementsByTagName("Result").item(0)).getAttribute("tax"));
            writer.setFormVersion(1);
            writer.close();
        }
        catch (Exception e)
        {
            throw new RuntimeException(e);
        }
    }
}
