/*
 * Writes a FormType as a FormType element, with one FormInfo child for each FormVersion and one
 * Period child under it for each period. The element and attribute names come from
 * FormTypeXMLConstants, the same names FormTypeReader looks up, so written files can be read back
 * by it. Elements and attributes are made through the helpers inherited from ElementWriter, and
 * each sub-element is nested under the element passed to createSubElement.
 */
package ros.xml.offline;

import java.util.Enumeration;

import org.w3c.dom.Element;

import ros.form.Form;
import ros.offline.FormType;
import ros.offline.FormVersion;
import ros.offline.Period;
import ros.xml.ElementWriter;
import ros.xml.XMLWriter;

/**
 * Writes the given forms details to XML
 * 
 */
public class FormTypeWriter extends ElementWriter implements FormTypeXMLConstants {

    /**
     * Creates a new FormTypeWriter
     * 
     * @param writer The XMLWriter this will contribute to
     */
    public FormTypeWriter(XMLWriter writer) {
        super(writer, null);
    }

    /**
     * Creates a new FormTypeWriter
     * 
     * @param writer The XMLWriter this will contribute to
     * @param parent The parent XML Element
     */
    public FormTypeWriter(XMLWriter writer, Element parent) {
        super(writer, parent);
    }

    /**
     * Writes the given form type to the XML
     * 
     * @param formType Form type to write
     */
    public void write(FormType formType) {
        Element form = createElement(FORMTYPE);
        setAttribute(form, NAME, formType.getName());
        setAttribute(form, DESCRIPTION, formType.getDescription());
        setAttribute(form, DESCRIPTIONGA, formType.getDescriptionGA());
        setAttribute(form, ICON, formType.getIcon());

        setAttribute(form, DATA, formType.getDataDirectory());
        setAttribute(form, EXTENSION, formType.getFileExtension());
        setAttribute(form, PERIODTEXT, formType.getPeriodText());
        // 0 = before, 2 = after, anything else = during
        int nComp = formType.getCompleteRelativeToPeriod();
        // This maps back to the reader's 0/1/2 codes. For example, 0 becomes "before", 2 becomes
        // "after", and 1 or any other value such as 5 becomes "during", so an unknown value is
        // read back as 1.
        setAttribute(form, COMPLETE, (nComp == 0) ? "before" : (nComp == 2) ? "after" : "during");

        FormVersion formVersion;
        Enumeration eFormVersion = formType.getForms().elements();
        while (eFormVersion.hasMoreElements()) {
            formVersion = (FormVersion) eFormVersion.nextElement();
            Element version = createSubElement(FORMINFO, form);
            // Numbers are turned into text by string concatenation. FormTypeReader parses version
            // and release back with Integer.parseInt, and releaseAvailable and launcherVersion
            // with Double.parseDouble.
            setAttribute(version, VERSION, "" + formVersion.getVersion());
            setAttribute(version, RELEASE, "" + formVersion.getRelease());
            setAttribute(version, EMPLOYER, formVersion.isEmployerRequired() ? "true" : "false");
            setAttribute(version, CLASS, formVersion.getClassName());
            setAttribute(version, HELPSET, formVersion.getHelpsetFilename());
            setAttribute(version, DOWNLOADPATH, formVersion.getDownloadPath());
            setAttribute(version, AUXDOWNLOAD, formVersion.getAuxiliaryDownload());
            setAttribute(version, JARFILENAME, formVersion.getJarFilename());
            setAttribute(version, RELEASEAVAIL, "" + formVersion.getReleaseAvailable());
            setAttribute(version, LAUNCHERVERSION, "" + formVersion.getLauncherVersion());

            // The shared-services attributes are written only when the flag is true. When the
            // sharedServices attribute is absent, the reader leaves the flag at its default and
            // skips the url, war and context attributes. The propertiesKey attribute is also
            // written only in this branch, although FormTypeReader reads it whatever the flag is.
            if (formVersion.isSharedServices()) {
                setAttribute(version, SHAREDSERVICES, String.valueOf(formVersion.isSharedServices()));
                setAttribute(version, INITURL, formVersion.getInitUrl());
                setAttribute(version, WARFILENAME, formVersion.getWarFilename());
                setAttribute(version, CONTEXTPATH, formVersion.getContextPath());
                setAttribute(version, BROWSERFORMCLASS, formVersion.getBrowserFormClass());
                setAttribute(version, WARDOWNLOADPATH, formVersion.getWarDownloadPath());
                setAttribute(version, PROPERTIES_KEY, formVersion.getPropertiesKey());
            }

            Period formPeriod;
            Enumeration ePeriod = formVersion.getPeriods().elements();
            while (ePeriod.hasMoreElements()) {
                formPeriod = (Period) ePeriod.nextElement();
                Element period = createSubElement(PERIOD, version);
                // Dates are written with Form.formatDate and read back with parseDate, so for a
                // round trip both must use the same format.
                setAttribute(period, START, Form.formatDate(formPeriod.getStartDate()));
                setAttribute(period, END, Form.formatDate(formPeriod.getEndDate()));
            }

        }
    }
}
