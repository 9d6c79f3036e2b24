package ros.jsp.forms;

import java.util.StringTokenizer;

/**
 * Utilities to translate SQL formatted strings so that they may be inserted into
 * HTML string input fields.
 *
 * The translation is from
 * '  to '' for SQL.
 */
public class HTMLTranslator {

	/**
	 * Perform the translation to HTML format to allow a string
	 * to be displayed in an input field.
	 * Embedded single quotes are doubled, the characters &amp; &lt; &gt;
	 * and &quot; are written as character references, and the result is
	 * wrapped in double quotes.
	 */
	public static String toHTML(String input) {

		// Null or blank input gives two single quotes, not a quoted empty string.
		if (input == null || "".equals(input.trim())) {
			return("''");
		}
		
		input = input.trim();

		// Split and re-assemble.
		StringTokenizer st = new StringTokenizer(input.trim(),"'");
		// StringTokenizer drops empty tokens. Runs of quotes collapse to one doubled quote, and
		// leading or trailing quotes vanish. "John O'Connor" becomes "John O''Connor" in double
		// quotes.
		StringBuffer sb = new StringBuffer(input.length()+st.countTokens()+10);

		// places the opening double quote.
		sb.append("\"");

		int n = st.countTokens();

		for (int i=0; i<n; i++) {
			appendEscaped(sb, st.nextToken());
			// The doubled quote goes between tokens only, never after the last.
			sb.append(i==n-1?"":"''");
		}
		// add the closing double quote.
		sb.append("\"");
		return(sb.toString());
	}

	/**
	 * Single quotes are not handled here; toHTML has already split the text on them.
	 */
	private static void appendEscaped(StringBuffer sb, String text) {
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			switch (c) {
			case '&':
				sb.append("&amp;");
				break;
			case '<':
				sb.append("&lt;");
				break;
			case '>':
				sb.append("&gt;");
				break;
			case '"':
				sb.append("&quot;");
				break;
			default:
				sb.append(c);
			}
		}
	}

	/**
	 * Perform the translation from HTML format. This restores
	 * a HTML string to one that can be saved in the database.
	 */
	public static String fromHTML(String input) {

		if (input == null || "".equals(input.trim())) {
			return("");
		}
		
		// Only &#146; is turned back; character references and doubled quotes written by toHTML
		// stay as they are.
		input = input.trim();

		// Replace each encoded apostrophe with a plain one.
		return(input.replace("&#146;","'"));
	}

	public static void main(String args[]) {

		String testStrings[][] = new String[3][];

		testStrings[0] = new String[] {"John O'Connor", "John O&#146;Connor"};
		testStrings[1] = new String[] {"A", "Otro"};
		testStrings[2] = new String[] {"John O&#146;Connor", "John O'Connor"};

		for (int i=0; i<testStrings[0].length; i++) {
			System.out.println(" TOHTML " + testStrings[0][i] + " = " + HTMLTranslator.toHTML(testStrings[0][i]));
		}

		for (int i=0; i<testStrings[0].length; i++) {
			System.out.println(" FROMHTML " + testStrings[0][i] + " = " + HTMLTranslator.fromHTML(testStrings[0][i]));
		}

		System.out.println(" fromHTML (A B C) = " + HTMLTranslator.fromHTML("A B C"));
		System.out.println(" toHTML(fromHTML (A)) = " + HTMLTranslator.toHTML(HTMLTranslator.fromHTML("A B C")));

	}
}
