package ros.services.data;

/**
 * Holds constants only; a class that implements it sees these names unqualified. The arrays are
 * final references, but their elements can still be assigned at runtime, so they must be treated
 * as read-only tables shared by every caller. Several arrays are not in ascending order, for
 * example CIS_RESTRICT_CD_STAGE_COMPLI holds 26 before 24, so a binary search needs a sorted copy
 * first. Trailing commas in initializers such as CGT_RESTRICT_CD_STAGE_COMPLI are legal and add no
 * element. Arrays with the same contents, such as the IT and CT pay lists, are separate objects,
 * so editing one never changes the other. Assessment, stage and transaction codes each have their
 * own value space, so the same number can appear in different tables with different meanings.
 */
public interface CtCis {
	// all possible lists SOA will pass 
	public static final	int SOA_REQ_LIST				= 	0;
	/**
	 * List selectors run from 0 to 7 with no gaps. A new list needs the next unused value so that
	 * it stays distinct.
	 */
	public static final	int PAYMENTS_LIST				=   1;
	public static final	int RETURNS_LIST				=	2;
	public static final	int REPAYMENTS_LIST				=	3;
	public static final	int REG_LIST					=	4;
	public static final	int CHARGES_LIST				=	5;
	public static final	int EVENT_LIST					=	6;
	/**
	 * REPORTS_LIST is the highest selector. These values overlap the column indexes and request
	 * types below, so the meaning of an int depends on which constant set it came from.
	 */
	public static final	int REPORTS_LIST				=	7;
		
	// column indexes for CIS data
	public static final int COLUMN_CD_TYPE_ASSESSMENT	=	1 ;
	/**
	 * Column indexes start at 1, not 0, and only these four columns are named.
	 */
	public static final int COLUMN_CD_STAGE_COMPLI		=	2 ;
	public static final int COLUMN_CD_TYPE_TRANS		=	3 ;
	public static final int COLUMN_CD_TYPE_EVENT		=	4 ;

	// transaction status codes
	public static final int CTSTRANS_CD_TRANS_ACTIVE		=	1 ;
	/**
	 * The two status codes are not consecutive. Other values between 1 and 19 have no constant
	 * here.
	 */
	public static final int CTSTRANS_CD_TRANS_CVRD_BY_S23	=	19 ;

	// For RETURNS SP
	public static final String GROUP_FORM  = "G";
	/**
	 * Kept as String, not char, so comparisons must use equals.
	 */
	public static final String DETAIL_FORM = "D";
	/**
	 * Has the value 1, the same as PAYMENTS_LIST, COLUMN_CD_TYPE_ASSESSMENT and DEFERRED_QUERY.
	 * Only the name tells them apart.
	 */
	public static final int RETURN_CHARGE = 1;
	
	//Restriction Cd Type Assessments for VAT
	public static final	int[] VAT_RESTRICT_CD_TYPE_ASSESS=
		{
			4,				// P10
			9,				// VAT3 with VAT2
			11,				// VAT21 Reverse Charge
			12,				// VAT22 Reverse Charge
			13,				// VAT23 Reverse Charge
			14				// VAT24 Reverse Charge
		};
	
	//Restriction Cd Type Assessments for PREMIUMS
	public static final	int[] PREM_RESTRICT_CD_TYPE_ASSESS=
		{
			7,				// VAT3 with VAT2
			9				// VAT3 with VAT2
		};
	
	//Restriction Cd Type Assessments for IT
	public static final	int[] IT_RESTRICT_CD_TYPE_ASSESS=
		{
			9				// F11 with F40
		};
	
	//Restriction Cd Type Assessments for CT
	public static final	int[] CT_RESTRICT_CD_TYPE_ASSESS=
		{
			9				// CT with F35
		};
	
	//Restriction Cd Type Assessments for CGT
	public static final	int[] CGT_RESTRICT_CD_TYPE_ASSESS=
		{			
			9				// F14 with F15
		};

