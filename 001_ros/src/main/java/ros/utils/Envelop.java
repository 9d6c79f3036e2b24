/*
 * Holds a signed submission read from a file or stream: the whole input is buffered,
 * Base64-decoded and unzipped, and its first entry must be certificate.ros. getFromInputStream
 * parses that X.509 certificate and takes the organisational unit of the subject DN as the signing
 * RAN. When validation is on, it also verifies signature.ros over the joined bytes of the entries
 * that lie between the two. It then opens a second ZipInputStream over the same bytes, which
 * getDocument reads forward one entry per call, in archive order.
 */
package ros.utils;

import ie.ixtetec.ros.security.ldap.DName;
import ie.ixtetec.ros.security.logging.RevenueLogAdaptor;
import ie.ixtetec.ros.security.pki.PKIManager;
import ie.ixtetec.ros.security.pki.RosPKIManager;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.GeneralSecurityException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.SignatureException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.apache.log4j.Category;
import org.apache.log4j.ConsoleAppender;
import org.apache.log4j.PatternLayout;

/**
 * Container for document to be stored in the archive.
 */
public class Envelop {
	private static Log log = Log.getLog(Envelop.class);
	/**
	 * The input exactly as read, still Base64-encoded; it is kept so the archive can be re-read
	 * and written out.
	 */
	byte[] baRawData;
	/**
	 * The cursor that getDocument reads from; it is assigned only at the end of a successful
	 * getFromInputStream.
	 */
	private ZipInputStream zipkg;
	private String filename;
	/**
	 * Organisational unit of the certificate's subject DN; it stays null if the certificate could
	 * not be read.
	 */
	private String sRAN;

    /**
     * bVerified becomes true only when validation is enabled, a signature.ros entry is present and
     * it verifies; otherwise it stays false.
     */
    private boolean bVerified, bValidateSignature;
    private String	name;
	private String	contents;
	private long	size;
	private String  subjectDN;
	private X509Certificate certificate;
    private PKIManager pkiManager = new RosPKIManager(new RevenueLogAdaptor());
    
	/**
	 * Create the "File".<br/> Read the file into an input stream. Extract the
	 * certificate and signature into objects. When the methods are called the
	 * files will be read from the input stream
	 */
	public Envelop(String filename) throws IOException {
		this(filename, true);
	}

	/**
	 * Reads the whole file through getFromInputStream before closing it; this constructor never
	 * writes the file.
	 */
	public Envelop(String filename, boolean bValidateSignature) throws IOException {
		this.filename = filename;
		this.bValidateSignature = bValidateSignature;

		FileInputStream fis = new FileInputStream(filename);
		getFromInputStream(fis);
		fis.close();
	}
	
	public Envelop(InputStream is, String filename) throws IOException {
		this(is, filename, true);
	}
    
	public Envelop(InputStream is, String filename, boolean bValidateSignature) throws IOException {
		this(is, filename, bValidateSignature, true);
	}
    /*
     * This Envelope Constructor takes an Input Stream and creates the associated file on the local machine
     * @param InputStream is
     * @param String filename
     * @param boolean bValidateSignature
     * @param boolean bWriteEnvelope
     * 
     * @throws IOException
     */
	public Envelop(InputStream is, String filename, boolean bValidateSignature, boolean bWriteEnvelope) throws IOException {
		this.filename = filename;
		this.bValidateSignature = bValidateSignature;
		
		getFromInputStream(is);
        // The raw bytes are copied unchanged, still Base64-encoded, to filename, replacing any
        // file already there.
        if(bWriteEnvelope) {
		    FileOutputStream fout = new FileOutputStream(filename); // write to file directly        
		    ByteArrayInputStream bais = new ByteArrayInputStream(baRawData);
		    byte[] buffer = new byte[1024];
		    for (int len = bais.read(buffer, 0, 1024); len != -1; len = bais.read(buffer, 0, 1024)) {
		        fout.write(buffer, 0, len);
		    }
		    fout.close();
        }
	}
	
	public void commit() throws IOException {
		// do nothing
	}

	public void setFileName(String filename) {
		this.filename = filename;
	}

	/**
	 * This method extracts and retrieves the document from inside the envelop.<br/><br/>
	 * It returns an array of strings with:<br/>
	 * [name][contents]
	 */
	public String[] getDocument() {
		// Each call moves the shared zipkg forward one entry. The certificate entry is skipped
		// only where it comes up first, and reaching signature.ros or the end of the archive
		// yields null. Contents are decoded with the platform default charset.
		try {
			ZipEntry zipEntry = zipkg.getNextEntry();
			if (zipEntry == null) {
				return null;
			}

			name = zipEntry.getName();
			
			if (name.equals("certificate.ros")) {
				zipEntry = zipkg.getNextEntry();
				name = zipEntry.getName();
			}

			if (name.equals("signature.ros")) { 
				return null;
			} 
						
			contents = new String(getBytes(zipkg));
			
			return new String[] { name, contents };
			
		} catch (Exception e) {
			// Any failure is reported as null, including a zipkg left null after a rejected
			// certificate or signature.
			return null;
		}
	}

	/**
	 * @return Returns true if the signature was verified.
	 */
	public boolean check() {
		return bVerified;
	}

	public long getSize() {
		return size;
	}

	public boolean checkUser(String user) {
		return sRAN.equals(user);
	}

