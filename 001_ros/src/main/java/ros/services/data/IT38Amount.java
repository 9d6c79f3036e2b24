/*
 * Carries a set of calculated amounts for one AccountPK key: dozens of double amounts, a long
 * idPrn, a BigDecimal dtRtnExtracted, an int dtBirthReliefDwelling and an int cdSource. Nothing
 * here computes the amounts; callers assign the public fields directly. Three constructors give
 * different starting states, and init() resets the fields declared here to a fixed baseline. The
 * constructor chosen therefore decides whether dtRtnExtracted is null and whether cdSource is 0 or
 * 1.
 */
package ros.services.data;

import ie.ixtetec.service.data.AccountPK;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * bean containing the calculated amounts for IT38
 *
 */
public class IT38Amount extends AccountPK implements Serializable {

	/**
	 * Like every field here, this is public, so any caller can change it. When a field is added,
	 * the copy constructor and init() must be updated, or the new field is skipped when copying or
	 * resetting.
	 */
	public long idPrn;
	/**
	 * The only object-typed field here: it is null after the no-argument constructor and
	 * BigDecimal zero after init().
	 */
	public BigDecimal dtRtnExtracted;
	/**
	 * amMvAgric, amMvBusiness and amMvAllOther are independent doubles; nothing here ties them to
	 * amTotalLce or to any other total.
	 */
	public double amMvAgric;
	public double amMvBusiness;
	public double amMvAllOther;
	public double amTotalLce;
	public double amTotalConsideration;
	/**
	 * The amAbs and amLim fields come in pairs that share a suffix, such as amAbsAllOther and
	 * amLimAllOther; this class keeps no relation between the two halves of a pair.
	 */
	public double amAbsAllOther;
	public double amLimAllOther;
	public double amReliefDwelling;
	/**
	 * Unlike the amounts around it, this is an int, and init() resets it to 0 rather than 0.0.
	 */
	public int dtBirthReliefDwelling;
	public double amReliefHeritage;
	public double amReliefOther;
	public double amAbsRelief;
	public double amLimRelief;
	public double amAbsLce;
	public double amLimLce;
	public double amAbsConsider;
	public double amLimConsider;
	public double amExemptGift;
	/**
	 * This field and the credit fields after it are stored as given, with no bound or sign checks,
	 * so negative values pass through unchanged.
	 */
	public double amGroupThreshold;
	public double amPriorBenefits;
	public double amUnusedThreshold;
	public double amCurrentBenefits;
	public double amTaxableExcess;
	public double amCreditDtrUk;
	public double amCreditDtrUni;
	public double amCreditDtrUs;
	public double amCreditCgt;
	public double amCreditCatPrior;
	public double amCreditCatAdvance;
	public double amNetTaxPybl;
	public double amIntUnpaid;
	public double amTaxIntPaid;
	public double amAgricAssets;
	public double amNonAgricAssets;
	public double amAgricBenefit;
	public double amNonAgricBenefit;
	public double amAbsAgric;
	public double amLimAgric;
	public double amAbsAgricLce;
	public double amLimAgricLce;
	public double amMvLimAgric;
	public double amAbsAgricConsider;
	public double amLimAgricConsider;
	public double amAllowAgricLce;
	public double amAllowAgricConsider;
	public double amAllowOtherLce;
	public double amAllowOtherConsider;
	public double amAbsBusiness;
	public double amLimBusiness;
	public double amAbsBusinessLcec;
	public double amLimBusinessLcec;
	public double amAbsBusinessExcept;
	public double amLimBusinessExcept;
	public double amAbsBusinessInelig;
	public double amLimBusinessInelig;
	public double amMvLimBusiness;
	public double amLimitedVal;
	public double amTaxProport;
	public double amBenefitValue;
	public double amBenefitCurr;
	public double amAbsAgricDeduct;
	public double amLimAgricDeduct;
	public double amAbsAgricValue;
	public double amLimAgricValue;
	public double amAbsBusinessTax;
	public double amLimBusinessTax;
	public double amBusinessTaxValue;
	public double amBusinessExceptLtd;
	public double amBusinessIneligibleLtd;
	public double amAbsBusinessAll;
	public double amLimBusinessAll;
	
	// external fields
	public int cdSource;

