/*
 * Maps a "choice" element to an object and back. Every parsing source is turned into a Document,
 * and its root element goes to init. init copies the eight string attributes and turns each child
 * entry into a typed node through a fixed chain of isMatch tests. Output goes either into a DOM
 * tree through makeElement or to text through the makeTextElement overloads; each writes the
 * attributes in the same fixed order and then recurses into the children in stored order. The
 * static isMatch methods only test an element against the content model and build nothing. The
 * namespace context is filled while reading and consulted for the prefix and declarations while
 * writing.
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
 * Binds the VoiceXML "choice" element, which is one choice of a menu, its content the phrase that selects it. Its content is text mixed with child elements, kept in document order.
 */
public class VxmlChoice implements Serializable, Cloneable, IRNSContainer, IRVisitable, IRNode, IVxmlMenuMixed, IVxmlMenuMixedChoice
{
	// Members
	private RNSContext rNSContext_ = new RNSContext(this, "http://hil.t.u-tokyo.ac.jp/XML/2002/VXML");
	/**
	 * Null means the attribute is absent; output leaves it out.
	 */
	private String dtmf_;
	/**
	 * The seven attribute fields from here on follow the same null rule as dtmf_.
	 */
	private String accept_;
	private String next_;
	private String expr_;
	private String event_;
	private String eventexpr_;
	private String message_;
	private String messageexpr_;
	/**
	 * Children in document order, each an IVxmlChoiceMixed: text entries as RString and elements
	 * as their binding classes. The raw List holds only what addContent puts in, which keeps that
	 * type.
	 */
	private List content_ = new ArrayList();
	/**
	 * Null until something calls rSetParentRNode; an enclosing node's addContent does this when it
	 * adopts this node.
	 */
	private IRNode parentRNode_;
	
	// Constructors
	public VxmlChoice()
	{
	}
	
	public VxmlChoice(VxmlChoice org)
	{
		setup(org);
	}
	
	/**
	 * Used by a parent's init while it reads its own content: the element on top of the parent's
	 * stack becomes this node.
	 */
	public VxmlChoice(RStack stack)
	{
		setup(stack);
	}
	
	public VxmlChoice(Document doc)
	{
		setup(doc);
	}
	
	public VxmlChoice(Element elem)
	{
		setup(elem);
	}
	
	/**
	 * Each source-based constructor parses the whole input and binds its root element; parse and
	 * I/O failures propagate as the declared exceptions.
	 */
	public VxmlChoice(File file) throws IOException, SAXException, ParserConfigurationException
	{
		setup(file);
	}
	
	public VxmlChoice(String uri) throws IOException, SAXException, ParserConfigurationException
	{
		setup(uri);
	}
	
	public VxmlChoice(URL url) throws IOException, SAXException, ParserConfigurationException
	{
		setup(url);
	}
	
	public VxmlChoice(InputStream in) throws IOException, SAXException, ParserConfigurationException
	{
		setup(in);
	}
	
	public VxmlChoice(InputSource is) throws IOException, SAXException, ParserConfigurationException
	{
		setup(is);
	}
	
	public VxmlChoice(Reader reader) throws IOException, SAXException, ParserConfigurationException
	{
		setup(reader);
	}
	
	// Setup Methods
	public void setup(VxmlChoice org)
	{
		// Children are cloned, so the copy shares no node with org; the namespace context and
		// the parent link start fresh.
		setDtmf(org.getDtmf());
		setAccept(org.getAccept());
		setNext(org.getNext());
		setExpr(org.getExpr());
		setEvent(org.getEvent());
		setEventexpr(org.getEventexpr());
		setMessage(org.getMessage());
		setMessageexpr(org.getMessageexpr());
		// Clearing first means calling setup on an object that already has children replaces them
		// rather than appending to them.
		content_.clear();
		for (int i = 0; i < org.sizeContent(); i++)
		{
			// clone() returns Object, so the cast restores the type addContent requires;
			// addContent then makes this node the clone's parent, while the original child stays
			// with org.
			addContent((IVxmlChoiceMixed)org.getContent(i).clone());
		}
	}
	
