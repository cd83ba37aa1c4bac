/*
 * Binds one grammar element to attribute fields and an ordered list of children, reading it from a
 * DOM element (directly or parsed from a file, URI, URL, stream or reader) and writing it back as
 * a DOM element or as text. init copies each attribute into a field and then binds child elements
 * one by one as lexicon, meta or rule objects; makeElement and the three makeTextElement overloads
 * walk the same fields and children in the same order. isMatch checks an element's name and
 * children without building anything, and isMatchHungry also takes the element off a stack, which
 * is how a parent decides to bind it. The namespace context is fed from the element being read and
 * is asked for prefixes and mappings when writing.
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
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * Binds the SRGS "grammar" element, which is an SRGS grammar: its lexicons, meta data and rules. Its content is child elements, kept in document order.
 */
public class GramGrammar implements Serializable, Cloneable, IRNSContainer, IRVisitable, IRNode, IVxmlFormChoice, IVxmlVxmlChoice, IVxmlFieldMixed, IVxmlFieldMixedChoice, IVxmlRecordMixed, IVxmlRecordMixedChoice, IVxmlTransferMixed, IVxmlTransferMixedChoice
{
	// Members
	private RNSContext rNSContext_ = new RNSContext(this, "http://hil.t.u-tokyo.ac.jp/XML/2002/SRGS");
	/**
	 * Null means the attribute is absent; output leaves it out.
	 */
	private String version_;
	private String mode_;
	private String root_;
	private String tagFormat_;
	private String src_;
	private String scope_;
	private String type_;
	private String weight_;
	private Locale lang_;
	private List content_ = new ArrayList();
	private IRNode parentRNode_;
	
	// Constructors
	public GramGrammar()
	{
	}
	
	/**
	 * Copy constructor; clone goes through it.
	 */
	public GramGrammar(GramGrammar org)
	{
		setup(org);
	}
	
	/**
	 * Pops one element off the caller's stack, so the caller's next peek sees the following
	 * sibling.
	 */
	public GramGrammar(RStack stack)
	{
		setup(stack);
	}
	
	/**
	 * Binds the document element; the Document itself is not kept.
	 */
	public GramGrammar(Document doc)
	{
		setup(doc);
	}
	
	public GramGrammar(Element elem)
	{
		setup(elem);
	}
	
	/**
	 * Each source constructor parses its input through UJAXP; parse, I/O and configuration errors
	 * reach the caller and no object is returned.
	 */
	public GramGrammar(File file) throws IOException, SAXException, ParserConfigurationException
	{
		setup(file);
	}
	
	public GramGrammar(String uri) throws IOException, SAXException, ParserConfigurationException
	{
		setup(uri);
	}
	
	public GramGrammar(URL url) throws IOException, SAXException, ParserConfigurationException
	{
		setup(url);
	}
	
	public GramGrammar(InputStream in) throws IOException, SAXException, ParserConfigurationException
	{
		setup(in);
	}
	
	public GramGrammar(InputSource is) throws IOException, SAXException, ParserConfigurationException
	{
		setup(is);
	}
	
	public GramGrammar(Reader reader) throws IOException, SAXException, ParserConfigurationException
	{
		setup(reader);
	}
	
	// Setup Methods
	public void setup(GramGrammar org)
	{
		// Children are cloned, so the copy shares no node with org; the namespace context and
		// the parent link start fresh.
		setVersion(org.getVersion());
		setMode(org.getMode());
		setRoot(org.getRoot());
		setTagFormat(org.getTagFormat());
		setSrc(org.getSrc());
		setScope(org.getScope());
		setType(org.getType());
		setWeight(org.getWeight());
		setLang(org.getLang());
		// Clearing first means that calling setup on an object that already has children replaces
		// them rather than adding to them.
		content_.clear();
		for (int i = 0; i < org.sizeContent(); i++)
		{
			// clone returns Object, hence the cast; addContent then makes this object the copy's
			// parent.
			addContent((IGramGrammarChoice)org.getContent(i).clone());
		}
	}
	
	public void setup(Document doc)
	{
		// The root element is bound as it is; checking its name and children is left to isMatch.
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
		// The stack must still hold an element; callers normally confirm that with isMatch(RStack)
		// before constructing.
		init(stack.popElement());
	}
	
