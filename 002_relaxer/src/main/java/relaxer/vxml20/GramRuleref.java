/*
 * Binds one ruleref element, which holds three optional string attributes and no child elements,
 * reading it from a DOM element or a parsed source and writing it back as a DOM element or as
 * text. init copies uri, special and type into fields, with null marking an absent attribute;
 * makeElement and the makeTextElement overloads write only the non-null ones, in that order.
 * isMatch accepts an element only when its name is right and it has no child elements, and
 * isMatchHungry also takes it off the parent's stack.
 */
package relaxer.vxml20;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.io.Reader;
import java.io.Serializable;
import java.io.Writer;
import java.net.URL;

import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * Binds the SRGS "ruleref" element, which refers to another rule of a grammar. It has no content.
 */
public class GramRuleref implements Serializable, Cloneable, IRNSContainer, IRVisitable, IRNode, IGramRuleMixed, IGramRuleMixedChoice, IGramItemMixed, IGramItemMixedChoice
{
	// Members
	private RNSContext rNSContext_ = new RNSContext(this, "http://hil.t.u-tokyo.ac.jp/XML/2002/SRGS");
	/**
	 * Null means the attribute is absent; output leaves it out.
	 */
	private String uri_;
	private String special_;
	private String type_;
	private IRNode parentRNode_;
	
	// Constructors
	public GramRuleref()
	{
	}
	
	public GramRuleref(GramRuleref org)
	{
		// clone makes its copy through here.
		setup(org);
	}
	
	public GramRuleref(RStack stack)
	{
		// Pops one element off the caller's stack; the stack must not be empty.
		setup(stack);
	}
	
	public GramRuleref(Document doc)
	{
		setup(doc);
	}
	
	public GramRuleref(Element elem)
	{
		setup(elem);
	}
	
	public GramRuleref(File file) throws IOException, SAXException, ParserConfigurationException
	{
		setup(file);
	}
	
	public GramRuleref(String uri) throws IOException, SAXException, ParserConfigurationException
	{
		setup(uri);
	}
	
	public GramRuleref(URL url) throws IOException, SAXException, ParserConfigurationException
	{
		setup(url);
	}
	
	public GramRuleref(InputStream in) throws IOException, SAXException, ParserConfigurationException
	{
		setup(in);
	}
	
	public GramRuleref(InputSource is) throws IOException, SAXException, ParserConfigurationException
	{
		setup(is);
	}
	
	public GramRuleref(Reader reader) throws IOException, SAXException, ParserConfigurationException
	{
		setup(reader);
	}
	
	// Setup Methods
	public void setup(GramRuleref org)
	{
		// Only the three attributes are copied; the new object keeps its own namespace context and
		// has no parent.
		setUri(org.getUri());
		setSpecial(org.getSpecial());
		setType(org.getType());
	}
	
	public void setup(Document doc)
	{
		// The root element is bound as it is; checking it is left to isMatch.
		setup(doc.getDocumentElement());
	}
	
	public void setup(Element elem)
	{
		init(elem);
	}
	
	/**
	 * Consumes the element at the top of the stack.
	 */
	public void setup(RStack stack)
	{
		init(stack.popElement());
	}
	
	private void init(Element elem)
	{
		RStack stack = new RStack(elem);
		// The namespace context is fed from the element being read; output later asks the same
		// context for prefixes.
		rNSContext_.declareNamespace(elem);
		// Any text or child elements inside the ruleref are not read.
		uri_ = URelaxer.getAttributePropertyAsString(elem, "uri");
		special_ = URelaxer.getAttributePropertyAsString(elem, "special");
		type_ = URelaxer.getAttributePropertyAsString(elem, "type");
	}
	
	public Object clone()
	{
		return new GramRuleref(this);
	}
	
