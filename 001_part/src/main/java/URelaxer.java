import org.w3c.dom.Element;

/**
 * Attribute access, name checks and text escaping shared by the element classes.
 */
public final class URelaxer {
	
	/**
	 * The attribute's value, or null when the element does not carry it.
	 */
	public static String getAttributePropertyAsString(Element element, String name) {
		// getAttribute gives an empty string for a missing attribute, so hasAttribute is what
		// tells absent from empty.
		if(!element.hasAttribute(name)) return(null);
		return(element.getAttribute(name));
	}
	
	public static void setAttributePropertyByString(Element element, String name, String value) {
		element.setAttribute(name, value);
	}
	
	public static boolean isTargetElement(Element element, String name) {
		// A null element gives false. The tag name is compared as written, prefix included, not
		// the local name.
		return(element != null && name.equals(element.getTagName()));
	}
	
	public static String getString(Object value) {
		// Null becomes the empty string.
		if(value == null) return("");
		return(value.toString());
	}
	
	/**
	 * Escapes text for an attribute value written between double quotes.
	 */
	public static String escapeAttrQuot(String text) {
		// Apostrophes pass through, which holds only between double quotes. Example: a"<&>b
		// becomes a&quot;&lt;&amp;&gt;b.
		StringBuffer buffer = new StringBuffer();
		for(int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			switch(c) {
			case '<': buffer.append("&lt;"); break;
			case '>': buffer.append("&gt;"); break;
			case '&': buffer.append("&amp;"); break;
			case '"': buffer.append("&quot;"); break;
			default: buffer.append(c);
			}
		}
		return(new String(buffer));
	}
	
}