	private void init(Element elem)
	{
		// The children are read from a stack of their own, apart from any stack the element itself
		// came from.
		RStack stack = new RStack(elem);
		// The namespace context is fed from the element being read, and output later asks the same
		// context for prefixes.
		rNSContext_.declareNamespace(elem);
		// An absent attribute leaves its field null, which the output methods use to leave it out.
		version_ = URelaxer.getAttributePropertyAsString(elem, "version");
		mode_ = URelaxer.getAttributePropertyAsString(elem, "mode");
		root_ = URelaxer.getAttributePropertyAsString(elem, "root");
		// The XML name is tag-format, held in tagFormat_.
		tagFormat_ = URelaxer.getAttributePropertyAsString(elem, "tag-format");
		src_ = URelaxer.getAttributePropertyAsString(elem, "src");
		scope_ = URelaxer.getAttributePropertyAsString(elem, "scope");
		type_ = URelaxer.getAttributePropertyAsString(elem, "type");
		weight_ = URelaxer.getAttributePropertyAsString(elem, "weight");
		// xml:lang is looked up by the XML namespace and local name and kept as a Locale.
		lang_ = URelaxer2.getAttributePropertyAsLocale(elem, "http://www.w3.org/XML/1998/namespace", "lang");
		// Clearing keeps a second setup from adding to the children of the first.
		content_.clear();
		// The first alternative that matches takes the next entry; reading stops at the first
		// entry that none accepts.
		while (true)
		{
			if (GramLexicon.isMatch(stack))
			{
				addContent(new GramLexicon(stack));
			}
			else if (GramMeta.isMatch(stack))
			{
				addContent(new GramMeta(stack));
			}
			else if (GramRule.isMatch(stack))
			{
				addContent(new GramRule(stack));
			}
			else
			{
				// Child elements from here on are left unbound; isMatch(Element) is what reports
				// such an element as not matching.
				break;
			}
		}
	}
	
	public Object clone()
	{
		return new GramGrammar(this);
	}
	
	// TreeNode Maker Methods
	public void makeElement(Node node)
	{
		Document doc;
		// A Document has no owner document, so it is used as itself and the grammar becomes its
		// document element.
		if (node instanceof Document)
		{
			doc = (Document)node;
		}
		else
		{
			doc = node.getOwnerDocument();
		}
		// Created in the SRGS namespace; the namespace context is then applied to the new element.
		Element elem = doc.createElementNS("http://hil.t.u-tokyo.ac.jp/XML/2002/SRGS", "grammar");
		rNSContext_.setupNamespace(elem);
		// setAttributePropertyByString skips null as well; either check keeps an absent attribute
		// off the element.
		if (version_ != null)
		{
			URelaxer.setAttributePropertyByString(elem, "version", version_);
		}
		if (mode_ != null)
		{
			URelaxer.setAttributePropertyByString(elem, "mode", mode_);
		}
		if (root_ != null)
		{
			URelaxer.setAttributePropertyByString(elem, "root", root_);
		}
		if (tagFormat_ != null)
		{
			URelaxer.setAttributePropertyByString(elem, "tag-format", tagFormat_);
		}
		if (src_ != null)
		{
			URelaxer.setAttributePropertyByString(elem, "src", src_);
		}
		if (scope_ != null)
		{
			URelaxer.setAttributePropertyByString(elem, "scope", scope_);
		}
		if (type_ != null)
		{
			URelaxer.setAttributePropertyByString(elem, "type", type_);
		}
		if (weight_ != null)
		{
			URelaxer.setAttributePropertyByString(elem, "weight", weight_);
		}
		if (lang_ != null)
		{
			// Written through URelaxer2 with the namespace context, so the attribute is put in the
			// XML namespace.
			URelaxer2.setAttributePropertyByLocale(elem, "http://www.w3.org/XML/1998/namespace", "lang", lang_, rNSContext_);
		}
		// Children build their own elements under elem before elem is attached.
		for (int i = 0; i < content_.size(); i++)
		{
			getContent(i).makeElement(elem);
		}
		// Attached last, so node receives the finished subtree in one step.
		node.appendChild(elem);
	}
	
	// Setup Methods
	public void setup(File file) throws IOException, SAXException, ParserConfigurationException
	{
		setup(file.toURL());
	}
	
