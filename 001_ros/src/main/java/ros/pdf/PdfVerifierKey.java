/*
 * Value key of two ints whose equals and hashCode agree, so Hashtable lookups match stored
 * verifiers.
 */
package ros.pdf;

/**
 * Hashcode and equalTo object used to cosystently lookup PdfVerifier objects.
 */
public class PdfVerifierKey
{
   private int cdTypeAcct;
   private int cdTypeForm;

   public PdfVerifierKey(int cdTypeAcct,int cdTypeForm)
   {
		setCdTypeAcct(cdTypeAcct);
		setCdTypeForm(cdTypeForm);
   }

	/**
	 * @see java.lang.Object#equals(Object)
	 */
	public boolean equals(Object obj)
	{
		if(this == obj)
			return true;
	
		else if(obj instanceof PdfVerifierKey)
			return this.equals((PdfVerifierKey) obj);

		return false;
	}
	
	/**
	 * Reached from equals(Object) after the type check.
	 */
	public boolean equals(PdfVerifierKey key)
	{
		return cdTypeAcct == key.getCdTypeAcct() && cdTypeForm == key.getCdTypeForm();
	}

	/**
	 * @see java.lang.Object#hashCode()
	 */
	public int hashCode()
	{
		// Form 3 with account 7 gives 307; colliding pairs still differ under equals.
		return cdTypeForm * 100 + cdTypeAcct;
	}

	public int getCdTypeAcct()
	{
		return cdTypeAcct;
	}

	public int getCdTypeForm()
	{
		return cdTypeForm;
	}

	/**
	 * Changing a field after the key is stored in a map makes it unfindable.
	 */
	public void setCdTypeAcct(int i)
	{
		cdTypeAcct = i;
	}

	public void setCdTypeForm(int i)
	{
		cdTypeForm = i;
	}

}
