/*
 * Maps one VoiceXML transfer element between DOM, text and a Java object: eight attributes kept as
 * strings, plus an ordered list of children, each a text run (RString) or one of twelve element
 * kinds. Input of any kind becomes a DOM element that init reads. It walks the element's content
 * with an RStack, asks each kind's isMatch in a fixed order, and lets the first that accepts build
 * itself from the stack. Each added child gets this node as its parent, so visitors can walk the
 * tree through rGetRNodes and back up through the parent link. Writing reverses the path: the
 * attributes in a fixed order, then each child writing itself into the same DOM element or text
 * sink, then the end tag.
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

import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * Binds the VoiceXML "transfer" element, which is a form item that transfers the call to another line. Its content is text mixed with child elements, kept in document order.
 */
public class VxmlTransfer implements Serializable, Cloneable, IRNSContainer, IRVisitable, IRNode, IVxmlFormChoice
{
	// Members
	private RNSContext rNSContext_ = new RNSContext(this, "http://hil.t.u-tokyo.ac.jp/XML/2002/VXML");
	/**
	 * Null means the attribute is absent; output leaves it out.
	 */
	private String name_;
	/**
	 * The other seven attribute fields follow the same null rule as name_, and each holds the raw
	 * text as read, with no parsing of times or flags.
	 */
	private String expr_;
	private String cond_;
	private String dest_;
	private String destexpr_;
	private String bridge_;
	private String connecttimeout_;
	private String maxtime_;
	/**
	 * Children in document order: an RString for text, otherwise one of the element objects; every
	 * entry is an IVxmlTransferMixed whose parent is this node.
	 */
	private List content_ = new ArrayList();
	/**
	 * Null until a containing node adds this one as a child; copying and reading leave it alone.
	 */
	private IRNode parentRNode_;
	
	// Constructors
	public VxmlTransfer()
	{
	}
	
	/**
	 * Copy constructor used by clone; it copies the attributes and clones each child, so the
	 * result shares no child node with org.
	 */
	public VxmlTransfer(VxmlTransfer org)
	{
		setup(org);
	}
	
	/**
	 * Builds from the element at the top of the stack and pops it; callers check isMatch(stack)
	 * first.
	 */
	public VxmlTransfer(RStack stack)
	{
		setup(stack);
	}
	
	public VxmlTransfer(Document doc)
	{
		// Reads the root element of doc; nothing on this path checks its name.
		setup(doc);
	}
	
	public VxmlTransfer(Element elem)
	{
		setup(elem);
	}
	
	/**
	 * These constructors parse their source into a DOM document first and pass on the parser's
	 * exceptions.
	 */
	public VxmlTransfer(File file) throws IOException, SAXException, ParserConfigurationException
	{
		setup(file);
	}
	
	public VxmlTransfer(String uri) throws IOException, SAXException, ParserConfigurationException
	{
		setup(uri);
	}
	
	public VxmlTransfer(URL url) throws IOException, SAXException, ParserConfigurationException
	{
		setup(url);
	}
	
	public VxmlTransfer(InputStream in) throws IOException, SAXException, ParserConfigurationException
	{
		setup(in);
	}
	
	public VxmlTransfer(InputSource is) throws IOException, SAXException, ParserConfigurationException
	{
		setup(is);
	}
	
	public VxmlTransfer(Reader reader) throws IOException, SAXException, ParserConfigurationException
	{
		setup(reader);
	}
	
	// Setup Methods
	public void setup(VxmlTransfer org)
	{
		// Children are cloned, so the copy shares no node with org; the namespace context and
		// the parent link start fresh.
		setName(org.getName());
		setExpr(org.getExpr());
		setCond(org.getCond());
		setDest(org.getDest());
		setDestexpr(org.getDestexpr());
		setBridge(org.getBridge());
		setConnecttimeout(org.getConnecttimeout());
		setMaxtime(org.getMaxtime());
		// Clearing first makes this replace, not extend, any children this object already had.
		content_.clear();
		for (int i = 0; i < org.sizeContent(); i++)
		{
			addContent((IVxmlTransferMixed)org.getContent(i).clone());
		}
	}
	
