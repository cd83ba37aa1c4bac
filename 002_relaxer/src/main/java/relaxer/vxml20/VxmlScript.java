/*
 * Holds one VoiceXML script element as three optional strings (src, charset and text content) and
 * moves it between XML forms. Each route from XML input, whether a file, URL, stream, reader,
 * parsed document or a stack of sibling elements, ends in init. init records the element's
 * namespace declarations and reads the two attributes and the text. Output goes either to a DOM
 * node through makeElement or to text through the makeTextElement overloads, both using the
 * namespace context that init filled. The static isMatch methods let a caller test an element
 * before building this node from it.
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
 * Binds the VoiceXML "script" element, which holds a script, inline as text or by its src. Its content is text.
 */
public class VxmlScript implements Serializable, Cloneable, IRNSContainer, IRVisitable, IRNode, IVxmlBlockMixed, IVxmlBlockMixedChoice, IVxmlCatchMixed, IVxmlCatchMixedChoice, IVxmlErrorMixed, IVxmlErrorMixedChoice, IVxmlFilledMixed, IVxmlFilledMixedChoice, IVxmlHelpMixed, IVxmlHelpMixedChoice, IVxmlIfMixed, IVxmlIfMixedChoice, IVxmlNoinputMixed, IVxmlNoinputMixedChoice, IVxmlNomatchMixed, IVxmlNomatchMixedChoice, IVxmlFormChoice, IVxmlVxmlChoice, IVxmlMenuMixed, IVxmlMenuMixedChoice
{
	// Members
	private RNSContext rNSContext_ = new RNSContext(this, "http://hil.t.u-tokyo.ac.jp/XML/2002/VXML");
	/**
	 * Null means the attribute is absent; output leaves it out.
	 */
	private String src_;
	/**
	 * Follows the same null rule as src_; text output writes it after src when set.
	 */
	private String charset_;
	/**
	 * Text content of the element, read whole by init and written back as character data between
	 * the tags.
	 */
	private String content_;
	/**
	 * Only rSetParentRNode changes it, so a new or cloned object starts with no parent.
	 */
	private IRNode parentRNode_;
	
	// Constructors
	public VxmlScript()
	{
	}
	
	public VxmlScript(VxmlScript org)
	{
		// Copies the three strings only; the new object keeps its own fresh namespace context and
		// no parent.
		setup(org);
	}
	
	public VxmlScript(RStack stack)
	{
		// Takes the next element off the stack, so the caller's stack moves past it.
		setup(stack);
	}
	
	public VxmlScript(Document doc)
	{
		setup(doc);
	}
	
	public VxmlScript(Element elem)
	{
		setup(elem);
	}
	
	public VxmlScript(File file) throws IOException, SAXException, ParserConfigurationException
	{
		setup(file);
	}
	
	/**
	 * uri is parsed as an XML document whose root element is then bound.
	 */
	public VxmlScript(String uri) throws IOException, SAXException, ParserConfigurationException
	{
		setup(uri);
	}
	
	public VxmlScript(URL url) throws IOException, SAXException, ParserConfigurationException
	{
		setup(url);
	}
	
	public VxmlScript(InputStream in) throws IOException, SAXException, ParserConfigurationException
	{
		setup(in);
	}
	
	public VxmlScript(InputSource is) throws IOException, SAXException, ParserConfigurationException
	{
		setup(is);
	}
	
	public VxmlScript(Reader reader) throws IOException, SAXException, ParserConfigurationException
	{
		setup(reader);
	}
	
	// Setup Methods
	public void setup(VxmlScript org)
	{
		// Strings are immutable, so copying the references gives an independent copy.
		setSrc(org.getSrc());
		setCharset(org.getCharset());
		setContent(org.getContent());
	}
	
	public void setup(Document doc)
	{
		// Binds the root element; init does not check its name, so a root of another kind is read
		// as if it were a script.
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
		// Keeps the namespace declarations of elem so output can write the same prefixes and
		// mappings.
		rNSContext_.declareNamespace(elem);
		// Each field is overwritten, so calling setup again on a used object replaces earlier
		// values.
		src_ = URelaxer.getAttributePropertyAsString(elem, "src");
		charset_ = URelaxer.getAttributePropertyAsString(elem, "charset");
		content_ = URelaxer.getElementPropertyAsString(elem);
	}
	
