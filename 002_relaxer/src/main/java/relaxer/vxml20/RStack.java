package relaxer.vxml20;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * The content of one element in document order: its child elements, and its text as String
 * entries (adjacent text and CDATA joined; text that is only white space is no content).
 */
public final class RStack
{
	private List entries_ = new ArrayList();
	private int index_ = 0;
	
	public RStack(Element elem)
	{
		StringBuffer text = new StringBuffer();
		NodeList children = elem.getChildNodes();
		for (int i = 0; i < children.getLength(); i++)
		{
			Node child = children.item(i);
			if (child instanceof Element)
			{
				// Text is flushed before each element to keep document order. Text split by an
				// element becomes two entries.
				addText(text);
				entries_.add(child);
			}
			else if (child.getNodeType() == Node.TEXT_NODE || child.getNodeType() == Node.CDATA_SECTION_NODE)
			{
				text.append(child.getNodeValue());
			}
		}
		addText(text);
	}
	
	private void addText(StringBuffer text)
	{
		// White-space-only runs are dropped. Kept text keeps its leading and trailing white space.
		if (text.toString().trim().length() > 0)
		{
			entries_.add(text.toString());
		}
		text.setLength(0);
	}
	
	/**
	 * The entry on top, an Element or a String, or null when none is left.
	 */
	public Object peek()
	{
		// No entry is ever null, so null always means the stack is exhausted.
		return index_ < entries_.size() ? entries_.get(index_) : null;
	}
	
	public Object pop()
	{
		Object entry = peek();
		if (entry != null)
		{
			index_++;
		}
		return entry;
	}
	
	/**
	 * The next element, passing over text, or null when no element is left; the stack is
	 * unchanged.
	 */
	public Element peekElement()
	{
		for (int i = index_; i < entries_.size(); i++)
		{
			if (entries_.get(i) instanceof Element)
			{
				return (Element)entries_.get(i);
			}
		}
		return null;
	}
	
	/**
	 * Takes the next element off the stack, with any text before it, or gives null when no
	 * element is left.
	 */
	public Element popElement()
	{
		Element elem = peekElement();
		if (elem != null)
		{
			// This skips any text before the element. Each child node is added at most once, so
			// indexOf finds this exact entry.
			index_ = entries_.indexOf(elem) + 1;
		}
		return elem;
	}
	
	public boolean isEmptyElement()
	{
		return peekElement() == null;
	}
}
