/*
 * Holds one VoiceXML subdialog element: eight optional attribute strings and an ordered list of
 * children that may be text or any of twelve element kinds. Each route from XML input (file, URL,
 * stream, reader, document or sibling stack) ends in init. init reads the attributes, then pulls
 * children off a stack over the element until none of the known kinds matches. Each child added
 * through addContent gets this node as its parent, and output walks the list in order, letting
 * each child write itself inside this element's tags. The static isMatch methods check the content
 * shape without building this node, so a parent can test an element before constructing it.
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
 * Binds the VoiceXML "subdialog" element, which is a form item that calls another dialog and takes its result. Its content is text mixed with child elements, kept in document order.
 */
public class VxmlSubdialog implements Serializable, Cloneable, IRNSContainer, IRVisitable, IRNode, IVxmlFormChoice
{
	// Members
	private RNSContext rNSContext_ = new RNSContext(this, "http://hil.t.u-tokyo.ac.jp/XML/2002/VXML");
	/**
	 * Null means the attribute is absent; output leaves it out.
	 */
	private String name_;
	/**
	 * This and the other attribute fields below follow the same null rule as name_; output writes
	 * them in the order they are declared here.
	 */
	private String expr_;
	private String cond_;
	private String namelist_;
	private String src_;
	private String srcexpr_;
	private String method_;
	private String enctype_;
	/**
	 * Children in document order; the accessors cast each entry to IVxmlSubdialogMixed.
	 */
	private List content_ = new ArrayList();
	/**
	 * Only rSetParentRNode changes it, so a new or copied object starts with no parent.
	 */
	private IRNode parentRNode_;
	
	// Constructors
	public VxmlSubdialog()
	{
	}
	
	public VxmlSubdialog(VxmlSubdialog org)
	{
		// Deep copy: attributes are copied and each child is cloned.
		setup(org);
	}
	
	public VxmlSubdialog(RStack stack)
	{
		// Takes the next element off the stack, so the caller's stack moves past it.
		setup(stack);
	}
	
	public VxmlSubdialog(Document doc)
	{
		setup(doc);
	}
	
	public VxmlSubdialog(Element elem)
	{
		setup(elem);
	}
	
	public VxmlSubdialog(File file) throws IOException, SAXException, ParserConfigurationException
	{
		setup(file);
	}
	
	public VxmlSubdialog(String uri) throws IOException, SAXException, ParserConfigurationException
	{
		setup(uri);
	}
	
	public VxmlSubdialog(URL url) throws IOException, SAXException, ParserConfigurationException
	{
		setup(url);
	}
	
	public VxmlSubdialog(InputStream in) throws IOException, SAXException, ParserConfigurationException
	{
		setup(in);
	}
	
	public VxmlSubdialog(InputSource is) throws IOException, SAXException, ParserConfigurationException
	{
		setup(is);
	}
	
	public VxmlSubdialog(Reader reader) throws IOException, SAXException, ParserConfigurationException
	{
		setup(reader);
	}
	
	// Setup Methods
	public void setup(VxmlSubdialog org)
	{
		// Children are cloned, so the copy shares no node with org; the namespace context and
		// the parent link start fresh.
		setName(org.getName());
		setExpr(org.getExpr());
		setCond(org.getCond());
		setNamelist(org.getNamelist());
		setSrc(org.getSrc());
		setSrcexpr(org.getSrcexpr());
		setMethod(org.getMethod());
		setEnctype(org.getEnctype());
		// Cleared first so setup on a used object replaces its children instead of adding to them.
		content_.clear();
		for (int i = 0; i < org.sizeContent(); i++)
		{
			// The cast is needed because clone returns Object; addContent then makes this node the
			// copy's parent.
			addContent((IVxmlSubdialogMixed)org.getContent(i).clone());
		}
	}
	
	public void setup(Document doc)
	{
		// Binds the root element; init does not check its name, so a root of another kind is read
		// as if it were a subdialog.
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
		// Stack over elem's content; the loop below takes its children from it in order.
		RStack stack = new RStack(elem);
		// Keeps the namespace declarations of elem so output can write the same prefixes and
		// mappings.
		rNSContext_.declareNamespace(elem);
		// Each attribute field is overwritten, so calling setup again replaces earlier values.
		name_ = URelaxer.getAttributePropertyAsString(elem, "name");
		expr_ = URelaxer.getAttributePropertyAsString(elem, "expr");
		cond_ = URelaxer.getAttributePropertyAsString(elem, "cond");
		namelist_ = URelaxer.getAttributePropertyAsString(elem, "namelist");
		src_ = URelaxer.getAttributePropertyAsString(elem, "src");
		srcexpr_ = URelaxer.getAttributePropertyAsString(elem, "srcexpr");
		method_ = URelaxer.getAttributePropertyAsString(elem, "method");
		enctype_ = URelaxer.getAttributePropertyAsString(elem, "enctype");
		// Cleared so reading an element again replaces earlier children rather than appending.
		content_.clear();
		// The first alternative that matches takes the next entry; reading stops at the first
		// entry that none accepts.
		while (true)
		{
			// Text is tried before any element kind. Each constructor given the stack consumes the
			// entry it matched, and that is what moves the loop forward.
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
			else if (VxmlParam.isMatch(stack))
			{
				addContent(new VxmlParam(stack));
			}
			else if (VxmlPrompt.isMatch(stack))
			{
				addContent(new VxmlPrompt(stack));
			}
			else
			{
				// Entries still on the stack here are not read, and no error is raised for them.
				break;
			}
		}
	}
	
