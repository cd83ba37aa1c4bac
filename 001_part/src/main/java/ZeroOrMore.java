/*
 * Holds a zeroOrMore element whose content is a single child, either a Choice or a W1, stored
 * behind the IZeroOrMoreChoice interface. init picks the child by trying Choice before W1 on a
 * stack over the element, and isMatch uses the same order with consuming tests and then requires
 * the stack to report empty. Both output paths, DOM and text, hand the child's rendering to the
 * content object, so the same code writes either kind of child. Implementing IRhsChoice lets this
 * element stand where that interface is expected.
 */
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
 *  Representation for "zeroOrMore" element.
 */
public class ZeroOrMore implements Serializable, Cloneable, IRhsChoice {
	
	/**
	 * The one child; null after the no-argument constructor or when no alternative matched during
	 * parsing, and then output is an empty zeroOrMore element.
	 */
	private IZeroOrMoreChoice content_;
	
	//////////////////////////////////////////////////////////////////////
	// constructor
	//////////////////////////////////////////////////////////////////////
	
	public ZeroOrMore() {
	}
	
	public ZeroOrMore(ZeroOrMore compObj) {
		setup(compObj);
	}
	
	public ZeroOrMore(RStack rStack) {
		setup(rStack);
	}
	
	public ZeroOrMore(Document document) {
		setup(document.getDocumentElement());
	}
	
	public ZeroOrMore(Element node) {
		setup(node);
	}
	
	public ZeroOrMore(File file)
		throws IOException, SAXException, ParserConfigurationException {
		setup(file);
	}
	
	public ZeroOrMore(String uri)
		throws IOException, SAXException, ParserConfigurationException {
		setup(uri);
	}
	
	public ZeroOrMore(URL url) 
		throws IOException, SAXException, ParserConfigurationException {
		setup(url);
	}

	public ZeroOrMore(InputStream in) 
		throws IOException, SAXException, ParserConfigurationException {
		setup(in);
	}
	
	public ZeroOrMore(InputSource is) 
		throws IOException, SAXException, ParserConfigurationException {
		setup(is);
	}
	
	public ZeroOrMore(Reader sr)
		throws IOException, SAXException, ParserConfigurationException {
		setup(sr);
	}
	
	//////////////////////////////////////////////////////////////////////
	// setup
	//////////////////////////////////////////////////////////////////////
	
	public void setup(ZeroOrMore compObj) {
		// Shares the content object with compObj; the Choice or W1 child itself is not copied.
		setContent(compObj.getContent());
	}
	
	public void setup(Document document) {
		setup(document.getDocumentElement());
	}
	
	public void setup(Element node) {
		init(node);
	}
	
	public void setup(RStack rStack) {
		// Pops this element from the caller's stack without a shape check, so test isMatch(rStack)
		// first.
		Element node = rStack.popElement();
		init(node);
	}
	
	private void init(Element node) {
		// Choice is tried before W1 and only one child is read; if neither matches, setContent is
		// never called and content_ keeps its previous value.
		RStack rStack = new RStack(node);
		// elements
		if(Choice.isMatch(rStack)) {
			setContent(new Choice(rStack));
		} else if(W1.isMatch(rStack)) {
			// Reached only when the Choice test failed on the same stack position.
			setContent(new W1(rStack));
		}
	}
	
	//////////////////////////////////////////////////////////////////////
	// clone
	//////////////////////////////////////////////////////////////////////
	
	public Object clone() {
		// Goes through the copy constructor, so the clone shares its content object with this one.
		return new ZeroOrMore(this);
	}
	
	//////////////////////////////////////////////////////////////////////
	// makeElement (child of makeDocument)
	//////////////////////////////////////////////////////////////////////
	
	public void makeElement(Node parentNode) {
		Document document;
		// Document.getOwnerDocument returns null under DOM, so a Document parent is used directly
		// to create the element.
		if(parentNode instanceof Document) {
			document = (Document)parentNode;
		} else {
			document = parentNode.getOwnerDocument();
		}
		Element node = document.createElement("zeroOrMore");
		if(content_ != null) {
			// The child renders itself into the new node before that node is appended to the
			// parent.
			content_.makeElement(node);
		}
		parentNode.appendChild(node);
	}
	
	//////////////////////////////////////////////////////////////////////
	// setup (parse from an XML source)
	//////////////////////////////////////////////////////////////////////
	
	public void setup(File file) 
		throws IOException, SAXException, ParserConfigurationException {
		setup(file.toURL());
	}
	
	public void setup(String uri) 
		throws IOException, SAXException, ParserConfigurationException {
		// A parse failure throws before init runs, so content_ keeps its old value.
		setup(UJAXP.getDocument(uri, 0));
	}
	
	public void setup(URL url) 
		throws IOException, SAXException, ParserConfigurationException {
		setup(UJAXP.getDocument(url, 0));
	}