	public void setup(Document doc)
	{
		// Only the root element is bound; nothing else in the document is read.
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
		// A fresh stack over this element's children; each child constructor pops the entry it
		// consumes, and that is what moves the loop below forward.
		RStack stack = new RStack(elem);
		// Takes the element's namespace information into this node's context, which the output
		// methods later read through setupNamespace, getPrefixByUri and makeNSMappings.
		rNSContext_.declareNamespace(elem);
		// Only these eight attributes are copied; any other attribute of the element is not stored
		// on this object.
		dtmf_ = URelaxer.getAttributePropertyAsString(elem, "dtmf");
		accept_ = URelaxer.getAttributePropertyAsString(elem, "accept");
		next_ = URelaxer.getAttributePropertyAsString(elem, "next");
		expr_ = URelaxer.getAttributePropertyAsString(elem, "expr");
		event_ = URelaxer.getAttributePropertyAsString(elem, "event");
		eventexpr_ = URelaxer.getAttributePropertyAsString(elem, "eventexpr");
		message_ = URelaxer.getAttributePropertyAsString(elem, "message");
		messageexpr_ = URelaxer.getAttributePropertyAsString(elem, "messageexpr");
		// Reset so that reading into a reused object does not append to its earlier children.
		content_.clear();
		// The first alternative that matches takes the next entry; reading stops at the first
		// entry that none accepts.
		while (true)
		{
			// RString is tried before every element kind, so a text entry is bound as text before
			// any element test runs.
			if (RString.isMatch(stack))
			{
				addContent(new RString(stack));
			}
			else if (VxmlAudio.isMatch(stack))
			{
				addContent(new VxmlAudio(stack));
			}
			else if (VxmlProsody.isMatch(stack))
			{
				addContent(new VxmlProsody(stack));
			}
			else if (VxmlVoice.isMatch(stack))
			{
				addContent(new VxmlVoice(stack));
			}
			else if (VxmlEmotion.isMatch(stack))
			{
				addContent(new VxmlEmotion(stack));
			}
			else if (VxmlCONTEXT.isMatch(stack))
			{
				addContent(new VxmlCONTEXT(stack));
			}
			else if (VxmlREGWORD.isMatch(stack))
			{
				addContent(new VxmlREGWORD(stack));
			}
			else if (VxmlJVOICE.isMatch(stack))
			{
				addContent(new VxmlJVOICE(stack));
			}
			else if (VxmlPITCH.isMatch(stack))
			{
				addContent(new VxmlPITCH(stack));
			}
			else if (VxmlBreak.isMatch(stack))
			{
				addContent(new VxmlBreak(stack));
			}
			else if (VxmlEmphasis.isMatch(stack))
			{
				addContent(new VxmlEmphasis(stack));
			}
			else if (VxmlPhoneme.isMatch(stack))
			{
				addContent(new VxmlPhoneme(stack));
			}
			else if (VxmlSayAs.isMatch(stack))
			{
				addContent(new VxmlSayAs(stack));
			}
			else if (VxmlParagraph.isMatch(stack))
			{
				addContent(new VxmlParagraph(stack));
			}
			else if (VxmlP.isMatch(stack))
			{
				addContent(new VxmlP(stack));
			}
			else if (VxmlSentence.isMatch(stack))
			{
				addContent(new VxmlSentence(stack));
			}
			else if (VxmlS.isMatch(stack))
			{
				addContent(new VxmlS(stack));
			}
			else if (VxmlLANG.isMatch(stack))
			{
				addContent(new VxmlLANG(stack));
			}
			else if (VxmlPARTOFSP.isMatch(stack))
			{
				addContent(new VxmlPARTOFSP(stack));
			}
			else if (VxmlPRON.isMatch(stack))
			{
				addContent(new VxmlPRON(stack));
			}
			else if (VxmlRATE.isMatch(stack))
			{
				addContent(new VxmlRATE(stack));
			}
			else if (VxmlVOLUME.isMatch(stack))
			{
				addContent(new VxmlVOLUME(stack));
			}
			else if (VxmlEnumerate.isMatch(stack))
			{
				addContent(new VxmlEnumerate(stack));
			}
			else if (VxmlValue.isMatch(stack))
			{
				addContent(new VxmlValue(stack));
			}
			else if (VxmlMark.isMatch(stack))
			{
				addContent(new VxmlMark(stack));
			}
			else if (VxmlBOOKMARK.isMatch(stack))
			{
				addContent(new VxmlBOOKMARK(stack));
			}
			else if (VxmlEMPH.isMatch(stack))
			{
				addContent(new VxmlEMPH(stack));
			}
			else if (VxmlSPELL.isMatch(stack))
			{
				addContent(new VxmlSPELL(stack));
			}
			else if (VxmlSILENCE.isMatch(stack))
			{
				addContent(new VxmlSILENCE(stack));
			}
			else if (VxmlSPEECH.isMatch(stack))
			{
				addContent(new VxmlSPEECH(stack));
			}
			else if (VxmlRESET.isMatch(stack))
			{
				addContent(new VxmlRESET(stack));
			}
			else
			{
				// The stack may still hold entries here. init leaves them unread and raises
				// nothing, unlike isMatch, which rejects an element whose children are not all
				// consumed.
				break;
			}
		}
	}
	