	public Object clone()
	{
		// Builds through the copy constructor, so the clone gets cloned children and its own
		// namespace context.
		return new VxmlSubdialog(this);
	}
	
	// TreeNode Maker Methods
	public void makeElement(Node node)
	{
		Document doc;
		// node may be the Document itself or any node inside one; either way the owning document
		// must create the new element.
		if (node instanceof Document)
		{
			doc = (Document)node;
		}
		else
		{
			doc = node.getOwnerDocument();
		}
		Element elem = doc.createElementNS("http://hil.t.u-tokyo.ac.jp/XML/2002/VXML", "subdialog");
		rNSContext_.setupNamespace(elem);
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
		if (namelist_ != null)
		{
			URelaxer.setAttributePropertyByString(elem, "namelist", namelist_);
		}
		if (src_ != null)
		{
			URelaxer.setAttributePropertyByString(elem, "src", src_);
		}
		if (srcexpr_ != null)
		{
			URelaxer.setAttributePropertyByString(elem, "srcexpr", srcexpr_);
		}
		if (method_ != null)
		{
			URelaxer.setAttributePropertyByString(elem, "method", method_);
		}
		if (enctype_ != null)
		{
			URelaxer.setAttributePropertyByString(elem, "enctype", enctype_);
		}
		// Each child builds its own DOM node under elem, in list order, before elem is attached.
		for (int i = 0; i < content_.size(); i++)
		{
			getContent(i).makeElement(elem);
		}
		// Attached last, once attributes and children are in place.
		node.appendChild(elem);
	}
	
	// Setup Methods
	public void setup(File file) throws IOException, SAXException, ParserConfigurationException
	{
		setup(file.toURL());
	}
	