	public void setup(InputStream in) 
		throws IOException, SAXException, ParserConfigurationException {
		setup(UJAXP.getDocument(in, 0));
	}
	
	public void setup(InputSource is) 
		throws IOException, SAXException, ParserConfigurationException {
		setup(UJAXP.getDocument(is, 0));
	}
	
	public void setup(Reader sr) 
		throws IOException, SAXException, ParserConfigurationException {
		setup(UJAXP.getDocument(sr, 0));
	}

	//////////////////////////////////////////////////////////////////////
	// makeDocument (create own document tree)
	//////////////////////////////////////////////////////////////////////
	
	public Document makeDocument()
		throws ParserConfigurationException {
		// The zeroOrMore element becomes the root of the fresh document.
		Document document = UJAXP.makeDocument();
		makeElement(document);
		return(document);
	}
	
	//////////////////////////////////////////////////////////////////////
	// get/set
	//////////////////////////////////////////////////////////////////////
	
	public final IZeroOrMoreChoice getContent() {
		return(content_);
	}

	public final void setContent(IZeroOrMoreChoice aValue) {
		content_ = aValue;
	}

	//////////////////////////////////////////////////////////////////////
	// makeTextElement (deparser)
	//////////////////////////////////////////////////////////////////////
	
	public String makeTextDocument() {
		// Example: with content_ null the result is <zeroOrMore></zeroOrMore>.
		StringBuffer _sb = new StringBuffer();
		makeTextElement(_sb);
		return(new String(_sb));
	}
	
	public void makeTextElement(StringBuffer _sb) {
		_sb.append("<zeroOrMore");
		if(content_ != null) {
			// The child may add attributes while this start tag is still open; for a W1 child this
			// adds nothing.
			content_.makeTextAttribute(_sb);
		}
		_sb.append(">");
		if(content_ != null) {
			// Then the child writes its own element inside zeroOrMore.
			content_.makeTextElement(_sb);
		}
		_sb.append("</zeroOrMore>");
	}
	
	public void makeTextElement(Writer _sb) throws IOException {
		// Same two content calls as the StringBuffer version; write failures surface as
		// IOException.
		_sb.write("<zeroOrMore");
		if(content_ != null) {
			content_.makeTextAttribute(_sb);
		}
		_sb.write(">");
		if(content_ != null) {
			content_.makeTextElement(_sb);
		}
		_sb.write("</zeroOrMore>");
	}
	
	public void makeTextElement(PrintWriter _sb) {
		// PrintWriter variant; print does not throw, so no IOException is declared.
		_sb.print("<zeroOrMore");
		if(content_ != null) {
			content_.makeTextAttribute(_sb);
		}
		_sb.print(">");
		if(content_ != null) {
			content_.makeTextElement(_sb);
		}
		_sb.print("</zeroOrMore>");
	}
	
	/**
	 * zeroOrMore has no attributes of its own, so this hook writes nothing.
	 */
	public void makeTextAttribute(StringBuffer _sb) {
	}
	
	public void makeTextAttribute(Writer _sb) throws IOException {
	}
	
	public void makeTextAttribute(PrintWriter _sb) {
	}
	
	//////////////////////////////////////////////////////////////////////
	// toString
	//////////////////////////////////////////////////////////////////////
	
	public String toString() {
		try {
			// On any exception, falls back to Object's default string.
			return(makeTextDocument());
		} catch(Exception e) {
		}
		return(super.toString());
	}
	
	//////////////////////////////////////////////////////////////////////
	// isMatch
	//////////////////////////////////////////////////////////////////////
	
	public static boolean isMatch(Element node) {
		// The element must be named zeroOrMore, its first child must match Choice or else W1, and
		// the stack must then report empty, so exactly one matching child is accepted.
		if(URelaxer.isTargetElement(node, "zeroOrMore") == false) return(false);
		RStack rStack = new RStack(node);
		int startIndex = 0;
		// Each hungry test consumes the child only on success, so W1 is checked at the same
		// position after Choice fails.
		if(Choice.isMatchHungry(rStack)) {
			int lastIndex = 1;
		} else if(W1.isMatchHungry(rStack)) {
			int lastIndex = 1;
		} else {
			// No alternative matched, so the element is rejected here even though init would still
			// build an object from it with content_ left unchanged.
			return(false);
		}
		if(!rStack.isEmptyElement()) return(false);
		return(true);
	}
	
	public static boolean isMatch(RStack rStack) {
		// Peeks only; the stack is not advanced.
		Element node = rStack.peekElement();
		if(node == null) return(false);
		return(isMatch(node));
	}

	public static boolean isMatchHungry(RStack rStack) {
		Element node = rStack.peekElement();
		if(node == null) {
			return(false);
		}
		if(isMatch(node)) {
			// Pops only on a match, so a failed test leaves the stack for the caller's next
			// alternative.
			rStack.popElement();
			return(true);
		}
		return(false);
	}
	
}
