/*
 * Converts a VoiceXML goto element between a DOM tree, text XML and a Java object holding four
 * optional string attributes and no children. The constructors and setup overloads other than the
 * copy one end in init, which reads the attributes. makeElement and the makeTextElement overloads
 * write the attributes back in the fixed order next, expr, nextitem, expritem. The static isMatch
 * methods let a parent test whether the next element on its RStack is a goto before building one,
 * and isMatchHungry pops it when it is. The many mixed interfaces let the same object be stored as
 * a child of block, catch, error, filled, help, if, noinput and nomatch content.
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
 * Binds the VoiceXML "goto" element, which moves to another dialog or form item. It has no content.
 */
public class VxmlGoto implements Serializable, Cloneable, IRNSContainer, IRVisitable, IRNode, IVxmlBlockMixed, IVxmlBlockMixedChoice, IVxmlCatchMixed, IVxmlCatchMixedChoice, IVxmlErrorMixed, IVxmlErrorMixedChoice, IVxmlFilledMixed, IVxmlFilledMixedChoice, IVxmlHelpMixed, IVxmlHelpMixedChoice, IVxmlIfMixed, IVxmlIfMixedChoice, IVxmlNoinputMixed, IVxmlNoinputMixedChoice, IVxmlNomatchMixed, IVxmlNomatchMixedChoice
{
	// Members
	private RNSContext rNSContext_ = new RNSContext(this, "http://hil.t.u-tokyo.ac.jp/XML/2002/VXML");
	/**
	 * Null means the attribute is absent; output leaves it out.
	 */
	private String next_;
	/**
	 * Each holds one attribute value under the same rule as next_; the class does not check which
	 * of them are set together.
	 */
	private String expr_;
	private String nextitem_;
	private String expritem_;
	/**
	 * Set by the containing node through rSetParentRNode; a copy starts with null.
	 */
	private IRNode parentRNode_;
	
	// Constructors
	public VxmlGoto()
	{
	}
	
	/**
	 * Copies the four attributes only; the copy keeps its own namespace context and has no parent.
	 */
	public VxmlGoto(VxmlGoto org)
	{
		setup(org);
	}
	
	/**
	 * Reads the goto on top of stack and pops it.
	 */
	public VxmlGoto(RStack stack)
	{
		setup(stack);
	}
	
	public VxmlGoto(Document doc)
	{
		setup(doc);
	}
	
	public VxmlGoto(Element elem)
	{
		setup(elem);
	}
	
	/**
	 * Parses the source and reads the document's root element as a goto.
	 */
	public VxmlGoto(File file) throws IOException, SAXException, ParserConfigurationException
	{
		setup(file);
	}
	
	public VxmlGoto(String uri) throws IOException, SAXException, ParserConfigurationException
	{
		setup(uri);
	}
	
	public VxmlGoto(URL url) throws IOException, SAXException, ParserConfigurationException
	{
		setup(url);
	}
	
	public VxmlGoto(InputStream in) throws IOException, SAXException, ParserConfigurationException
	{
		setup(in);
	}
	
	public VxmlGoto(InputSource is) throws IOException, SAXException, ParserConfigurationException
	{
		setup(is);
	}
	
	public VxmlGoto(Reader reader) throws IOException, SAXException, ParserConfigurationException
	{
		setup(reader);
	}
	
	// Setup Methods
	public void setup(VxmlGoto org)
	{
		// The strings are shared between the two objects; there are no children to copy.
		setNext(org.getNext());
		setExpr(org.getExpr());
		setNextitem(org.getNextitem());
		setExpritem(org.getExpritem());
	}
	
	public void setup(Document doc)
	{
		// No isMatch check runs here, so the root is read with the goto rules whatever its name.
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
		// Registers elem's namespace information in the context that the output methods later
		// read.
		rNSContext_.declareNamespace(elem);
		// Only these four attributes are kept; nothing inside elem is read.
		next_ = URelaxer.getAttributePropertyAsString(elem, "next");
		expr_ = URelaxer.getAttributePropertyAsString(elem, "expr");
		nextitem_ = URelaxer.getAttributePropertyAsString(elem, "nextitem");
		expritem_ = URelaxer.getAttributePropertyAsString(elem, "expritem");
	}
	
	public Object clone()
	{
		// Returns a new object made by the copy constructor.
		return new VxmlGoto(this);
	}
	
