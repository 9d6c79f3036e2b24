/**
 * JAXB classes of the correspondence document (schema /schemas/om/messaging/om-ros-schema.xsd).
 */
@javax.xml.bind.annotation.XmlSchema(namespace = "http://www.ixtetec.ie/schemas/om/messaging/om-ros-schema", elementFormDefault = javax.xml.bind.annotation.XmlNsForm.QUALIFIED)
package ie.ixtetec.om.messaging.ros.xml;
