/*
 * Holds the W1 alternatives of a choice element as a list. It fills that list from a DOM element
 * or from a parsed XML source, and writes it back as DOM nodes or as text. Each source overload
 * (file, URI, URL, stream, input source, reader) parses through UJAXP into a Document and ends in
 * init. init reads the root's child elements from an RStack and adds a W1 for each match. The
 * writers walk the list in order and hand each alternative to W1's own writer, so output keeps
 * input order. The static isMatch methods check structure without building any objects.
 */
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
 *  Representation for "choice" element: one or more W1 alternatives.
 */
public class Choice implements Serializable, Cloneable, IOptionalChoice, IZeroOrMoreChoice, IRhsChoice {
	
	/**
	 * The W1 alternatives in document order.
	 */
	private List w1_ = new ArrayList();
	
	//////////////////////////////////////////////////////////////////////
	// constructor
	//////////////////////////////////////////////////////////////////////
	
	public Choice() {
	}
	
	/**
	 * Copies by way of setup(Choice), so the new object holds the same W1 objects as compObj.
	 */
	public Choice(Choice compObj) {
		setup(compObj);
	}
	
	/**
	 * Pops the next element from a parent's stack, so that stack moves past this choice before the
	 * parent reads its next child.
	 */
	public Choice(RStack rStack) {
		setup(rStack);
	}
	
	public Choice(Document document) {
		setup(document.getDocumentElement());
	}
	
	public Choice(Element node) {
		setup(node);
	}
	
	public Choice(File file)
		throws IOException, SAXException, ParserConfigurationException {
		setup(file);
	}
	
	public Choice(String uri)
		throws IOException, SAXException, ParserConfigurationException {
		setup(uri);
	}
	
	public Choice(URL url) 
		throws IOException, SAXException, ParserConfigurationException {
		setup(url);
	}

	public Choice(InputStream in) 
		throws IOException, SAXException, ParserConfigurationException {
		setup(in);
	}
	
	public Choice(InputSource is) 
		throws IOException, SAXException, ParserConfigurationException {
		setup(is);
	}
	
	public Choice(Reader sr)
		throws IOException, SAXException, ParserConfigurationException {
		setup(sr);
	}
	
	//////////////////////////////////////////////////////////////////////
	// setup
	//////////////////////////////////////////////////////////////////////
	
	public void setup(Choice compObj) {
		// Shares the W1 objects with compObj, so clone() is shallow for the children.
		setW1(compObj.getW1());
	}
	
	public void setup(Document document) {
		setup(document.getDocumentElement());
	}
	
	public void setup(Element node) {
		init(node);
	}
	
	public void setup(RStack rStack) {
		// The stack must still hold an element: popElement gives null when it is empty, and init
		// would then fail on new RStack(null).
		Element node = rStack.popElement();
		init(node);
	}
	
	/**
	 * The list is cleared first, so calling setup again replaces the alternatives instead of
	 * appending. Reading stops at the first child that is not a W1, and any children after it are
	 * not read.
	 */
	private void init(Element node) {
		RStack rStack = new RStack(node);
		// elements
		w1_.clear();
		while(W1.isMatch(rStack)) {
			addW1(new W1(rStack));
		}
	}
	
	//////////////////////////////////////////////////////////////////////
	// clone
	//////////////////////////////////////////////////////////////////////
	
	public Object clone() {
		return new Choice(this);
	}
	
	//////////////////////////////////////////////////////////////////////
	// makeElement (child of makeDocument)
	//////////////////////////////////////////////////////////////////////
	
	public void makeElement(Node parentNode) {
		Document document;
		// makeDocument passes the Document itself, and a Document has no owner document, so it has
		// to be used directly.
		if(parentNode instanceof Document) {
			document = (Document)parentNode;
		} else {
			document = parentNode.getOwnerDocument();
		}
		Element node = document.createElement("choice");
		for(int i = 0; i < w1_.size(); i++) {
			getW1(i).makeElement(node);
		}
		parentNode.appendChild(node);
	}
	
	//////////////////////////////////////////////////////////////////////
	// setup (parse from an XML source)
	//////////////////////////////////////////////////////////////////////
	