	public void setup(String uri) throws IOException, SAXException, ParserConfigurationException
	{
		// The literal 2 is UJAXP.FLAG_NAMESPACE_AWARE, so the document is parsed with namespace
		// information kept.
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
		// The new document is empty; makeElement appends the grammar as its document element.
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
	
	public final String getVersion()
	{
		return version_;
	}
	
	public final void setVersion(String version)
	{
		version_ = version;
	}
	
	public final String getMode()
	{
		return mode_;
	}
	
	public final void setMode(String mode)
	{
		mode_ = mode;
	}
	
	public final String getRoot()
	{
		return root_;
	}
	
	public final void setRoot(String root)
	{
		root_ = root;
	}
	
	public final String getTagFormat()
	{
		return tagFormat_;
	}
	
	public final void setTagFormat(String tagFormat)
	{
		tagFormat_ = tagFormat;
	}
	
	public final String getSrc()
	{
		return src_;
	}
	
	public final void setSrc(String src)
	{
		src_ = src;
	}
	
	public final String getScope()
	{
		return scope_;
	}
	
	public final void setScope(String scope)
	{
		scope_ = scope;
	}
	
	public final String getType()
	{
		return type_;
	}
	
	public final void setType(String type)
	{
		type_ = type;
	}
	
	public final String getWeight()
	{
		return weight_;
	}
	
	public final void setWeight(String weight)
	{
		weight_ = weight;
	}
	
	public final Locale getLang()
	{
		return lang_;
	}
	
	public final void setLang(Locale lang)
	{
		lang_ = lang;
	}
	
	/**
	 * Returns a new array each time; the children themselves are shared.
	 */
	public final IGramGrammarChoice[] getContent()
	{
		// The array order is the document order in which init added the children, and the order in
		// which output writes them.
		return (IGramGrammarChoice[])content_.toArray(new IGramGrammarChoice[content_.size()]);
	}
	
	/**
	 * Appends the child and makes this node its parent.
	 */
	public final void addContent(IGramGrammarChoice child)
	{
		content_.add(child);
		// This link is what rGetParentRNode on the child gives back.
		child.rSetParentRNode(this);
	}
	
	public final int sizeContent()
	{
		return content_.size();
	}
	
	public final IGramGrammarChoice getContent(int index)
	{
		return (IGramGrammarChoice)content_.get(index);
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
		// Looked up once, so the start and end tags carry the same prefix.
		String prefix = rNSContext_.getPrefixByUri("http://hil.t.u-tokyo.ac.jp/XML/2002/SRGS");
		buffer.append("<");
		URelaxer.makeQName(prefix, "grammar", buffer);
		// Namespace declarations come right after the element name, before the other attributes.
		rNSContext_.makeNSMappings(buffer);
		if (version_ != null)
		{
			buffer.append(" version=\"");
			// getString never sees null here because of the check above; escaping turns a value
			// such as 1"2 into 1&quot;2 inside the quotes.
			buffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(getVersion())));
			buffer.append("\"");
		}
		if (mode_ != null)
		{
			buffer.append(" mode=\"");
			buffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(getMode())));
			buffer.append("\"");
		}
		if (root_ != null)
		{
			buffer.append(" root=\"");
			buffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(getRoot())));
			buffer.append("\"");
		}
		if (tagFormat_ != null)
		{
			buffer.append(" tag-format=\"");
			buffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(getTagFormat())));
			buffer.append("\"");
		}
		if (src_ != null)
		{
			buffer.append(" src=\"");
			buffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(getSrc())));
			buffer.append("\"");
		}
		if (scope_ != null)
		{
			buffer.append(" scope=\"");
			buffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(getScope())));
			buffer.append("\"");
		}
		if (type_ != null)
		{
			buffer.append(" type=\"");
			buffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(getType())));
			buffer.append("\"");
		}
		if (weight_ != null)
		{
			buffer.append(" weight=\"");
			buffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(getWeight())));
			buffer.append("\"");
		}
		if (lang_ != null)
		{
			buffer.append(" ");
			// The attribute name comes from the context, which supplies the prefix for the XML
			// namespace.
			rNSContext_.makeQName("http://www.w3.org/XML/1998/namespace", "lang", buffer);
			buffer.append("=\"");
			// The value is the Locale's toString, so a Locale for English in the United States is
			// written as en_US.
			buffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(getLang())));
			buffer.append("\"");
		}
		// The start tag is always closed and an end tag always written, so a grammar with no
		// children comes out as <grammar ...></grammar>, never as an empty-element tag.
		buffer.append(">");
		for (int i = 0; i < content_.size(); i++)
		{
			// Each child writes itself into the same buffer, in list order.
			getContent(i).makeTextElement(buffer);
		}
		buffer.append("</");
		URelaxer.makeQName(prefix, "grammar", buffer);
		buffer.append(">");
	}
	
	public void makeTextElement(Writer writer) throws IOException
	{
		// Writes the same text as the StringBuffer form straight to the writer; an IOException
		// stops it partway, leaving a partial tag behind.
		String prefix = rNSContext_.getPrefixByUri("http://hil.t.u-tokyo.ac.jp/XML/2002/SRGS");
		writer.write("<");
		URelaxer.makeQName(prefix, "grammar", writer);
		rNSContext_.makeNSMappings(writer);
		if (version_ != null)
		{
			writer.write(" version=\"");
			writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getVersion())));
			writer.write("\"");
		}
		if (mode_ != null)
		{
			writer.write(" mode=\"");
			writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getMode())));
			writer.write("\"");
		}
		if (root_ != null)
		{
			writer.write(" root=\"");
			writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getRoot())));
			writer.write("\"");
		}
		if (tagFormat_ != null)
		{
			writer.write(" tag-format=\"");
			writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getTagFormat())));
			writer.write("\"");
		}
		if (src_ != null)
		{
			writer.write(" src=\"");
			writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getSrc())));
			writer.write("\"");
		}
		if (scope_ != null)
		{
			writer.write(" scope=\"");
			writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getScope())));
			writer.write("\"");
		}
		if (type_ != null)
		{
			writer.write(" type=\"");
			writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getType())));
			writer.write("\"");
		}
		if (weight_ != null)
		{
			writer.write(" weight=\"");
			writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getWeight())));
			writer.write("\"");
		}
		if (lang_ != null)
		{
			writer.write(" ");
			rNSContext_.makeQName("http://www.w3.org/XML/1998/namespace", "lang", writer);
			writer.write("=\"");
			writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getLang())));
			writer.write("\"");
		}
		writer.write(">");
		for (int i = 0; i < content_.size(); i++)
		{
			getContent(i).makeTextElement(writer);
		}
		writer.write("</");
		URelaxer.makeQName(prefix, "grammar", writer);
		writer.write(">");
	}
	
	public void makeTextElement(PrintWriter writer)
	{
		// PrintWriter methods throw no IOException, so a write error is seen only through
		// checkError.
		String prefix = rNSContext_.getPrefixByUri("http://hil.t.u-tokyo.ac.jp/XML/2002/SRGS");
		writer.print("<");
		URelaxer.makeQName(prefix, "grammar", writer);
		rNSContext_.makeNSMappings(writer);
		if (version_ != null)
		{
			writer.print(" version=\"");
			writer.print(URelaxer.escapeAttrQuot(URelaxer.getString(getVersion())));
			writer.print("\"");
		}
		if (mode_ != null)
		{
			writer.print(" mode=\"");
			writer.print(URelaxer.escapeAttrQuot(URelaxer.getString(getMode())));
			writer.print("\"");
		}
		if (root_ != null)
		{
			writer.print(" root=\"");
			writer.print(URelaxer.escapeAttrQuot(URelaxer.getString(getRoot())));
			writer.print("\"");
		}
		if (tagFormat_ != null)
		{
			writer.print(" tag-format=\"");
			writer.print(URelaxer.escapeAttrQuot(URelaxer.getString(getTagFormat())));
			writer.print("\"");
		}
		if (src_ != null)
		{
			writer.print(" src=\"");
			writer.print(URelaxer.escapeAttrQuot(URelaxer.getString(getSrc())));
			writer.print("\"");
		}
		if (scope_ != null)
		{
			writer.print(" scope=\"");
			writer.print(URelaxer.escapeAttrQuot(URelaxer.getString(getScope())));
			writer.print("\"");
		}
		if (type_ != null)
		{
			writer.print(" type=\"");
			writer.print(URelaxer.escapeAttrQuot(URelaxer.getString(getType())));
			writer.print("\"");
		}
		if (weight_ != null)
		{
			writer.print(" weight=\"");
			writer.print(URelaxer.escapeAttrQuot(URelaxer.getString(getWeight())));
			writer.print("\"");
		}
		if (lang_ != null)
		{
			writer.print(" ");
			rNSContext_.makeQName("http://www.w3.org/XML/1998/namespace", "lang", writer);
			writer.print("=\"");
			writer.print(URelaxer.escapeAttrQuot(URelaxer.getString(getLang())));
			writer.print("\"");
		}
		writer.print(">");
		for (int i = 0; i < content_.size(); i++)
		{
			getContent(i).makeTextElement(writer);
		}
		writer.print("</");
		URelaxer.makeQName(prefix, "grammar", writer);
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
			// Any exception while building the text falls back to Object.toString, so toString
			// itself does not throw.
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
		// A new array over the same child objects, in list order.
		return (IRNode[])content_.toArray(new IRNode[content_.size()]);
	}
	
	// Content Matching Methods
	public static boolean isMatch(Element elem)
	{
		// A wrong name or namespace fails before any child is looked at.
		if (!URelaxer2.isTargetElement(elem, "http://hil.t.u-tokyo.ac.jp/XML/2002/SRGS", "grammar"))
		{
			return false;
		}
		// A stack of its own, so the caller's stack does not move.
		RStack stack = new RStack(elem);
		// Any number of children of these kinds, in any order; text is allowed where the
		// content is mixed and passed over here.
		while (GramLexicon.isMatchHungry(stack)
			|| GramMeta.isMatchHungry(stack)
			|| GramRule.isMatchHungry(stack))
		{
		}
		// True only when every child element was taken. For lexicon, rule, meta the loop takes all
		// three and gives true; with an unknown element between them the loop stops there and
		// gives false.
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
