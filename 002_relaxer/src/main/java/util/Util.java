package util;

/**
 * Text helpers shared by the commands and the output items.
 */
public class Util {

	/**
	 * Escapes the characters that XML markup gives a meaning to, so that the text can stand as
	 * character data or as an attribute value in double quotes.
	 */
	public static String encodeXmlChars(String text) {
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			// Each character is replaced once, so nothing is escaped twice: "a<&" becomes
			// "a&lt;&amp;".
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
		return sb.toString();
	}
}