	/**
	 * super(another) copies the key part first; the rest are field-by-field assignments in
	 * declaration order, including cdSource. The BigDecimal dtRtnExtracted is shared, which is
	 * harmless because BigDecimal is immutable.
	 */
	public IT38Amount(IT38Amount another) {
		super(another);
		this.idPrn = another.idPrn;
		this.dtRtnExtracted = another.dtRtnExtracted;
		this.amMvAgric = another.amMvAgric;
		this.amMvBusiness = another.amMvBusiness;
		this.amMvAllOther = another.amMvAllOther;
		this.amTotalLce = another.amTotalLce;
		this.amTotalConsideration = another.amTotalConsideration;
		this.amAbsAllOther = another.amAbsAllOther;
		this.amLimAllOther = another.amLimAllOther;
		this.amReliefDwelling = another.amReliefDwelling;
		this.dtBirthReliefDwelling = another.dtBirthReliefDwelling;
		this.amReliefHeritage = another.amReliefHeritage;
		this.amReliefOther = another.amReliefOther;
		this.amAbsRelief = another.amAbsRelief;
		this.amLimRelief = another.amLimRelief;
		this.amAbsLce = another.amAbsLce;
		this.amLimLce = another.amLimLce;
		this.amAbsConsider = another.amAbsConsider;
		this.amLimConsider = another.amLimConsider;
		this.amExemptGift = another.amExemptGift;
		this.amGroupThreshold = another.amGroupThreshold;
		this.amPriorBenefits = another.amPriorBenefits;
		this.amUnusedThreshold = another.amUnusedThreshold;
		this.amCurrentBenefits = another.amCurrentBenefits;
		this.amTaxableExcess = another.amTaxableExcess;
		this.amCreditDtrUk = another.amCreditDtrUk;
		this.amCreditDtrUni = another.amCreditDtrUni;
		this.amCreditDtrUs = another.amCreditDtrUs;
		this.amCreditCgt = another.amCreditCgt;
		this.amCreditCatPrior = another.amCreditCatPrior;
		this.amCreditCatAdvance = another.amCreditCatAdvance;
		this.amNetTaxPybl = another.amNetTaxPybl;
		this.amIntUnpaid = another.amIntUnpaid;
		this.amTaxIntPaid = another.amTaxIntPaid;
		this.amAgricAssets = another.amAgricAssets;
		this.amNonAgricAssets = another.amNonAgricAssets;
		this.amAgricBenefit = another.amAgricBenefit;
		this.amNonAgricBenefit = another.amNonAgricBenefit;
		this.amAbsAgric = another.amAbsAgric;
		this.amLimAgric = another.amLimAgric;
		this.amAbsAgricLce = another.amAbsAgricLce;
		this.amLimAgricLce = another.amLimAgricLce;
		this.amMvLimAgric = another.amMvLimAgric;
		this.amAbsAgricConsider = another.amAbsAgricConsider;
		this.amLimAgricConsider = another.amLimAgricConsider;
		this.amAllowAgricLce = another.amAllowAgricLce;
		this.amAllowAgricConsider = another.amAllowAgricConsider;
		this.amAllowOtherLce = another.amAllowOtherLce;
		this.amAllowOtherConsider = another.amAllowOtherConsider;
		this.amAbsBusiness = another.amAbsBusiness;
		this.amLimBusiness = another.amLimBusiness;
		this.amAbsBusinessLcec = another.amAbsBusinessLcec;
		this.amLimBusinessLcec = another.amLimBusinessLcec;
		this.amAbsBusinessExcept = another.amAbsBusinessExcept;
		this.amLimBusinessExcept = another.amLimBusinessExcept;
		this.amAbsBusinessInelig = another.amAbsBusinessInelig;
		this.amLimBusinessInelig = another.amLimBusinessInelig;
		this.amMvLimBusiness = another.amMvLimBusiness;
		this.amLimitedVal = another.amLimitedVal;
		this.amTaxProport = another.amTaxProport;
		this.amBenefitValue = another.amBenefitValue;
		this.amBenefitCurr = another.amBenefitCurr;
		this.amAbsAgricDeduct = another.amAbsAgricDeduct;
		this.amLimAgricDeduct = another.amLimAgricDeduct;
		this.amAbsAgricValue = another.amAbsAgricValue;
		this.amLimAgricValue = another.amLimAgricValue;
		this.amAbsBusinessTax = another.amAbsBusinessTax;
		this.amLimBusinessTax = another.amLimBusinessTax;
		this.amBusinessTaxValue = another.amBusinessTaxValue;
		this.amBusinessExceptLtd = another.amBusinessExceptLtd;
		this.amBusinessIneligibleLtd = another.amBusinessIneligibleLtd;
		this.amAbsBusinessAll = another.amAbsBusinessAll;
		this.amLimBusinessAll = another.amLimBusinessAll;
		this.cdSource = another.cdSource;
	}