	public void setup(String uri) throws IOException, SAXException, ParserConfigurationException
	{
		// uri is parsed as an XML document whose root element is then bound.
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
	
	public final String getNamelist()
	{
		return namelist_;
	}
	
	public final void setNamelist(String namelist)
	{
		namelist_ = namelist;
	}
	
	public final String getSrc()
	{
		return src_;
	}
	
	public final void setSrc(String src)
	{
		src_ = src;
	}
	
	public final String getSrcexpr()
	{
		return srcexpr_;
	}
	
	public final void setSrcexpr(String srcexpr)
	{
		srcexpr_ = srcexpr;
	}
	
	public final String getMethod()
	{
		return method_;
	}
	
	public final void setMethod(String method)
	{
		method_ = method;
	}
	
	public final String getEnctype()
	{
		return enctype_;
	}
	
	public final void setEnctype(String enctype)
	{
		enctype_ = enctype;
	}
	
	/**
	 * Returns a new array each time; the children themselves are shared.
	 */
	public final IVxmlSubdialogMixed[] getContent()
	{
		return (IVxmlSubdialogMixed[])content_.toArray(new IVxmlSubdialogMixed[content_.size()]);
	}
	
	/**
	 * Appends the child and makes this node its parent.
	 */
	public final void addContent(IVxmlSubdialogMixed child)
	{
		content_.add(child);
		child.rSetParentRNode(this);
	}
	
	public final int sizeContent()
	{
		return content_.size();
	}
	
	public final IVxmlSubdialogMixed getContent(int index)
	{
		// Throws IndexOutOfBoundsException for an index outside 0 to sizeContent() - 1.
		return (IVxmlSubdialogMixed)content_.get(index);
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
		// Looked up once and used for both the open and the close tag, so the two names match.
		String prefix = rNSContext_.getPrefixByUri("http://hil.t.u-tokyo.ac.jp/XML/2002/VXML");
		buffer.append("<");
		URelaxer.makeQName(prefix, "subdialog", buffer);
		// Namespace declarations come right after the name, before the attributes.
		rNSContext_.makeNSMappings(buffer);
		// Attributes go out in this fixed order whatever their order in the input, and only those
		// that are set.
		if (name_ != null)
		{
			buffer.append(" name=\"");
			// With name "d1" and src "sub.vxml" set and the rest null, the open tag carries
			// name="d1" then src="sub.vxml" and nothing else.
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
		if (namelist_ != null)
		{
			buffer.append(" namelist=\"");
			buffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(getNamelist())));
			buffer.append("\"");
		}
		if (src_ != null)
		{
			buffer.append(" src=\"");
			buffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(getSrc())));
			buffer.append("\"");
		}
		if (srcexpr_ != null)
		{
			buffer.append(" srcexpr=\"");
			buffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(getSrcexpr())));
			buffer.append("\"");
		}
		if (method_ != null)
		{
			buffer.append(" method=\"");
			buffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(getMethod())));
			buffer.append("\"");
		}
		if (enctype_ != null)
		{
			buffer.append(" enctype=\"");
			buffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(getEnctype())));
			buffer.append("\"");
		}
		buffer.append(">");
		// Each child writes its own text, so text runs and nested elements appear between the tags
		// in list order.
		for (int i = 0; i < content_.size(); i++)
		{
			getContent(i).makeTextElement(buffer);
		}
		buffer.append("</");
		URelaxer.makeQName(prefix, "subdialog", buffer);
		buffer.append(">");
	}
	
	/**
	 * Same output as the StringBuffer form, written to a Writer; write errors from this node or a
	 * child pass to the caller.
	 */
	public void makeTextElement(Writer writer) throws IOException
	{
		String prefix = rNSContext_.getPrefixByUri("http://hil.t.u-tokyo.ac.jp/XML/2002/VXML");
		writer.write("<");
		URelaxer.makeQName(prefix, "subdialog", writer);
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
		if (namelist_ != null)
		{
			writer.write(" namelist=\"");
			writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getNamelist())));
			writer.write("\"");
		}
		if (src_ != null)
		{
			writer.write(" src=\"");
			writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getSrc())));
			writer.write("\"");
		}
		if (srcexpr_ != null)
		{
			writer.write(" srcexpr=\"");
			writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getSrcexpr())));
			writer.write("\"");
		}
		if (method_ != null)
		{
			writer.write(" method=\"");
			writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getMethod())));
			writer.write("\"");
		}
		if (enctype_ != null)
		{
			writer.write(" enctype=\"");
			writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getEnctype())));
			writer.write("\"");
		}
		writer.write(">");
		for (int i = 0; i < content_.size(); i++)
		{
			getContent(i).makeTextElement(writer);
		}
		writer.write("</");
		URelaxer.makeQName(prefix, "subdialog", writer);
		writer.write(">");
	}
	
	/**
	 * PrintWriter methods do not throw IOException, so write errors are only recorded in the
	 * writer's error flag.
	 */
	public void makeTextElement(PrintWriter writer)
	{
		String prefix = rNSContext_.getPrefixByUri("http://hil.t.u-tokyo.ac.jp/XML/2002/VXML");
		writer.print("<");
		URelaxer.makeQName(prefix, "subdialog", writer);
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
		if (namelist_ != null)
		{
			writer.print(" namelist=\"");
			writer.print(URelaxer.escapeAttrQuot(URelaxer.getString(getNamelist())));
			writer.print("\"");
		}
		if (src_ != null)
		{
			writer.print(" src=\"");
			writer.print(URelaxer.escapeAttrQuot(URelaxer.getString(getSrc())));
			writer.print("\"");
		}
		if (srcexpr_ != null)
		{
			writer.print(" srcexpr=\"");
			writer.print(URelaxer.escapeAttrQuot(URelaxer.getString(getSrcexpr())));
			writer.print("\"");
		}
		if (method_ != null)
		{
			writer.print(" method=\"");
			writer.print(URelaxer.escapeAttrQuot(URelaxer.getString(getMethod())));
			writer.print("\"");
		}
		if (enctype_ != null)
		{
			writer.print(" enctype=\"");
			writer.print(URelaxer.escapeAttrQuot(URelaxer.getString(getEnctype())));
			writer.print("\"");
		}
		writer.print(">");
		for (int i = 0; i < content_.size(); i++)
		{
			getContent(i).makeTextElement(writer);
		}
		writer.print("</");
		URelaxer.makeQName(prefix, "subdialog", writer);
		writer.print(">");
	}
	
	/**
	 * Writes nothing; makeTextElement writes every attribute itself.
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
			// If building the text throws, falls back to Object's class-name-and-hash form.
			return super.toString();
		}
	}
	
	// IRVisitable
	public boolean enter(IRVisitor visitor)
	{
		// Double dispatch: the visitor picks its handling by this node's type and its answer is
		// returned unchanged.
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
		// A new array on each call, holding the same child objects in list order.
		return (IRNode[])content_.toArray(new IRNode[content_.size()]);
	}
	
	// Content Matching Methods
	public static boolean isMatch(Element elem)
	{
		// Rejects any element whose namespace or local name differs before looking at its content.
		if (!URelaxer2.isTargetElement(elem, "http://hil.t.u-tokyo.ac.jp/XML/2002/VXML", "subdialog"))
		{
			return false;
		}
		// A fresh stack over elem's content, so checking never moves the caller's stack.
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
			|| VxmlParam.isMatchHungry(stack)
			|| VxmlPrompt.isMatchHungry(stack))
		{
		}
		// The loop body is empty because each isMatchHungry call pops what it accepts; the match
		// holds only if the stack then reports no element left.
		return stack.isEmptyElement();
	}
	
	public static boolean isMatch(RStack stack)
	{
		// Peeks without consuming; null means no element is left to test.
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
			// Popped only here, once the whole element has matched.
			stack.popElement();
			return true;
		}
		return false;
	}
}