	// TreeNode Maker Methods
	public void makeElement(Node node)
	{
		Document doc;
		if (node instanceof Document)
		{
			doc = (Document)node;
		}
		else
		{
			doc = node.getOwnerDocument();
		}
		// Created in the SRGS namespace; a Document node is used as itself because it has no owner
		// document.
		Element elem = doc.createElementNS("http://hil.t.u-tokyo.ac.jp/XML/2002/SRGS", "ruleref");
		rNSContext_.setupNamespace(elem);
		// setAttributePropertyByString skips null too; either check leaves an absent attribute off
		// the element.
		if (uri_ != null)
		{
			URelaxer.setAttributePropertyByString(elem, "uri", uri_);
		}
		if (special_ != null)
		{
			URelaxer.setAttributePropertyByString(elem, "special", special_);
		}
		if (type_ != null)
		{
			URelaxer.setAttributePropertyByString(elem, "type", type_);
		}
		// Appended with all of its attributes already set.
		node.appendChild(elem);
	}
	
	// Setup Methods
	public void setup(File file) throws IOException, SAXException, ParserConfigurationException
	{
		setup(file.toURL());
	}
	
	public void setup(String uri) throws IOException, SAXException, ParserConfigurationException
	{
		// The literal 2 is UJAXP.FLAG_NAMESPACE_AWARE, so the parse keeps namespace information.
		setup(UJAXP.getDocument(uri, 2));
	}
	
	public void setup(URL url) throws IOException, SAXException, ParserConfigurationException
	{
		setup(UJAXP.getDocument(url, 2));
	}
	
	public void setup(InputStream in) throws IOException, SAXException, ParserConfigurationException
	{
		setup(UJAXP.getDocument(in, 2));
	}
	
	public void setup(InputSource is) throws IOException, SAXException, ParserConfigurationException
	{
		setup(UJAXP.getDocument(is, 2));
	}
	
	public void setup(Reader reader) throws IOException, SAXException, ParserConfigurationException
	{
		setup(UJAXP.getDocument(reader, 2));
	}
	
	// Document Maker Methods
	public Document makeDocument() throws ParserConfigurationException
	{
		// An empty namespace-aware document that gets the ruleref as its document element.
		Document doc = UJAXP.makeDocument();
		makeElement(doc);
		return doc;
	}
	
	// Accessors
	public final RNSContext rGetRNSContext()
	{
		return rNSContext_;
	}
	
	public final void rSetRNSContext(RNSContext rNSContext)
	{
		rNSContext_ = rNSContext;
	}
	
	public final String getUri()
	{
		return uri_;
	}
	
	public final void setUri(String uri)
	{
		uri_ = uri;
	}
	
	public final String getSpecial()
	{
		return special_;
	}
	
	public final void setSpecial(String special)
	{
		special_ = special;
	}
	
	public final String getType()
	{
		return type_;
	}
	
	public final void setType(String type)
	{
		type_ = type;
	}
	
	// Output Methods
	public String makeTextDocument()
	{
		StringBuffer buffer = new StringBuffer();
		makeTextElement(buffer);
		return new String(buffer);
	}
	