	public Object clone()
	{
		// Deep copy through the copy constructor; the clone has no parent until something adds it.
		return new VxmlChoice(this);
	}
	
	// TreeNode Maker Methods
	public void makeElement(Node node)
	{
		Document doc;
		// A Document has no owner document, so it is used as is; any other node supplies its
		// owner, so the new element is created in the same tree it is appended to.
		if (node instanceof Document)
		{
			doc = (Document)node;
		}
		else
		{
			doc = node.getOwnerDocument();
		}
		Element elem = doc.createElementNS("http://hil.t.u-tokyo.ac.jp/XML/2002/VXML", "choice");
		// Applies the namespace context to the new element before any attribute or child is added.
		rNSContext_.setupNamespace(elem);
		// Attributes go out in the fixed order dtmf, accept, next, expr, event, eventexpr,
		// message, messageexpr, and each null field is skipped.
		if (dtmf_ != null)
		{
			URelaxer.setAttributePropertyByString(elem, "dtmf", dtmf_);
		}
		if (accept_ != null)
		{
			URelaxer.setAttributePropertyByString(elem, "accept", accept_);
		}
		if (next_ != null)
		{
			URelaxer.setAttributePropertyByString(elem, "next", next_);
		}
		if (expr_ != null)
		{
			URelaxer.setAttributePropertyByString(elem, "expr", expr_);
		}
		if (event_ != null)
		{
			URelaxer.setAttributePropertyByString(elem, "event", event_);
		}
		if (eventexpr_ != null)
		{
			URelaxer.setAttributePropertyByString(elem, "eventexpr", eventexpr_);
		}
		if (message_ != null)
		{
			URelaxer.setAttributePropertyByString(elem, "message", message_);
		}
		if (messageexpr_ != null)
		{
			URelaxer.setAttributePropertyByString(elem, "messageexpr", messageexpr_);
		}
		// Each child builds its own element or text under elem in list order, so mixed text and
		// elements keep their sequence.
		for (int i = 0; i < content_.size(); i++)
		{
			getContent(i).makeElement(elem);
		}
		// elem is attached only once its attributes and children are complete; when node is a
		// Document, elem becomes its root element.
		node.appendChild(elem);
	}
	
	// Setup Methods
	public void setup(File file) throws IOException, SAXException, ParserConfigurationException
	{
		// The File is turned into a URL and then parsed like any other URL source.
		setup(file.toURL());
	}
	
	public void setup(String uri) throws IOException, SAXException, ParserConfigurationException
	{
		// The string is handed to UJAXP as a URI, and the root of the parsed document is bound.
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
		// Builds a new empty document, and makeElement makes this element its root.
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
		// Replaces the context created with this object; the output methods take the prefix and
		// mappings from whichever context is set at the time they run.
		rNSContext_ = rNSContext;
	}
	