	public void setup(Document doc)
	{
		setup(doc.getDocumentElement());
	}
	
	public void setup(Element elem)
	{
		// Calling it again on an existing object overwrites all eight attribute fields and
		// replaces the children.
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
		// The stack runs over the element's content, and the loop below consumes it entry by
		// entry.
		RStack stack = new RStack(elem);
		// Feeds the element's namespace declarations into the context that output later asks for
		// the prefix and mappings.
		rNSContext_.declareNamespace(elem);
		name_ = URelaxer.getAttributePropertyAsString(elem, "name");
		expr_ = URelaxer.getAttributePropertyAsString(elem, "expr");
		cond_ = URelaxer.getAttributePropertyAsString(elem, "cond");
		dest_ = URelaxer.getAttributePropertyAsString(elem, "dest");
		destexpr_ = URelaxer.getAttributePropertyAsString(elem, "destexpr");
		bridge_ = URelaxer.getAttributePropertyAsString(elem, "bridge");
		connecttimeout_ = URelaxer.getAttributePropertyAsString(elem, "connecttimeout");
		maxtime_ = URelaxer.getAttributePropertyAsString(elem, "maxtime");
		// Without this clear, a second read would keep the old children ahead of the new ones.
		content_.clear();
		// The first alternative that matches takes the next entry; reading stops at the first
		// entry that none accepts.
		while (true)
		{
			// Text is tried first, then the element kinds in the order below, so when two kinds
			// would both accept an entry, the earlier one wins.
			if (RString.isMatch(stack))
			{
				// The loop moves on only because each constructor that takes the stack consumes
				// its entry, as setup(RStack) does here.
				addContent(new RString(stack));
			}
			else if (VxmlCatch.isMatch(stack))
			{
				addContent(new VxmlCatch(stack));
			}
			else if (VxmlEnumerate.isMatch(stack))
			{
				addContent(new VxmlEnumerate(stack));
			}
			else if (VxmlError.isMatch(stack))
			{
				addContent(new VxmlError(stack));
			}
			else if (VxmlFilled.isMatch(stack))
			{
				addContent(new VxmlFilled(stack));
			}
			else if (VxmlHelp.isMatch(stack))
			{
				addContent(new VxmlHelp(stack));
			}
			else if (VxmlNoinput.isMatch(stack))
			{
				addContent(new VxmlNoinput(stack));
			}
			else if (VxmlNomatch.isMatch(stack))
			{
				addContent(new VxmlNomatch(stack));
			}
			else if (VxmlProperty.isMatch(stack))
			{
				addContent(new VxmlProperty(stack));
			}
			else if (VxmlValue.isMatch(stack))
			{
				addContent(new VxmlValue(stack));
			}
			else if (VxmlAudio.isMatch(stack))
			{
				addContent(new VxmlAudio(stack));
			}
			else if (GramGrammar.isMatch(stack))
			{
				addContent(new GramGrammar(stack));
			}
			else if (VxmlPrompt.isMatch(stack))
			{
				addContent(new VxmlPrompt(stack));
			}
			else
			{
				// Anything still on the stack is not looked at, and no error is raised for it.
				break;
			}
		}
	}
	
	public Object clone()
	{
		// Deep copy through the copy constructor; the namespace context and parent of the result
		// start at their defaults.
		return new VxmlTransfer(this);
	}
	