	public void setup(File file) 
		throws IOException, SAXException, ParserConfigurationException {
		// A File becomes a URL, then the URL's string form, which is parsed with flags 0 (not
		// namespace-aware).
		setup(file.toURL());
	}
	
	public void setup(String uri) 
		throws IOException, SAXException, ParserConfigurationException {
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
		Document document = UJAXP.makeDocument();
		makeElement(document);
		return(document);
	}
	
	//////////////////////////////////////////////////////////////////////
	// get/set
	//////////////////////////////////////////////////////////////////////
	
	public final W1[] getW1() {
		// Returns a new array each call, so changing the array leaves the list as it was, though
		// its elements are the same W1 objects.
		return((W1[])w1_.toArray(new W1[w1_.size()]));
	}

	public final void setW1(W1[] aValue) {
		// Replaces the whole list. A null array fails on aValue.length after the list has already
		// been cleared.
		w1_.clear();
		for(int i = 0; i < aValue.length; i++) {
			addW1(aValue[i]);
		}
	}

	public final void addW1(W1 aValue) {
		w1_.add(aValue);
	}

	public final W1 getW1(int index) {
		// An index outside 0..size-1 throws IndexOutOfBoundsException from the list.
		return((W1)w1_.get(index));
	}

	//////////////////////////////////////////////////////////////////////
	// makeTextElement (deparser)
	//////////////////////////////////////////////////////////////////////
	
	public String makeTextDocument() {
		StringBuffer _sb = new StringBuffer();
		makeTextElement(_sb);
		return(new String(_sb));
	}
	
	public void makeTextElement(StringBuffer _sb) {
		// Two alternatives give "<choice>", then each W1's own text in list order, then
		// "</choice>". The StringBuffer, Writer and PrintWriter versions produce the same text.
		_sb.append("<choice>");
		for(int i = 0; i < w1_.size(); i++) {
			getW1(i).makeTextElement(_sb);
		}
		_sb.append("</choice>");
	}
	
	public void makeTextElement(Writer _sb) throws IOException {
		_sb.write("<choice>");
		for(int i = 0; i < w1_.size(); i++) {
			getW1(i).makeTextElement(_sb);
		}
		_sb.write("</choice>");
	}
	
	public void makeTextElement(PrintWriter _sb) {
		_sb.print("<choice>");
		for(int i = 0; i < w1_.size(); i++) {
			getW1(i).makeTextElement(_sb);
		}
		_sb.print("</choice>");
	}
	
	/**
	 * A choice carries no attributes, so all three attribute writers add nothing.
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
			// If building the text throws, toString falls back to Object's form instead of passing
			// the exception on.
			return(makeTextDocument());
		} catch(Exception e) {
		}
		return(super.toString());
	}
	
	//////////////////////////////////////////////////////////////////////
	// isMatch
	//////////////////////////////////////////////////////////////////////
	
	public static boolean isMatch(Element node) {
		// "<choice/>" fails at the first W1 test, because at least one W1 is required. In
		// "<choice><W1/><W2/></choice>" the loop stops at W2, and the element is rejected because
		// a child is left over.
		if(URelaxer.isTargetElement(node, "choice") == false) return(false);
		RStack rStack = new RStack(node);
		// One or more W1 and nothing else.
		if(W1.isMatchHungry(rStack) == false) return(false);
		while(W1.isMatchHungry(rStack)) {
		}
		if(!rStack.isEmptyElement()) return(false);
		return(true);
	}
	
	public static boolean isMatch(RStack rStack) {
		// Peeking does not move the stack, so this overload only tests the next element.
		Element node = rStack.peekElement();
		if(node == null) return(false);
		return(isMatch(node));
	}

	public static boolean isMatchHungry(RStack rStack) {
		Element node = rStack.peekElement();
		if(node == null) {
			return(false);
		}
		// The stack is advanced only on a match, so a caller can try the next candidate type on
		// the same element.
		if(isMatch(node)) {
			rStack.popElement();
			return(true);
		}
		return(false);
	}
	
}