	public Object clone()
	{
		// Builds through the copy constructor rather than Object.clone, so the namespace context
		// is not shared with the copy.
		return new VxmlScript(this);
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
		Element elem = doc.createElementNS("http://hil.t.u-tokyo.ac.jp/XML/2002/VXML", "script");
		rNSContext_.setupNamespace(elem);
		if (src_ != null)
		{
			URelaxer.setAttributePropertyByString(elem, "src", src_);
		}
		if (charset_ != null)
		{
			URelaxer.setAttributePropertyByString(elem, "charset", charset_);
		}
		URelaxer.setElementPropertyByString(elem, content_);
		// Attached last, after its attributes and text are set.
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
	
	public final String getSrc()
	{
		return src_;
	}
	
	public final void setSrc(String src)
	{
		src_ = src;
	}
	
	public final String getCharset()
	{
		return charset_;
	}
	
	public final void setCharset(String charset)
	{
		charset_ = charset;
	}
	
	public final String getContent()
	{
		return content_;
	}
	
	public final void setContent(String content)
	{
		content_ = content;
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
		URelaxer.makeQName(prefix, "script", buffer);
		// Namespace declarations come right after the name, before the attributes.
		rNSContext_.makeNSMappings(buffer);
		if (src_ != null)
		{
			buffer.append(" src=\"");
			// Set values are escaped for a double-quoted attribute; the null check above leaves
			// absent ones out.
			buffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(getSrc())));
			buffer.append("\"");
		}
		if (charset_ != null)
		{
			buffer.append(" charset=\"");
			buffer.append(URelaxer.escapeAttrQuot(URelaxer.getString(getCharset())));
			buffer.append("\"");
		}
		buffer.append(">");
		// With src "a.js", charset unset and content "run()", the output is an open tag carrying
		// only src="a.js", then run() escaped as text, then the close tag.
		buffer.append(URelaxer.escapeCharData(URelaxer.getString(getContent())));
		buffer.append("</");
		URelaxer.makeQName(prefix, "script", buffer);
		buffer.append(">");
	}
	
	/**
	 * Same output as the StringBuffer form, written to a Writer; write errors pass to the caller
	 * as IOException.
	 */
	public void makeTextElement(Writer writer) throws IOException
	{
		String prefix = rNSContext_.getPrefixByUri("http://hil.t.u-tokyo.ac.jp/XML/2002/VXML");
		writer.write("<");
		URelaxer.makeQName(prefix, "script", writer);
		rNSContext_.makeNSMappings(writer);
		if (src_ != null)
		{
			writer.write(" src=\"");
			writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getSrc())));
			writer.write("\"");
		}
		if (charset_ != null)
		{
			writer.write(" charset=\"");
			writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getCharset())));
			writer.write("\"");
		}
		writer.write(">");
		writer.write(URelaxer.escapeCharData(URelaxer.getString(getContent())));
		writer.write("</");
		URelaxer.makeQName(prefix, "script", writer);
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
		URelaxer.makeQName(prefix, "script", writer);
		rNSContext_.makeNSMappings(writer);
		if (src_ != null)
		{
			writer.print(" src=\"");
			writer.print(URelaxer.escapeAttrQuot(URelaxer.getString(getSrc())));
			writer.print("\"");
		}
		if (charset_ != null)
		{
			writer.print(" charset=\"");
			writer.print(URelaxer.escapeAttrQuot(URelaxer.getString(getCharset())));
			writer.print("\"");
		}
		writer.print(">");
		writer.print(URelaxer.escapeCharData(URelaxer.getString(getContent())));
		writer.print("</");
		URelaxer.makeQName(prefix, "script", writer);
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
		// A script has no child nodes; its text is held as a string, not as a node.
		return new IRNode[0];
	}
	
	// Content Matching Methods
	public static boolean isMatch(Element elem)
	{
		// Rejects any element whose namespace or local name differs.
		if (!URelaxer2.isTargetElement(elem, "http://hil.t.u-tokyo.ac.jp/XML/2002/VXML", "script"))
		{
			return false;
		}
		RStack stack = new RStack(elem);
		// Nothing is taken from the stack, so the match holds only when the stack over elem
		// reports itself empty from the start.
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
			stack.popElement();
			return true;
		}
		return false;
	}
}
