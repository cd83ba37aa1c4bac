package relaxer.vxml20;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.Writer;
import java.util.Locale;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Attribute and text access, qualified names and escaping shared by the vxml20 element classes.
 * An absent attribute, or an element without text, reads as null.
 */
public final class URelaxer
{
	public static String getAttributePropertyAsString(Element elem, String name)
	{
		// hasAttributeNS separates an absent attribute from an empty one: a present "" gives "",
		// not null.
		if (!elem.hasAttributeNS(null, name))
		{
			return null;
		}
		// A null namespace selects unprefixed attributes, which belong to no namespace.
		return elem.getAttributeNS(null, name);
	}
	
	public static void setAttributePropertyByString(Element elem, String name, String value)
	{
		// A null value leaves the element unchanged, the same as an absent attribute.
		if (value != null)
		{
			elem.setAttributeNS(null, name, value);
		}
	}
	
	/**
	 * The element's text, its text and CDATA children joined, or null when it has none.
	 */
	public static String getElementPropertyAsString(Element elem)
	{
		StringBuffer buffer = null;
		NodeList children = elem.getChildNodes();
		for (int i = 0; i < children.getLength(); i++)
		{
			Node child = children.item(i);
			if (child.getNodeType() == Node.TEXT_NODE || child.getNodeType() == Node.CDATA_SECTION_NODE)
			{
				if (buffer == null)
				{
					buffer = new StringBuffer();
				}
				buffer.append(child.getNodeValue());
			}
		}
		// An element with only child elements gives null. White space is kept, unlike in RStack.
		return buffer == null ? null : new String(buffer);
	}
	
	public static void setElementPropertyByString(Element elem, String value)
	{
		if (value != null)
		{
			elem.appendChild(elem.getOwnerDocument().createTextNode(value));
		}
	}
	
	public static String getString(Object value)
	{
		if (value == null)
		{
			// Null becomes "", so an absent value would be written as an empty attribute.
			return "";
		}
		return value.toString();
	}
	
	/**
	 * A locale as a language tag, such as ja-JP, the form xml:lang takes.
	 */
	public static String getString(Locale value)
	{
		if (value == null)
		{
			return "";
		}
		// The result is a BCP 47 tag, with a hyphen rather than the underscore used by
		// Locale.toString.
		return value.toLanguageTag();
	}
	
	public static Locale getLocale(String value)
	{
		if (value == null)
		{
			return null;
		}
		// forLanguageTag never gives null; ill-formed parts of the tag are dropped.
		return Locale.forLanguageTag(value);
	}
	
	public static String makeQName(String prefix, String localName)
	{
		if (prefix == null || prefix.length() == 0)
		{
			// For example, (null, "audio") gives "audio" and ("v", "audio") gives "v:audio".
			return localName;
		}
		return prefix + ":" + localName;
	}
	
	public static void makeQName(String prefix, String localName, StringBuffer buffer)
	{
		buffer.append(makeQName(prefix, localName));
	}
	
	public static void makeQName(String prefix, String localName, Writer writer) throws IOException
	{
		writer.write(makeQName(prefix, localName));
	}
	
	public static void makeQName(String prefix, String localName, PrintWriter writer)
	{
		writer.print(makeQName(prefix, localName));
	}
	
	/**
	 * Escapes text for an attribute value written between double quotes.
	 */
	public static String escapeAttrQuot(String text)
	{
		return escape(text, true);
	}
	
	/**
	 * Escapes text written as character data.
	 */
	public static String escapeCharData(String text)
	{
		return escape(text, false);
	}
	
	private static String escape(String text, boolean quot)
	{
		StringBuffer buffer = new StringBuffer();
		// text must not be null.
		for (int i = 0; i < text.length(); i++)
		{
			char c = text.charAt(i);
			switch (c)
			{
			case '<': buffer.append("&lt;"); break;
			case '>': buffer.append("&gt;"); break;
			case '&': buffer.append("&amp;"); break;
			// Apostrophes are never escaped, so values must be written between double quotes.
			case '"': buffer.append(quot ? "&quot;" : "\""); break;
			default: buffer.append(c);
			}
		}
		return new String(buffer);
	}
}
