/*
 * Converts byte arrays to and from uppercase hexadecimal text, with two characters per byte and
 * the high nibble first.
 */
package ros.utils;

/**
 * Converts between byte arrays and their uppercase hexadecimal string form.
 */
public class HexCoder {

	private static Log log = Log.getLog(HexCoder.class);

	public static byte[] decode(String toDecode) {
		toDecode = toDecode.toUpperCase();
		// The input must have even length, since each loop step reads the characters at i and i +
		// 1.
		byte[] toReturn = new byte[toDecode.length() / 2];
		int length = toDecode.length();
		for (int i = 0; i < length; i += 2) {
			int highChar = ((int) toDecode.charAt(i));
			int lowChar = ((int) toDecode.charAt(i + 1));

			int highNibble;
			int lowNibble;

			// Characters above '9' (57) are read as letters, so 'C' (67) gives 67 - 65 + 10 = 12.
			if (highChar > 57)
				highNibble = highChar - 0x41 + 10;
			else
				highNibble = highChar - 48;

			if (lowChar > 57)
				lowNibble = lowChar - 0x41 + 10;
			else
				lowNibble = lowChar - 48;

			// For "3F" the high nibble gives 0x30, and OR-ing in the low nibble 0x0F yields 0x3F.
			toReturn[i / 2] = (byte) (highNibble << 4);

			toReturn[i / 2] |= (byte) lowNibble;
		}

		return toReturn;
	}

	public static String encode(byte[] toEncode) {
		char[] toReturn = new char[toEncode.length * 2];
		char[] hexChars = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9',
				'A', 'B', 'C', 'D', 'E', 'F' };

		for (int i = 0; i < toEncode.length; i++) {

			int tempByte = (toEncode[i]);

			// Negative bytes are moved into 0..255, so -1 becomes 255 and encodes as "FF".
			if (tempByte < 0)
				tempByte = 256 + tempByte;

			toReturn[i * 2] = hexChars[(int) (tempByte / 16)];
			toReturn[i * 2 + 1] = hexChars[(int) (tempByte % 16)];
		}

		return new String(toReturn);
	}
}
