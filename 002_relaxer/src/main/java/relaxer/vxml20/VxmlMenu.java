/*
 * Maps a VoiceXML menu element to and from a Java object that holds four optional string
 * attributes and an ordered list of mixed content: text plus twelve element kinds. Input from a
 * file, URI, URL, stream, input source, reader, document, element or parent stack ends in init.
 * init copies the attributes and then fills the list by trying each alternative in turn for every
 * entry. makeElement builds a DOM subtree, and the three makeTextElement overloads write identical
 * markup, each delegating to the children in list order. The static isMatch and isMatchHungry
 * methods let a parent check whether the next element is a menu whose child elements are all of
 * the listed kinds.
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
 * Binds the VoiceXML "menu" element, which offers a set of choices, each leading to its own target. Its content is text mixed with child elements, kept in document order.
 */
public class VxmlMenu implements Serializable, Cloneable, IRNSContainer, IRVisitable, IRNode, IVxmlVxmlChoice
{
	// Members
	private RNSContext rNSContext_ = new RNSContext(this, "http://hil.t.u-tokyo.ac.jp/XML/2002/VXML");
	/**
	 * Null means the attribute is absent; output leaves it out.
	 */
	private String id_;
	/**
	 * Like id_, each of these fields is null when absent; an empty string is still written out,
	 * because output tests only for null.
	 */
	private String scope_;
	private String dtmf_;
	private String accept_;
	/**
	 * Holds IVxmlMenuMixed entries, both text and elements, in document order; output follows that
	 * order, so text stays between the same elements.
	 */
	private List content_ = new ArrayList();
	/**
	 * Set by the owner's addContent or through rSetParentRNode; it stays null until the menu is
	 * added somewhere.
	 */
	private IRNode parentRNode_;
	
	// Constructors
	public VxmlMenu()
	{
	}
	
	public VxmlMenu(VxmlMenu org)
	{
		setup(org);
	}
	
	/**
	 * Consumes the element on top of the parent's stack, so the parent continues with the
	 * following sibling.
	 */
	public VxmlMenu(RStack stack)
	{
		setup(stack);
	}
	
	/**
	 * Reads the root element; init does not check its name, so callers that may meet other roots
	 * should call isMatch first.
	 */
	public VxmlMenu(Document doc)
	{
		setup(doc);
	}
	
	public VxmlMenu(Element elem)
	{
		setup(elem);
	}
	
	/**
	 * These forms parse the input into a DOM document first; I/O and parse failures surface as the
	 * declared exceptions.
	 */
	public VxmlMenu(File file) throws IOException, SAXException, ParserConfigurationException
	{
		setup(file);
	}
	
	public VxmlMenu(String uri) throws IOException, SAXException, ParserConfigurationException
	{
		setup(uri);
	}
	
	public VxmlMenu(URL url) throws IOException, SAXException, ParserConfigurationException
	{
		setup(url);
	}
	
	public VxmlMenu(InputStream in) throws IOException, SAXException, ParserConfigurationException
	{
		setup(in);
	}
	
	public VxmlMenu(InputSource is) throws IOException, SAXException, ParserConfigurationException
	{
		setup(is);
	}
	
	public VxmlMenu(Reader reader) throws IOException, SAXException, ParserConfigurationException
	{
		setup(reader);
	}
	
	// Setup Methods
	public void setup(VxmlMenu org)
	{
		// Children are cloned, so the copy shares no node with org; the namespace context and
		// the parent link start fresh.
		setId(org.getId());
		setScope(org.getScope());
		setDtmf(org.getDtmf());
		setAccept(org.getAccept());
		// Clearing first lets setup overwrite an already filled menu instead of appending to it.
		content_.clear();
		for (int i = 0; i < org.sizeContent(); i++)
		{
			// Every entry, text or element, is cloned and reparented to this menu through
			// addContent.
			addContent((IVxmlMenuMixed)org.getContent(i).clone());
		}
	}
	