        // Restriction Cd Type Assessments for PSWT, DIRT, IUT, LAET, SSIA, DWT
	public static final	int[] PSWT_DIRT_IUT_LAET_SSIA_DWT_RESTRICT_CD_TYPE_ASSESS=
		{			
			2,				// inserts within quarter
			3,				// expanded returns
			5,				// nil vat2 with vat1
			6,				// nil due from 3rd party
			7				// nil vat3 with vat2
		};
	
	//Restriction Cd Type Assessments for Elevy
	public static final	int[] ELEVY_RESTRICT_CD_TYPE_ASSESS=
		{			
			1,
			6
		};
	
	//Restriction Cd Type Assessments for Betting
	public static final	int[] BETTING_RESTRICT_CD_TYPE_ASSESS=
		{			
			9	// FT06 with FT05
		};
	
	//Restriction Cd Type Assessments for RCT
	public static final	int[] RCT_RESTRICT_CD_TYPE_ASSESS=
		{			
			9	// YA6R with YA6
		};
			
	//Restriction Cd Stages of Compliance for CIS
	public static final	int[] CIS_RESTRICT_CD_STAGE_COMPLI=
		{
			26,				// Insert
			24				// Nil Return
		};
	
	//Restriction Cd Stages of Compliance for VAT
	public static final	int[] VAT_RESTRICT_CD_STAGE_COMPLI=
		{
			26,				// Insert
			24				// Nil Return
		};
	
	//Restriction Cd Stages of Compliance for PREMIUMS
	public static final	int[] PREM_RESTRICT_CD_STAGE_COMPLI=
		{	
			26,				// Insert
			24				// Nill Return
		};
	
	//Restriction Cd Stages of Compliance for IT
	public static final	int[] IT_RESTRICT_CD_STAGE_COMPLI=
		{	
			27				// Payslip exception
		};
	
	//Restriction Cd Stages of Compliance for CT
	public static final	int[] CT_RESTRICT_CD_STAGE_COMPLI=
		{	
			24				// Nill Return
		};
	
	//Restriction Cd Stages of Compliance for CT returns
	public static final	int[] CT_RETURNS_RESTRICT_CD_STAGE_COMPLI=
		{	
			24				// Nill Return
			, 27
		};
	
	//Restriction Cd Stages of Compliance for Betting return
	public static final	int[] BETTING_RETURN_RESTRICT_CD_STAGE_COMPLI=
		{	
			5,                  // FT06 on Excise Return 
			24,				// Nill Return
			49			// FT06 on Excise Return force electronic
		};

	//Restriction Cd Stages of Compliance for RCT
	public static final	int[] RCT_RETURNS_RESTRICT_CD_STAGE_COMPLI=
		{	
			24				// Nill Return
			, 26
		};
	
	//Restriction Cd Stages of Compliance for CGT
	public static final	int[] CGT_RESTRICT_CD_STAGE_COMPLI=
		{
			27,				// Payslip exception
		};
	
	//Restriction Cd Stages of Compliance for Minor taxes
	public static final	int[] MINOR_TAX_RESTRICT_CD_STAGE_COMPLI=
		{	
			27				// Payslip exception
		};
	
	/**
	 * 100 also appears in BETTING_PAY_ALLOW_CD_TYPE_TRANS, but the two tables are separate and
	 * have separate meanings.
	 */
	public static final	int[] RETURNS_PTL_RESTRICTION=
	{	
		100, // VAT
		110  // premium restriction
	};	
	
	
	
	//Allowed pay methods for VAT
	public static final	int[] VAT_PAY_ALLOW_CD_TYPE_TRANS
		= {
			200, // POSTED CASH
			202, // PAY DIRECT/CHEQUE
			203, // PAY DIRECT/BACS  GIROCREDIT
			210, // POST & GO CHEQUE
			212, // POST & Go BACS GIROCREDIT
			213, // PAY AT POST OFFICE
			315, // EFT
			810, // EUR EFT, EURO
			811, // EUROPOL
			815, // POST & Go EUR
			816, // POST & defer EUR
			817  // TeleCap EUR
			
	};	
	
