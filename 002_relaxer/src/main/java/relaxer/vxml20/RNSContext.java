package relaxer.vxml20;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.Serializable;
import java.io.Writer;
import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Attr;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;

/**
 * The namespace context of one node: the xmlns declarations its element carried, and the URI of
 * the node's own namespace. A node whose URI no declaration in it or its ancestors maps declares
 * it itself, as the default namespace, so a tree built in code still writes a declaration.
 */
public final class RNSContext implements Serializable
{
	/**
	 * The reserved namespace of xmlns attributes; a namespace-aware DOM reports every declaration
	 * in it.
	 */
	private static final String XMLNS_URI = "http://www.w3.org/2000/xmlns/";
	/**
	 * The xml prefix is bound without any declaration, so lookups answer it directly.
	 */
	private static final String XML_URI = "http://www.w3.org/XML/1998/namespace";
	
	private IRNode owner_;
	private String uri_;
	/**
	 * Declared prefixes ("" for the default namespace) and their URIs, in document order.
	 */
	private List prefixes_ = new ArrayList();
	private List uris_ = new ArrayList();
	
	/**
	 * uri must not be null, because lookups call uri_.equals. owner is used to find ancestor
	 * contexts.
	 */
	public RNSContext(IRNode owner, String uri)
	{
		owner_ = owner;
		uri_ = uri;
	}
	
	/**
	 * Records the xmlns declarations that the element carries.
	 */
	public void declareNamespace(Element elem)
	{
		// Clearing first makes a repeated setup replace the recorded declarations rather than add
		// to them.
		prefixes_.clear();
		uris_.clear();
		NamedNodeMap attrs = elem.getAttributes();
		for (int i = 0; i < attrs.getLength(); i++)
		{
			Attr attr = (Attr)attrs.item(i);
			if (XMLNS_URI.equals(attr.getNamespaceURI()))
			{
				// A default declaration, xmlns="u", has no prefix and has "xmlns" as its local
				// name, so it is stored as "".
				prefixes_.add("xmlns".equals(attr.getPrefix()) ? attr.getLocalName() : "");
				uris_.add(attr.getValue());
			}
		}
	}
	
	private String getDeclarationName(int index)
	{
		String prefix = (String)prefixes_.get(index);
		// For example, "" gives "xmlns" and "v" gives "xmlns:v".
		return prefix.length() == 0 ? "xmlns" : "xmlns:" + prefix;
	}
	
	/**
	 * Puts this node's declarations on a new DOM element, and gives the element the prefix that
	 * its namespace has here.
	 */
	public void setupNamespace(Element elem)
	{
		for (int i = 0; i < prefixes_.size(); i++)
		{
			elem.setAttributeNS(XMLNS_URI, getDeclarationName(i), (String)uris_.get(i));
		}
		if (isSelfDeclared())
		{
			elem.setAttributeNS(XMLNS_URI, "xmlns", uri_);
		}
		String prefix = getPrefixByUri(elem.getNamespaceURI());
		// Both null and "" leave the element unprefixed.
		if (prefix != null && prefix.length() > 0)
		{
			elem.setPrefix(prefix);
		}
	}
	
	/**
	 * The prefix mapped to the URI in this node or its nearest ancestor that maps it: "" for the
	 * default namespace, null when none does.
	 */
	public String getPrefixByUri(String uri)
	{
		if (XML_URI.equals(uri))
		{
			return "xml";
		}
		String prefix = getDeclaredPrefix(uri);
		// A self-declared node is the default namespace for its own URI.
		if (prefix == null && uri_.equals(uri))
		{
			return "";
		}
		return prefix;
	}
	
	private String getDeclaredPrefix(String uri)
	{
		int index = uris_.indexOf(uri);
		if (index >= 0)
		{
			return (String)prefixes_.get(index);
		}
		RNSContext parent = getParentContext();
		String prefix = parent == null ? null : parent.getPrefixByUri(uri);
		// An inherited default is hidden when this node declares its own default, unless the URI
		// is this node's. For example, if the parent's default is "a" and this node self-declares
		// "b", asking for "a" gives null.
		if ("".equals(prefix) && !uri_.equals(uri) && (prefixes_.contains("") || isSelfDeclared()))
		{
			return null;
		}
		return prefix;
	}
	
	private RNSContext getParentContext()
	{
		// Passes over ancestors that are not namespace containers. Gives null at the root.
		for (IRNode node = owner_.rGetParentRNode(); node != null; node = node.rGetParentRNode())
		{
			if (node instanceof IRNSContainer)
			{
				return ((IRNSContainer)node).rGetRNSContext();
			}
		}
		return null;
	}
	
	/**
	 * Whether no declaration in this node or its ancestors maps this node's own URI.
	 */
	private boolean isSelfDeclared()
	{
		// getDeclaredPrefix calls back here only for a URI other than uri_, and here it is asked
		// for uri_, so the two never loop.
		return getDeclaredPrefix(uri_) == null;
	}
	
	private String makeNSMappings()
	{
		StringBuffer buffer = new StringBuffer();
		for (int i = 0; i < prefixes_.size(); i++)
		{
			buffer.append(" ");
			buffer.append(getDeclarationName(i));
			buffer.append("=\"");
			buffer.append(URelaxer.escapeAttrQuot((String)uris_.get(i)));
			buffer.append("\"");
		}
		// The self declaration comes after the recorded ones, in the same order setupNamespace
		// uses.
		if (isSelfDeclared())
		{
			buffer.append(" xmlns=\"");
			buffer.append(URelaxer.escapeAttrQuot(uri_));
			buffer.append("\"");
		}
		return new String(buffer);
	}
	
	/**
	 * Writes this node's own declarations, each with a space before it.
	 */
	public void makeNSMappings(StringBuffer buffer)
	{
		buffer.append(makeNSMappings());
	}
	
	public void makeNSMappings(Writer writer) throws IOException
	{
		writer.write(makeNSMappings());
	}
	
	public void makeNSMappings(PrintWriter writer)
	{
		writer.print(makeNSMappings());
	}
	
	/**
	 * Writes the qualified name of a name in the given namespace.
	 */
	public void makeQName(String uri, String localName, StringBuffer buffer)
	{
		URelaxer.makeQName(getPrefixByUri(uri), localName, buffer);
	}
	
	public void makeQName(String uri, String localName, Writer writer) throws IOException
	{
		URelaxer.makeQName(getPrefixByUri(uri), localName, writer);
	}
	
	public void makeQName(String uri, String localName, PrintWriter writer)
	{
		URelaxer.makeQName(getPrefixByUri(uri), localName, writer);
	}
}
