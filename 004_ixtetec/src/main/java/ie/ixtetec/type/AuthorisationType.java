package ie.ixtetec.type;

import java.util.HashMap;
import java.util.Map;

/**
 * Codes run from 100 to 140 with gaps at 108, 119, 120 and 125, so ordinal() cannot derive a code.
 * INCOMPLETE_DECLARATIONS has ordinal 8 but code 109, and BULK_ENTRY has ordinal 18 but code 121.
 */
public enum AuthorisationType {
	DTI(100),			// Destination Type Indicator
	OPD(101),			// Owner Of Place Of Destination
	IP_DRAWBACK(102),	// Ip Duty Drawback
	IP_SUSPENSION(103),	// Ip Duty Suspension
	OP(104),			// Outward Processing
	END_USE(105),		// End Use Suspensions
	PCC(106),			// Privileged Consignee
	LOCAL_CLEARANCE(107),			// Local Clearance Procedures
	INCOMPLETE_DECLARATIONS(109),	// Incomplete Declarations
	SEA(110),			// Shortage/Excess/Accidental
	VALUATION_ORDER(111),	// Valuation Order
	COLLECTORS_INSTRUCTIONS(112),
	CANDE_FORM_G563A(113),// Cande Form G.563A Authorisation
	AUTHORISED_TO_USE_IMPORTERS_ACCOUNT(114),
	AGENT_RELATIONSHIP(115),
	SPS(116),			// SPS Representation
	DUAL_USE_GOODS(117),
	SIMPLIFIED_DECLARATIONS(118),
	BULK_ENTRY(121),
	OTHER_SIMPLIFIED_PROCEDURES(122),
	DUTY_FREE_SPIRITS(123),
	REGISTERED_EXCISE_TRADER(124),
	DUTY_FREE_OILS(126),
	APPROVED_CONSIGNOR(127),
	VAT_FREE_AUTH(128),
	BINDING_TARIFF(129),
	CONTAINER_COMPOUND(130),		// Allocating Packages Containers/Pallets to the shed Compound
	DUTY_FREE_METHYLATED_SPIRITS(131),
	APPROVED_CONSIGNEE(132),
	TAX_WAREHOUSE(133),
	CUSTOMS_WAREHOUSE(134),
	TRANSIT_TRANSHIPMENT(135),
	TRANSIT_SHED_DEPOT(136),
	SUFFERANCE_WHARF(137),
	AEO_SIMPLIFICATIONS(138),
	AEO_SECURITY_AND_SAFETY(139),
	AEO_FULL(140);

	private final int code;

		private AuthorisationType(int code) {
			this.code = code;
		}

		public int code() {
			return this.code;
		}

		/**
		 * A gap code such as 108 returns null, as does any code outside the list.
		 */
		public static AuthorisationType forCode(int code) {
			return REVERSE_CODE_MAPPING.get(code);
		}

		private static final Map<Integer, AuthorisationType> REVERSE_CODE_MAPPING = new HashMap<Integer, AuthorisationType>();
		static {
			for (AuthorisationType authorisationType : AuthorisationType.values()) {
				REVERSE_CODE_MAPPING.put(authorisationType.code(), authorisationType);
			}
		}



}