	//Allowed pay methods for PREMIUMS
		public static final	int[] PREM_PAY_ALLOW_CD_TYPE_TRANS
			= {
				200, // POSTED CASH
				201, // PAY DIRECT/GIRO DEBIT
				202, // PAY DIRECT/CHEQUE
				203, // PAY DIRECT/BACS  GIROCREDIT
				210, // POST & DEFER CHEQUE
				211, // POST & DEFER CASH
				212, // POST & DEFER BACS GIROCREDIT
				213, // PAY AT POST OFFICE
				315, // EFT
				316  // Direct Debit via ET or ericom, PDA
		};	
		
		//Allowed pay methods for IT
		public static final	int[] IT_PAY_ALLOW_CD_TYPE_TRANS
			= {
				200, // POSTED CASH
				202, // PAY DIRECT/CHEQUE
				203, // PAY DIRECT/BACS  GIROCREDIT
				210, // POST & DEFER CHEQUE
				212, // POST & DEFER BACS GIROCREDIT
				213, // PAY AT POST OFFICE
				315, // EFT : Laser card
				831, // BCP through electronic = Bureau Cash Payment
				833  // PlPAYTO: Pay-to-PAYE scheme for IT Payslips, not exception
				
		};	
		
			//Allowed pay methods for CT
			public static final	int[] CT_PAY_ALLOW_CD_TYPE_TRANS
				= {
					200, // POSTED CASH
					202, // PAY DIRECT/CHEQUE
					203, // PAY DIRECT/BACS  GIROCREDIT
					210, // POST & DEFER CHEQUE
					212, // POST & DEFER BACS GIROCREDIT
					213, // PAY AT POST OFFICE
					315, // EFT : Laser card
					831, // BCP through electronic = Bureau Cash Payment
					833  // PlPAYTO: Pay-to-PAYE scheme for IT Payslips, not exception
					
			};	
			
		//Allowed pay methods for CGT
				public static final	int[] CGT_PAY_ALLOW_CD_TYPE_TRANS
					= {
						200, // POSTED CASH
						202, // PAY DIRECT/CHEQUE
						203, // PAY DIRECT/BACS  GIROCREDIT
						210, // POST & DEFER CHEQUE
						212, // POST & DEFER BACS GIROCREDIT
						213, // PAY AT POST OFFICE
						315,  // EFT
						831, // BCP through electronic = Bureau Cash Payment
						833  // PlPAYTO: Pay-to-PAYE scheme for IT Payslips, not exception
				};	
		
				//Allowed pay methods for PSWT
				public static final	int[] PSWT_PAY_ALLOW_CD_TYPE_TRANS
					= {
						106, // DSP putting money into account
						200, // POSTED CASH
						201,  // PAY DIRECT/GIRO DEBIT
						202, // PAY DIRECT/CHEQUE
						203, // PAY DIRECT/BACS  GIROCREDIT
						210, // POST & DEFER CHEQUE
						211,  // POST & DEFER CASH
						212, // POST & DEFER BACS GIROCREDIT
						213, // PAY AT POST OFFICE
						315, // EFT : Laser card
						316,  // Direct Debit via ET or ericom, PDA
						317,  // Direct Debit via ET or ericom, EDI
						318,  // Direct Debit via ET or ericom, ET
						831, // BCP through electronic = Bureau Cash Payment
						833  // PlPAYTO: Pay-to-PAYE scheme for IT Payslips, not exception
						
				};	
				