	/**
	 * Leaves every field at Java's default and never calls init(): the doubles are 0.0,
	 * dtRtnExtracted is null and cdSource is 0. Code that reads dtRtnExtracted on such an object
	 * before setting it gets null.
	 */
	public IT38Amount() {
	}

	/**
	 * Copies the key from any AccountPK, even one that is not an IT38Amount, through
	 * super(document), then calls init() so the amounts start at zero and cdSource at 1. For
	 * example, new IT38Amount(key).cdSource is 1, while new IT38Amount().cdSource is 0.
	 */
	public IT38Amount(AccountPK document) {
		super(document);
		init();
	}

	/**
	 * Public, so an existing instance can be reset. It writes only the fields declared in this
	 * class, so the AccountPK key part keeps its values across a reset.
	 */
	public void init() {
		idPrn = 0;
		dtRtnExtracted = new BigDecimal("0");
		amMvAgric = 0.0;
		amMvBusiness = 0.0;
		amMvAllOther = 0.0;
		amTotalLce = 0.0;
		amTotalConsideration = 0.0;
		amAbsAllOther = 0.0;
		amLimAllOther = 0.0;
		amReliefDwelling = 0.0;
		dtBirthReliefDwelling = 0;
		amReliefHeritage = 0.0;
		amReliefOther = 0.0;
		amAbsRelief = 0.0;
		amLimRelief = 0.0;
		amAbsLce = 0.0;
		amLimLce = 0.0;
		amAbsConsider = 0.0;
		amLimConsider = 0.0;
		amExemptGift = 0.0;
		amGroupThreshold = 0.0;
		amPriorBenefits = 0.0;
		amUnusedThreshold = 0.0;
		amCurrentBenefits = 0.0;
		amTaxableExcess = 0.0;
		amCreditDtrUk = 0.0;
		amCreditDtrUni = 0.0;
		amCreditDtrUs = 0.0;
		amCreditCgt = 0.0;
		amCreditCatPrior = 0.0;
		amCreditCatAdvance = 0.0;
		amNetTaxPybl = 0.0;
		amIntUnpaid = 0.0;
		amTaxIntPaid = 0.0;
		amAgricAssets = 0.0;
		amNonAgricAssets = 0.0;
		amAgricBenefit = 0.0;
		amNonAgricBenefit = 0.0;
		amAbsAgric = 0.0;
		amLimAgric = 0.0;
		amAbsAgricLce = 0.0;
		amLimAgricLce = 0.0;
		amMvLimAgric = 0.0;
		amAbsAgricConsider = 0.0;
		amLimAgricConsider = 0.0;
		amAllowAgricLce = 0.0;
		amAllowAgricConsider = 0.0;
		amAllowOtherLce = 0.0;
		amAllowOtherConsider = 0.0;
		amAbsBusiness = 0.0;
		amLimBusiness = 0.0;
		amAbsBusinessLcec = 0.0;
		amLimBusinessLcec = 0.0;
		amAbsBusinessExcept = 0.0;
		amLimBusinessExcept = 0.0;
		amAbsBusinessInelig = 0.0;
		amLimBusinessInelig = 0.0;
		amMvLimBusiness = 0.0;
		amLimitedVal = 0.0;
		amTaxProport = 0.0;
		amBenefitValue = 0.0;
		amBenefitCurr = 0.0;
		amAbsAgricDeduct = 0.0;
		amLimAgricDeduct = 0.0;
		amAbsAgricValue = 0.0;
		amLimAgricValue = 0.0;
		amAbsBusinessTax = 0.0;
		amLimBusinessTax = 0.0;
		amBusinessTaxValue = 0.0;
		amBusinessExceptLtd = 0.0;
		amBusinessIneligibleLtd = 0.0;
		amAbsBusinessAll = 0.0;
		amLimBusinessAll = 0.0;
		// cdSource is the one field with a non-zero baseline, and it is set last, after every
		// amount is zeroed.
		cdSource = 1;
	}

}
