/*
 * Adds a single "N"-defaulted flag to XMLDetail, copied when built from another IT38XMLDetail and
 * reset to "N" when built from a plain XMLDetail.
 */
package ros.services.data;

public class IT38XMLDetail extends XMLDetail {

	public String inExData;

	public IT38XMLDetail(IT38XMLDetail another) {
		super(another);
		inExData = another.inExData;
	}

	public  IT38XMLDetail(XMLDetail another) {
		super(another);
		init();
	}

	public IT38XMLDetail() {
		init();
	}

	void init() {
		inExData = "N";
	}

}
