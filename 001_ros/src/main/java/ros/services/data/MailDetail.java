/*
 * Holds one mail item's service code, id, recipients, subject, body text and sequence number, each
 * initialised at its declaration to 0 or "".
 */
package ros.services.data;

public class MailDetail {

    public int cdService = 0;
    public long idMail = 0;
    public String idMainRecip = "";
    public String idCcRecip = "";
    public String txSubject = "";
    public String txMailDetails = "";
    public int idNumSeq = 0;

    public MailDetail(){
    }

}
