package ros.form.response;

/**
 * The response to a VRT40 return.
 */
public class VRT40Response extends VRTResponse
{
}