	// TreeNode Maker Methods
	public void makeElement(Node node)
	{
		Document doc;
		// A Document has no owner document, so it is used directly; any other node gives its owner
		// document.
		if (node instanceof Document)
		{
			doc = (Document)node;
		}
		else
		{
			doc = node.getOwnerDocument();
		}
		// The element is created with only the local name transfer; any prefix and declarations
		// come from the namespace context on the next line.
		Element elem = doc.createElementNS("http://hil.t.u-tokyo.ac.jp/XML/2002/VXML", "transfer");
		rNSContext_.setupNamespace(elem);
		// Attributes are written only when non-null, in the order name, expr, cond, dest,
		// destexpr, bridge, connecttimeout, maxtime.
		if (name_ != null)
		{
			URelaxer.setAttributePropertyByString(elem, "name", name_);
		}
		if (expr_ != null)
		{
			URelaxer.setAttributePropertyByString(elem, "expr", expr_);
		}
		if (cond_ != null)
		{
			URelaxer.setAttributePropertyByString(elem, "cond", cond_);
		}
		if (dest_ != null)
		{
			URelaxer.setAttributePropertyByString(elem, "dest", dest_);
		}
		if (destexpr_ != null)
		{
			URelaxer.setAttributePropertyByString(elem, "destexpr", destexpr_);
		}
		if (bridge_ != null)
		{
			URelaxer.setAttributePropertyByString(elem, "bridge", bridge_);
		}
		if (connecttimeout_ != null)
		{
			URelaxer.setAttributePropertyByString(elem, "connecttimeout", connecttimeout_);
		}
		if (maxtime_ != null)
		{
			URelaxer.setAttributePropertyByString(elem, "maxtime", maxtime_);
		}
		// Children are built inside the new element before it joins the tree, each appending after
		// its earlier siblings, so document order is kept.
		for (int i = 0; i < content_.size(); i++)
		{
			getContent(i).makeElement(elem);
		}
		// The element is appended to node last; under DOM rules a Document that already has a root
		// element rejects a second one.
		node.appendChild(elem);
	}
	
	// Setup Methods
	public void setup(File file) throws IOException, SAXException, ParserConfigurationException
	{
		// Turns the file path into a URL and parses from there.
		setup(file.toURL());
	}
	
	public void setup(String uri) throws IOException, SAXException, ParserConfigurationException
	{
		// String, URL, stream, source and reader inputs all become a DOM document through
		// UJAXP.getDocument with the same second argument, then go through setup(Document).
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
		// Builds a new document whose root is this transfer element with its children.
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
		// Replacing the context changes the prefix and declarations of every later output call on
		// this node.
		rNSContext_ = rNSContext;
	}
	
	public final String getName()
	{
		return name_;
	}
	
	public final void setName(String name)
	{
		name_ = name;
	}
	
	public final String getExpr()
	{
		return expr_;
	}
	
	public final void setExpr(String expr)
	{
		expr_ = expr;
	}
	
	public final String getCond()
	{
		return cond_;
	}
	
	public final void setCond(String cond)
	{
		cond_ = cond;
	}
	
	public final String getDest()
	{
		return dest_;
	}
	
	public final void setDest(String dest)
	{
		dest_ = dest;
	}
	
	public final String getDestexpr()
	{
		return destexpr_;
	}
	
	public final void setDestexpr(String destexpr)
	{
		destexpr_ = destexpr;
	}
	
	public final String getBridge()
	{
		return bridge_;
	}
	
	public final void setBridge(String bridge)
	{
		bridge_ = bridge;
	}
	
	public final String getConnecttimeout()
	{
		return connecttimeout_;
	}
	
	public final void setConnecttimeout(String connecttimeout)
	{
		connecttimeout_ = connecttimeout;
	}
	
	public final String getMaxtime()
	{
		return maxtime_;
	}
	
	public final void setMaxtime(String maxtime)
	{
		maxtime_ = maxtime;
	}
	
	/**
	 * Returns a new array each time; the children themselves are shared.
	 */
	public final IVxmlTransferMixed[] getContent()
	{
		return (IVxmlTransferMixed[])content_.toArray(new IVxmlTransferMixed[content_.size()]);
	}
	
	/**
	 * Appends the child and makes this node its parent.
	 */
	public final void addContent(IVxmlTransferMixed child)
	{
		// The child must not be null, since its parent link is set right after it joins the list;
		// a child still held by another node stays in that node's list too, and only its parent
		// link moves here.
		content_.add(child);
		child.rSetParentRNode(this);
	}
	
	public final int sizeContent()
	{
		return content_.size();
	}
	
