package ros.form.response;

/**
 * The response to a VRT certificate request.
 */
public class VRTCertResponse extends VRTResponse
{
}
