/*
 * Converts between DOM attributes or element text and Java values for the bound element classes,
 * and escapes strings for text output. The readers give null for an absent attribute, so callers
 * can tell it apart from an empty one, and the object writers skip null, so an absent value stays
 * absent on output. One private loop, escape, serves both escaping entry points.
 */
package relaxer.pdoc;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Attribute and text access, name checks and escaping shared by the pdoc element classes. An
 * absent attribute reads as null (or false, or 0 for the primitive forms).
 */
public final class URelaxer {
  public static String getAttributePropertyAsString(
    Element element,
    String name
  ) {
    // DOM getAttribute gives an empty string for an absent attribute, so hasAttribute is what
    // separates absent from present but empty.
    if (!element.hasAttribute(name)) return null;
    return element.getAttribute(name);
  }

  public static Boolean getAttributePropertyAsBooleanObject(
    Element element,
    String name
  ) {
    String value = getAttributePropertyAsString(element, name);
    if (value == null) return null;
    // Surrounding whitespace is ignored and only "true" or "1" count as true: " 1 " gives TRUE,
    // while "yes" or "TRUE" gives FALSE.
    value = value.trim();
    return Boolean.valueOf("true".equals(value) || "1".equals(value));
  }

  public static boolean getAttributePropertyAsBoolean(
    Element element,
    String name
  ) {
    // Absent and false both give false.
    return Boolean.TRUE.equals(getAttributePropertyAsBooleanObject(element, name));
  }

  public static float getAttributePropertyAsFloat(
    Element element,
    String name
  ) {
    String value = getAttributePropertyAsString(element, name);
    if (value == null) return 0;
    // A value that is not a number throws NumberFormatException.
    return Float.parseFloat(value);
  }

  public static Double getAttributePropertyAsDoubleObject(
    Element element,
    String name
  ) {
    String value = getAttributePropertyAsString(element, name);
    if (value == null) return null;
    // A malformed value throws NumberFormatException; "NaN" and "Infinity" parse as those double
    // values.
    return Double.valueOf(value);
  }

  public static void setAttributePropertyByString(
    Element element,
    String name,
    String value
  ) {
    if (value != null) element.setAttribute(name, value);
  }

  public static void setAttributePropertyByBoolean(
    Element element,
    String name,
    Boolean value
  ) {
    if (value != null) element.setAttribute(name, value.toString());
  }

  public static void setAttributePropertyByFloat(
    Element element,
    String name,
    float value
  ) {
    // A primitive float is always written, so 0 becomes "0.0" rather than being left out.
    element.setAttribute(name, Float.toString(value));
  }

  public static void setAttributePropertyByDouble(
    Element element,
    String name,
    Double value
  ) {
    if (value != null) element.setAttribute(name, value.toString());
  }

  /**
   * Whether the element whose children the stack holds carries the attribute.
   */
  public static boolean hasAttributeHungry(
    RStack stack,
    String name
  ) {
    // Looks at the element the stack was built from, not at the next child the stack holds.
    return stack.getContextElement().hasAttribute(name);
  }

  /**
   * The element's text, its text and CDATA children joined, or null when it has none.
   */
  public static String getElementPropertyAsString(
    Element element
  ) {
    StringBuffer buffer = null;
    NodeList children = element.getChildNodes();
    // Only direct children are read, so text inside nested elements is not included.
    for (int i = 0; i < children.getLength(); i++) {
      Node child = children.item(i);
      if (child.getNodeType() == Node.TEXT_NODE || child.getNodeType() == Node.CDATA_SECTION_NODE) {
        if (buffer == null) buffer = new StringBuffer();
        buffer.append(child.getNodeValue());
      }
    }
    // Null when there is no text or CDATA child at all; an element whose only text child is empty
    // gives an empty string instead.
    return buffer == null ? null : new String(buffer);
  }

  public static void setElementPropertyByString(
    Element element,
    String value
  ) {
    if (value != null) element.appendChild(element.getOwnerDocument().createTextNode(value));
  }

  public static boolean isTargetElement(
    Element element,
    String name
  ) {
    // Compares the whole tag name, prefix included, and gives false for a null element.
    return element != null && name.equals(element.getTagName());
  }

  public static String getString(
    Object value
  ) {
    // Null becomes "" so output code can pass an optional value straight to escaping.
    if (value == null) return "";
    return value.toString();
  }

  /**
   * Escapes text for an attribute value written between double quotes.
   */
  public static String escapeAttrQuot(
    String text
  ) {
    return escape(text, true);
  }

  /**
   * Escapes text written as character data.
   */
  public static String escapeCharData(
    String text
  ) {
    return escape(text, false);
  }

  private static String escape(
    String text,
    boolean quot
  ) {
    StringBuffer buffer = new StringBuffer();
    // The text must not be null; each character is handled on its own, so a<"b becomes
    // a&lt;&quot;b for an attribute and a&lt;"b for character data.
    for (int i = 0; i < text.length(); i++) {
      char c = text.charAt(i);
      switch (c) {
      case '<': buffer.append("&lt;"); break;
      case '>': buffer.append("&gt;"); break;
      case '&': buffer.append("&amp;"); break;
      // A double quote needs escaping only inside a double-quoted attribute value.
      case '"': buffer.append(quot ? "&quot;" : "\""); break;
      default: buffer.append(c);
      }
    }
    return new String(buffer);
  }
}