	public final String getDtmf()
	{
		return dtmf_;
	}
	
	public final void setDtmf(String dtmf)
	{
		dtmf_ = dtmf;
	}
	
	public final String getAccept()
	{
		return accept_;
	}
	
	public final void setAccept(String accept)
	{
		accept_ = accept;
	}
	
	public final String getNext()
	{
		return next_;
	}
	
	public final void setNext(String next)
	{
		next_ = next;
	}
	
	public final String getExpr()
	{
		return expr_;
	}
	
	public final void setExpr(String expr)
	{
		expr_ = expr;
	}
	
	public final String getEvent()
	{
		return event_;
	}
	
	public final void setEvent(String event)
	{
		event_ = event;
	}
	
	public final String getEventexpr()
	{
		return eventexpr_;
	}
	
	public final void setEventexpr(String eventexpr)
	{
		eventexpr_ = eventexpr;
	}
	
	public final String getMessage()
	{
		return message_;
	}
	
	public final void setMessage(String message)
	{
		message_ = message;
	}
	
	public final String getMessageexpr()
	{
		return messageexpr_;
	}
	
	public final void setMessageexpr(String messageexpr)
	{
		messageexpr_ = messageexpr;
	}
	
	/**
	 * Returns a new array each time; the children themselves are shared.
	 */
	public final IVxmlChoiceMixed[] getContent()
	{
		return (IVxmlChoiceMixed[])content_.toArray(new IVxmlChoiceMixed[content_.size()]);
	}
	
	/**
	 * Appends the child and makes this node its parent.
	 */
	public final void addContent(IVxmlChoiceMixed child)
	{
		content_.add(child);
		// If the child already had a parent, that link is overwritten; the child is not removed
		// from the old parent's list.
		child.rSetParentRNode(this);
	}
	
	public final int sizeContent()
	{
		return content_.size();
	}
	
	public final IVxmlChoiceMixed getContent(int index)
	{
		// Throws IndexOutOfBoundsException for an index outside 0 to sizeContent()-1, as
		// ArrayList.get does.
		return (IVxmlChoiceMixed)content_.get(index);
	}
	
	// Output Methods
	public String makeTextDocument()
	{
		// Writes the whole element, children included, into one buffer; this method adds nothing
		// before or after the element.
		StringBuffer buffer = new StringBuffer();
		makeTextElement(buffer);
		return new String(buffer);
	}
	
