package ie.ixtetec.pipeline.xml;

/**
 * An XML Deserializer, as made by DeserializerFactory.
 */
public interface Deserializer {
}
