/*
 * Gives each kind of entity an integer code and reverses it through a static map built from
 * values(). Customer is 1, the professional representatives are 101 to 107 and appointee is 201.
 * Any other code, such as 100, resolves to null.
 */
package ie.ixtetec.type;

import java.util.HashMap;
import java.util.Map;

/*
101,ACCOUNTANT,Accountants
105,BOOK_KEEPER,Bookkeeper
107,PAYROLL_ONLY,"Payroll Only"
106,PERSONAL,"Personal Capacity"
103,SHIPPING_AGENT,"Shipping Agent"
102,SOLICITOR,Solicitors
104,TAX_ADVISOR,"Tax advisor"
201,APPOINTEE,Appointee
1,CUSTOMER,Customer
 */
public enum EntityType {
	ACCOUNTANT(101),
	BOOK_KEEPER(105),
	PAYROLL_ONLY(107),
	PERSONAL(106),
	SHIPPING_AGENT(103),
	SOLICITOR(102),
	TAX_ADVISOR(104),
	APPOINTEE(201),
	CUSTOMER(1);

	private final int code;

	private EntityType(int code) {
		this.code = code;
	}

	public int code() {
		return this.code;
	}

	public static EntityType forCode(int code) {
		return REVERSE_CODE_MAPPING.get(code);
	}

	private static final Map<Integer, EntityType> REVERSE_CODE_MAPPING = new HashMap<Integer, EntityType>();
	static {
		// The order of the constants does not matter to lookups. forCode(102) finds SOLICITOR even
		// though it is declared sixth.
		for (EntityType entityType : EntityType.values()) {
			REVERSE_CODE_MAPPING.put(entityType.code(), entityType);
		}
	}
}
