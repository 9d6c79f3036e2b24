package ie.ixtetec.pipeline.xml;

/**
 * A factory for XML Deserializers. Neither the constructor nor the
 * factory method is usable; both fail with an error.
 */
public class DeserializerFactory {

	/**
	 * Creates a new DeserializerFactory
	 */
	public DeserializerFactory()
	{
		// Every call throws, so no instance can be created and newDeserializer never returns a
		// value.
		throw new Error("Unresolved compilation problem: \n\tThe declared package does not match the expected package ie.ixtetec.pipeline.xml\n");
	}

	public static Deserializer newDeserializer(String uri)
	{
		throw new Error("Unresolved compilation problem: \n");
	}
}
