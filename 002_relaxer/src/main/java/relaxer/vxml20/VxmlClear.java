/*
 * Converts a VXML-namespace "clear" element to and from a Java object whose only data is the
 * optional namelist attribute. Every parsing entry point (file, string, URL, stream, input source,
 * reader) ends up as a DOM Document. Its root Element then goes to init, which records namespace
 * declarations in rNSContext_ and reads namelist. Output runs the other way:
 * makeElement/makeDocument build DOM nodes and makeTextElement writes markup, and both take
 * prefixes and namespace declarations from the same rNSContext_. The static isMatch/isMatchHungry
 * methods let callers test the next element on an RStack before constructing from it with
 * setup(RStack).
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

public class VxmlClear implements Serializable, Cloneable, IRNSContainer, IRVisitable, IRNode, IVxmlIfMixed, IVxmlIfMixedChoice, IVxmlCatchMixed, IVxmlCatchMixedChoice, IVxmlHelpMixed, IVxmlHelpMixedChoice, IVxmlNoinputMixed, IVxmlNoinputMixedChoice, IVxmlNomatchMixed, IVxmlNomatchMixedChoice, IVxmlErrorMixed, IVxmlErrorMixedChoice, IVxmlFilledMixed, IVxmlFilledMixedChoice, IVxmlBlockMixed, IVxmlBlockMixedChoice
{
	
	// Members
	private RNSContext rNSContext_ = new RNSContext(this, "http://hil.t.u-tokyo.ac.jp/XML/2002/VXML");
	/**
	 * Holds the namelist attribute value, or null when the attribute is absent; null suppresses
	 * the attribute in both DOM and text output.
	 */
	private String namelist_;
	/**
	 * Set only through rSetParentRNode, so it stays null until a caller links this node into a
	 * tree.
	 */
	private IRNode /* [0..1] */ parentRNode_;
	
	// Constructors
	public VxmlClear() 
	{
		// do nothing
	}
	
	public VxmlClear(VxmlClear org) 
	{
		// Copies only namelist; the new object keeps the RNSContext from its own field initializer
		// rather than sharing org's.
		setup(org);
	}
	
	public VxmlClear(RStack stack) 
	{
		setup(stack);
	}
	
	public VxmlClear(Document doc) 
	{
		setup(doc);
	}
	
	public VxmlClear(Element elem) 
	{
		setup(elem);
	}
	
	public VxmlClear(File file) throws IOException, 
										SAXException, 
										ParserConfigurationException 
	{
		setup(file);
	}
	
	public VxmlClear(String string) throws IOException, 
										SAXException, 
										ParserConfigurationException 
	{
		setup(string);
	}
	
	public VxmlClear(URL url) throws IOException, 
										SAXException, 
										ParserConfigurationException
	{
		setup(url);
	}
	
	public VxmlClear(InputStream inputStream) throws IOException, 
										SAXException, 
										ParserConfigurationException
	{
		setup(inputStream);
	}
	
	public VxmlClear(InputSource inputSource) throws IOException, 
										SAXException, 
										ParserConfigurationException
	{
		setup(inputSource);
	}
	
	public VxmlClear(Reader reader) throws IOException, 
										SAXException, 
										ParserConfigurationException
	{
		setup(reader);
	}
	
	// Setup Methods
	public void setup(VxmlClear org) 
	{
		// Namespace declarations and the parent link of org are not carried over, only the
		// attribute value.
		setNamelist(org.getNamelist());
	}
	
	public void setup(Document doc) 
	{
		setup(doc.getDocumentElement());
	}
	
	public void setup(Element elem) 
	{
		init(elem);
	}
	
	public void setup(RStack stack) 
	{
		// Pops, so the stack advances past this element whether or not it is a clear element; no
		// match check happens here, so callers should use isMatch first.
		Element elem = stack.popElement();
		init(elem);
	}
	
	private void init(Element elem) 
	{
		RStack stack = new RStack(elem);
		
		// Records the element's namespace declarations in rNSContext_, which makeElement and
		// makeTextElement later consult for prefixes and mappings.
		rNSContext_.declareNamespace(elem);
		
		namelist_ = URelaxer.getAttributePropertyAsString(elem, "namelist");
	}
	
	public Object clone() 
	{
		// Goes through the copy constructor, so the clone has the same namelist and a fresh
		// namespace context.
		return new VxmlClear(this);
	}
	
	// TreeNode Maker Methods
	public void makeElement(Node node) 
	{
		Document doc;
		// A Document has no owner document, so it must serve as the factory itself; any other node
		// supplies its owner document.
		if (node instanceof Document) 
		{
			doc = (Document)node;
		}
		else 
		{
			doc = node.getOwnerDocument();
		}
		
		Element elem = doc.createElementNS("http://hil.t.u-tokyo.ac.jp/XML/2002/VXML", "clear");
		rNSContext_.setupNamespace(elem);
		
		if (namelist_ != null)
		{
			// Written only when set, so an object read from an element without namelist writes
			// back without one.
			URelaxer.setAttributePropertyByString(elem, "namelist", namelist_);
		}
		
		node.appendChild(elem);
	}
	
	// Setup Methods
	public void setup(File file) throws IOException,
										  SAXException, 
										  ParserConfigurationException 
	{
		setup(file.toURL());
	}
	
	public void setup(String string) throws IOException, 
													 SAXException, 
													 ParserConfigurationException 
	{
		// Each text-based setup parses to a Document and delegates to setup(Document), which uses
		// the root element.
		Document doc = UJAXP.getDocument(string, 2);
		setup(doc);
	}
	
	public void setup(URL url) throws IOException, 
												 SAXException, 
												 ParserConfigurationException
	{
		Document doc = UJAXP.getDocument(url, 2);
		setup(doc);
	}
	
	public void setup(InputStream is) throws IOException, 
										  SAXException, 
										  ParserConfigurationException
	{
		Document doc = UJAXP.getDocument(is, 2);
		setup(doc);
	}
	
	public void setup(InputSource is) throws IOException, 
										  SAXException, 
										  ParserConfigurationException
	{
		Document doc = UJAXP.getDocument(is, 2);
		setup(doc);
	}
	
	public void setup(Reader is) throws IOException, 
										  SAXException, 
										  ParserConfigurationException
	{
		Document doc = UJAXP.getDocument(is, 2);
		setup(doc);
	}
	
	// Document Maker Methods
	public Document makeDocument () throws ParserConfigurationException 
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

	public final String getNamelist()
	{
		return namelist_;
	}
	
	public final void setNamelist(String namelist) 
	{
		namelist_ = namelist;
	}
	

	// Output Methods
	public String makeTextDocument() 
	{
		StringBuffer sb = new StringBuffer();
		makeTextElement(sb);
		return new String(sb);
	}

	public void makeTextElement(StringBuffer sb) 
	{
		String prefix;
		
		// The prefix is looked up once and reused for the end tag, so start and end names always
		// agree.
		prefix = rNSContext_.getPrefixByUri("http://hil.t.u-tokyo.ac.jp/XML/2002/VXML");
		sb.append("<");
		URelaxer.makeQName(prefix, "clear", sb);
		
		// Namespace mappings are emitted inside the start tag, right after the name and before any
		// attribute.
		rNSContext_.makeNSMappings(sb);
		
		// Example: with namelist "a b" the start tag gains namelist="a b" after the mappings; with
		// namelist null the output is the bare start tag followed at once by the end tag.
		if (namelist_ != null) 
		{
			sb.append(" ");
			{
				sb.append("namelist");
				sb.append("=\"");
				// Quotes are escaped because the value is placed between double quotes.
				sb.append(URelaxer.escapeAttrQuot(URelaxer.getString(getNamelist())));
				sb.append("\"");
			} 
		}
		
		sb.append(">");
		
		// The element never has content, so the end tag follows the start tag directly; a
		// self-closing form is never produced.
		sb.append("</");
		URelaxer.makeQName(prefix, "clear", sb);
		sb.append(">");
	}
	
	public void makeTextElement(Writer writer) throws IOException 
	{
		String prefix;
		
		// Same sequence as the StringBuffer version, streamed to the writer; write failures
		// propagate as IOException.
		prefix = rNSContext_.getPrefixByUri("http://hil.t.u-tokyo.ac.jp/XML/2002/VXML");
		writer.write("<");
		URelaxer.makeQName(prefix, "clear", writer);
		
		rNSContext_.makeNSMappings(writer);
		
		if (namelist_ != null) 
		{
			writer.write(" ");
			{
				writer.write("namelist");
				writer.write("=\"");
				writer.write(URelaxer.escapeAttrQuot(URelaxer.getString(getNamelist())));
				writer.write("\"");
			} 
		}
		
		writer.write(">");
		
		writer.write("</");
		URelaxer.makeQName(prefix, "clear", writer);
		writer.write(">");
	}
	
	public void makeTextElement(PrintWriter writer) 
	{
		String prefix;
		
		// Same output again; this variant declares no IOException.
		prefix = rNSContext_.getPrefixByUri("http://hil.t.u-tokyo.ac.jp/XML/2002/VXML");
		writer.print("<");
		URelaxer.makeQName(prefix, "clear", writer);
		
		rNSContext_.makeNSMappings(writer);
		
		if (namelist_ != null) 
		{
			writer.print(" ");
			{
				writer.print("namelist");
				writer.print("=\"");
				writer.print(URelaxer.escapeAttrQuot(URelaxer.getString(getNamelist())));
				writer.print("\"");
			} 
		}
		
		writer.print(">");
		
		writer.print("</");
		URelaxer.makeQName(prefix, "clear", writer);
		writer.print(">");
	}
	
	public void makeTextAttribute(StringBuffer sb) 
	{
	}
	
	public void makeTextAttribute(Writer writer) throws IOException 
	{
	}
	
	public void makeTextAttribute(PrintWriter writer) 
	{
	}
	
	// String property accessors
	public String getNamelistAsString()
	{
		return URelaxer.getString(getNamelist());
	}
	
	public void setNamelistByString(String arg_namelist) 
	{
		setNamelist(arg_namelist);
	}
	
	// to String
	public String toString() 
	{
		try
		{
			// If building the text throws, the default Object representation is returned instead
			// of propagating the exception.
			String result = makeTextDocument();
			return result;
		}
		catch (Exception e)
		{
			return super.toString();
		}
	}
	
	// IRVisitable 
	public boolean enter(IRVisitor visitor)
	{
		// Double dispatch: the visitor's overload for this class decides, and its boolean result
		// is returned unchanged.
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
		// No child nodes are collected, so the result is always an empty array.
		List list = new ArrayList();
		
		IRNode[] result = (IRNode[])list.toArray(new IRNode[list.size()]);
		return result;
	}

	

	// Content Matching Methods
	public static boolean isMatch(Element elem)
	{
		// Fails unless URelaxer2.isTargetElement accepts the element for the VXML namespace URI
		// and local name clear.
		if (!URelaxer2.isTargetElement(elem, "http://hil.t.u-tokyo.ac.jp/XML/2002/VXML", "clear")) 
		{
			return false;
		}
		
		// -- start child stack --
		RStack stack = new RStack(elem);
		
		// -- end child stack --
		if (!stack.isEmptyElement()) {
		   // Even when the name matches, the element fails unless the stack built over it reports
		   // empty, so an element with content is rejected.
		   return false; 
		}
		
		return true;
	}
	
	public static boolean isMatch(RStack stack) 
	{
		// Peeks rather than pops, so testing never changes the stack; an empty top yields false.
		Element elem = stack.peekElement();
		if (elem == null) {
			return false;
		}
		else {
			return isMatch(elem);
		}
	}
	
	
	public static boolean isMatchHungry(RStack stack) 
	{
		Element elem = stack.peekElement();
		if (elem == null) {
			return false;
		}
		
		if (isMatch(elem)) {
			// Only a successful match consumes the element; on failure the stack is left as it
			// was, so a caller can try another type.
			stack.popElement();
			return true;
		}
		else {
			return false;
		}
	}

}
