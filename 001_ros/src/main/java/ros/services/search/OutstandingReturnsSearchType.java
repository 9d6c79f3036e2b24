/*
 * Search modes for outstanding returns, passed in OutstandingReturnsSearchRequest as its
 * searchType.
 */
package ros.services.search;

import java.io.Serializable;

public enum OutstandingReturnsSearchType implements Serializable {
	SEARCH_BY_DOCUMENT_TYPE,
	SEARCH_BY_TAXTYPE_AND_TAXREG,
	SEARCH_BY_TAX_TYPE,
	SEARCH_BY_NAME,
	SHOW_ALL
}
