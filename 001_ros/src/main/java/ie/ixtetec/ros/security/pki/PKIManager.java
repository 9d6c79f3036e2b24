package ie.ixtetec.ros.security.pki;

import java.security.GeneralSecurityException;

/**
 * Public key operations on signed submissions.
 */
public interface PKIManager
{
    /**
     * @param baCertificate the signer's X.509 certificate (DER)
     * @param baData        the data that was signed
     * @param baSignature   the signature of the data
     * @return true if the signature was made over the data with the certificate's key
     */
    public boolean verifyDigitalSignature(byte[] baCertificate, byte[] baData, byte[] baSignature)
            throws GeneralSecurityException;
}