	// TreeNode Maker Methods
	public void makeElement(Node node)
	{
		Document doc;
		// A Document has no owner document, so it is used directly; any other node lends its
		// owner.
		if (node instanceof Document)
		{
			doc = (Document)node;
		}
		else
		{
			doc = node.getOwnerDocument();
		}
		Element elem = doc.createElementNS("http://hil.t.u-tokyo.ac.jp/XML/2002/VXML", "goto");
		// The namespace context is applied before the attributes are set.
		rNSContext_.setupNamespace(elem);
		if (next_ != null)
		{
			URelaxer.setAttributePropertyByString(elem, "next", next_);
		}
		if (expr_ != null)
		{
			URelaxer.setAttributePropertyByString(elem, "expr", expr_);
		}
		if (nextitem_ != null)
		{
			URelaxer.setAttributePropertyByString(elem, "nextitem", nextitem_);
		}
		if (expritem_ != null)
		{
			URelaxer.setAttributePropertyByString(elem, "expritem", expritem_);
		}
		// Appended with no children, since this class holds none.
		node.appendChild(elem);
	}
	
	// Setup Methods
	public void setup(File file) throws IOException, SAXException, ParserConfigurationException
	{
		// Reads through the URL overload.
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
		// The goto element becomes the root of a new document.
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
	
	public final String getNextitem()
	{
		return nextitem_;
	}
	
	public final void setNextitem(String nextitem)
	{
		nextitem_ = nextitem;
	}
	
	public final String getExpritem()
	{
		return expritem_;
	}
	
	public final void setExpritem(String expritem)
	{
		expritem_ = expritem;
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
		// Looked up once so the start tag and the end tag use the same prefix.
		String prefix = rNSContext_.getPrefixByUri("http://hil.t.u-tokyo.ac.jp/XML/2002/VXML");
		buffer.append("<");
		URelaxer.makeQName(prefix, "goto", buffer);
		rNSContext_.makeNSMappings(buffer);
		// Attributes go out in the order next, expr, nextitem, expritem, each escaped for double
		// quotes. Example: next "#main" with the rest null gives next="#main".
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
		if (nextitem_ != null)
		{
			buffer.append(" nextitem=\"");
			buffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(getNextitem())));
			buffer.append("\"");
		}
		if (expritem_ != null)
		{
			buffer.append(" expritem=\"");
			buffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(getExpritem())));
			buffer.append("\"");
		}
		// Even with no content the element is written as a start and end tag pair rather than a
		// self-closing tag.
		buffer.append(">");
		buffer.append("</");
		URelaxer.makeQName(prefix, "goto", buffer);
		buffer.append(">");
	}
	
	public void makeTextElement(Writer writer) throws IOException
	{
		// Writer variant of the same text; an IOException from the writer propagates. All three
		// overloads must be changed together.
		String prefix = rNSContext_.getPrefixByUri("http://hil.t.u-tokyo.ac.jp/XML/2002/VXML");
		writer.write("<");
		URelaxer.makeQName(prefix, "goto", writer);
		rNSContext_.makeNSMappings(writer);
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
		if (nextitem_ != null)
		{
			writer.write(" nextitem=\"");
			writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getNextitem())));
			writer.write("\"");
		}
		if (expritem_ != null)
		{
			writer.write(" expritem=\"");
			writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getExpritem())));
			writer.write("\"");
		}
		writer.write(">");
		writer.write("</");
		URelaxer.makeQName(prefix, "goto", writer);
		writer.write(">");
	}
	
	public void makeTextElement(PrintWriter writer)
	{
		// PrintWriter variant; it throws no IOException, so write errors show only through the
		// writer's checkError.
		String prefix = rNSContext_.getPrefixByUri("http://hil.t.u-tokyo.ac.jp/XML/2002/VXML");
		writer.print("<");
		URelaxer.makeQName(prefix, "goto", writer);
		rNSContext_.makeNSMappings(writer);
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
		if (nextitem_ != null)
		{
			writer.print(" nextitem=\"");
			writer.print(URelaxer.escapeAttrQuot(URelaxer.getString(getNextitem())));
			writer.print("\"");
		}
		if (expritem_ != null)
		{
			writer.print(" expritem=\"");
			writer.print(URelaxer.escapeAttrQuot(URelaxer.getString(getExpritem())));
			writer.print("\"");
		}
		writer.print(">");
		writer.print("</");
		URelaxer.makeQName(prefix, "goto", writer);
		writer.print(">");
	}
	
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
			// Falls back to Object.toString if the text output throws.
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
		// Double dispatch to the visitor's overload for VxmlGoto; its boolean is passed back
		// unchanged.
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
		// A goto has no child nodes, so an empty array is returned on each call.
		return new IRNode[0];
	}
	
	// Content Matching Methods
	public static boolean isMatch(Element elem)
	{
		// Rejects the element unless both its namespace and its local name match.
		if (!URelaxer2.isTargetElement(elem, "http://hil.t.u-tokyo.ac.jp/XML/2002/VXML", "goto"))
		{
			return false;
		}
		RStack stack = new RStack(elem);
		// Matches only when the element's stack has nothing left, since a goto takes no content.
		// Example: <goto next="#a"/> matches; a goto with a child element does not.
		return stack.isEmptyElement();
	}
	
	public static boolean isMatch(RStack stack)
	{
		// Peeks without popping; null means no element is on top.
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
