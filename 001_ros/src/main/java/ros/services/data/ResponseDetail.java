/*
 * Adds response data for one lodgement to the AccountPK key it extends: ids, source, form type,
 * response text, a Y/N received flag, an update time, a send count and a server id. Both non-copy
 * constructors run setup for the defaults.
 */
package ros.services.data;

import ie.ixtetec.service.data.AccountPK;

import java.math.BigDecimal;

public class ResponseDetail	extends AccountPK  {

	public int		idTAN;			// TAN
	public long		idPrn;			// PRN GLOBAL ID
	public int		cdSource;
	public int		cdTypeForm;		// lodgement type
	public String  	txResponseDtls;
	
	public String inResponseReceived;
	public BigDecimal dtTimeUpdate;
	
	public int idNumSend;
	public String idServer;

	public ResponseDetail(ResponseDetail another) {
		super(another);
		this.idPrn = another.idPrn;
		this.cdSource = another.cdSource;
		this.idTAN = another.idTAN;
		this.cdTypeForm = another.cdTypeForm;
		this.txResponseDtls = another.txResponseDtls;
		
		this.inResponseReceived = another.inResponseReceived;
		this.dtTimeUpdate = another.dtTimeUpdate;
		
		this.idNumSend = another.idNumSend;
		this.idServer = another.idServer;	
	}

	public ResponseDetail(AccountPK acctpk) {
		super(acctpk);
		setup();
	}

	public ResponseDetail() {
		super();
		setup();
	}
  
	/**
	 * Public, so calling it later resets every response field to its default while leaving the
	 * inherited key alone.
	 */
	public void setup() { 
		this.idPrn = 0;
		this.cdSource = 0;
		this.idTAN = 0;
		this.cdTypeForm = 0;
		this.txResponseDtls = "";
		
		this.inResponseReceived = "N";
		this.dtTimeUpdate = new BigDecimal(0);
		
		this.idNumSend = 0;
		this.idServer = "";

	}
	
	/**
	 * True only for "Y" or "y"; null, "N" or anything else gives false.
	 */
	public boolean isResponseReceived(){
		return ((inResponseReceived != null) && inResponseReceived.equalsIgnoreCase("Y")) ;
	}
	
	@Override
	public String toString(){
		StringBuffer  this_sb =  new StringBuffer();
		this_sb.append("\nidInternal=").append(idInternal);
		this_sb.append("\nidTypeSeq=").append(idTypeSeq);
		this_sb.append("\ncdTypeAcct=").append(cdTypeAcct);
		this_sb.append("\nidPrn=").append(idPrn);
		this_sb.append("\ncdTypeForm=").append(cdTypeForm);
		this_sb.append("\ntxResponseDtls=").append(txResponseDtls);

		return this_sb.toString();

	}
	
}
