package ros.offline.sharedservices;

/**
 * MetaTagUtils
 */
public class MetaTagUtils
{
	// Constructor --------------------------------------------------------------------

	private MetaTagUtils()
	{
	}

	// Do the real work ---------------------------------------------------------------

	/**
	 * Get meta tag content.
	 *
	 * @param stringToSearch String to search
	 * @param stringToFind String to find
	 *
	 * @return Meta tag content
	 */
	public static String getMetaTagContent(final String stringToSearch, String stringToFind)
	{
		// Force upper case and convert double quotes to single quotes

		String stringToSearchUpper = stringToSearch.toUpperCase().replaceAll("\"", "'");

		// Force uppercase and convert double quotes to single quotes

		stringToFind = stringToFind.toUpperCase().replaceAll("\"", "'");

		// Stays null when the search string is absent, so callers see null rather than an empty
		// string.
		String metaTagContent = null;

		// Determine if the search string is found

		int metaTagStartIndex = stringToSearchUpper.indexOf(stringToFind);

		// If the string is found then return the meta tag content

		if (metaTagStartIndex >= 0)
		{
			// Extract the meta tag content

			int contentStartIndex = metaTagStartIndex + stringToFind.length();
			// Both quote styles were turned into single quotes, so either one ends the content. If
			// no quote follows, indexOf gives -1 and substring throws.
			int contentEndIndex = stringToSearchUpper.indexOf("'", contentStartIndex);

			// Extract the content from the non-modified searched string

			metaTagContent = stringToSearch.substring(contentStartIndex, contentEndIndex);
		}

		return metaTagContent;
	}
}