	public void setup(Document doc)
	{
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
		// Content is read through a separate stack over elem, leaving the caller's stack as
		// setup(RStack) left it.
		RStack stack = new RStack(elem);
		// The context learns from elem here and is consulted again by setupNamespace and
		// getPrefixByUri on output.
		rNSContext_.declareNamespace(elem);
		id_ = URelaxer.getAttributePropertyAsString(elem, "id");
		scope_ = URelaxer.getAttributePropertyAsString(elem, "scope");
		dtmf_ = URelaxer.getAttributePropertyAsString(elem, "dtmf");
		accept_ = URelaxer.getAttributePropertyAsString(elem, "accept");
		// Clearing keeps a repeated init from mixing old content with new.
		content_.clear();
		// The first alternative that matches takes the next entry; reading stops at the first
		// entry that none accepts.
		while (true)
		{
			// Text is tried before any element kind, and each pass restarts from the top, so the
			// kinds may appear in any order and may repeat.
			if (RString.isMatch(stack))
			{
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
			else if (VxmlChoice.isMatch(stack))
			{
				addContent(new VxmlChoice(stack));
			}
			else if (VxmlPrompt.isMatch(stack))
			{
				addContent(new VxmlPrompt(stack));
			}
			else if (VxmlScript.isMatch(stack))
			{
				addContent(new VxmlScript(stack));
			}
			else
			{
				// Whatever is left after the first entry no alternative accepts is not read, and
				// no error is raised.
				break;
			}
		}
	}
	
	public Object clone()
	{
		// Returns a deep copy through the copy constructor, so the mixed children are cloned too.
		return new VxmlMenu(this);
	}
	
	// TreeNode Maker Methods
	public void makeElement(Node node)
	{
		// Accepts a document, where the menu becomes the root, or any node inside one, whose owner
		// document creates the element.
		Document doc;
		if (node instanceof Document)
		{
			doc = (Document)node;
		}
		else
		{
			doc = node.getOwnerDocument();
		}
		// The element is created in the VoiceXML namespace, and the stored context is applied to
		// it before attributes are set.
		Element elem = doc.createElementNS("http://hil.t.u-tokyo.ac.jp/XML/2002/VXML", "menu");
		rNSContext_.setupNamespace(elem);
		if (id_ != null)
		{
			URelaxer.setAttributePropertyByString(elem, "id", id_);
		}
		if (scope_ != null)
		{
			URelaxer.setAttributePropertyByString(elem, "scope", scope_);
		}
		if (dtmf_ != null)
		{
			URelaxer.setAttributePropertyByString(elem, "dtmf", dtmf_);
		}
		if (accept_ != null)
		{
			URelaxer.setAttributePropertyByString(elem, "accept", accept_);
		}
		// Each entry appends its own node under elem, so text and elements keep their relative
		// order.
		for (int i = 0; i < content_.size(); i++)
		{
			getContent(i).makeElement(elem);
		}
		// Attaching last hands the node a finished subtree.
		node.appendChild(elem);
	}
	
	// Setup Methods
	public void setup(File file) throws IOException, SAXException, ParserConfigurationException
	{
		setup(file.toURL());
	}
	
	public void setup(String uri) throws IOException, SAXException, ParserConfigurationException
	{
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
		// Builds an empty document with the menu as its root element.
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
		// A new context changes the prefix and mappings used by later output.
		rNSContext_ = rNSContext;
	}
	
	public final String getId()
	{
		return id_;
	}
	
	public final void setId(String id)
	{
		id_ = id;
	}
	
	public final String getScope()
	{
		return scope_;
	}
	
	public final void setScope(String scope)
	{
		scope_ = scope;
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
	
	/**
	 * Returns a new array each time; the children themselves are shared.
	 */
	public final IVxmlMenuMixed[] getContent()
	{
		return (IVxmlMenuMixed[])content_.toArray(new IVxmlMenuMixed[content_.size()]);
	}
	
	/**
	 * Appends the child and makes this node its parent.
	 */
	public final void addContent(IVxmlMenuMixed child)
	{
		content_.add(child);
		child.rSetParentRNode(this);
	}
	
	public final int sizeContent()
	{
		return content_.size();
	}
	
	public final IVxmlMenuMixed getContent(int index)
	{
		// Throws IndexOutOfBoundsException for an index outside 0 to sizeContent() minus one.
		return (IVxmlMenuMixed)content_.get(index);
	}
	
	// Output Methods
	public String makeTextDocument()
	{
		// Returns only the element's markup, with no XML declaration.
		StringBuffer buffer = new StringBuffer();
		makeTextElement(buffer);
		return new String(buffer);
	}
	
	public void makeTextElement(StringBuffer buffer)
	{
		// Looked up once so that the start and end tags share the same prefix.
		String prefix = rNSContext_.getPrefixByUri("http://hil.t.u-tokyo.ac.jp/XML/2002/VXML");
		buffer.append("<");
		URelaxer.makeQName(prefix, "menu", buffer);
		rNSContext_.makeNSMappings(buffer);
		// Attributes come out in the fixed order id, scope, dtmf, accept; for example, a menu with
		// only accept set gets a start tag holding just that attribute.
		if (id_ != null)
		{
			buffer.append(" id=\"");
			buffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(getId())));
			buffer.append("\"");
		}
		if (scope_ != null)
		{
			buffer.append(" scope=\"");
			buffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(getScope())));
			buffer.append("\"");
		}
		if (dtmf_ != null)
		{
			buffer.append(" dtmf=\"");
			buffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(getDtmf())));
			buffer.append("\"");
		}
		if (accept_ != null)
		{
			buffer.append(" accept=\"");
			buffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(getAccept())));
			buffer.append("\"");
		}
		// A separate end tag is written even when the list is empty.
		buffer.append(">");
		for (int i = 0; i < content_.size(); i++)
		{
			getContent(i).makeTextElement(buffer);
		}
		buffer.append("</");
		URelaxer.makeQName(prefix, "menu", buffer);
		buffer.append(">");
	}
	
	public void makeTextElement(Writer writer) throws IOException
	{
		// Writes the same markup as the StringBuffer form and lets IOException propagate; change
		// all three forms together.
		String prefix = rNSContext_.getPrefixByUri("http://hil.t.u-tokyo.ac.jp/XML/2002/VXML");
		writer.write("<");
		URelaxer.makeQName(prefix, "menu", writer);
		rNSContext_.makeNSMappings(writer);
		if (id_ != null)
		{
			writer.write(" id=\"");
			writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getId())));
			writer.write("\"");
		}
		if (scope_ != null)
		{
			writer.write(" scope=\"");
			writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getScope())));
			writer.write("\"");
		}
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
		writer.write(">");
		for (int i = 0; i < content_.size(); i++)
		{
			getContent(i).makeTextElement(writer);
		}
		writer.write("</");
		URelaxer.makeQName(prefix, "menu", writer);
		writer.write(">");
	}
	
	public void makeTextElement(PrintWriter writer)
	{
		// PrintWriter does not throw, so failures are recorded in its error state rather than
		// reported here.
		String prefix = rNSContext_.getPrefixByUri("http://hil.t.u-tokyo.ac.jp/XML/2002/VXML");
		writer.print("<");
		URelaxer.makeQName(prefix, "menu", writer);
		rNSContext_.makeNSMappings(writer);
		if (id_ != null)
		{
			writer.print(" id=\"");
			writer.print(URelaxer.escapeAttrQuot(URelaxer.getString(getId())));
			writer.print("\"");
		}
		if (scope_ != null)
		{
			writer.print(" scope=\"");
			writer.print(URelaxer.escapeAttrQuot(URelaxer.getString(getScope())));
			writer.print("\"");
		}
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
		writer.print(">");
		for (int i = 0; i < content_.size(); i++)
		{
			getContent(i).makeTextElement(writer);
		}
		writer.print("</");
		URelaxer.makeQName(prefix, "menu", writer);
		writer.print(">");
	}
	
	/**
	 * Writes nothing; the menu's attributes go out only inside makeTextElement.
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
			// Falls back to Object's class-and-hash form if building the text throws.
			return super.toString();
		}
	}
	
	// IRVisitable
	public boolean enter(IRVisitor visitor)
	{
		// Hands only this node to the visitor; the children are not visited here.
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
		// Returns a new array that holds both the text and the element entries.
		return (IRNode[])content_.toArray(new IRNode[content_.size()]);
	}
	
	// Content Matching Methods
	public static boolean isMatch(Element elem)
	{
		// Rejects at once an element that is not named menu in the VoiceXML namespace.
		if (!URelaxer2.isTargetElement(elem, "http://hil.t.u-tokyo.ac.jp/XML/2002/VXML", "menu"))
		{
			return false;
		}
		RStack stack = new RStack(elem);
		// Any number of children of these kinds, in any order; text is allowed where the
		// content is mixed and passed over here.
		while (VxmlCatch.isMatchHungry(stack)
			|| VxmlEnumerate.isMatchHungry(stack)
			|| VxmlError.isMatchHungry(stack)
			|| VxmlHelp.isMatchHungry(stack)
			|| VxmlNoinput.isMatchHungry(stack)
			|| VxmlNomatch.isMatchHungry(stack)
			|| VxmlProperty.isMatchHungry(stack)
			|| VxmlValue.isMatchHungry(stack)
			|| VxmlAudio.isMatchHungry(stack)
			|| VxmlChoice.isMatchHungry(stack)
			|| VxmlPrompt.isMatchHungry(stack)
			|| VxmlScript.isMatchHungry(stack))
		{
		}
		// For example, a menu holding a prompt and two choices gives true, since each child is
		// popped in turn; an element of any unlisted kind stays on the stack and gives false.
		return stack.isEmptyElement();
	}
	
	public static boolean isMatch(RStack stack)
	{
		// Only peeks, so a failed check leaves the stack unchanged; an empty stack gives false.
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
