/*
 * Holds the element and attribute names shared by the payment and payment-staging readers and
 * writers, which implement this interface so they can use the names unqualified. Keeping the
 * reader and writer on the same constants is what lets written XML be read back; renaming a value
 * here changes the format for both sides at once.
 */
package ros.xml.payment;

public interface PaymentXMLConstants {
	/**
	 * Capitalised values such as Payment, RDI, ONLINE, PayAndFile, Declaration and IT38 are used
	 * as element names; lowercase ones are used as attribute names.
	 */
	String PAYTAG					= "Payment";
	
	String AMOUNT					= "amount";
	String PAYMENTDATE				= "paymentdate";

	String LASER					= "Laser";
	String CARDNUMBER				= "cardnumber";
	String EXPIRYDATE				= "expirydate";
	/**
	 * This is the name of the child element that holds the card type, service charge and service
	 * rate attributes.
	 */
	String THIRD_PARTY_CARD_PAYMENT = "ThirdPartyCardPayment";
	String CARD_SERVICE_CHARGE		= "cardServiceCharge";
	String CARD_SERVICE_RATE		= "cardServiceRate";

	/**
	 * PaymentWriter writes this attribute as "yes" or "no".
	 */
	String PAYMENTMADEWITHTHISTRANSACTION = "paymentmadewiththistransaction";

	String RDI						= "RDI";
	String ACCOUNTNAME				= "accountname";
	String SORTCODE					= "sortcode";
	String ACCOUNTNUMBER			= "accountnumber";
	String MANDATE					= "mandate";
	String DATEEFFECTIVE			= "dateeffective";
	String ONLINE					= "ONLINE";

	String PRSI						= "prsi";
	String PAYE						= "paye";
	String USC						= "usc";
	String LPT						= "lpt";

	String PAY_AND_FILE				= "PayAndFile";
	String PAYFILE_ITBALANCE		= "itbalance";
	String PAYFILE_ITREFUND			= "itrefund";
	String PAYFILE_CGTBALANCE		= "cgtbalance";
	String PAYFILE_CGT_INITIAL_AMOUNT = "cgtinitial";
	String PAYFILE_ITPRELIM			= "itprelim";
	String PAYFILE_TOTAL_LIABILITY	= "payfileliability";
	String PAYFILE_PERIOD_START		= "payfileperiodstart";
	String PAYFILE_PERIOD_END		= "payfileperiodend";
	String PAYFILE_BLANKSNL			= "blankSNL";

	String DECLARATION				= "Declaration";
	String BALANCING_AMT			= "currentyrbalance";
	String REFUND					= "refund";
	/**
	 * Both the PayAndFile and Declaration children use this name and IS_OMITTED, with the values
	 * "true" and "false".
	 */
	String NO_PAY					= "nopayment";
	String ACCOUNT_NO				= "accountno";
	String SORT_CODE_1				= "sortcode1";
	String SORT_CODE_2				= "sortcode2";
	String SORT_CODE_3				= "sortcode3";
	String IS_OMITTED				= "omitted";

	String IT38_PAYMENT = "IT38";
	String LIABILITY_PAYMENT = "liability";
	String INTEREST_PAYMENT = "interest";

	String PAYMENT_FILE       			= "OfflinePayment";
	String PAYMENT_DETAILS_TAG 			= "PaymentDetails";
	String PAYMENT_DECLARATION_TAG 		= "PaymentDeclaration";
	/**
	 * This element name is used by both PaymentStagingReader and PaymentStagingWriter, with the
	 * attribute names custName through periodEndDate.
	 */
	String PAYMENT_STAGING_TAG 			= "PaymentStaging";
	String PAYMENT_METHOD_TAG 			= "PaymentMethod";

	String CUSTOMER_NAME				= "custName";
	String REGISTRATION_NUMBER			= "registrationNum";
	String TAX_TYPE						= "taxType";
	String PERIOD_START_DATE			= "periodStartDate";
	String PERIOD_END_DATE				= "periodEndDate";
	String PERIOD_DUE_DATE				= "periodDueDate";

	String OFFLINE_IS_OMITTED			= "isOmitted";
	String PRELIMINARY_TAX				= "preliminaryTax";
	String BALANCING_AMOUNT				= "balancingAmount";
	String IS_REFUND					= "isRefund";
	String TOTAL_NET_AMOUNT				= "totalNetAmount";

	String NO_PAYMENT					= "noPayment";

	String NIL_DECLARATION				= "nilDeclaration";

	String PAYMENT_AMOUNT				= "paymentAmount";
	String PAYMENT_DATE					= "paymentDate";
	String PAYMENT_TYPE					= "type";
	String CARD_NUMBER					= "cardNumber";
	String EXPIRY_DATE					= "expiryDate";
	/**
	 * This is an attribute of the ThirdPartyCardPayment element, and both reader and writer treat
	 * it as an integer string.
	 */
	String CARD_TYPE					= "cardType";				
	

}