	public String getSigningRAN() {
		return sRAN;
	}

	private void getFromInputStream(InputStream is) throws IOException {
	    // The size argument is only the buffer's starting capacity, so inputs larger than 1 MB are
	    // still read in full.
	    baRawData = getBytes(is, 1024*1024);
        //applying base 64 decoder on the stream
		ZipInputStream zis = new ZipInputStream(new Base64IS(new ByteArrayInputStream(baRawData)));

		ZipEntry entry = zis.getNextEntry();
		if (entry == null) {
			log.info("Input Stream is null. CHECK INPUTFILTER.xml IN CONFIG FOLDER");
		}//end if
		if (!entry.getName().equals("certificate.ros")) {
			throw new IOException("x509 Certificate expected");
		}

		ByteArrayOutputStream outStream = null;
        try {
			// Reading stops at the end of the current zip entry, so only the certificate bytes are
			// parsed.
			X509Certificate cert = (X509Certificate) CertificateFactory
					.getInstance("X.509").generateCertificate(
							new ByteArrayInputStream(getBytes(zis, 4096)));
           
			setCertificate(cert);
            DName dName = new DName(cert.getSubjectDN().getName());
            sRAN = dName.getOrganisationalUnit();
            setSubjectDN(cert.getSubjectDN().getName());

			// Read in the submitted data.
			log.debug("Reading submitted data from input stream");

			if (bValidateSignature) {
				outStream = new ByteArrayOutputStream();
				// Every entry up to signature.ros is appended, in archive order, to form the
				// signed data; entries after the signature are not covered.
				while ((entry = zis.getNextEntry()) != null && !entry.getName().equals("signature.ros")) {
					log.debug("reading " + entry.getName());
					int read = 0;
					byte buffer[] = new byte[1024];
					while ((read = zis.read(buffer, 0, 1024)) != -1) {
						outStream.write(buffer, 0, read);
					}
				}
				outStream.flush();
	
				// If the archive ends without a signature.ros entry, no verification takes place
				// and bVerified stays false, with no exception raised.
				if (entry != null) {
					log.debug("Verifying submitted data digital signature");
					byte[] signature = getBytes(zis);
					log.info("Data to validate:\n" + outStream.toByteArray());
                   bVerified = pkiManager.verifyDigitalSignature(cert.getEncoded(), outStream.toByteArray(), signature);
					if (!bVerified) {
						// This is caught below and only logged, so the constructor still returns
						// normally, but zipkg is never assigned.
						throw new SignatureException("Invalid Signature");
					} else {
						log.info("Digital signature successfully validated.");
					}
				}
			}

			// A fresh stream over the same bytes starts again at the first entry, so getDocument
			// sees the whole archive.
			zipkg = new ZipInputStream(new Base64IS(new ByteArrayInputStream(baRawData)));
		} catch(NoSuchAlgorithmException e) {
		    log.error("Problem with generating Envelope - NoSuchAlgorithmException", e);
		} catch(InvalidKeyException e) {
            log.error("Problem with generating Envelope - InvalidKeyException", e);
        } catch(SignatureException e) {
            log.error("Problem with generating Envelope - SignatureException", e);
        } catch(CertificateException e) {
            log.error("Problem with generating Envelope- CertificateException", e);
        } catch(GeneralSecurityException e) {
            log.error("Problem with generating Envelope - GeneralSecurityException", e);
        } finally {
            if(outStream!=null) {
                outStream.close();
            }
        }
	}

	private byte[] getBytes(InputStream is) throws IOException {
		return getBytes(is, 1024);
	}
	
	/**
	 * Reads to the end of the stream; for a ZipInputStream that means the end of the current
	 * entry.
	 */
	private byte[] getBytes(InputStream is, int size) throws IOException {
		ByteArrayOutputStream baos = null;
		if (size > 0) {
			baos = new ByteArrayOutputStream(size);
		} else {
			baos = new ByteArrayOutputStream();
		}

		byte[] result = null;
		try {
			byte buffer[] = new byte[1024];
			int read = 0;
			while ((read = is.read(buffer, 0, 1024)) != -1) {
				baos.write(buffer, 0, read);
			}

			result = baos.toByteArray();
		} finally {
			if(baos != null) {
				baos.close();
			}
		}

		return result;
	}

    /**
    * @return the raw data of the file
    */
    public byte[] getRawData() {
        return baRawData;
    }

    /**
     * Times the construction of an Envelop from the file named in args[0], logging to the console.
     */
    public static void main(String[] args) {
        Category.getRoot().addAppender(new ConsoleAppender(
                new PatternLayout("%r [%t] %p %c %x - %m%n")));
        try {
			long t1 = System.currentTimeMillis();
			new Envelop(args[0]);
			long t2 = System.currentTimeMillis();
			log.debug("Time taken = " + (t2 - t1) + "ms");
        } catch(Exception e) {
			log.error("Error :: ", e);
        }
    }
    public String getName() {
		return name;
	}
    
	public String getContents() {
		return contents;
	}
	
	public String getArchiveFileName() {
	    return filename;
	}
    public String getSubjectDN() {
    	return subjectDN;
    }
	public void setSubjectDN(String subjectDN) {
		this.subjectDN = subjectDN;
	}
	public X509Certificate getCertificate() {
		return certificate;
	}
	public void setCertificate(X509Certificate certificate) {
		this.certificate = certificate;
	}
}