			//Allowed pay methods against a Elevy  
			public static final	int[] ELEVY_PAY_ALLOW_CD_TYPE_TRANS
				= {
						106, // DSP putting money into account
						200, // POSTED CASH     
						202, // PAY DIRECT/CHEQUE
						203, // PAY DIRECT/BACS  GIROCREDIT
						210, // POST & DEFER CHEQUE
						212, // POST & DEFER BACS GIROCREDIT
						213, // PAY AT POST OFFICE
						315,  // EFT
						317,  // Direct Debit via ET or ericom, EDI
						318  // Direct Debit via ET or ericom, ET
						
						
			};	
			
			
			//Allowed pay methods against a Betting 
			public static final	int[] BETTING_PAY_ALLOW_CD_TYPE_TRANS
				= {
					100, // VAT CASH
					101, // VAT BACS
					102, // VAT GIROCREDIT
					103, // VAT POST DEFER CREDIT TRANSFER
				    200, // POSTED CASH
					202, // PAY DIRECT/CHEQUE
					203, // PAY DIRECT/BACS  GIROCREDIT
					210, // POST & DEFER CHEQUE
					212, // POST & DEFER BACS GIROCREDIT
					213  // PAY AT POST OFFICE 
			};	
			
			
			//Allowed pay methods against a RCT 
			public static final	int[] RCT_PAY_ALLOW_CD_TYPE_TRANS
				= {
					200, // POSTED CASH
					202, // PAY DIRECT/CHEQUE
					210, // POST & DEFER CHEQUE
					212, // POST & DEFER BACS GIROCREDIT
					315, // EFT : Laser card
					317,  // Direct Debit via ET or ericom, EDI
					820,  // CAPITA EUR
					821   // EUR EFT, EURO
			};	
			
		
		//Allowed pay methods for DIRT, IUT, LAET, SSIA, DWT
					public static final	int[] DIRT_IUT_LAET_SSIA_DWT_PAY_ALLOW_CD_TYPE_TRANS
						= {
							106, // DSP putting money into account
							200, // POSTED CASH
							202, // PAY DIRECT/CHEQUE
							203, // PAY DIRECT/BACS  GIROCREDIT
							210, // POST & DEFER CHEQUE
							212, // POST & DEFER BACS GIROCREDIT
							213, // PAY AT POST OFFICE
							315,  // EFT
							317,  // Direct Debit via ET or ericom, EDI
							318,  // Direct Debit via ET or ericom, ET
							831, // BCP through electronic = Bureau Cash Payment
							833  // PlPAYTO: Pay-to-PAYE scheme for IT Payslips, not exception
					};	
										
		//Cd Type of Transactions for UNKNOWN Payment Method
		public static final	int UNKNOWN_PAY_METHD_A = 0;
		/**
		 * Two codes, 0 and 999, both mark an unknown payment method, so a check must test both.
		 * 999 is also EVENT_RETURN_QT_ASSESSMENT, which has a different meaning.
		 */
		public static final	int UNKNOWN_PAY_METHD_B = 999;
		
		// Repayments
		//Allowed repay methods for VAT
		public static final	int[] VAT_REPAY_ALLOW_CD_TYPE_TRANS
			= {
				701, // VAT REPAY
				731, // VAT Payment Re-alloc'n
				822, // REPAY EUR See Comments
				823, // CHIP EUR (EUROPOL), see comments
				825, // CREDIT EUR, see comments
				826  // REALLOC EUR,  see Comments
		};	
		
		//Allowed repay methods for PREMIUMS
			public static final	int[] PREM_REPAY_ALLOW_CD_TYPE_TRANS
				= {   
					701		// VAT REPAY  	
			};	
			
			//Allowed repay methods for IT
			public static final	int[] IT_REPAY_ALLOW_CD_TYPE_TRANS
				= {   
					701,		// VAT REPAY  	
					746,		// OBR
					749,		// REPAY MAINTENANCE BY CREDIT TRANSFER; REGULAR REPAY STOPPED
					750,		// IT REPAY MAINTENANCE BY BACS GIROCREDIT
					837,        //ex PLFACT= direct credit TP10  
					840,        //ex PLFACT= direct credit amount less negative maintenance
					859         //ex PLFICTCRIT= negative maintenance from regular credit transfer
			};	
				
