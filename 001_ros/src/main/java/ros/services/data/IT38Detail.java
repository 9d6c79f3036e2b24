/*
 * Holds the data of one IT38 record as public mutable fields on top of the account key inherited
 * from AccountPK. The no-arg and AccountPK constructors both finish by calling init, which gives
 * every field a non-null default: empty strings, "N" for the in* flags, zero for numbers and a
 * zero BigDecimal. The copy constructor hands the source to the AccountPK constructor and then
 * copies each declared field in turn. A new field therefore has to be added to both the copy
 * constructor and init, or copies and fresh records will lose it.
 */
package ros.services.data;

import ie.ixtetec.service.data.AccountPK;

import java.io.Serializable;
import java.math.BigDecimal;

public class IT38Detail extends AccountPK
		implements Serializable {

	//Database based Variables
	public	long 		idPrn;
	/**
	 * Unlike the other date-like fields this is a BigDecimal, so init builds it from the string
	 * "0" rather than using a primitive zero.
	 */
	public	BigDecimal	dtRtnExtracted;
	public	String		nmSurDisponer;
	public	String		nmFirstDisponer;
	public	String		nmTitledisponer;
	public	String		addrDisponer1;
	public	String		addrDisponer2;
	public	String		addrDisponer3;
	public	String		addrDisponer4;
	public	String		nmSurBeneficiary;
	public	String		nmFirstBeneficiary;
	public	String		nmTitleBeneficiary;
	public	String		addrBeneficiary1;
	public	String		addrBeneficiary2;
	public	String		addrBeneficiary3;
	public	String		addrBeneficiary4;
	public	String		cdDomDisponer;
	public	String		cdDomBeneficiary;
	/**
	 * Integer code defaulting to 0, copied by value.
	 */
	public	int			cdRelDisponer;
	/**
	 * The in* fields are string flags; init sets each of them to "N", so a fresh record answers
	 * "N" to every flag until a caller sets one.
	 */
	public	String		inReliefNephew;
	public	String		inReliefFoster;
	public	String		resDtDisponer;
	public	String		resDtBeneficiary;
	public	String		txExpressDoubt;
	public	String		cdTypeDisposition;
	public  int			dtGiftInherit;
	public	int			dtDisponerDeath;
	public	int			dtGrant;
	public	String		inLimitedInterest;
	public	String		inDeathOtherthan;
	public	String		nmOtherPerson;
	public	int			dtOtherPerson;
	public	String		inOtherGifttaken;
	public	String		nmInOtherGift;
	public	String		inDisponerPaid;
	/**
	 * Amount fields use mixed types: this one and the two payment fields are double, while the
	 * amSection60 group below is int.
	 */
	public	double		amDisponerPaid;
	public	String		inSection60;
	/**
	 * The three amSection60 fields all start at 0 and are set independently; nothing in this class
	 * keeps a relation between them.
	 */
	public	int 		amSection60;
	public	int 		amSection60ThisReturn;
	public	int 		amSection60Excess;
	public	String		nmBusinessRelief;
	public	String		addrBusinessRelief;
	public	String		txBusinessDescrip;
	public	String		cdTypeBusiness;
	public	String		cdSharebusiness;
	public	String		nmAgent;
	public	String		addrAgent1;
	public	String		addrAgent2;
	public	String		addrAgent3;
	public	String		addrAgent4;
	public	String		agentRef;
	public	String 		agentPhoneStd;
	public 	String 		agentPhone;
	public	double 		liabilityPymt;
	public	double 		interestPymt;
	public	String		agentEmail;
	public 	String      	inAmnded;
	public	int			dtValuation;
	public	String		idDisponer;
	public	String		idBeneficiary;
	public int cdTypeReturn;
	public int cdSource;

 	/**
 	 * Because init runs here, none of the String or BigDecimal fields starts as null on a
 	 * default-built record.
 	 */
 	public IT38Detail() {
		init();
	}

	/**
	 * Passes the source to the AccountPK constructor, then copies field by field. String and
	 * BigDecimal values are immutable, so sharing their references is enough; reassigning a field
	 * on the copy leaves the original unchanged.
	 */
	public IT38Detail(IT38Detail another) {
		super(another);
		idPrn = another.idPrn;
		dtRtnExtracted = another.dtRtnExtracted;
		nmSurDisponer=another.nmSurDisponer;
		nmFirstDisponer=another.nmFirstDisponer;
		nmTitledisponer=another.nmTitledisponer;
		addrDisponer1=another.addrDisponer1;
		addrDisponer2=another.addrDisponer2;
		addrDisponer3=another.addrDisponer3;
		addrDisponer4=another.addrDisponer4;
		nmSurBeneficiary=another.nmSurBeneficiary;
		nmFirstBeneficiary=another.nmFirstBeneficiary;
		nmTitleBeneficiary=another.nmTitleBeneficiary;
		addrBeneficiary1=another.addrBeneficiary1;
		addrBeneficiary2=another.addrBeneficiary2;
		addrBeneficiary3=another.addrBeneficiary3;
		addrBeneficiary4=another.addrBeneficiary4;
		cdDomDisponer=another.cdDomDisponer;
		cdDomBeneficiary=another.cdDomBeneficiary;
		cdRelDisponer =another.cdRelDisponer;
		inReliefNephew=another.inReliefNephew;
		inReliefFoster=another.inReliefFoster;
		resDtDisponer=another.resDtDisponer;
		resDtBeneficiary=another.resDtBeneficiary;
		txExpressDoubt=another.txExpressDoubt;
		cdTypeDisposition=another.cdTypeDisposition;
		dtGiftInherit=another.dtGiftInherit;
		dtDisponerDeath=another.dtDisponerDeath;
 		dtGrant=another.dtGrant;
		inLimitedInterest=another.inLimitedInterest;
		inDeathOtherthan=another.inDeathOtherthan;
		nmOtherPerson=another.nmOtherPerson;
		dtOtherPerson=another.dtOtherPerson;
		inOtherGifttaken=another.inOtherGifttaken;
		nmInOtherGift=another.nmInOtherGift;
		inDisponerPaid=another.inDisponerPaid;
		amDisponerPaid=another.amDisponerPaid;
		inSection60=another.inSection60;
		amSection60=another.amSection60;
		amSection60ThisReturn=another.amSection60ThisReturn;
		amSection60Excess=another.amSection60Excess;
		nmBusinessRelief=another.nmBusinessRelief;
		addrBusinessRelief=another.addrBusinessRelief;
		txBusinessDescrip=another.txBusinessDescrip;
		cdTypeBusiness=another.cdTypeBusiness;
		cdSharebusiness=another.cdSharebusiness;
		nmAgent=another.nmAgent;
		addrAgent1=another.addrAgent1;
		addrAgent2=another.addrAgent2;
		addrAgent3=another.addrAgent3;
		addrAgent4=another.addrAgent4;
		agentRef=another.agentRef;
		agentPhoneStd=another.agentPhoneStd;
		agentPhone=another.agentPhone;
		liabilityPymt=another.liabilityPymt;
		interestPymt=another.interestPymt;
		agentEmail=another.agentEmail;
		inAmnded=another.inAmnded;
		dtValuation=another.dtValuation;
		idDisponer=another.idDisponer;
		idBeneficiary=another.idBeneficiary;
		cdTypeReturn = another.cdTypeReturn;
		cdSource = another.cdSource;
	}

	/**
	 * Takes only the key part from the given AccountPK; every detail field then gets the init
	 * defaults.
	 */
	public IT38Detail ( AccountPK another ) {
		super(another);
		init();
	}

	/**
	 * Package-private and also usable to reset a record in place. For example, after a call,
	 * inSection60 is "N", amSection60 is 0 and dtRtnExtracted equals zero, whatever they held
	 * before.
	 */
	void init() {
	  	idPrn = 0;
		dtRtnExtracted = new BigDecimal("0");
		nmSurDisponer="";
		nmFirstDisponer="";
		nmTitledisponer="";
		addrDisponer1="";
		addrDisponer2="";
		addrDisponer3="";
		addrDisponer4="";
		nmSurBeneficiary="";
		nmFirstBeneficiary="";
		nmTitleBeneficiary="";
		addrBeneficiary1="";
		addrBeneficiary2="";
		addrBeneficiary3="";
		addrBeneficiary4="";
		cdDomDisponer="";
		cdDomBeneficiary="";
		cdRelDisponer =0 ;
		inReliefNephew="N";
		inReliefFoster="N";
		resDtDisponer="";
		resDtBeneficiary="";
		txExpressDoubt="";
	    cdTypeDisposition="";
		dtGiftInherit=0;
		dtDisponerDeath=0;
		dtGrant=0;
		inLimitedInterest="N";
		inDeathOtherthan="N";
		nmOtherPerson="";
		dtOtherPerson=0;
		inOtherGifttaken="N";
		nmInOtherGift="";
		inDisponerPaid="N";
		amDisponerPaid=0;
		inSection60="N";
		amSection60=0;
		amSection60ThisReturn=0;
		amSection60Excess=0;
		nmBusinessRelief="";
		addrBusinessRelief="";
		txBusinessDescrip="";
		cdTypeBusiness="";
		cdSharebusiness="";
		nmAgent="";
		addrAgent1="";
		addrAgent2="";
		addrAgent3="";
		addrAgent4="";
		agentRef="";
		agentPhoneStd="";
		agentPhone="";
		liabilityPymt=0;
		interestPymt=0;
		agentEmail="";
		inAmnded="N";
	    dtValuation=0;
		idDisponer="";
		idBeneficiary="";
		cdTypeReturn = 0;
	    cdSource = 0;
	}
}
