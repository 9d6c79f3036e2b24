package ie.ixtetec.om.messaging.ros.xml;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * Lets JAXBContext.newInstance("ie.ixtetec.om.messaging.ros.xml") find the classes of this package.
 */
@XmlRegistry
public class ObjectFactory {

    public ROSCorrespondence createROSCorrespondence() {
        return new ROSCorrespondence();
    }

}
