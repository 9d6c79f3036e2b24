/*
 * Checks that a signature over the given data was made with the key in a signer's X.509
 * certificate, using only JDK security classes. Each outcome is logged through the adaptor passed
 * to the constructor.
 */
package ie.ixtetec.ros.security.pki;

import ie.ixtetec.ros.security.logging.RevenueLogAdaptor;

import java.io.ByteArrayInputStream;
import java.security.GeneralSecurityException;
import java.security.Signature;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

/**
 * PKIManager on the JDK's java.security. The data signature uses the same algorithm as the
 * certificate's own signature (for example SHA256withRSA).
 */
public class RosPKIManager implements PKIManager
{
    private RevenueLogAdaptor log;

    public RosPKIManager(RevenueLogAdaptor log)
    {
        this.log = log;
    }

    public boolean verifyDigitalSignature(byte[] baCertificate, byte[] baData, byte[] baSignature)
            throws GeneralSecurityException
    {
        // The certificate bytes are parsed first. Bytes that are not a certificate make the
        // factory throw a CertificateException, which reaches the caller as a
        // GeneralSecurityException.
        X509Certificate cert = (X509Certificate)CertificateFactory.getInstance("X.509")
                .generateCertificate(new ByteArrayInputStream(baCertificate));
        Signature signature = Signature.getInstance(cert.getSigAlgName());
        signature.initVerify(cert.getPublicKey());
        signature.update(baData);
        boolean bVerified = signature.verify(baSignature);
        // The subject and the result are logged on every call, whether the check passes or fails.
        log.debug("Signature of " + cert.getSubjectDN().getName() + " verified: " + bVerified);
        return bVerified;
    }
}