	public void makeTextElement(StringBuffer buffer)
	{
		// The prefix is looked up once and used for both the start and the end tag, so the two
		// names always agree.
		String prefix = rNSContext_.getPrefixByUri("http://hil.t.u-tokyo.ac.jp/XML/2002/VXML");
		buffer.append("<");
		URelaxer.makeQName(prefix, "choice", buffer);
		// Namespace declarations come right after the element name and before the ordinary
		// attributes.
		rNSContext_.makeNSMappings(buffer);
		// Example: with only dtmf set to "1", what follows the name and mappings is a space,
		// dtmf="1", and then the closing ">".
		if (dtmf_ != null)
		{
			buffer.append(" dtmf=\"");
			// The value passes through getString and escapeAttrQuot before it goes between the
			// double quotes.
			buffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(getDtmf())));
			buffer.append("\"");
		}
		if (accept_ != null)
		{
			buffer.append(" accept=\"");
			buffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(getAccept())));
			buffer.append("\"");
		}
		if (next_ != null)
		{
			buffer.append(" next=\"");
			buffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(getNext())));
			buffer.append("\"");
		}
		if (expr_ != null)
		{
			buffer.append(" expr=\"");
			buffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(getExpr())));
			buffer.append("\"");
		}
		if (event_ != null)
		{
			buffer.append(" event=\"");
			buffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(getEvent())));
			buffer.append("\"");
		}
		if (eventexpr_ != null)
		{
			buffer.append(" eventexpr=\"");
			buffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(getEventexpr())));
			buffer.append("\"");
		}
		if (message_ != null)
		{
			buffer.append(" message=\"");
			buffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(getMessage())));
			buffer.append("\"");
		}
		if (messageexpr_ != null)
		{
			buffer.append(" messageexpr=\"");
			buffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(getMessageexpr())));
			buffer.append("\"");
		}
		// The start tag is always closed here and an end tag always follows, so an element with no
		// content is written as a start and end pair, not as an empty-element tag.
		buffer.append(">");
		for (int i = 0; i < content_.size(); i++)
		{
			getContent(i).makeTextElement(buffer);
		}
		buffer.append("</");
		URelaxer.makeQName(prefix, "choice", buffer);
		buffer.append(">");
	}
	
	/**
	 * Same markup as the StringBuffer version, streamed to the Writer; write failures surface as
	 * IOException.
	 */
	public void makeTextElement(Writer writer) throws IOException
	{
		String prefix = rNSContext_.getPrefixByUri("http://hil.t.u-tokyo.ac.jp/XML/2002/VXML");
		writer.write("<");
		URelaxer.makeQName(prefix, "choice", writer);
		rNSContext_.makeNSMappings(writer);
		if (dtmf_ != null)
		{
			writer.write(" dtmf=\"");
			writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getDtmf())));
			writer.write("\"");
		}
		if (accept_ != null)
		{
			writer.write(" accept=\"");
			writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getAccept())));
			writer.write("\"");
		}
		if (next_ != null)
		{
			writer.write(" next=\"");
			writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getNext())));
			writer.write("\"");
		}
		if (expr_ != null)
		{
			writer.write(" expr=\"");
			writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getExpr())));
			writer.write("\"");
		}
		if (event_ != null)
		{
			writer.write(" event=\"");
			writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getEvent())));
			writer.write("\"");
		}
		if (eventexpr_ != null)
		{
			writer.write(" eventexpr=\"");
			writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getEventexpr())));
			writer.write("\"");
		}
		if (message_ != null)
		{
			writer.write(" message=\"");
			writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getMessage())));
			writer.write("\"");
		}
		if (messageexpr_ != null)
		{
			writer.write(" messageexpr=\"");
			writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getMessageexpr())));
			writer.write("\"");
		}
		writer.write(">");
		for (int i = 0; i < content_.size(); i++)
		{
			getContent(i).makeTextElement(writer);
		}
		writer.write("</");
		URelaxer.makeQName(prefix, "choice", writer);
		writer.write(">");
	}
	
	/**
	 * Same markup again for a PrintWriter, whose print methods throw no IOException.
	 */
	public void makeTextElement(PrintWriter writer)
	{
		String prefix = rNSContext_.getPrefixByUri("http://hil.t.u-tokyo.ac.jp/XML/2002/VXML");
		writer.print("<");
		URelaxer.makeQName(prefix, "choice", writer);
		rNSContext_.makeNSMappings(writer);
		if (dtmf_ != null)
		{
			writer.print(" dtmf=\"");
			writer.print(URelaxer.escapeAttrQuot(URelaxer.getString(getDtmf())));
			writer.print("\"");
		}
		if (accept_ != null)
		{
			writer.print(" accept=\"");
			writer.print(URelaxer.escapeAttrQuot(URelaxer.getString(getAccept())));
			writer.print("\"");
		}
		if (next_ != null)
		{
			writer.print(" next=\"");
			writer.print(URelaxer.escapeAttrQuot(URelaxer.getString(getNext())));
			writer.print("\"");
		}
		if (expr_ != null)
		{
			writer.print(" expr=\"");
			writer.print(URelaxer.escapeAttrQuot(URelaxer.getString(getExpr())));
			writer.print("\"");
		}
		if (event_ != null)
		{
			writer.print(" event=\"");
			writer.print(URelaxer.escapeAttrQuot(URelaxer.getString(getEvent())));
			writer.print("\"");
		}
		if (eventexpr_ != null)
		{
			writer.print(" eventexpr=\"");
			writer.print(URelaxer.escapeAttrQuot(URelaxer.getString(getEventexpr())));
			writer.print("\"");
		}
		if (message_ != null)
		{
			writer.print(" message=\"");
			writer.print(URelaxer.escapeAttrQuot(URelaxer.getString(getMessage())));
			writer.print("\"");
		}
		if (messageexpr_ != null)
		{
			writer.print(" messageexpr=\"");
			writer.print(URelaxer.escapeAttrQuot(URelaxer.getString(getMessageexpr())));
			writer.print("\"");
		}
		writer.print(">");
		for (int i = 0; i < content_.size(); i++)
		{
			getContent(i).makeTextElement(writer);
		}
		writer.print("</");
		URelaxer.makeQName(prefix, "choice", writer);
		writer.print(">");
	}
	
	/**
	 * Writes nothing; this element's attributes are written inside makeTextElement.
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
	 * Any exception while building the text falls back to Object's default class-name-and-hash
	 * string instead of propagating.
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
		// Double dispatch: passing this selects the visitor's overload for VxmlChoice, and that
		// overload's result is returned unchanged.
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
		// The same children as getContent, typed as IRNode for generic traversal, in a new array
		// on each call.
		return (IRNode[])content_.toArray(new IRNode[content_.size()]);
	}
	
	// Content Matching Methods
	public static boolean isMatch(Element elem)
	{
		// An element whose namespace or local name differs is rejected before its children are
		// looked at.
		if (!URelaxer2.isTargetElement(elem, "http://hil.t.u-tokyo.ac.jp/XML/2002/VXML", "choice"))
		{
			return false;
		}
		RStack stack = new RStack(elem);
		// Any number of children of these kinds, in any order; text is allowed where the
		// content is mixed and passed over here.
		while (VxmlAudio.isMatchHungry(stack)
			|| VxmlProsody.isMatchHungry(stack)
			|| VxmlVoice.isMatchHungry(stack)
			|| VxmlEmotion.isMatchHungry(stack)
			|| VxmlCONTEXT.isMatchHungry(stack)
			|| VxmlREGWORD.isMatchHungry(stack)
			|| VxmlJVOICE.isMatchHungry(stack)
			|| VxmlPITCH.isMatchHungry(stack)
			|| VxmlBreak.isMatchHungry(stack)
			|| VxmlEmphasis.isMatchHungry(stack)
			|| VxmlPhoneme.isMatchHungry(stack)
			|| VxmlSayAs.isMatchHungry(stack)
			|| VxmlParagraph.isMatchHungry(stack)
			|| VxmlP.isMatchHungry(stack)
			|| VxmlSentence.isMatchHungry(stack)
			|| VxmlS.isMatchHungry(stack)
			|| VxmlLANG.isMatchHungry(stack)
			|| VxmlPARTOFSP.isMatchHungry(stack)
			|| VxmlPRON.isMatchHungry(stack)
			|| VxmlRATE.isMatchHungry(stack)
			|| VxmlVOLUME.isMatchHungry(stack)
			|| VxmlEnumerate.isMatchHungry(stack)
			|| VxmlValue.isMatchHungry(stack)
			|| VxmlMark.isMatchHungry(stack)
			|| VxmlBOOKMARK.isMatchHungry(stack)
			|| VxmlEMPH.isMatchHungry(stack)
			|| VxmlSPELL.isMatchHungry(stack)
			|| VxmlSILENCE.isMatchHungry(stack)
			|| VxmlSPEECH.isMatchHungry(stack)
			|| VxmlRESET.isMatchHungry(stack))
		{
		}
		// True only when the loop consumed every child element. Example: an audio child and then
		// an element of none of these kinds. If audio matches, it is popped; the other element
		// then stops the loop, the stack is not empty, and the result is false.
		return stack.isEmptyElement();
	}
	
	public static boolean isMatch(RStack stack)
	{
		// Peeks without popping; null means no element is left to test.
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
