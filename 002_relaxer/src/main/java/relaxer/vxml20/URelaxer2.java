/*
 * Reads and writes elements and attributes by namespace URI and local name, turning locale
 * attributes into language tags and back.
 */
package relaxer.vxml20;

import java.util.Locale;

import org.w3c.dom.Element;

/**
 * Namespace-aware element and attribute access for the vxml20 element classes.
 */
public final class URelaxer2
{
	/**
	 * Whether the element has this namespace URI and local name.
	 */
	public static boolean isTargetElement(Element elem, String uri, String localName)
	{
		// A null element gives false; uri and localName must not be null.
		return elem != null && uri.equals(elem.getNamespaceURI()) && localName.equals(elem.getLocalName());
	}
	
	public static String getAttributePropertyAsString(Element elem, String uri, String localName)
	{
		if (!elem.hasAttributeNS(uri, localName))
		{
			return null;
		}
		// Testing first keeps an absent attribute (null) apart from an empty one ("").
		return elem.getAttributeNS(uri, localName);
	}
	
	public static Locale getAttributePropertyAsLocale(Element elem, String uri, String localName)
	{
		return URelaxer.getLocale(getAttributePropertyAsString(elem, uri, localName));
	}
	
	public static void setAttributePropertyByString(Element elem, String uri, String localName, String value, RNSContext context)
	{
		// A null or empty prefix from the context gives the bare local name.
		elem.setAttributeNS(uri, URelaxer.makeQName(context.getPrefixByUri(uri), localName), value);
	}
	
	public static void setAttributePropertyByLocale(Element elem, String uri, String localName, Locale value, RNSContext context)
	{
		// A null locale is written as an empty attribute, not left out.
		setAttributePropertyByString(elem, uri, localName, URelaxer.getString(value), context);
	}
}