			//Allowed repay methods for CT
			public static final	int[] CT_REPAY_ALLOW_CD_TYPE_TRANS
				= {   
					701,		// VAT REPAY  	
					746,		// OBR
					750,		// IT REPAY MAINTENANCE BY BACS GIROCREDIT
					837,        //ex PLFACT= direct credit TP10
					840,        //ex PLFACT= direct credit amount less negative maintenance
					859         //ex PLFICTCRIT= negative maintenance from regular credit transfer
					
			};	
			//Allowed repay methods for CGT
		public static final	int[] CGT_REPAY_ALLOW_CD_TYPE_TRANS
			= {
				701,		// VAT REPAY
				746,        // ex OB3YT 
				749,        // ex OBFYTCRIT ; direct credit
				750,        // ex OBPYT, cd type = 40
				837,        //ex PLFACT= direct credit, TP10
		        840,        //ex PLFACT= direct credit amount less negative maintenance 
		        859         //ex PLFICTCRIT= negative maintenance from regular credit transfer
		};	
	
		//Allowed repay methods for Elevy
		public static final	int[] ELEVY_REPAY_ALLOW_CD_TYPE_TRANS
			= {
				701 //  ex 'REPAYMENT FROM VAT', cd type = 'CA'  REFUND EUR posted cash
		};	
		
		//Allowed repay methods for Betting
		public static final	int[] BETTING_REPAY_ALLOW_CD_TYPE_TRANS
			= {
				701 //  ex 'REPAYMENT FROM VAT', cd type = 'CA'  REFUND EUR posted cash, 
		};	
		
		//Allowed repay methods for PSWT, DIRT, IUT, LAET, SSIA, DWT
		public static final	int[] PSWT_DIRT_IUT_LAET_SSIA_DWT_REPAY_ALLOW_CD_TYPE_TRANS
			= {
			    701,  //VAT REPAY cd type = 'CA'  REFUND EUR posted cash
			    837,  //PLFACT= direct credit TP10
			    840,  //PLFACT= direct credit amount less negative maintenance
			    841,  //PLREC= direct credit received - for given quarter
			    853,  // PLREAR= direct credit arrears
			    859   //PLFICTCRIT= negative maintenance from regular credit transfer
		}; 
		
		//Allowed repay methods for RCT
				public static final	int[] RCT_REPAY_ALLOW_CD_TYPE_TRANS
					= {
						701,  //VAT REPAY cd type = 'CA'  REFUND EUR posted cash
						702,  //  REPAYMENT FROM VAT, cd type = 'CB'
						731,  //  REPAY FROM VAT, cd type = 'CB'
						732,  //  REPAY FROM VAT, cd type = 'CB'
						824,  // amgt
						825   // 'POST & GO BACS GIROCREDIT'
				}; 
				
				
		// Allowed return types against group for VAT
		public static final	int[] VAT_RETURN_ALLOW_CD_STAGE_COMPLI
			= { 2,   // Individual Insert
				9,   //  New Payslip Return
				13,  //  Major Tax VAT/P30B/P35/F40 ESC
				25,  //  electronic Return
				26,  //  Insert
				27,  //  Payslip exception
				28,  //  Not Closed
				29,  //  Barred
				30,  //  Cessation
				31,  //  Closed Accounts
				33,  //  Branch closure
				36,  //  Not Renamed
				37,  //  Not Notified
				38,  //  Not Mapped
				39,  //  Group
				44,  //   Disposal
				45,  //  Part Disposal
				46,  //  Unable to match repayments
				57   //  Non lodgment Self detected
		};		
		
		
		// Allowed return types against group for PREMIUMS
		public static final	int[] PREM_RETURN_ALLOW_CD_STAGE_COMPLI
			= {  2,   // Individual Insert
				 9,   //  New Payslip Return
				 13,  //  Major Tax VAT/P30B/P35/F40 ESC
				25, //  electronic Return
				26, //  Insert
				27, //  Payslip exception
				28, //  Not Closed
				29, //  Barred
				30, //  Cessation
				31, //  Closed Accounts
				33, //  Branch closure
				34, //  Premiums cancellations
				36, //  Not Renamed
				37, //  Not Notified
				38, //  Not Mapped
				39, //  Group
				44, //  Disposal
				45, //  Part Disposal
				46, //  Unable to match repayments
				
		};		
		
