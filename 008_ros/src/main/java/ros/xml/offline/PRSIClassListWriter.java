package ros.xml.offline;

import java.util.Enumeration;
import java.util.Vector;

import org.w3c.dom.Element;

import ros.form.PRSIClass;
import ros.offline.Period;
import ros.xml.ElementWriter;
import ros.xml.XMLWriter;

/**
 * Write a Vector of <code>PRSIClass</code> objects to an XML document.
 */
public class PRSIClassListWriter extends ElementWriter implements PRSIClassListXMLConstants {


    /**
       A constructor passing no parent element to the
       <code>ElementWriter</code> parent constructor, binding the
       writer to a particular instance of the XML document.
       @param parentWriter The parent <code>XMLWriter</code> object.
    */
    public PRSIClassListWriter(XMLWriter parentWriter) {
	super(parentWriter, null);
    }


    /**
       A constructor passing a reference to the parent element we are
       writing to to instantiate an <code>ElementWriter</code> and call
       the parent constructor, binding the <code>PRSIClassListWriter</code>
       object to a particular instance of the XML document.
       @param parentWriter The parent <code>XMLWriter</code> object.
       @param parentElement The <code>Element</code> we are writing to.
    */
    public PRSIClassListWriter(XMLWriter parentWriter, Element parentElement) {
	super(parentWriter, parentElement);
    }


    /**
       The main method to write the contents of a
       <code>PRSIClassList</code> Vector to the XML document for an
       entire offline period.
       @param offlinePeriod The <code>Period</code> object representing
       the offline period for which the data is being written.
       @param classList The Vector of <code>PRSIClass</code>
       objects representing the PRSI Classes used in the system and the
       tax deductions liable for each, together with those forms which
       are hidden when a particular PRSI Class is in use.
    */
    public void write(Period offlinePeriod, Vector classList) {
	// Each call builds a fresh list element, so writing two periods gives two separate lists.
	Element uberElement = createElement(PRSICLASSLIST);
	
	// Set the attributes for the PRSI List element, these represent
	// the start and end dates for the offline period.
	setAttribute(uberElement, START, formatDate(offlinePeriod.getStartDate()));
	setAttribute(uberElement, END, formatDate(offlinePeriod.getEndDate()));

	// Write the PRSI Class List to the XML document.
        Enumeration elements = classList.elements();
	// Classes are written in Vector order, and every item must be a PRSIClass or the cast below
	// throws. An empty Vector still gives a list element holding only start and end. An employee
	// or employer attribute is set only when one of its two liability tests holds, so a class with
	// neither has no such attribute.
	while (elements.hasMoreElements()) {
	    // Create an element for the individual PRSI Class and add
	    // it in the XML document for each Vector element.
	    Element individualClassElement = createSubElement(PRSICLASS, uberElement);
	    
	    // Cast the Vector element to a PRSIClass reference.
	    PRSIClass currentClass = (PRSIClass)elements.nextElement();
	    
	    // Set the class name...
	    individualClassElement.setAttribute(CLASS, currentClass.getClassName());

	    // ...employee PRSI liability...
	    if (currentClass.isEmployeeLiable())
		individualClassElement.setAttribute(EMPLOYEE, LIABLE);
	    else if (currentClass.isEmployeeNotLiable())
		individualClassElement.setAttribute(EMPLOYEE, NOTLIABLE);
	    
	    // ...employer PRSI liability...
	    if (currentClass.isEmployerLiable())
		individualClassElement.setAttribute(EMPLOYER, LIABLE);
	    else if (currentClass.isEmployerNotLiable())
		individualClassElement.setAttribute(EMPLOYER, NOTLIABLE);

	    // ...and hidden forms.
	    if (currentClass.isHiddenForms()) {
		// Hide elements are written only when isHiddenForms is true, whatever getHiddenForms
		// holds.
		Enumeration formNames = currentClass.getHiddenForms().elements();
		while (formNames.hasMoreElements()) {
		    Element formElement = createSubElement(HIDE, individualClassElement);
		    // Each hidden form name must be a String. Otherwise the cast throws after the Hide
		    // element for it has been created.
		    formElement.setAttribute(FORM, (String)formNames.nextElement());
		}
	    }
	}
    }
}