	public final IVxmlTransferMixed getContent(int index)
	{
		// The index must lie from 0 to sizeContent() - 1; otherwise the list throws
		// IndexOutOfBoundsException.
		return (IVxmlTransferMixed)content_.get(index);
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
		// The prefix comes from the namespace context and is used for both the opening and the
		// closing tag.
		String prefix = rNSContext_.getPrefixByUri("http://hil.t.u-tokyo.ac.jp/XML/2002/VXML");
		buffer.append("<");
		URelaxer.makeQName(prefix, "transfer", buffer);
		rNSContext_.makeNSMappings(buffer);
		// Each non-null value goes through getString and escapeAttrQuot and is placed between
		// double quotes.
		if (name_ != null)
		{
			buffer.append(" name=\"");
			buffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(getName())));
			buffer.append("\"");
		}
		if (expr_ != null)
		{
			buffer.append(" expr=\"");
			buffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(getExpr())));
			buffer.append("\"");
		}
		if (cond_ != null)
		{
			buffer.append(" cond=\"");
			buffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(getCond())));
			buffer.append("\"");
		}
		if (dest_ != null)
		{
			buffer.append(" dest=\"");
			buffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(getDest())));
			buffer.append("\"");
		}
		if (destexpr_ != null)
		{
			buffer.append(" destexpr=\"");
			buffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(getDestexpr())));
			buffer.append("\"");
		}
		if (bridge_ != null)
		{
			buffer.append(" bridge=\"");
			buffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(getBridge())));
			buffer.append("\"");
		}
		if (connecttimeout_ != null)
		{
			buffer.append(" connecttimeout=\"");
			buffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(getConnecttimeout())));
			buffer.append("\"");
		}
		if (maxtime_ != null)
		{
			buffer.append(" maxtime=\"");
			buffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(getMaxtime())));
			buffer.append("\"");
		}
		// The start tag is always closed with a plain '>', and an end tag always follows, even
		// when there are no children.
		buffer.append(">");
		// Each child appends its own markup, so text and elements come out in list order.
		for (int i = 0; i < content_.size(); i++)
		{
			getContent(i).makeTextElement(buffer);
		}
		buffer.append("</");
		URelaxer.makeQName(prefix, "transfer", buffer);
		buffer.append(">");
	}
	
	/**
	 * Writer form of the same markup; an IOException from the writer or from a child stops output
	 * and can leave a partly written element.
	 */
	public void makeTextElement(Writer writer) throws IOException
	{
		String prefix = rNSContext_.getPrefixByUri("http://hil.t.u-tokyo.ac.jp/XML/2002/VXML");
		writer.write("<");
		URelaxer.makeQName(prefix, "transfer", writer);
		rNSContext_.makeNSMappings(writer);
		if (name_ != null)
		{
			writer.write(" name=\"");
			writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getName())));
			writer.write("\"");
		}
		if (expr_ != null)
		{
			writer.write(" expr=\"");
			writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getExpr())));
			writer.write("\"");
		}
		if (cond_ != null)
		{
			writer.write(" cond=\"");
			writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getCond())));
			writer.write("\"");
		}
		if (dest_ != null)
		{
			writer.write(" dest=\"");
			writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getDest())));
			writer.write("\"");
		}
		if (destexpr_ != null)
		{
			writer.write(" destexpr=\"");
			writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getDestexpr())));
			writer.write("\"");
		}
		if (bridge_ != null)
		{
			writer.write(" bridge=\"");
			writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getBridge())));
			writer.write("\"");
		}
		if (connecttimeout_ != null)
		{
			writer.write(" connecttimeout=\"");
			writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getConnecttimeout())));
			writer.write("\"");
		}
		if (maxtime_ != null)
		{
			writer.write(" maxtime=\"");
			writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getMaxtime())));
			writer.write("\"");
		}
		writer.write(">");
		for (int i = 0; i < content_.size(); i++)
		{
			getContent(i).makeTextElement(writer);
		}
		writer.write("</");
		URelaxer.makeQName(prefix, "transfer", writer);
		writer.write(">");
	}
	
	/**
	 * PrintWriter form; write errors do not throw, so they show only through the writer's
	 * checkError.
	 */
	public void makeTextElement(PrintWriter writer)
	{
		String prefix = rNSContext_.getPrefixByUri("http://hil.t.u-tokyo.ac.jp/XML/2002/VXML");
		writer.print("<");
		URelaxer.makeQName(prefix, "transfer", writer);
		rNSContext_.makeNSMappings(writer);
		if (name_ != null)
		{
			writer.print(" name=\"");
			writer.print(URelaxer.escapeAttrQuot(URelaxer.getString(getName())));
			writer.print("\"");
		}
		if (expr_ != null)
		{
			writer.print(" expr=\"");
			writer.print(URelaxer.escapeAttrQuot(URelaxer.getString(getExpr())));
			writer.print("\"");
		}
		if (cond_ != null)
		{
			writer.print(" cond=\"");
			writer.print(URelaxer.escapeAttrQuot(URelaxer.getString(getCond())));
			writer.print("\"");
		}
		if (dest_ != null)
		{
			writer.print(" dest=\"");
			writer.print(URelaxer.escapeAttrQuot(URelaxer.getString(getDest())));
			writer.print("\"");
		}
		if (destexpr_ != null)
		{
			writer.print(" destexpr=\"");
			writer.print(URelaxer.escapeAttrQuot(URelaxer.getString(getDestexpr())));
			writer.print("\"");
		}
		if (bridge_ != null)
		{
			writer.print(" bridge=\"");
			writer.print(URelaxer.escapeAttrQuot(URelaxer.getString(getBridge())));
			writer.print("\"");
		}
		if (connecttimeout_ != null)
		{
			writer.print(" connecttimeout=\"");
			writer.print(URelaxer.escapeAttrQuot(URelaxer.getString(getConnecttimeout())));
			writer.print("\"");
		}
		if (maxtime_ != null)
		{
			writer.print(" maxtime=\"");
			writer.print(URelaxer.escapeAttrQuot(URelaxer.getString(getMaxtime())));
			writer.print("\"");
		}
		writer.print(">");
		for (int i = 0; i < content_.size(); i++)
		{
			getContent(i).makeTextElement(writer);
		}
		writer.print("</");
		URelaxer.makeQName(prefix, "transfer", writer);
		writer.print(">");
	}
	
	/**
	 * All three attribute writers output nothing for this element.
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
	
	/**
	 * If building the text throws, Object.toString is returned instead.
	 */
	public String toString()
	{
		try
		{
			return makeTextDocument();
		}
		catch (Exception e)
		{
			return super.toString();
		}
	}
	
	// IRVisitable
	public boolean enter(IRVisitor visitor)
	{
		// Delegates to the visitor's overload for VxmlTransfer and returns its answer unchanged.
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
		// A new array of the children in list order; the children themselves are shared.
		return (IRNode[])content_.toArray(new IRNode[content_.size()]);
	}
	
	// Content Matching Methods
	public static boolean isMatch(Element elem)
	{
		// Anything that is not transfer in the VoiceXML namespace fails before its content is
		// examined.
		if (!URelaxer2.isTargetElement(elem, "http://hil.t.u-tokyo.ac.jp/XML/2002/VXML", "transfer"))
		{
			return false;
		}
		// A fresh stack over the element's content, so popping while testing does not move the
		// stack the caller holds.
		RStack stack = new RStack(elem);
		// Any number of children of these kinds, in any order; text is allowed where the
		// content is mixed and passed over here.
		while (VxmlCatch.isMatchHungry(stack)
			|| VxmlEnumerate.isMatchHungry(stack)
			|| VxmlError.isMatchHungry(stack)
			|| VxmlFilled.isMatchHungry(stack)
			|| VxmlHelp.isMatchHungry(stack)
			|| VxmlNoinput.isMatchHungry(stack)
			|| VxmlNomatch.isMatchHungry(stack)
			|| VxmlProperty.isMatchHungry(stack)
			|| VxmlValue.isMatchHungry(stack)
			|| VxmlAudio.isMatchHungry(stack)
			|| GramGrammar.isMatchHungry(stack)
			|| VxmlPrompt.isMatchHungry(stack))
		{
		}
		// Once no listed kind accepts the top, the match holds only if the stack reports empty, so
		// a child of an unlisted kind, or one its own isMatch rejects, makes the whole element
		// fail.
		return stack.isEmptyElement();
	}
	
	public static boolean isMatch(RStack stack)
	{
		// Peeks without popping, so a caller can test and then build from the same entry.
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