		// Allowed return types against group for IT
		public static final	int[] IT_RETURN_ALLOW_CD_STAGE_COMPLI
			= {  2,   // Individual Insert
				 9,   //  New Payslip Return
				 13,  //  Major Tax VAT/P30B/P35/F40 ESC
				21,  //  electronic Return
				28, //  Not Closed
				29, //  Barred
				30, //  Cessation
				31, //  Closed Accounts
				33, //  Branch closure
				36, //  Not Renamed
				37, //  Not Notified
				38, //  Not Mapped
				45, //  Part Disposal
				46, //  Unable to match repayments				
		};		
		
		// Allowed return types against group for CT
		public static final	int[] CT_RETURN_ALLOW_CD_STAGE_COMPLI
			= {  2,   // Individual Insert
				 9,   //  New Payslip Return
				 13,  //  Major Tax VAT/P30B/P35/F40 ESC
				28, //  Not Closed
				29, //  Barred
				30, //  Cessation
				31, //  Closed Accounts
				33, //  Branch closure
				36, //  Not Renamed
				37, //  Not Notified
				38, //  Not Mapped
				45, //  Part Disposal
				46  //  Unable to match repayments
		};	
		
		// Allowed return types against group for CGT, no narrative types
		public static final	int[] CGT_RETURN_ALLOW_CD_STAGE_COMPLI
			= {
				28, //  Not Closed
				29, //  Barred
				30, //  Cessation
				31, //  Closed Accounts
				36, //  Not Renamed
				37, //  Not Notified
				38, //  Not Mapped	
		};		
		
		// Allowed return types against group for Elevy, no narrative types
		public static final	int[] ELEVY_RETURN_ALLOW_CD_STAGE_COMPLI
			= {
				1,  //  Individual Return
				2,  //  Individual Insert
				13, //   Major Tax VAT/P30B/P35/F40 ESC
				21, //  electronic Return
		};				
		
		
		// Allowed return types against group for BETTING, no narrative types
		public static final	int[] BETTING_RETURN_ALLOW_CD_STAGE_COMPLI
			= {
				2,  //  Individual Insert
				9,  //  Payslip exception
				13,  //  Major Tax VAT/P30B/P35/F40 ESC
				28, //  Not Closed
				29, //  Barred
				30, //  Cessation
				31, //  Closed Accounts
				36, //  Not Renamed
				37, //  Not Notified
				38, //  Not Mapped	
				39, //  Group
			    45  //  Part Disposal
		};
		
		
		// Allowed return types against group for RCT, no narrative types
				public static final	int[] RCT_RETURN_ALLOW_CD_STAGE_COMPLI
					= {
						1,  //  Individual Return
						2,  //  Individual Insert
						21, //  electronic Return
				};
				
		// Allowed return types against event
		public static final	int EVENT_RETURN_QT_ASSESSMENT = 999;
		public static final int RTD = 60;
		
		// Allowed return types against event for IT, CT
			public static final	int[] IT_EVENT_ALLOW_CD_TYPE_RETURN
				= {
					3,
					5,
					7
			};
			
		/**
		 * Same values as IT_EVENT_ALLOW_CD_TYPE_RETURN, but a separate array, so the two can drift
		 * apart if only one is edited.
		 */
		public static final	int[] CT_EVENT_ALLOW_CD_TYPE_RETURN
				= {
					3,
					5,
					7
			};		
			
		/* Request types */
		public static final int DEFERRED_QUERY      = 1;
		public static final int LONG_DEFERRED_QUERY = 2;
		public static final int FACT_QUERY          = 3;
		public static final int REQUEST_DOWNLOAD    = 4;
		/**
		 * AUDIT_TAX continues the sequence at 6, so no report type equals a request type. A new
		 * request type needs a value that AUDIT_TAX does not already use.
		 */
		public static final int CANCEL_DOWNLOAD     = 5;
		
		/* Report types actioned */
		public static final int AUDIT_TAX           = 6;
	
}
