/*
 * Converts a VXML-namespace "disconnect" element, which carries no attributes or content, to and
 * from a Java object. Every parsing entry point becomes a DOM Document, then its root Element,
 * then init, which only records namespace declarations in rNSContext_. makeElement/makeDocument
 * and makeTextElement rebuild the element from that same context, so the namespace declarations it
 * holds are all the state that survives a round trip. The static isMatch/isMatchHungry methods let
 * callers test the next element on an RStack before constructing from it with setup(RStack).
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

public class VxmlDisconnect implements Serializable, Cloneable, IRNSContainer, IRVisitable, IRNode, IVxmlIfMixed, IVxmlIfMixedChoice, IVxmlCatchMixed, IVxmlCatchMixedChoice, IVxmlHelpMixed, IVxmlHelpMixedChoice, IVxmlNoinputMixed, IVxmlNoinputMixedChoice, IVxmlNomatchMixed, IVxmlNomatchMixedChoice, IVxmlErrorMixed, IVxmlErrorMixedChoice, IVxmlFilledMixed, IVxmlFilledMixedChoice, IVxmlBlockMixed, IVxmlBlockMixedChoice
{
	
	// Members
	private RNSContext rNSContext_ = new RNSContext(this, "http://hil.t.u-tokyo.ac.jp/XML/2002/VXML");
	/**
	 * Set only through rSetParentRNode, so it stays null until a caller links this node into a
	 * tree.
	 */
	private IRNode /* [0..1] */ parentRNode_;
	
	// Constructors
	public VxmlDisconnect() 
	{
		// do nothing
	}
	
	public VxmlDisconnect(VxmlDisconnect org) 
	{
		// The copy setup copies nothing; the new object keeps the RNSContext from its own field
		// initializer, not org's.
		setup(org);
	}
	
	public VxmlDisconnect(RStack stack) 
	{
		setup(stack);
	}
	
	public VxmlDisconnect(Document doc) 
	{
		setup(doc);
	}
	
	public VxmlDisconnect(Element elem) 
	{
		setup(elem);
	}
	
	public VxmlDisconnect(File file) throws IOException, 
										SAXException, 
										ParserConfigurationException 
	{
		setup(file);
	}
	
	public VxmlDisconnect(String string) throws IOException, 
										SAXException, 
										ParserConfigurationException 
	{
		setup(string);
	}
	
	public VxmlDisconnect(URL url) throws IOException, 
										SAXException, 
										ParserConfigurationException
	{
		setup(url);
	}
	
	public VxmlDisconnect(InputStream inputStream) throws IOException, 
										SAXException, 
										ParserConfigurationException
	{
		setup(inputStream);
	}
	
	public VxmlDisconnect(InputSource inputSource) throws IOException, 
										SAXException, 
										ParserConfigurationException
	{
		setup(inputSource);
	}
	
	public VxmlDisconnect(Reader reader) throws IOException, 
										SAXException, 
										ParserConfigurationException
	{
		setup(reader);
	}
	
	// Setup Methods
	public void setup(VxmlDisconnect org) 
	{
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
		// Pops, so the stack advances past this element whether or not it is a disconnect element;
		// callers should check isMatch first.
		Element elem = stack.popElement();
		init(elem);
	}
	
	private void init(Element elem) 
	{
		RStack stack = new RStack(elem);
		
		// Records the element's namespace declarations, which later output consults for prefixes
		// and mappings.
		rNSContext_.declareNamespace(elem);
	}
	
	public Object clone() 
	{
		// The clone comes from the copy constructor, so it starts with a fresh namespace context
		// and no parent.
		return new VxmlDisconnect(this);
	}
	
	// TreeNode Maker Methods
	public void makeElement(Node node) 
	{
		Document doc;
		// A Document has no owner document, so it is used directly as the factory; any other node
		// supplies its owner document.
		if (node instanceof Document) 
		{
			doc = (Document)node;
		}
		else 
		{
			doc = node.getOwnerDocument();
		}
		
		Element elem = doc.createElementNS("http://hil.t.u-tokyo.ac.jp/XML/2002/VXML", "disconnect");
		// With no attributes to set, namespace setup is the only thing applied before the element
		// is appended to node.
		rNSContext_.setupNamespace(elem);
		
		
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
		
		// The prefix is looked up once and reused for the end tag so both names agree.
		prefix = rNSContext_.getPrefixByUri("http://hil.t.u-tokyo.ac.jp/XML/2002/VXML");
		sb.append("<");
		URelaxer.makeQName(prefix, "disconnect", sb);
		
		// Namespace mappings are the only thing inside the start tag after the name.
		rNSContext_.makeNSMappings(sb);
		
		sb.append(">");
		
		// No content is ever written, so the output is always a start tag followed directly by an
		// end tag, never the self-closing form.
		sb.append("</");
		URelaxer.makeQName(prefix, "disconnect", sb);
		sb.append(">");
	}
	
	public void makeTextElement(Writer writer) throws IOException 
	{
		String prefix;
		
		// Same sequence as the StringBuffer version, streamed to the writer; write failures
		// propagate as IOException.
		prefix = rNSContext_.getPrefixByUri("http://hil.t.u-tokyo.ac.jp/XML/2002/VXML");
		writer.write("<");
		URelaxer.makeQName(prefix, "disconnect", writer);
		
		rNSContext_.makeNSMappings(writer);
		
		writer.write(">");
		
		writer.write("</");
		URelaxer.makeQName(prefix, "disconnect", writer);
		writer.write(">");
	}
	
	public void makeTextElement(PrintWriter writer) 
	{
		String prefix;
		
		prefix = rNSContext_.getPrefixByUri("http://hil.t.u-tokyo.ac.jp/XML/2002/VXML");
		writer.print("<");
		URelaxer.makeQName(prefix, "disconnect", writer);
		
		rNSContext_.makeNSMappings(writer);
		
		writer.print(">");
		
		writer.print("</");
		URelaxer.makeQName(prefix, "disconnect", writer);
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
	
	// to String
	public String toString() 
	{
		try
		{
			// If building the text throws, the default Object representation is returned instead.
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
		// Double dispatch to the visitor's overload for this class; its boolean result is returned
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
		// No child nodes are collected, so the result is always an empty array.
		List list = new ArrayList();
		
		IRNode[] result = (IRNode[])list.toArray(new IRNode[list.size()]);
		return result;
	}

	

	// Content Matching Methods
	public static boolean isMatch(Element elem)
	{
		// Fails unless URelaxer2.isTargetElement accepts the element for the VXML namespace URI
		// and local name disconnect.
		if (!URelaxer2.isTargetElement(elem, "http://hil.t.u-tokyo.ac.jp/XML/2002/VXML", "disconnect")) 
		{
			return false;
		}
		
		// -- start child stack --
		RStack stack = new RStack(elem);
		
		// -- end child stack --
		if (!stack.isEmptyElement()) {
		   // A matching name is not enough: the element fails unless the stack built over it
		   // reports empty, so any content causes rejection.
		   return false; 
		}
		
		return true;
	}
	
	public static boolean isMatch(RStack stack) 
	{
		// Peeks rather than pops, so testing leaves the stack unchanged; an empty top yields
		// false.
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
			// Only a successful match consumes the element; on failure the stack is untouched so
			// another type can be tried.
			stack.popElement();
			return true;
		}
		else {
			return false;
		}
	}

}