	public void makeTextElement(StringBuffer buffer)
	{
		// One lookup serves both the start and end tags, so they match.
		String prefix = rNSContext_.getPrefixByUri("http://hil.t.u-tokyo.ac.jp/XML/2002/SRGS");
		buffer.append("<");
		URelaxer.makeQName(prefix, "ruleref", buffer);
		rNSContext_.makeNSMappings(buffer);
		if (uri_ != null)
		{
			buffer.append(" uri=\"");
			// Escaping writes a value such as a<b as uri="a&lt;b".
			buffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(getUri())));
			buffer.append("\"");
		}
		if (special_ != null)
		{
			buffer.append(" special=\"");
			buffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(getSpecial())));
			buffer.append("\"");
		}
		if (type_ != null)
		{
			buffer.append(" type=\"");
			buffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(getType())));
			buffer.append("\"");
		}
		// Start and end tags are always both written, so a ruleref whose uri is x comes out as
		// <ruleref uri="x"></ruleref>.
		buffer.append(">");
		buffer.append("</");
		URelaxer.makeQName(prefix, "ruleref", buffer);
		buffer.append(">");
	}
	
	public void makeTextElement(Writer writer) throws IOException
	{
		// Writes the same text as the StringBuffer form; an IOException leaves partial output
		// behind.
		String prefix = rNSContext_.getPrefixByUri("http://hil.t.u-tokyo.ac.jp/XML/2002/SRGS");
		writer.write("<");
		URelaxer.makeQName(prefix, "ruleref", writer);
		rNSContext_.makeNSMappings(writer);
		if (uri_ != null)
		{
			writer.write(" uri=\"");
			writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getUri())));
			writer.write("\"");
		}
		if (special_ != null)
		{
			writer.write(" special=\"");
			writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getSpecial())));
			writer.write("\"");
		}
		if (type_ != null)
		{
			writer.write(" type=\"");
			writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getType())));
			writer.write("\"");
		}
		writer.write(">");
		writer.write("</");
		URelaxer.makeQName(prefix, "ruleref", writer);
		writer.write(">");
	}
	
	public void makeTextElement(PrintWriter writer)
	{
		// PrintWriter reports a write failure only through checkError.
		String prefix = rNSContext_.getPrefixByUri("http://hil.t.u-tokyo.ac.jp/XML/2002/SRGS");
		writer.print("<");
		URelaxer.makeQName(prefix, "ruleref", writer);
		rNSContext_.makeNSMappings(writer);
		if (uri_ != null)
		{
			writer.print(" uri=\"");
			writer.print(URelaxer.escapeAttrQuot(URelaxer.getString(getUri())));
			writer.print("\"");
		}
		if (special_ != null)
		{
			writer.print(" special=\"");
			writer.print(URelaxer.escapeAttrQuot(URelaxer.getString(getSpecial())));
			writer.print("\"");
		}
		if (type_ != null)
		{
			writer.print(" type=\"");
			writer.print(URelaxer.escapeAttrQuot(URelaxer.getString(getType())));
			writer.print("\"");
		}
		writer.print(">");
		writer.print("</");
		URelaxer.makeQName(prefix, "ruleref", writer);
		writer.print(">");
	}
	
	/**
	 * Writes nothing.
	 */
	public void makeTextAttribute(StringBuffer buffer)
	{
	}
	
	public void makeTextAttribute(Writer writer) throws IOException
	{
	}
	
	public void makeTextAttribute(PrintWriter writer)
	{
	}
	
	public String toString()
	{
		try
		{
			return makeTextDocument();
		}
		catch (Exception e)
		{
			// If building the text throws, Object.toString is returned instead.
			return super.toString();
		}
	}
	
	// IRVisitable
	public boolean enter(IRVisitor visitor)
	{
		return visitor.enter(this);
	}
	
	public void leave(IRVisitor visitor)
	{
		visitor.leave(this);
	}
	
	// IRNode
	public final IRNode rGetParentRNode()
	{
		return parentRNode_;
	}
	
	public final void rSetParentRNode(IRNode parent)
	{
		parentRNode_ = parent;
	}
	
	public IRNode[] rGetRNodes()
	{
		// A new empty array on each call, since a ruleref holds no child nodes.
		return new IRNode[0];
	}
	
	// Content Matching Methods
	public static boolean isMatch(Element elem)
	{
		if (!URelaxer2.isTargetElement(elem, "http://hil.t.u-tokyo.ac.jp/XML/2002/SRGS", "ruleref"))
		{
			return false;
		}
		// RStack keeps only elements, so text inside is not counted: <ruleref uri="x"/> matches,
		// while a ruleref holding any child element does not.
		RStack stack = new RStack(elem);
		return stack.isEmptyElement();
	}
	
	public static boolean isMatch(RStack stack)
	{
		// peekElement leaves the stack unchanged; an empty stack gives false.
		Element elem = stack.peekElement();
		if (elem == null)
		{
			return false;
		}
		return isMatch(elem);
	}
	
	/**
	 * Pops the element only on a match, so a failed attempt leaves the stack unchanged.
	 */
	public static boolean isMatchHungry(RStack stack)
	{
		if (isMatch(stack))
		{
			stack.popElement();
			return true;
		}
		return false;
	}
}
